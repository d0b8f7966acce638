/*
 * Holds a rebranding flag that Gson fills from the JSON key isRebranded, exposes it through a
 * getter, and renders it in an indented debug layout through toString.
 */
package sysdata.it.core.repository.remote.model;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class RebrandingResponse {
    @SerializedName("isRebranded")
    private boolean rebranded;

    @Override
    public String toString() {
        String compile = "class RebrandingResponse {\n    isRebranded: " + String.valueOf(toIndentedString(Boolean.valueOf(this.rebranded))) + "\n}";
        return compile;
    }

    private final String toIndentedString(Object obj) {
        String obj2;
        if (obj == null || (obj2 = obj.toString()) == null) {
            return "null";
        }
        // Each newline gets four spaces after it, so a multi-line value stays aligned under its
        // field name.
        String indented = StringsKt.replace(obj2, "\n", "\n    ", false);
        return indented != null ? indented : "null";
    }

    public final boolean getRebranded() {
        return this.rebranded;
    }
}
