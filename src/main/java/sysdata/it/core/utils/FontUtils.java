/*
 * Loads the bundled Roboto typefaces from assets and applies a Font's weight and size to a
 * TextView.
 */
package sysdata.it.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Font;

public class FontUtils {

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoBold.ttf");
    }

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto.ttf");
    }

    /**
     * Does nothing for a null view or font. Only the exact weight "bold" picks the bold face, and
     * a missing or non-positive size falls back to 14 sp, so "0" gives 14 and "18" gives 18.
     */
    public static void applyFont(TextView textView, Font font) {
        if (textView == null || font == null)
            return;
        Typeface typeface = font.getFontWeight().equals("bold") ? FontUtils.getBoldTypeface(CoreApplicationContext.getAppContext()) : FontUtils.getRegularTypeface(CoreApplicationContext.getAppContext());
        int fontSize = font.getFontSize() != null && Integer.parseInt(font.getFontSize()) > 0 ? Integer.parseInt(font.getFontSize()) : 14;
        textView.setTypeface(typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

    }
}
