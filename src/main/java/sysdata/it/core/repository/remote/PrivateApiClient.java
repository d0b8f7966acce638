/*
 * Builds and keeps one process-wide Retrofit instance for PrivateApi. getRetrofit creates it
 * lazily under a lock, with an OkHttp client that has 40-second timeouts, a 20 MiB disk cache in
 * the private_client folder of the app cache directory, header, LTPA2 token and authenticator
 * interceptors, and a shared logging interceptor. In dev-test and preprod the client comes from
 * createTrustAllClient instead, which adds certificate and hostname acceptance on top of the same
 * setup. closeCache and clearCacheFiles act on the cache, but neither resets retrofit, so a client
 * already built keeps the Cache object it was given.
 */
package sysdata.it.core.repository.remote;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.Image;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Retrofit2 Client used for private API.
 */
public class PrivateApiClient {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(PrivateApiClient.class);
    /**
     * One static interceptor instance is added to whichever client is built, and configureLogging
     * resets its level each time.
     */
    private static final NoBase64LoggingInterceptor loggingInterceptor = new NoBase64LoggingInterceptor(logger::log);
    /**
     * Set once inside the synchronized block of getRetrofit and returned from then on. Nothing in
     * this class sets it back to null.
     */
    private static Retrofit retrofit = null;
    /**
     * Shared by both client builders. After closeCache sets it to null, a new Cache is created
     * only if a client is built again.
     */
    private static Cache cache;

    private static void configureLogging(final OkHttpClient.Builder builder) {
        // Prod logs only request and response lines (BASIC). Every other environment logs full
        // bodies (BODY).
        loggingInterceptor.setLevel(AndroidArchitectureContext.isProd() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
    }

    /**
     * evictAll deletes the stored entries, and any IOException is printed. The reference is
     * cleared either way, but an already built client still holds the old Cache.
     */
    public static void closeCache(){
        try{
            if (cache != null) cache.evictAll();
        }catch (IOException e){
            e.printStackTrace();
        }
        cache = null;
    }

    /**
     * Checks retrofit once without the lock for speed and again inside it, so two threads racing
     * on first use build only one instance. The static logger serves as the lock object.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (logger) {
                if (retrofit == null) {

                    if (cache == null) {
                        File cacheDirectory = new File(CoreApplicationContext.getAppContext().getCacheDir(), "private_client");
                        int cacheSize = 20 * 1024 * 1024; // 20 MiB
                        cache = new Cache(cacheDirectory, cacheSize);
                    }
                    // This builder is always configured, but it becomes the client only outside
                    // dev-test and preprod. In those two environments it is discarded after
                    // configureLogging runs.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .readTimeout(40, TimeUnit.SECONDS)
                            .connectTimeout(40, TimeUnit.SECONDS)
                            .callTimeout(40, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new LTPA2TokenInterceptor())
                            .addInterceptor(new AuthenticatorInterceptor())
                            .cache(cache);
                    configureLogging(builder);

                    // With a base value B, non-dev-test environments get B +
                    // "alfaseat/services/OID/seat/" and dev-test gets B + "seat/". Retrofit needs
                    // the trailing slash, which "seat/" supplies, and B itself must end in a slash
                    // for the join to form a path.
                    String baseUrl = CoreApplicationContext.getBaseUrl();
                    if (!AndroidArchitectureContext.isDevTest()) {
                        baseUrl += "alfaseat/services/OID/";
                    }
                    baseUrl += "seat/";

                    // Only Image gets a custom Jackson deserializer. The raw map is handed to
                    // JacksonMapper.createMapper.
                    Map deserializerMap = new HashMap<>();
                    deserializerMap.put(Image.class, new ImageDeserializer());

                    retrofit = new Retrofit.Builder()
                            .client(
                                AndroidArchitectureContext.isDevTest() || AndroidArchitectureContext.isPreprod() ?
                                    createTrustAllClient() :
                                    builder.build()
                            )
                            .baseUrl(baseUrl)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(new WrappedConverterFactory(
                                GsonConverterFactory.create(GsonUtils.getGson()),
                                JacksonConverterFactory.create(JacksonMapper.createMapper(deserializerMap))
                            ))
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Each call returns a new proxy from Retrofit.create, but every proxy shares the single
     * Retrofit, OkHttp client and cache.
     */
    public static PrivateApi getApi() {
        return getRetrofit().create(PrivateApi.class);
    }

    /**
     Used for dev_test and preprod only
     */
    private static OkHttpClient createTrustAllClient() {
        try {

            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{ new TrustAllX509TrustManager() };

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance(DeviceUtils.supportsTls13() ? "TLSv1.3" : "TLSv1.2");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager together with the socket factory built from it. The
            // same TrustAllX509TrustManager instance is used for both.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            // Returns true for any host name, so no host check is made during the handshake.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            });
            if (cache == null) {
                File cacheDirectory = new File(CoreApplicationContext.getAppContext().getCacheDir(), "private_client");
                int cacheSize = 20 * 1024 * 1024; // 20 MiB
                cache = new Cache(cacheDirectory, cacheSize);
            }
            // Same timeouts and interceptors as the main builder, plus a 40-second write timeout.
            // The main builder sets none, so it keeps OkHttp's default.
            builder
                .readTimeout(40, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS)
                .callTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LTPA2TokenInterceptor())
                .addInterceptor(new AuthenticatorInterceptor())
                .cache(cache);
            configureLogging(builder);

            return builder.build();
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes the files in the cache folder directly and skips subdirectories. If the folder does
     * not exist, listFiles returns null, and the resulting exception is caught and logged like any
     * other failure.
     */
    public static void clearCacheFiles() {
        try{
            File dir = new File(CoreApplicationContext.getAppContext().getCacheDir(), "private_client");
            for(File f : dir.listFiles()) {
                if (!f.isDirectory()) f.delete();
            }
        }catch (Throwable t){
            logger.error("resetCache: ", t);
        }
    }
}
