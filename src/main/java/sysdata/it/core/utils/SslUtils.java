/*
 * Builds TLS settings from certificate files stored in the app assets. createSslContext asks
 * buildKeyStore for an in-memory PKCS12 store, and buildKeyStore fills it by calling
 * loadCertificate once per path. That store seeds a trust manager, so the returned SSLContext
 * trusts the listed certificates. Failures are logged or printed and come back as null or a partly
 * built result instead of an exception.
 */
package sysdata.it.core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class SslUtils {
    // Logger
    private static final BaseLogger logger = BaseLoggerFactory.forClass(SslUtils.class);

    // Load certificates
    public static Certificate loadCertificate(Context context, String filePath){
        try {
            AssetManager assetManager = context.getResources().getAssets();
            // The try-with-resources closes the asset stream whether parsing succeeds or throws.
            try (InputStream in = assetManager.open(filePath)) {

                //for getting a certificate programmatically
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                return certificateFactory.generateCertificate(in);
            }
        }catch (CertificateException | IOException e) {
            logger.warn("getCertificate: ", e);
        }
        // Reached only after a parse or I/O failure, which is logged above.
        return null;
    }

    public static KeyStore buildKeyStore(Context context, String... certificatesList){
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("PKCS12");
            // Loading with a null stream creates an empty store, and it must run before
            // setCertificateEntry can be used.
            keyStore.load(null, new char[0]);

            for (int i = 0; i < certificatesList.length; i++){
                Certificate certificate = loadCertificate(context, certificatesList[i]);
                // Aliases follow argument order, so paths "a.crt" and "b.crt" become certificate_0
                // and certificate_1.
                keyStore.setCertificateEntry("certificate_" + i, certificate);
            }

            return keyStore;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            logger.severe("initKeyStore: ", e);
        }

        // After a failure this is null if getInstance failed, otherwise the store holds whatever
        // entries were added before the exception.
        return keyStore;
    }

    public static SSLContext createSslContext(Context context, String... certificatesList){
        // Initialize keyStore
        KeyStore keyStore = buildKeyStore(context, certificatesList);

        // build trust manager (that trusts your certificate)
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            trustManagerFactory.init(keyStore);

            // TLS 1.3 is requested only on Android 10 and later, and older devices get TLS 1.2.
            String protocol = DeviceUtils.isAndroid10OrAbove()? "TLSv1.3" : "TLSv1.2";
            SSLContext sslContext = SSLContext.getInstance(protocol);
            // Null key managers mean no client certificate is offered, and null randomness uses
            // the default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            return sslContext;

        }catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            e.printStackTrace();
        }

        return null;
    }
}
