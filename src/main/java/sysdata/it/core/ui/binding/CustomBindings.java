/*
 * Most public methods are thin aliases that forward to one worker per property: text colour, font,
 * background colour, background tint, button tint, image resource, image tint, image load,
 * visibility and content description. A change to a worker therefore reaches every alias. Each
 * colour worker tests its string with isColor before parsing, and the int colour and resource-id
 * methods treat 0 as keep. The class keeps no state of its own.
 */
package sysdata.it.core.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;

import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.utils.FontUtils;
import sysdata.it.core.utils.Utils;

/**
 * Binding adapters the generated binding classes call (normally found by the data-binding
 * compiler through @BindingAdapter). Colours come from the configuration as "#RRGGBB" strings and
 * fonts as {@link Font}; a null colour, font or image leaves the view as it is, as the binding
 * classes pass null when no configuration is loaded.
 */
public class CustomBindings {

    /**
     * Only the leading "#" is checked: null and strings such as "red" are skipped, and any "#..."
     * value goes on to Color.parseColor.
     */
    private static boolean isColor(String value) {
        return value != null && value.startsWith("#");
    }

    /**
     * One colour for every state, so pressed, checked or disabled views look the same.
     */
    private static ColorStateList colorList(String color) {
        return ColorStateList.valueOf(Color.parseColor(color));
    }

    // ---- text colour and fonts

    public static void setTextColor(TextView view, String color) {
        if (isColor(color)) {
            // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB", so "#80FF0000" gives
            // half-transparent red.
            view.setTextColor(Color.parseColor(color));
        }
    }

    public static void bindTextColor(TextView view, String color) {
        setTextColor(view, color);
    }

    public static void setLabelText(TextView view, String color) {
        setTextColor(view, color);
    }

    public static void bindHintColor(EditText view, String color) {
        // Colours only the hint shown while the field is empty, not the typed text.
        if (isColor(color)) {
            view.setHintTextColor(Color.parseColor(color));
        }
    }

    public static void setFont(TextView view, Font font) {
        // Every font alias below forwards here, so FontUtils.applyFont is the one place fonts are
        // set.
        FontUtils.applyFont(view, font);
    }

    public static void bindFont(TextView view, Font font) {
        setFont(view, font);
    }

    public static void applyFont(TextView view, Font font) {
        setFont(view, font);
    }

    public static void setLabelFont(TextView view, Font font) {
        setFont(view, font);
    }

    public static void setRegularFont(TextView view, Font font) {
        setFont(view, font);
    }

    public static void setTypeface(TextView view, Font font) {
        setFont(view, font);
    }

    public static void setFontFamily(TextView view, Font font) {
        setFont(view, font);
    }

    // ---- text

    public static void bindText(TextView view, String text) {
        // TextView shows null as empty text.
        view.setText(text);
    }

    /** The drawer item's badge text. */
    public static void bindTitle(TextView view, NavigationDrawerItemUiModel model) {
        // Shows the item's position as text, so position 3 gives "3"; a null model clears the
        // text.
        view.setText(model != null ? String.valueOf(model.getPosition()) : null);
    }

