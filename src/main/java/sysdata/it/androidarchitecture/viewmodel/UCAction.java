/*
 * Runtime-visible annotation listing action names. Repeating it is allowed through UCActionsSet.
 */
package sysdata.it.androidarchitecture.viewmodel;

import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Repeatable(UCActionsSet.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface UCAction {

    String[] actions();

    /**
     * False by default.
     */
    boolean useAlwaysNewThread() default false;
}
