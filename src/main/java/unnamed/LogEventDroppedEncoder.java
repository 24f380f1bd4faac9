/*
 * Serializes a dropped-events record in protobuf style by writing two fields: the dropped count as
 * a number and the reason as a nested object. The static block builds one shared encoder and both
 * field descriptors once, each tagged with a field-number annotation and its encoding mode.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements ValueEncoder {
    public static final LogEventDroppedEncoder INSTANCE;
    public static final EncodedField eventsDroppedCountField;
    public static final EncodedField reasonField;

    static {
        KeyEncoding.EncodingMode encodingMode = KeyEncoding.EncodingMode.DEFAULT;
        INSTANCE = new LogEventDroppedEncoder();
        // Field number 1 is used for the count and 3 for the reason, so this encoder never writes
        // number 2.
        Annotation annotation = new ProtoFieldAnnotation(1, encodingMode);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        eventsDroppedCountField = new EncodedField("eventsDroppedCount", Hashes.unmodifiable(hashMap), null);
        Annotation annotation2 = new ProtoFieldAnnotation(3, encodingMode);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        reasonField = new EncodedField("reason", Hashes.unmodifiable(hashMap2), null);
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        DroppedEventsLog droppedEvents = (DroppedEventsLog) obj;
        FieldWriter writer = (FieldWriter) obj2;
        writer.addNumber(eventsDroppedCountField, droppedEvents.eventsDroppedCount);
        writer.addObject(reasonField, droppedEvents.reason);
    }
}
