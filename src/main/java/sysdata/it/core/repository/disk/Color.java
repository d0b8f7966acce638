package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

/**
 * Colours are kept as the raw JSON strings and are never converted here. Gson fills these private
 * fields by reflection. A key missing from the file leaves its field, and its getter, returning
 * null.
 */
public class Color {

    @SerializedName("accept")
    private String accept;
    @SerializedName("alert")
    private String alert;
    @SerializedName("bg")
    private String bg;
    @SerializedName("black")
    private String black;
    @SerializedName("black_30")
    private String black30;
    @SerializedName("black_60")
    private String black60;
    @SerializedName("brand")
    private String brand;
    @SerializedName("brand_60")
    private String brand60;
    @SerializedName("brand_70")
    private String brand70;
    @SerializedName("gray")
    private String gray;
    @SerializedName("icon")
    private String icon;
    @SerializedName("light_blue")
    private String lightBlue;
    @SerializedName("magenta")
    private String magenta;
    @SerializedName("neutral")
    private String neutral;
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("problem")
    private String problem;
    @SerializedName("text")
    private String text;
    @SerializedName("transparent")
    private String transparent;
    @SerializedName("white")
    private String white;
    @SerializedName("white_15")
    private String white15;
    @SerializedName("white_40")
    private String white40;

    public String getAccept() {
        return accept;
    }

    public String getAlert() {
        return alert;
    }

    public String getBg() {
        return bg;
    }

    public String getBlack() {
        return black;
    }

    public String getBlack30() {
        return black30;
    }

    public String getBlack60() {
        return black60;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrand60() {
        return brand60;
    }

    public String getBrand70() {
        return brand70;
    }

    public String getGray() {
        return gray;
    }

    public String getIcon() {
        return icon;
    }

    public String getLightBlue() {
        return lightBlue;
    }

    public String getMagenta() {
        return magenta;
    }

    public String getNeutral() {
        return neutral;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getProblem() {
        return problem;
    }

    public String getText() {
        return text;
    }

    public String getTransparent() {
        return transparent;
    }

    public String getWhite() {
        return white;
    }

    public String getWhite15() {
        return white15;
    }

    public String getWhite40() {
        return white40;
    }

}
