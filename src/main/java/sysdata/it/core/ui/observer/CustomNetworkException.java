/*
 * Checked exception for network failures that can carry an ErrorObj; the ErrorObj stays null until
 * setErrorObj is called.
 */
package sysdata.it.core.ui.observer;

import sysdata.it.core.repository.remote.model.ErrorObj;

public class CustomNetworkException extends Exception {


    private ErrorObj errorObj;

    public CustomNetworkException() {
    }


    public CustomNetworkException(String message) {
        super(message);
    }

    public ErrorObj getErrorObj() {
        return errorObj;
    }

    public void setErrorObj(ErrorObj errorObj) {
        this.errorObj = errorObj;
    }
}
