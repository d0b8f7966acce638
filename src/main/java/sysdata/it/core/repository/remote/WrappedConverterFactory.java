/*
 * Retrofit converter factory that delegates to one of two wrapped factories. Request bodies always
 * go through Gson. Each response body is decoded by Jackson when its service method carries
 * UseDeserializer with value 2, and by Gson otherwise.
 */
package sysdata.it.core.repository.remote;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class WrappedConverterFactory extends Converter.Factory {
    private GsonConverterFactory gsonFactory;
    private JacksonConverterFactory jacksonFactory;

    public WrappedConverterFactory(GsonConverterFactory gsonFactory, JacksonConverterFactory jacksonFactory) {
        this.gsonFactory = gsonFactory;
        this.jacksonFactory = jacksonFactory;
    }

    /**
     * By default {@link GsonConverterFactory} is used.
     * Returns true when the first {@link UseDeserializer} annotation asks for Jackson (value 2).
     */
    private boolean shouldUseJackson(Annotation[] annotations){
        for(Annotation annotation: annotations){
            if(UseDeserializer.class != annotation.annotationType())
                continue;

            if(((UseDeserializer)annotation).deserializer() == 2)
                return true;
            // Only the first UseDeserializer is considered; any other value, such as 1 or 3, falls
            // back to Gson.
            break;
        }
        return false;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The annotations are passed through unchanged and never inspected, so UseDeserializer has
        // no effect on how request bodies are written.
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit passes the service method's annotations here, so the choice is made per
        // endpoint rather than per payload type.
        return ( shouldUseJackson(annotations) ? jacksonFactory : gsonFactory)
                .responseBodyConverter(type, annotations, retrofit);
    }
}
