/*
 * Gson model of the configuration's named text styles, one Font per size-and-weight key. The role
 * getters map screen roles onto those styles, so several roles share one Font object. A style
 * whose key is absent stays null, and so does every role getter mapped to it.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

public class FontStyle {

    @SerializedName("extra_small_bold")
    private Font extraSmallBold;
    @SerializedName("small_regular")
    private Font smallRegular;
    @SerializedName("small_bold")
    private Font smallBold;
    @SerializedName("medium_regular")
    private Font mediumRegular;
    @SerializedName("medium_bold")
    private Font mediumBold;
    @SerializedName("large_bold")
    private Font largeBold;
    @SerializedName("extra_large_bold")
    private Font extraLargeBold;

    public Font getExtraSmallBold() {
        return extraSmallBold;
    }

    public Font getLargeBold() {
        return largeBold;
    }

    public Font getMediumBold() {
        return mediumBold;
    }

    public Font getMediumRegular() {
        return mediumRegular;
    }

    public Font getSmallBold() {
        return smallBold;
    }

    public Font getSmallRegular() {
        return smallRegular;
    }

    // Role fonts the screens ask for, each one of the sizes above.
    public Font getBodyFont() {
        // Body, secondary, tertiary and the 14 regular font all resolve to small_regular.
        return smallRegular;
    }

    public Font getFont14Regular() {
        return smallRegular;
    }

    public Font getFont14SemiBold() {
        return smallBold;
    }

    /**
     * Primary, 16 bold and getInstance all resolve to medium_bold.
     */
    public Font getFont16Bold() {
        return mediumBold;
    }

    /**
     * Labels use the smallest style, and titles use large_bold.
     */
    public Font getLabelFont() {
        return extraSmallBold;
    }

    public Font getPrimaryFont() {
        return mediumBold;
    }

    public Font getSecondaryFont() {
        return smallRegular;
    }

    public Font getSubtitleFont() {
        return mediumRegular;
    }

    public Font getTertiaryFont() {
        return smallRegular;
    }

    public Font getTitleFont() {
        return largeBold;
    }

    public Font getInstance() {
        return mediumBold;
    }
}
