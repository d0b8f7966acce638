package sysdata.it.core.repository.remote;

import h4.g_2;
import h4.z_2;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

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

import v4.a_2;

public class LoginApiClient {

    private static final BaseLogger logger = BaseLoggerFactory.getLogger(LoginApiClient.class);
    public static final a_2 loggingInterceptor = new a_2(message -> logMessage(message));

    protected static Retrofit retrofit = null;

    private static void addLoggingInterceptor(z_2.a_2 okHttpClientBuilder) {
        if (!AndroidArchitectureContext.isProd()) {
            loggingInterceptor.d(a_2.a_3.BODY);
            okHttpClientBuilder.a(loggingInterceptor);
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
        return getRetrofit().create(LoginApi.class);
    }

    private static z_2 createSecureClient() {
        try {
            UnipolX509TrustManager unipolX509TrustManager = new UnipolX509TrustManager(
                    CoreApplicationContext.getAppContext(),
                    "alfa.cer");

            SSLSocketFactory factory = createSslSocketFactory(unipolX509TrustManager);

            z_2.a_2 builder = new z_2.a_2();
            g_2.a_2 certificatePinnerBuilder = new g_2.a_2();
            certificatePinnerBuilder.a("*.unipoltech.com",
                    CoreApplicationContext.getPermissions());
            // the pinner is built but never set on the client
            certificatePinnerBuilder.b();

            int timeout = 30;

            builder.K(timeout, TimeUnit.SECONDS);
            builder.e(timeout, TimeUnit.SECONDS);
            builder.d(timeout, TimeUnit.SECONDS);

            builder.a(new MRHTokenInterceptor());

            builder.L(factory, unipolX509TrustManager);
            builder.J((s, sslSession) -> verifyUnipolHostname(s, sslSession));

            addLoggingInterceptor(builder);

            return builder.b();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static z_2 createTrustAllClient() {
        try {
            TrustAllX509TrustManager unsafeTrustManager = new TrustAllX509TrustManager();

            TrustManager[] trustManagers = {unsafeTrustManager};

            String tlsVersion = DeviceUtils.isTls13Supported() ? "TLSv1.3" : "TLSv1.2";
            SSLContext sslContext = SSLContext.getInstance(tlsVersion);
            sslContext.init(null, trustManagers, new SecureRandom());

            SSLSocketFactory factory = sslContext.getSocketFactory();

            z_2.a_2 builder = new z_2.a_2();
            builder.L(factory, unsafeTrustManager);

            builder.J((s, sslSession) -> verifyAnyHostname(s, sslSession));

            int timeout = 30;

            builder.K(timeout, TimeUnit.SECONDS);
            builder.e(timeout, TimeUnit.SECONDS);
            builder.d(timeout, TimeUnit.SECONDS);

            builder.a(new MRHTokenInterceptor());

            addLoggingInterceptor(builder);

            return builder.b();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean verifyUnipolHostname(String hostname, SSLSession sslSession) {
        return true;
    }

    private static boolean verifyAnyHostname(String hostname, SSLSession session) {
        return true;
    }

    private static void logMessage(String message) {
        logger.debug(message);
    }

    private static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager)
            throws KeyManagementException,
            NoSuchAlgorithmException {
        String tlsVersion = DeviceUtils.isTls13Supported() ? "TLSv1.3" : "TLSv1.2";
        SSLContext sslContext = SSLContext.getInstance(tlsVersion);
        sslContext.init(null, new TrustManager[]{trustManager}, null);

        return sslContext.getSocketFactory();
    }
}
