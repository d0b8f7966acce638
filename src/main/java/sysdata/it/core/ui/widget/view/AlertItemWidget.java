/*
 * Shows one alert row. The widget inflates its data-bound layout into itself as a vertical
 * LinearLayout, keeps the model passed to bind and pushes it into the binding. Two static helpers
 * take an ImageView plus the same model type and drive Glide on that view. One tints the loaded
 * drawable with the model's background color. The other draws it through a circular transform
 * built from the model's priority, tint color and icon. The binding is unbound when the view is
 * detached.
 */
package sysdata.it.core.ui.widget.view;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutAlertItemBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.utils.CircleTransformGlide;

public class AlertItemWidget extends LinearLayout implements View.OnClickListener {

    private LayoutAlertItemBinding binding;

    private AlertItemUiModel model;

    public AlertItemWidget(Context context) {
        super(context);
        inflateLayout(context, null);
    }

    public AlertItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    /**
     * Both constructors call this. Passing this with attachToParent true makes the inflated layout
     * a child of the widget. If the inflater service comes back null, binding stays null, which is
     * why onDetachedFromWindow checks it.
     */
    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_alert_item, this, true);
        }
        setOrientation(VERTICAL);
        // The whole row is its own click target.
        setOnClickListener(this);
    }

    /**
     * A null model returns before any request, so the view keeps whatever it showed. Otherwise
     * Glide loads the value from getLevel, centre-crops it and shows the placeholder while
     * loading.
     */
    public static void loadTintedImage(ImageView view, final AlertItemUiModel model) {
        if (model == null) return;

        Glide.with(view).load(model.getLevel()).dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        DrawableCompat.setTint(drawable, Color.parseColor(model.getBackground()));
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * The tint color is parsed before the request is built, so a malformed color string throws
     * here, before any loading starts. CircleTransformGlide receives the priority, the parsed
     * color int and the icon resource, and Glide applies it to the loaded image.
     */
    public static void loadCircleImage(ImageView view, AlertItemUiModel model) {
        if (model == null) return;
        int color = Color.parseColor(model.getTintColor());

        Glide.with(view).load(model.getTimeMillis()).dontAnimate()
                .placeholder(R.drawable.image_placeholder)
                .transform(new CircleTransformGlide(model.getPriority(), color, model.getIconResId()))
                .into(view);
    }

    /**
     * The generated binding fills the layout's bound views from the model.
     */
    public void bind(AlertItemUiModel model, AlertItemListener listener) {
        this.model = model;
        binding.setItem(model);
    }

    /**
     * Builds a new drawable on each call. It is a transparent rectangle whose 1px border is drawn
     * as 5px dashes with 5px gaps, in the line color read from Configuration.
     */
    public Drawable getVerticalDashedLineView() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(1, Color.parseColor(Configuration.getColor().getLineColor()), 5, 5);
        shape.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        return shape;
    }

    @Override
    public void onClick(View v) {

    }

    public void setListener(AlertItemListener listener) {

    }

    /**
     * Unbinding releases the binding once the row leaves the window. The null check covers
     * inflation that never happened.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public interface AlertItemListener {

    }
}
