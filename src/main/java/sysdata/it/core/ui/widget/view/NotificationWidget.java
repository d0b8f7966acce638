/*
 * A snackbar-style notification view: bind supplies the model and listener and tints the
 * background with a color parsed from the model, taps on the badge become action clicks while taps
 * anywhere else become notification clicks, and animateIn and animateOut fade the message and,
 * when visible, the badge. onMeasure caps the width at maxWidth, then picks a vertical or
 * horizontal arrangement with matching message padding, measuring again only when something
 * changed. Attach, detach and layout changes are forwarded to optional package-level listeners.
 */
package sysdata.it.core.ui.widget.view;

import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutNotificationBinding;
import sysdata.it.core.ui.widget.model.NotificationUiModel;

public class NotificationWidget extends LinearLayout implements OnClickListener {
    private LayoutNotificationBinding binding;
    private NotificationListener listener;
    private NotificationUiModel model;
    private TextView messageView;
    private ImageView actionView;
    /**
     * Badge width above which a multi-line message moves to the vertical arrangement; zero or less
     * keeps the horizontal one.
     */
    private int actionWidthLimit;
    private OnAttachStateChangeListener attachStateListener;
    private OnLayoutChangeListener layoutChangeListener;
    /**
     * Upper bound on the measured width in pixels; zero or less means no cap.
     */
    public int maxWidth;

    public NotificationWidget(Context context) {
        super(context);
        init(context, null);
    }

    public NotificationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_notification, this, true);
        messageView = binding.message;
        actionView = binding.badge;
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);
        binding.badge.setOnClickListener(this);
    }

    /**
     * Replaces only top and bottom padding, keeping start/end when the view uses relative padding
     * and left/right otherwise, so RTL layouts keep their side padding.
     */
    private static void setPaddingCompat(View view, int top, int bottom) {
        if (ViewCompat.isPaddingRelative(view)) {
            ViewCompat.setPaddingRelative(view,
                    ViewCompat.getPaddingStart(view),
                    top,
                    ViewCompat.getPaddingEnd(view),
                    bottom);
        } else {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        }
    }

    /**
     * Returns true only if the orientation or the message view's top/bottom padding actually
     * changed; the first padding argument becomes the top and the second the bottom, so onMeasure
     * can skip a second measure pass when nothing moved.
     */
    private boolean updateOrientationAndPadding(int orientation, int leftPadding, int rightPadding) {
        boolean updated = false;
        if (orientation != getOrientation()) {
            setOrientation(orientation);
            updated = true;
        }

        if (messageView.getPaddingTop() != leftPadding
                || messageView.getPaddingBottom() != rightPadding) {
            setPaddingCompat(messageView, leftPadding, rightPadding);
            updated = true;
        }
        return updated;
    }

    void animateIn(int delay, int duration) {
        // Alpha is reset to 0 at once, so the message stays hidden during the start delay rather
        // than fading from its current alpha.
        messageView.setAlpha(0f);
        final ViewPropertyAnimatorCompat messageAnimator = ViewCompat.animate(messageView).alpha(1f);
        messageAnimator.setDuration(duration).setStartDelay(delay).start();

        // A hidden badge is not animated and keeps whatever alpha it had.
        if (actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(0f);
            final ViewPropertyAnimatorCompat buttonAnimator = ViewCompat.animate(actionView).alpha(1f);
            buttonAnimator
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }

    void animateOut(int delay, int duration) {
        messageView.setAlpha(1f);
        final ViewPropertyAnimatorCompat messageAnimator = ViewCompat.animate(messageView).alpha(0f);
        messageAnimator.setDuration(duration).setStartDelay(delay).start();

        if (actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(1f);
            final ViewPropertyAnimatorCompat buttonAnimator = ViewCompat.animate(actionView).alpha(0f);
            buttonAnimator
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }

    public void bind(NotificationUiModel model, NotificationListener listener) {
        this.model = model;
        binding.setModel(model);
        // Color.parseColor throws IllegalArgumentException when the action label is not a color
        // string such as #RRGGBB.
        final int color = Color.parseColor(model.getActionLabel());

        Drawable background = binding.container.getBackground();
        // SRC_ATOP paints the color only where the background drawable already has pixels, so its
        // shape and transparency are kept.
        background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        // The badge is rotated 45 degrees only when the secondary icon is the ic_add drawable.
        if (this.model.getSecondaryIconRes() == R.drawable.ic_add) {
            binding.badge.setRotation(45);
        } else {
            binding.badge.setRotation(0);
        }
        this.listener = listener;
    }

    ImageView getActionView() {
        return actionView;
    }

    TextView getMessageView() {
        return messageView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (attachStateListener != null) {
            attachStateListener.onViewAttachedToWindow(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Both the root and the badge have this as their click listener, so the clicked view
            // decides which callback fires.
            if (v == binding.badge) {
                listener.onActionClick(model);
            } else {
                listener.onNotificationClick(model);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachStateListener != null) {
            attachStateListener.onViewDetachedFromWindow(this);
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // messageView and actionView are assigned in init and again here. animateIn, animateOut and onMeasure
        // dereference them, so they rely on init having run.
        messageView = binding.message;
        actionView = binding.badge;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The listener is notified only when the bounds actually changed, not on every layout
        // pass.
        if (changed && layoutChangeListener != null) {
            layoutChangeListener.onLayoutChanged(this, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with maxWidth 600 and a first measure of 720, the width spec becomes EXACTLY
        // 600 and the view is measured again; the same capped spec is reused by the remeasure
        // below.
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        final int multiLineVPadding = getResources().getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical_2lines);
        final int singleLineVPadding = getResources().getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical);
        // A message wrapping to two or more lines counts as multi-line, read from the text layout
        // produced by the measure pass above.
        final boolean isMultiLine = messageView.getLayout().getLineCount() > 1;

        boolean remeasure = false;
        if (isMultiLine && actionWidthLimit > 0 && actionView.getMeasuredWidth() > actionWidthLimit) {
            if (updateOrientationAndPadding(LinearLayout.VERTICAL, multiLineVPadding, multiLineVPadding
                    - singleLineVPadding)) {
                remeasure = true;
            }
        } else {
            // Otherwise stay horizontal with equal top and bottom padding: the multi-line value
            // for wrapped text, the single-line one for a single line.
            final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
            if (updateOrientationAndPadding(LinearLayout.HORIZONTAL, messagePadding, messagePadding)) {
                remeasure = true;
            }
        }

        // A second pass is needed because orientation and padding changed after the children were
        // measured; skipping it would keep sizes from the old arrangement.
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    void setOnAttachStateChangeListener(
            OnAttachStateChangeListener listener) {
        attachStateListener = listener;
    }

    void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        layoutChangeListener = listener;
    }

    interface OnAttachStateChangeListener {
        void onViewAttachedToWindow(View v);

        void onViewDetachedFromWindow(View v);
    }

    /* package */
    interface OnLayoutChangeListener {
        void onLayoutChanged(View view, int left, int top, int right, int bottom);
    }

    public interface NotificationListener {
        void onNotificationClick(NotificationUiModel model);

        void onActionClick(NotificationUiModel model);
    }
}
