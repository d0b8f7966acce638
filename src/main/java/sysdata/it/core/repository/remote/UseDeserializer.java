package sysdata.it.core.repository.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * By default {@link retrofit2.converter.gson.GsonConverterFactory} is used.
 * With this param {@link com.fasterxml.jackson.databind.ObjectMapper} CAN be used instead
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UseDeserializer {
    /**
     * 1 to use Gson
     * 2 to use Jackson
     */
    int deserializer() default 1;
}
