/*
 * Throwable that holds the list of key/value pairs given at construction, keeping the same list
 * reference.
 */
package sysdata.it.core.ui.observer;

import java.util.List;

import sysdata.it.core.repository.remote.model.KeyValue;

public class FormValidationException  extends Throwable {

    private List<KeyValue> keyValues;

    public FormValidationException(List<KeyValue> keyValues) {
        this.keyValues = keyValues;
    }
}
