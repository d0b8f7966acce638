/*
 * Horizontal badge that inflates its data-bound layout, colors itself from the model in bind, and
 * reports taps on the whole widget to an ImageBadgeListener together with the bound model.
 */
package sysdata.it.core.ui.widget.view;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutImageBadgeBinding;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;

public class ImageBadgeWidget extends LinearLayout implements View.OnClickListener {

    private LayoutImageBadgeBinding binding;
    private ImageBadgeUiModel model;
    private ImageBadgeListener listener;

    public ImageBadgeWidget(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageBadgeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_image_badge, this, true);
        setOrientation(HORIZONTAL);
        setOnClickListener(this);
    }

    /**
     * The color is parsed from getPrimaryText, so that string must be a color such as "#FF8800".
     * An active badge stretches to its parent's width, which needs non-null layout params, for
     * example after it is added to a parent, and fills its background with that color.
     */
    public void bind(ImageBadgeUiModel uiModel, ImageBadgeListener listener) {
        this.model = uiModel;
        binding.setModel(uiModel);

        int primaryColor = Color.parseColor(model.getPrimaryText());
        if (model.isActive()) {
            getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.setBackgroundColor(primaryColor);
        }

        Drawable mDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_notification_bg, null);
        // SRC_IN keeps the notification background's shape but paints all its pixels in the
        // primary color; every badge gets this, active or not.
        mDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(primaryColor, BlendModeCompat.SRC_IN));
        binding.rootLayout.setBackground(mDrawable);

        // INVISIBLE hides the inner layout but keeps its space, so hidden badges still take room.
        binding.rootLayout.setVisibility((uiModel.isVisible() || uiModel.isHighlighted()) ? View.VISIBLE : View.INVISIBLE);
        this.listener = listener;
    }

    /**
     * Taps are dropped until a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onBadgeClick(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(ImageBadgeListener listener) {
        this.listener = listener;
    }

    public interface ImageBadgeListener {
        void onBadgeClick(ImageBadgeUiModel item);
    }
}