    public static void setTextEnabled(TextView view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** Timestamp in milliseconds shown as a short date. */
    public static void setTimestamp(TextView view, long timestamp) {
        // Formats in the device's locale and time zone. A timestamp of 0 is 1 January 1970 UTC,
        // which zones west of UTC show as 31 December 1969, and a value in seconds would show a
        // date in January 1970.
        view.setText(DateFormat.getDateFormat(view.getContext()).format(new Date(timestamp)));
    }

    /** The invitation status as text (empty when there is none). */
    public static void setStatus(TextView view, Object status) {
        // StatusEnum.toString returns its raw value, so ACCEPTED shows "ACCEPTED".
        view.setText(status != null ? status.toString() : "");
    }

    public static void setDrawableTint(TextView view, String color) {
        if (isColor(color)) {
            // Tints the four relative drawables (start, top, end, bottom); slots without a
            // drawable are null and skipped.
            for (Drawable drawable : view.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    // mutate keeps the filter off other views that share the same drawable from
                    // resources; SRC_IN keeps the icon's shape and replaces its colours.
                    drawable.mutate().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    /** The unread count (the model's backgroundColor, where the view models put it) on the label's colour. */
    public static void applyBadgeStyle(TextView view, ImageBadgeUiModel model) {
        // A null model leaves text and background unchanged.
        if (model == null) {
            return;
        }
        view.setText(String.valueOf(model.getBackgroundColor()));
        // The label supplies the colour here. When the item is not highlighted, or the label does
        // not start with "#", the background is left as it was.
        if (model.isHighlighted()) {
            setBackgroundColor(view, model.getLabel());
        }
    }

    // ---- backgrounds

    public static void setBackgroundColor(View view, String color) {
        if (isColor(color)) {
            // Replaces any drawable background with a plain colour, so shapes and rounded corners
            // are lost.
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    public static void setBackground(View view, String color) {
        setBackgroundColor(view, color);
    }

    public static void setLayoutBackground(View view, String color) {
        setBackgroundColor(view, color);
    }

    public static void setListBackground(View view, String color) {
        setBackgroundColor(view, color);
    }

    public static void setListColor(View view, String color) {
        setBackgroundColor(view, color);
    }

    public static void setRecyclerViewBackground(View view, String color) {
        setBackgroundColor(view, color);
    }

    /** Separates the list's items with a 1 px line in the colour; the items stay on the screen's background. */
    public static void setRecyclerViewColor(RecyclerView view, String color) {
        if (isColor(color)) {
            // The divider uses the drawable's intrinsic height as the line's thickness, and
            // setSize fixes that height at one pixel.
            GradientDrawable line = new GradientDrawable();
            line.setColor(Color.parseColor(color));
            line.setSize(1, 1);
            DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(line);
            // Earlier dividers are removed so repeated binding does not stack lines; walking
            // backwards keeps the indexes still to visit valid after each removal.
            for (int i = view.getItemDecorationCount() - 1; i >= 0; i--) {
                if (view.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                    view.removeItemDecorationAt(i);
                }
            }
            view.addItemDecoration(divider);
        }
    }

    public static void setPlaceholderColor(View view, String color) {
        setBackgroundColor(view, color);
    }

    /** Vertical gradient from the first colour (top) to the second (bottom). */
    public static void setGradientBackground(View view, String startColor, String endColor) {
        // With a bad or missing end colour, the start colour is used alone, so ("#FFFFFF", null)
        // gives plain white; a bad start colour changes nothing.
        if (isColor(startColor) && isColor(endColor)) {
            view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
        } else {
            setBackgroundColor(view, startColor);
        }
    }

    public static void setBackgroundColors(View view, String startColor, String endColor) {
        setGradientBackground(view, startColor, endColor);
    }

    public static void setBackgroundAndStrokeColor(View view, String color, String strokeColor) {
        // Nothing happens without a valid fill colour, even when the stroke colour is valid; a
        // fill alone draws no border.
        if (isColor(color)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(color));
            if (isColor(strokeColor)) {
                // The stroke width is Utils.dpToPx(1f) cast to int, which drops the fraction, so
                // 2.625 becomes 2.
                shape.setStroke((int) Utils.dpToPx(1f), Color.parseColor(strokeColor));
            }
            view.setBackground(shape);
        }
    }

    public static void setBackgroundTint(View view, String color) {
        if (isColor(color)) {
            // Tints the existing background drawable, so a view without a background shows no
            // change.
            ViewCompat.setBackgroundTintList(view, colorList(color));
        }
    }

    public static void setBackgroundTintFrom(View view, String color) {
        setBackgroundTint(view, color);
    }

    public static void setButtonTint(CompoundButton view, String color) {
        if (isColor(color)) {
            // CompoundButtonCompat tints the mark of the check box or radio button on older
            // platform versions too.
            CompoundButtonCompat.setButtonTintList(view, colorList(color));
        }
    }

    public static void setCheckBoxColor(CompoundButton view, String color) {
        setButtonTint(view, color);
    }

    // ---- cards

    /** A colour int; 0 keeps the card's colour. */
    public static void setCardColor(CardView view, int color) {
        // 0 is also fully transparent, so transparency cannot be set through this method.
        if (color != 0) {
            view.setCardBackgroundColor(color);
        }
    }

    public static void bindCardView(CardView view, int color) {
        setCardColor(view, color);
    }

    /** Radius in dp. */
    public static void setCornerRadius(CardView view, int radius) {
        // CardView.setRadius takes pixels as a float; a radius of 0 squares the corners.
        view.setRadius(Utils.dpToPx(radius));
    }

    // ---- images

    /** A drawable resource id; 0 keeps the image. */
    public static void setImageResource(ImageView view, int resId) {
        // 0 is never a valid resource id, so it means no image.
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void setImageRes(ImageView view, int resId) {
        setImageResource(view, resId);
    }

    public static void setSrcRes(ImageView view, int resId) {
        setImageResource(view, resId);
    }

    public static void setIcon(ImageView view, int resId) {
        setImageResource(view, resId);
    }

    public static void bindIconResource(ImageView view, int resId) {
        setImageResource(view, resId);
    }

    public static void setImageTint(ImageView view, String color) {
        if (isColor(color)) {
            // Tints the drawable shown in the view, not its background.
            ImageViewCompat.setImageTintList(view, colorList(color));
        }
    }

    public static void setTint(ImageView view, String color) {
        setImageTint(view, color);
    }

    public static void setTintColor(ImageView view, String color) {
        setImageTint(view, color);
    }

    public static void setIconTint(ImageView view, String color) {
        setImageTint(view, color);
    }

    public static void setImageColor(ImageView view, String color) {
        setImageTint(view, color);
    }

    /** Tints the icon with the colour when the item's icons are tintable. */
    public static void loadIcon(ImageView view, String color, boolean containsIcons) {
        // When containsIcons is false, the current tint is kept whatever the colour.
        if (containsIcons) {
            setImageTint(view, color);
        }
    }

    /** An image URL (or file/content URI) is loaded into the view; a "#RRGGBB" value tints it. */
    public static void loadImage(ImageView view, String image) {
        // The colour test comes first, so a "#..." value tints whatever image is already shown and
        // is never loaded; null or an empty string does nothing.
        if (isColor(image)) {
            setImageTint(view, image);
        } else if (image != null && !image.isEmpty()) {
            // Glide.with(view) ties the request to the view's lifecycle, and into(view) cancels
            // any earlier request for the same view.
            Glide.with(view).load(image).into(view);
        }
    }

    public static void setImage(ImageView view, String image) {
        loadImage(view, image);
    }

    public static void setImageUrl(ImageView view, String image) {
        loadImage(view, image);
    }

    /** The avatar keeps its picture: a colour goes to its background. */
    public static void loadAvatar(ImageView view, String color) {
        // Only the background changes; a value without "#" leaves it as it was.
        setBackgroundColor(view, color);
    }

    // ---- visibility and accessibility

    public static void setVisible(View view, boolean visible) {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setDividerVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setImageVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setContentDescription(View view, String description) {
        // A null description removes it.
        view.setContentDescription(description);
    }

    public static void bindContentDescription(View view, String description) {
        setContentDescription(view, description);
    }

    public static void bindIconContentDescription(View view, String description) {
        setContentDescription(view, description);
    }

    /** Border colour of a rounded image (the profile photo frame). */
    public static void setBorderColor(RoundedImageView view, String color) {
        // Sets only the colour; the border keeps the width the view already has.
        if (isColor(color)) {
            view.setBorderColor(Color.parseColor(color));
        }
    }
}
