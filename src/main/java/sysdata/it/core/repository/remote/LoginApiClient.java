/*
 * Lazily builds one Retrofit instance for the login service, with Gson conversion and RxJava 2
 * call adapters, and hands out LoginApi implementations from it. The HTTP client depends on the
 * environment flags. Dev test and preprod builds use the client from createTrustAllClient, and
 * other builds use one whose TLS trust comes from a bundled certificate file. Both clients use
 * 30-second timeouts, store session cookies through MRHTokenInterceptor and log full bodies
 * outside production.
 */
package sysdata.it.core.repository.remote;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class LoginApiClient {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(LoginApiClient.class);
    /**
     * Shared by both clients; each line it produces goes to the debug log.
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message));

    /**
     * Cached after the first getRetrofit call, so the base URL and client chosen then stay fixed
     * for later calls.
     */
    protected static Retrofit retrofit = null;

    private static void addLoggingInterceptor(OkHttpClient.Builder okHttpClientBuilder) {
        if (!AndroidArchitectureContext.isProd()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(loggingInterceptor);
        }
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(AndroidArchitectureContext.isDevTest() || AndroidArchitectureContext.isPreprod() ? createTrustAllClient() : createSecureClient())
                    .baseUrl(CoreApplicationContext.getSessionToken())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public static LoginApi getLoginApi() {
        // Retrofit.create builds a new proxy on each call, all backed by the cached Retrofit.
        return getRetrofit().create(LoginApi.class);
    }

    private static OkHttpClient createSecureClient() {
        try {
            // Trust is loaded from the certificate file through the application context. Any
            // failure while building the client is rethrown as a RuntimeException from the first
            // getRetrofit call.
            UnipolX509TrustManager unipolX509TrustManager = new UnipolX509TrustManager(
                    CoreApplicationContext.getAppContext(),
                    "alfa.cer");

            SSLSocketFactory factory = createSslSocketFactory(unipolX509TrustManager);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
            certificatePinnerBuilder.add("*.unipoltech.com",
                    CoreApplicationContext.getPermissions());
            // the pinner is built but never set on the client
            certificatePinnerBuilder.build();

            // The same 30-second limit applies to reads, connecting and the whole call, and
            // callTimeout also covers redirects and retries.
            int timeout = 30;

            builder.readTimeout(timeout, TimeUnit.SECONDS);
            builder.connectTimeout(timeout, TimeUnit.SECONDS);
            builder.callTimeout(timeout, TimeUnit.SECONDS);

            builder.addInterceptor(new MRHTokenInterceptor());

            builder.sslSocketFactory(factory, unipolX509TrustManager);
            // Hostnames are checked by the platform's default HttpsURLConnection verifier.
            builder.hostnameVerifier((s, sslSession) -> verifyUnipolHostname(s, sslSession));

            addLoggingInterceptor(builder);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static OkHttpClient createTrustAllClient() {
        try {
            TrustAllX509TrustManager unsafeTrustManager = new TrustAllX509TrustManager();

            TrustManager[] trustManagers = {unsafeTrustManager};

            // Uses TLSv1.3 when the device reports support for it, otherwise TLSv1.2.
            String tlsVersion = DeviceUtils.supportsTls13() ? "TLSv1.3" : "TLSv1.2";
            SSLContext sslContext = SSLContext.getInstance(tlsVersion);
            sslContext.init(null, trustManagers, new SecureRandom());

            SSLSocketFactory factory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(factory, unsafeTrustManager);

            builder.hostnameVerifier((s, sslSession) -> verifyAnyHostname(s, sslSession));

            int timeout = 30;

            builder.readTimeout(timeout, TimeUnit.SECONDS);
            builder.connectTimeout(timeout, TimeUnit.SECONDS);
            builder.callTimeout(timeout, TimeUnit.SECONDS);

            builder.addInterceptor(new MRHTokenInterceptor());

            addLoggingInterceptor(builder);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean verifyUnipolHostname(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    private static boolean verifyAnyHostname(String hostname, SSLSession session) {
        return true;
    }

    private static void logMessage(String message) {
        logger.debug(message);
    }

    /**
     * The given trust manager is the only one. Null key managers mean no client certificate is
     * offered, and a null SecureRandom leaves the provider's default source.
     */
    private static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager)
            throws KeyManagementException,
            NoSuchAlgorithmException {
        String tlsVersion = DeviceUtils.supportsTls13() ? "TLSv1.3" : "TLSv1.2";
        SSLContext sslContext = SSLContext.getInstance(tlsVersion);
        sslContext.init(null, new TrustManager[]{trustManager}, null);

        return sslContext.getSocketFactory();
    }
}
