/*
 * Tink key manager for KMS envelope AEAD keys, whose params hold a key URI and a key template.
 * Creating a primitive looks up a client by that URI through KeyRegistry and asks it for a remote
 * CryptoPrimitive. It then wraps that primitive together with the template in a KmsEnvelopeAead.
 * New keys copy their format into params at version 0, which is the version validateKey checks
 * against.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.util.Objects;

public class KmsEnvelopeAeadKeyManager extends KeyManagerBase
{
    public KmsEnvelopeAeadKeyManager() {
        super(KmsEnvelopeAeadKeyProto.class, new KeyManagerBase.PrimitiveFactory(CryptoPrimitive.class) {
            @Override
            public Object getPrimitive(final Object o) throws GeneralSecurityException {
                final KmsEnvelopeAeadKeyProto kmsEnvelopeAeadKeyProto = (KmsEnvelopeAeadKeyProto)o;
                final String keyUri = kmsEnvelopeAeadKeyProto.getParams().getKeyUri();
                // The same URI both selects the client and names the remote key it wraps.
                final CryptoPrimitive primitive = KeyRegistry.forUri(keyUri).createPrimitive(keyUri);
                return new KmsEnvelopeAead(kmsEnvelopeAeadKeyProto.getParams().getKeyTemplate(), primitive);
            }
        });
    }
    
    @Override
    public KeyManagerBase.KeyFactory<KmsEnvelopeAeadKeyFormatProto, KmsEnvelopeAeadKeyProto> keyFactory() {
        return new KeyManagerBase.KeyFactory(KmsEnvelopeAeadKeyFormatProto.class) {
            @Override
            public void validateKeyFormat(final MessageLite message) throws GeneralSecurityException {
                // Only casts the message, so a format of another type fails with
                // ClassCastException.
                final KmsEnvelopeAeadKeyFormatProto keyFormat = (KmsEnvelopeAeadKeyFormatProto)message;
            }
            
            @Override
            public Object createKey(final MessageLite message) throws GeneralSecurityException {
                final KmsEnvelopeAeadKeyFormatProto keyFormat = (KmsEnvelopeAeadKeyFormatProto)message;
                final GeneratedMessageLite.Builder t = KmsEnvelopeAeadKeyProto.newBuilder();
                t.c();
                // Params are set from the whole format message passed in.
                KmsEnvelopeAeadKeyProto.setParams((KmsEnvelopeAeadKeyProto)t.b, keyFormat);
                Objects.requireNonNull(KmsEnvelopeAeadKeyManager.this);
                t.c();
                // Version 0 matches the value validateKey checks, so freshly created keys pass it.
                KmsEnvelopeAeadKeyProto.setVersion((KmsEnvelopeAeadKeyProto)t.b, 0);
                return (KmsEnvelopeAeadKeyProto)t.a();
            }
            
            @Override
            public MessageLite parseKeyFormat(final ByteString byteString) throws InvalidProtocolBufferException {
                // Uses the same extension registry source as parseKey.
                return KmsEnvelopeAeadKeyFormatProto.parseFrom(byteString, ExtensionRegistryLite.F());
            }
        };
    }
    
    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE marks key material held outside this process; the key here carries only a URI and
        // a template.
        return KeyData.KeyMaterialType.REMOTE;
    }
    
    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }
    
    @Override
    public MessageLite parseKey(final ByteString byteString) throws InvalidProtocolBufferException {
        return KmsEnvelopeAeadKeyProto.parseFrom(byteString, ExtensionRegistryLite.F());
    }
    
    @Override
    public void validateKey(final MessageLite key) throws GeneralSecurityException {
        // Rejects keys whose version fails KeyValidator's check against 0.
        KeyValidator.validateVersion(((KmsEnvelopeAeadKeyProto)key).getVersion(), 0);
    }
}
