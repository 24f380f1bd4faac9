/*
 * Encodes client metrics by writing their storage metrics as one field through the encoder
 * context.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class MetricsEncoder implements ObjectEncoder {
    public static final MetricsEncoder INSTANCE;
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new MetricsEncoder();
        // The descriptor is tagged as protobuf field 1 with default integer encoding, and it is
        // keyed in the map by annotation type so lookups by annotation class find it.
        Annotation annotation = new ProtobufAnnotation(1, encoding);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", CollectionUtils.unmodifiableCopy(map), null);
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        ClientMetrics metrics = (ClientMetrics) value;
        ((ObjectEncoderContext) context).add(STORAGE_METRICS_DESCRIPTOR, metrics.storageMetrics);
    }
}
