/*
 * Combines a list of X509 trust managers. A chain is accepted as soon as one delegate accepts it,
 * trying them in list order, and the accepted issuers are the union of all delegates' issuers. The
 * list must be set before use. With a null or empty list, every check throws and no issuers are
 * returned.
 */
package sysdata.it.core.repository.remote;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class CompositeX509TrustManager implements X509TrustManager {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(CompositeX509TrustManager.class);

    private List<X509TrustManager> trustManagers;

    /**
     * Setter
     */
    public void setTrustManagers(List<X509TrustManager> loadTrustManagers) {
        // Keeps the given list by reference, so later changes to that list are seen by the checks.
        this.trustManagers = loadTrustManagers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // The first delegate that returns without an exception wins. Rejections here are dropped
        // silently, while the server check logs each one.
        if (trustManagers != null && !trustManagers.isEmpty()) {
            for (X509TrustManager trustManager : trustManagers) {
                try {
                    trustManager.checkClientTrusted(x509Certificates, s);
                    return;
                } catch (CertificateException e) {
                    // nothing
                }
            }
        }

        // Reached when the list is null or empty or every delegate threw. The delegates'
        // exceptions are not attached as causes.
        throw new CertificateException("None of the TrustManagers trust this certificate chain");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (trustManagers != null && !trustManagers.isEmpty()) {
            for (int i = 0; i < trustManagers.size(); i++) {
                X509TrustManager trustManager = trustManagers.get(i);
                try {
                    trustManager.checkServerTrusted(x509Certificates, s);
                    return;
                } catch (CertificateException e) {
                    // Every rejection is logged, so a chain accepted only by the second delegate
                    // still leaves one warning.
                    logger.warn("checkServerTrusted: ", e);
                }

            }

        }

        throw new CertificateException("None of the TrustManagers trust this certificate chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> acceptedIssuers = new ArrayList<>();
        if (trustManagers != null && !trustManagers.isEmpty()) {
            for (X509TrustManager trustManager : trustManagers) {
                // Issuers are appended as they are, so a certificate trusted by two delegates
                // appears twice.
                Collections.addAll(acceptedIssuers, trustManager.getAcceptedIssuers());
            }
        }

        // An empty list gives a zero-length array, not null.
        return acceptedIssuers.toArray(new X509Certificate[acceptedIssuers.size()]);
    }

}
