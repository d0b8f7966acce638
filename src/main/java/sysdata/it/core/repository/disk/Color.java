/*
 * Gson model of the colour palette in the configuration. Each field takes the string under the
 * JSON key named in its annotation. The role getters below map screen roles onto those few palette
 * entries, so several roles share one value, and changing a palette entry changes every role that
 * reads it. Some getters with text-like names return null or a palette colour, and callers read
 * them as such.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

/**
 * Instances come only from deserialisation: the fields are private and there are no setters.
 */
public class Color {

    /**
     * A palette field stays null when its key is missing from the JSON, and every role getter
     * mapped to it then returns null as well.
     */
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

    // Role colours the screens ask for, each one of the palette colours above.
    public String getPrimaryColor() {
        // getPrimaryColor through getInstance all return brand, so this one entry drives the
        // headers, tabs, navigation, arrows, icons and highlight states alike.
        return brand;
    }

    public String getPrimary() {
        return brand;
    }

    public String getAccent() {
        return brand;
    }

    public String getAccentColor() {
        return brand;
    }

    public String getActionColor() {
        return brand;
    }

    public String getActiveColor() {
        return brand;
    }

    public String getArrowColor() {
        return brand;
    }

    public String getEdgeArrowColor() {
        return brand;
    }

    public String getHighlightedColor() {
        return brand;
    }

    public String getMainColor() {
        return brand;
    }

    public String getLanguage() {
        return brand;
    }

    public String getColor() {
        return brand;
    }

    public String getHeaderBackgroundColor() {
        return brand;
    }

    public String getHeaderColor() {
        return brand;
    }

    public String getTabBackgroundColor() {
        return brand;
    }

    public String getNavigationBackgroundColor() {
        return brand;
    }

    public String getImageColor() {
        return brand;
    }

    public String getFooterIconColor() {
        return brand;
    }

    public String getVersionColor() {
        return brand;
    }

    public String getTitleTextColor() {
        return brand;
    }

    public String getInstance() {
        return brand;
    }

    /**
     * brand70 backs the secondary colour and the secondary and tab-layout backgrounds.
     */
    public String getSecondaryColor() {
        return brand70;
    }

    public String getBrand2() {
        return brand70;
    }

    public String getSecondaryBackgroundColor() {
        return brand70;
    }

    public String getTabLayoutBackgroundColor() {
        return brand70;
    }

    /**
     * bg backs the plain, screen, preview and item backgrounds; header, tab and navigation
     * backgrounds take brand instead.
     */
    public String getBackgroundColor() {
        return bg;
    }

    public String getScreenBackgroundColor() {
        return bg;
    }

    public String getPreviewBackgroundColor() {
        return bg;
    }

    public String getItemBackgroundColor() {
        return bg;
    }

    /**
     * text backs the primary, item, header, tab and action text roles, as well as the default
     * label, content and plain default text.
     */
    public String getTextColor() {
        return text;
    }

    public String getPrimaryTextColor() {
        return text;
    }

    public String getFontColor() {
        return text;
    }

    public String getItemTextColor() {
        return text;
    }

    public String getKitTextColor() {
        return text;
    }

    public String getHeaderTextColor() {
        return text;
    }

    public String getTabTextColor() {
        return text;
    }

    public String getActionTextColor() {
        return text;
    }

    public String getDefaultLabelColor() {
        return text;
    }

    public String getDefaultContentText() {
        return text;
    }

    // A dialog's defaults, as the dialogs that set their colours have them: a brand header and
    // button container with white title and button label around a white content box, whose
    // one-button texts are brand.

    /** The content box's background. */
    public String getDefaultHeaderText() {
        return white;
    }

    /** The button container's background and a one-button content's texts. */
    public String getDefaultButtonText() {
        return brand;
    }

    /** The dialog title, close icon and button label. */
    public String getDefaultLinkText() {
        return white;
    }

    /** The header's background. */
    public String getDefaultNegativeText() {
        return brand;
    }

    public String getDefaultText() {
        return text;
    }

    public String getValue() {
        return text;
    }

    /**
     * Secondary and tertiary text share black60, so the two render the same.
     */
    public String getSecondaryTextColor() {
        return black60;
    }

    public String getTertiaryTextColor() {
        return black60;
    }

    /**
     * The three hint and placeholder roles all read placeholder.
     */
    public String getHintColor() {
        return placeholder;
    }

    public String getPlaceHolderColor() {
        return placeholder;
    }

    public String getTextPlaceholderColor() {
        return placeholder;
    }

    /**
     * Dividers, lines, inactive states and light gray all share gray.
     */
    public String getDividerColor() {
        return gray;
    }

    public String getLineColor() {
        return gray;
    }

    public String getInactiveColor() {
        return gray;
    }

    public String getLightGrayColor() {
        return gray;
    }

    /**
     * The status roles are: neutral for neutral, accept for positive, alert for warning and
     * problem for negative.
     */
    public String getNeutralColor() {
        return neutral;
    }

    public String getPositiveColor() {
        return accept;
    }

    public String getWarningColor() {
        return alert;
    }

    public String getNegativeColor() {
        return problem;
    }

    /**
     * Overlays use black30.
     */
    public String getOverlayColor() {
        return black30;
    }

    // Texts and fonts the screens may take from the colour scheme; the configuration sets none.
    public String getName() {
        // Callers get null here and in the other null-returning getters below, and must supply
        // their own text.
        return null;
    }

    // read as a colour: the page indicator's page colour, the text header's background
    public String getTitle() {
        return neutral;
    }

    /**
     * Always null; the configuration has no description.
     */
    public String getDescription() {
        return null;
    }

    public String getSupportPhone() {
        return null;
    }

    public String getServicesTitle() {
        return null;
    }

    public String getHomeSubtitle() {
        return null;
    }

    // read as a colour: the tutorial page's background
    public String getImageUrl() {
        return bg;
    }

    public String getFieldPrefix() {
        return null;
    }

    public String getFieldSuffix() {
        return null;
    }

    public String getDefaultValue() {
        return null;
    }

    /**
     * Both of these return palette colour strings: getFont returns brand and getFontFamily returns
     * bg.
     */
    public String getFont() {
        return brand;
    }

    public String getFontFamily() {
        return bg;
    }
}
