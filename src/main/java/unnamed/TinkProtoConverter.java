/*
 * Builds a KeysetInfo summary of a Keyset. It copies the primary key id and, for each key in
 * getKeyList order, its type URL, status, output prefix type and key id. Nothing else from the key
 * data is copied.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Iterator;

public class TinkProtoConverter {

    public static final int DEFAULT_FLAGS;

    public static KeysetInfo toProto(Keyset keyset){
        com.google.crypto.tink.shaded.protobuf.lPt7.lpt6 builder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        // Each field follows the same pattern: c() is called, then a static setter writes to .b. A
        // new field should follow this pattern.
        builder.c();
        KeysetInfo.setPrimaryKeyId( (KeysetInfo) builder.b, primaryKeyId);
        Iterator it = keyset.getKeyList().iterator();

        while(it.hasNext()){
            Keyset.Key key = (Keyset.Key) it.next();
            
            // A separate builder is created for each key, so no values carry over from the
            // previous key.
            com.google.crypto.tink.shaded.protobuf.lPt7.lpt6 keyInfoBuilder = KeysetInfo.KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            
            keyInfoBuilder.c();
            KeysetInfo.KeyInfo.setTypeUrl( (KeysetInfo.KeyInfo) keyInfoBuilder.b, typeUrl);
            KeyStatusType status = key.getStatus();
            keyInfoBuilder.c();
            KeysetInfo.KeyInfo.setStatus( (KeysetInfo.KeyInfo) keyInfoBuilder.b, status);
            OutputPrefixType prefixType = key.getOutputPrefixType();
            
            keyInfoBuilder.c();
            KeysetInfo.KeyInfo.setOutputPrefixType( (KeysetInfo.KeyInfo) keyInfoBuilder.b, prefixType);
            
            int keyId = key.getKeyId();
            keyInfoBuilder.c();
            KeysetInfo.KeyInfo.setKeyId( (KeysetInfo.KeyInfo) keyInfoBuilder.b, keyId);

            // The result of a() is what gets added to the outer builder, so the KeyInfo entries
            // appear in the same order as the keys.
            KeysetInfo.KeyInfo keyInfo = (KeysetInfo.KeyInfo) keyInfoBuilder.a();

            builder.c();
            KeysetInfo.addKeyInfo( (KeysetInfo) builder.b, keyInfo);
        }

        return (KeysetInfo) builder.a();

    }

    static {
        DEFAULT_FLAGS = 0;
        Charset.forName("UTF-8");
    }

}
