/*
 * Keeps one lazily created, process-wide instance tied to the application context and runs byte
 * arrays through EncryptionServices decryption for static callers. The companion's requireInstance
 * builds the instance on first use, and encryptBytes sends non-null input through it, so callers
 * never construct the class themselves. getInstance and setInstance read and replace the shared
 * static slot directly.
 */
package sysdata.it.androidarchitecture.repository.local;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.encryption.EncryptionServices;

public final class CryptoUtils {
    public static final Companion companion = new Companion(null);
    @SuppressLint("StaticFieldLeak")
    private static CryptoUtils instance = null;
    private final Context context;

    private CryptoUtils(Context context) {
        this.context = context;
    }

    /**
     * This public constructor only forwards to the private one; the companion calls it with a null
     * marker.
     */
    public CryptoUtils(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final CryptoUtils getInstance() {
        return instance;
    }

    public static final void setInstance(CryptoUtils cryptoUtils) {
        instance = cryptoUtils;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the instance only while the static slot is empty, so later calls return that
         * same object until setInstance replaces it.
         */
        public final CryptoUtils requireInstance() {
            if (CryptoUtils.getInstance() == null) {
                Context context = AndroidArchitectureContext.getInstance().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                CryptoUtils.setInstance(new CryptoUtils(context, null));
            }
            CryptoUtils cryptoUtils = CryptoUtils.getInstance();
            Intrinsics.checkNotNull(cryptoUtils);
            return cryptoUtils;
        }

        /**
         * Null input returns null without creating the instance; any other array goes to encrypt
         * on the shared instance.
         */
        public final byte[] encryptBytes(byte[] encryptedData) {
            if (encryptedData != null) {
                return requireInstance().encrypt(encryptedData);
            }
            return null;
        }
    }

    // Runs the given data through the encryption services' decryption.
    public final byte[] encrypt(byte[] encryptedData) {
        Intrinsics.checkNotNullParameter(encryptedData, "encryptedData");
        return new EncryptionServices(this.context).decrypt(encryptedData);
    }
}
