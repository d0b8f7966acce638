/*
 * Material button styled entirely from an SdButtonUiModel. bind converts dp paddings to pixels and
 * parses the text, background and stroke colours from strings. It builds pressed, focused and
 * disabled tints from the base colour, sets the configured font and an optional icon tinted with
 * the text colour, and sets the width. Icon padding is applied in a posted runnable after the
 * icons are set, and setEnabled keeps the model's enabled flag in step with the view.
 */
package sysdata.it.core.ui.widget.view;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

import com.google.android.material.button.MaterialButton;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.FontUtils;
import sysdata.it.core.utils.Utils;

public class SdButtonWidget extends MaterialButton {

    private StateListAnimator stateAnimator = getStateListAnimator();
    private SdButtonUiModel uiModel;

    public SdButtonWidget(Context context) {
        super(context);
    }

    public SdButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pressed and selected use the base colour with its HSV value scaled by 0.8, so a value of 1.0
     * becomes 0.8; translucent colours keep the base colour. ColorStateList uses the first
     * matching state set, so pressed wins over selected, focused, disabled (alpha 150) and the
     * wildcard default.
     */
    private ColorStateList createTintStateList(int normalColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(normalColor, hsv);
        hsv[2] = hsv[2] * 0.8f;
        int pressedColor;
        if (Color.alpha(normalColor) < 255) {
            pressedColor = normalColor;
        } else {
            pressedColor = Color.HSVToColor(hsv);
        }
        int[] colors = {
                pressedColor,
                pressedColor,
                normalColor,
                Color.argb(150, Color.red(normalColor), Color.green(normalColor), Color.blue(normalColor)),
                normalColor};
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_focused},
                {-android.R.attr.state_enabled},
                StateSet.WILD_CARD};

        ColorStateList myList = new ColorStateList(states, colors );
        return myList;
    }

    private void applyIconPadding(Drawable iconLeft, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, Drawable iconRight) {
        // Adds 50 px on each side, plus the icon's intrinsic width on the side opposite the icon.
        // For a 48 px left icon and paddingRight 0, the right padding becomes 98. If both icons
        // exist, the second call replaces the first.
        if ( iconLeft != null ) {
            setPadding( paddingLeft + 50, paddingTop, paddingRight + 50 + iconLeft.getIntrinsicWidth(), paddingBottom );
        }

        if ( iconRight != null ) {
            setPadding( paddingLeft + 50 + iconRight.getIntrinsicWidth(), paddingTop, paddingRight + 50, paddingBottom );
        }
    }

    public void bind(SdButtonUiModel model) {
        this.uiModel = model;
        int textColor = Color.parseColor(model.getTypeface());
        int paddingLeft = (int) Utils.dpToPx( model.getPaddingLeft() );
        int paddingTop = (int) Utils.dpToPx( model.getPaddingTop() );
        int paddingRight = (int) Utils.dpToPx( model.getPaddingRight() );
        int paddingBottom = (int) Utils.dpToPx( model.getPaddingBottom() );

        setPadding( paddingLeft, paddingTop, paddingRight, paddingBottom );
        setText(model.getText());
        setTextColor(textColor);
        setBackgroundTintList(createTintStateList(Color.parseColor(model.getFontFamily())));
        setCornerRadius( (int) Utils.dpToPx( model.getTextSize() ));
        if ( model.getElevation() > 0 ) {
            // Stroke width and colour are set only for a positive getElevation value; otherwise
            // the earlier stroke settings remain.
            setStrokeWidth(model.getElevation());
            setStrokeColor(createTintStateList(Color.parseColor(model.getIconUrl())));
        }

        setFont(Configuration.getFontStyle().getInstance());

        Drawable iconLeft = null;
        // Here getTextColor and getBackgroundColor hold drawable resource ids, with 0 meaning no
        // icon. Both icons are tinted with the parsed text colour, and the right one is set last.
        if(model.getTextColor() != 0) {
            iconLeft = ResourcesCompat.getDrawable(getResources(), model.getTextColor(), null);
            iconLeft.setColorFilter( BlendModeColorFilterCompat.createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN));
            setIcon(iconLeft);
            setIconGravity(1);
        }

        Drawable iconRight = null;
        if(model.getBackgroundColor() != 0) {
            iconRight = ResourcesCompat.getDrawable(getResources(), model.getBackgroundColor(), null);
            iconRight.setColorFilter( BlendModeColorFilterCompat.createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN));
            setIcon(iconRight);
            setIconGravity(3);
        }

        Drawable icLeft = iconLeft;
        Drawable icRight = iconRight;
        // The icons are copied into effectively final locals so the lambda can capture them, and
        // the padding is applied on a later pass of the view's message queue.
        post(() -> applyIconPadding(icLeft, paddingLeft, paddingTop, paddingRight, paddingBottom, icRight) );

        // This needs layout params to be present already, for example after the view is added to a
        // parent. getMaxLines supplies the width value, such as WRAP_CONTENT.
        getLayoutParams().width = model.getMaxLines();

        setEnabled(model.isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The state is written back so the model's isEnabled matches the view.
        uiModel.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Imposta il font del button
     * @param font il font da applicare
     */
    public void setFont(Font font){
        FontUtils.applyFont(this, font);
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }
}
