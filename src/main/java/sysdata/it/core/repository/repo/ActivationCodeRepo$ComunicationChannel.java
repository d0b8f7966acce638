/*
 * Lists the SMS and email channels; toString gives the lowercase text sms or email.
 */
package sysdata.it.core.repository.repo;

public enum ActivationCodeRepo$ComunicationChannel {

    SMS("sms"),
    EMAIL("email");

    private final String text;

    ActivationCodeRepo$ComunicationChannel(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
