/*
 * Decrypts data with the key stored under the alias MASTER_KEY in the Android key store. The key
 * is reached through a KeyStoreWrapper that is opened once per instance with the file name
 * default_keystore.
 */
package sysdata.it.androidarchitecture.repository.local.encryption;

import android.content.Context;

import javax.crypto.SecretKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EncryptionServices {
    
    private final KeyStoreWrapper keyStoreWrapper;
    
    public static final Companion companion = new Companion(null);

    public EncryptionServices(Context context) {
        this.keyStoreWrapper = new KeyStoreWrapper(context, "default_keystore");
    }
    private final byte[] decryptWithMasterKey(byte[] bytes) {
        SecretKey masterKey = keyStoreWrapper.getKey("MASTER_KEY");
        // Each call builds a new CipherWrapper with the default AES/CBC/PKCS7Padding
        // transformation. If the alias holds no key, getKey gives null and the result is null.
        return new CipherWrapper(null, 1, null).decrypt(bytes, masterKey);
    }
    public final byte[] decrypt(byte[] bytes) {
        return this.decryptWithMasterKey(bytes);
    }
    public static final class Companion {

        private Companion() {
            
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
