/*
 * Decrypts byte arrays laid out as a 16-byte IV followed by ciphertext, using one Cipher that is
 * obtained for the transformation string at construction and reinitialised on every decrypt call.
 */
package sysdata.it.androidarchitecture.repository.local.encryption;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;

public final class CipherWrapper {

    private final String transformation;
    private final Cipher cipher;

    public static final Companion companion = new Companion(null);
    public CipherWrapper(String transformation) {
        try {
            this.transformation = transformation;
            Cipher cipher = Cipher.getInstance(transformation);
            this.cipher = cipher;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * When bit 0 of i is set, the passed transformation is replaced by AES/CBC/PKCS7Padding. The
     * marker is never read.
     */
    public CipherWrapper(String transformation, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "AES/CBC/PKCS7Padding" : transformation);
    }
    public final byte[] decrypt(byte[] bytes, Key secretKey) {
        try {
            if (secretKey != null) {
                // The first 16 bytes hold the IV, the rest is the ciphertext.
                byte[] encryptedData = ArraysKt.sliceArray(
                    bytes,
                    new IntRange(0, 15)
                );
                // Example: 48 input bytes give an IV of bytes 0 to 15 and 32 ciphertext bytes, 16
                // to 47. Exactly 16 bytes leave the range 16..15 empty, so doFinal receives no
                // ciphertext.
                byte[] data = ArraysKt.sliceArray(
                    bytes, 
                    new IntRange(16, bytes.length - 1)
                );
                IvParameterSpec iv = new IvParameterSpec(encryptedData);
                // Mode 2 is Cipher.DECRYPT_MODE, and init replaces whatever key and IV a previous
                // call left on the shared cipher.
                cipher.init(2, secretKey, iv);
                return cipher.doFinal(data);
            }
            // A null key returns null without reading the input.
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {

        private Companion() {
            
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
