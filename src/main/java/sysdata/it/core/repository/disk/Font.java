/*
 * Gson model of one text style from the configuration. It keeps family, size, weight and a
 * postscript name, all as strings, and exposes only size and weight.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

public class Font {

    @SerializedName("fontFamily")
    private String fontFamily;
    @SerializedName("fontSize")
    private String fontSize;
    @SerializedName("fontWeight")
    private String fontWeight;
    @SerializedName("postScript")
    private String postScript;

    public String getFontSize() {
        return fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

}
