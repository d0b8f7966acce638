/*
 * Holds a keyword list and a KeyValue list exactly as passed to the constructor; there are no
 * setters, and the getters return the same references, including null.
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

import sysdata.it.core.repository.remote.model.KeyValue;

public class CustomerActivationResponse {
    private List<String> keywords;
    private List<KeyValue> entries;

    public CustomerActivationResponse(List<String> keywords, List<KeyValue> entries) {
        this.keywords = keywords;
        this.entries = entries;
    }

    public List<KeyValue> getEntries() {
        return entries;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
