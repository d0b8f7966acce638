package sysdata.it.core.repository.remote;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HTTP logging that keeps base64 payloads (photos) out of the log: long base64 runs in a logged
 * line are replaced by a placeholder.
 */
public class NoBase64LoggingInterceptor implements Interceptor {
    private static final Pattern BASE64 = Pattern.compile("[A-Za-z0-9+/=\\\\]{200,}");

    private final HttpLoggingInterceptor delegate;

    public NoBase64LoggingInterceptor(final HttpLoggingInterceptor.Logger logger) {
        this.delegate = new HttpLoggingInterceptor(message -> logger.log(BASE64.matcher(message).replaceAll("<base64>")));
    }

    public void setLevel(HttpLoggingInterceptor.Level level) {
        delegate.setLevel(level);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
