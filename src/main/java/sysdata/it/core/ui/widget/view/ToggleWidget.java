/*
 * Horizontal compound view around a data-bound switch whose thumb and track are built in code from
 * the configured colors. Clicks on the switch are forwarded to a ToggleListener along with the
 * bound ToggleUiModel. init inflates, styles, then registers this view as the switch's click
 * listener, in that order, since styling and the listener both reach the switch through the
 * binding. bind sets the model and the listener together, while setListener replaces only the
 * listener. The binding is unbound on detach.
 */
package sysdata.it.core.ui.widget.view;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutToggleBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.utils.Utils;

/**
 * Implementing OnClickListener lets one onClick serve the switch, and onClick checks which view
 * was clicked.
 */
public class ToggleWidget extends LinearLayout implements View.OnClickListener {

    public interface ToggleListener {
        void onToggle(ToggleUiModel model);
    }

    private ToggleUiModel model;
    private LayoutToggleBinding binding;
    private ToggleListener listener;

    public ToggleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);

    }

    public ToggleWidget(Context context) {
        super(context);

        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_toggle, this, true);
        setOrientation(LinearLayout.HORIZONTAL);

        styleSwitch();

        binding.toggle.setOnClickListener(this);
    }

    private void styleSwitch() {
        binding.toggle.setThumbDrawable(getThumbDrawable());
        binding.toggle.setTrackTintList(getTrackColorStateList());
    }

    public void bind(ToggleUiModel uiModel, ToggleListener toggleListener) {
        this.model = uiModel;
        binding.setModel(uiModel);
        // Replaces any listener set earlier through setListener.
        listener = toggleListener;
    }

    /**
     * Stacks three layers: an outer oval in the primary configured color, an inner oval in the
     * secondary color, and the ic_toggle icon recolored to the primary color. SRC_IN keeps the
     * icon's alpha shape and replaces its colors. Each parseColor throws when a configured value
     * is not a valid color.
     */
    public Drawable getThumbDrawable(){
        GradientDrawable outerCircle = new GradientDrawable();
        outerCircle.setShape(GradientDrawable.OVAL);
        outerCircle.setColor(Color.parseColor(Configuration.getColor().getLanguage()));

        GradientDrawable innerCircle = new GradientDrawable();
        innerCircle.setShape(GradientDrawable.OVAL);
        innerCircle.setColor(Color.parseColor(Configuration.getColor().getSecondaryColor()));

        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_toggle);
        Drawable iconDrawable = new BitmapDrawable(getResources(), iconBitmap);
        iconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getLanguage()), BlendModeCompat.SRC_IN));

        LayerDrawable fullDrawable = new LayerDrawable(new Drawable[]{outerCircle, innerCircle, iconDrawable});

        int strokeWidthPx = (int) Utils.dpToPx(1.0f);
        int innerCircleInsetPx = (int) Utils.dpToPx(3.0f);
        int iconInsetPx = 0;
        // Insets apply on all four sides. For a 24 dp thumb, the outer oval spans 22 dp (1 dp each
        // side), the inner oval 18 dp (3 dp each side), and the icon the full 24 dp, so the outer
        // oval shows as a 2 dp ring around the inner one.
        fullDrawable.setLayerInset(0, strokeWidthPx, strokeWidthPx, strokeWidthPx, strokeWidthPx);
        fullDrawable.setLayerInset(1, innerCircleInsetPx, innerCircleInsetPx, innerCircleInsetPx, innerCircleInsetPx);
        fullDrawable.setLayerInset(2, iconInsetPx, iconInsetPx, iconInsetPx, iconInsetPx);

        return fullDrawable;
    }

    public ColorStateList getTrackColorStateList(){
        // ColorStateList picks the first state spec that matches. A checked switch gets the
        // primary color and an unchecked one the inactive color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };

        int[] thumbColors = new int[]{
                Color.parseColor(Configuration.getColor().getLanguage()),
                Color.parseColor(Configuration.getColor().getInactiveColor())
        };

        return new ColorStateList(states, thumbColors);
    }

    @Override
    public void onClick(View v) {
        // Identity check, so only clicks on the switch itself reach the listener. Without a
        // listener the click is ignored.
        if ( v == binding.toggle ) {
            if ( listener != null )
                listener.onToggle(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if ( binding != null )
            binding.unbind();
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }
}
