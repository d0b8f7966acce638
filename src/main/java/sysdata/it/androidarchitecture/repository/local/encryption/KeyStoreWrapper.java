/*
 * Opens two key stores at construction: the platform AndroidKeyStore, and a store of the JVM
 * default type that is read from a named file in the app's files directory, or left empty when
 * that file is absent. Keys are looked up by alias in the AndroidKeyStore only, and failures from
 * loading or lookup propagate unchecked.
 */
package sysdata.it.androidarchitecture.repository.local.encryption;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.crypto.SecretKey;

public final class KeyStoreWrapper {
    private final Context context;
    private final KeyStore androidKeyStore;
    private final File keyStoreFile;
    private final KeyStore keyStore;
    public KeyStoreWrapper(Context context, String defaultKeyStoreName) {
        this.context = context;
        this.androidKeyStore = this.loadAndroidKeyStore();
        // This field must be set before loadKeyStoreFile runs on the next line, because that
        // method reads it.
        this.keyStoreFile = new File(context.getFilesDir(), defaultKeyStoreName);
        this.keyStore = this.loadKeyStoreFile();
    }
    private final KeyStore loadAndroidKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    private final KeyStore loadKeyStoreFile() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            if (!this.keyStoreFile.exists()) {
                keyStore.load(null);
            } else {
                try (FileInputStream in = new FileInputStream(this.keyStoreFile)) {
                    // With a null password the entries are loaded without an integrity check.
                    // Try-with-resources closes the stream even if load fails.
                    keyStore.load(in, null);
                }
            }
            return keyStore;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public final SecretKey getKey(String alias) {
        try {
            // A missing alias returns null. An entry that is not a SecretKey fails the cast with
            // ClassCastException.
            return (SecretKey) this.androidKeyStore.getKey(alias, null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
