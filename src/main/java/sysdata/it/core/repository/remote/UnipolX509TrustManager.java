/*
 * Builds a composite X.509 trust manager from certificate files bundled in the Android app's
 * assets. The constructor loads each named asset as one X.509 certificate and places it alone in a
 * fresh in-memory KeyStore. It derives a platform-default trust manager from that store and hands
 * the collected trust managers to the parent class through setTrustManagers. An unreadable or
 * malformed certificate makes the constructor throw, so no partially built instance is returned.
 */
package sysdata.it.core.repository.remote;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class UnipolX509TrustManager extends CompositeX509TrustManager {
    private static final BaseLogger logger2 = BaseLoggerFactory.forClass(UnipolX509TrustManager.class);

    public UnipolX509TrustManager(Context ctx, String... args) throws Exception {
        List<X509TrustManager> tmanager = new ArrayList<>();
        if(args!=null && args.length>0){
            for (int i=0,max=args.length; i<max; i++ ){
                String arg = args[i];
                X509Certificate cert = loadCertificate(ctx, arg);
                // The alias is "ca" plus the argument index, so the second asset is stored as ca1;
                // each store holds a single entry, so aliases cannot clash.
                KeyStore keyStore = createKeyStore("ca"+i, cert);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                // Only the first trust manager of each factory is kept, and only when it is an
                // X509TrustManager; otherwise that certificate contributes nothing.
                if(tmf.getTrustManagers().length>0) {
                    TrustManager manager = tmf.getTrustManagers()[0];
                    if (manager instanceof X509TrustManager) {
                        tmanager.add((X509TrustManager)manager);
                    }
                }
            }
        }
        // With null or no asset names, the list is still empty when it is handed to the parent.
        setTrustManagers(tmanager);
    }

    private static X509Certificate loadCertificate(Context ctx, String name) throws Exception{
        AssetManager assets = ctx.getAssets();
        X509Certificate cert;
        try (InputStream is = assets.open(name);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate)cf.generateCertificate(bis);
        } catch (CertificateException | IOException e) {
            // Read and parse failures are rewrapped in a checked Exception, with the original as
            // the cause.
            throw new Exception(e);
        }

        return cert;
    }

    private static KeyStore createKeyStore(String name, Certificate cert) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty store, which setCertificateEntry requires; on
            // an uninitialized KeyStore it would throw.
            keyStore.load(null, null);
            if(cert!=null) keyStore.setCertificateEntry(name, cert);
            return keyStore;
        } catch (IOException | GeneralSecurityException e){
            // Key store failures surface unchecked here, unlike the checked exception from
            // loadCertificate.
            throw new RuntimeException(e);
        }
    }
}
