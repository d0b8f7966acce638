/*
 * Container that holds repeated UCAction annotations. It is retained at runtime like them.
 */
package sysdata.it.androidarchitecture.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UCActionsSet {
    UCAction[] value();
}
