/*
 * Marker annotation for fields, retained at runtime so it can be found by reflection.
 */
package sysdata.it.core.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ExcludeSerialization {

}
