/*
 * Slides a NotificationWidget down from the top of the nearest CoordinatorLayout or content frame,
 * with show and dismiss timing decided by the shared NotificationWidgetManager singleton. make
 * finds the parent, inflates the widget, wires the action click and binds the model. show only
 * registers managerCallback with the manager, which later posts message 0 or 1 to a static
 * main-looper handler that calls showView or onAutoDismiss. showView attaches the view, adding a
 * swipe-to-dismiss behavior inside a CoordinatorLayout, and animates it in once it has been laid
 * out. Automatic, swipe-driven and detach-driven removals end in dismissNow, which informs the
 * manager, fires the Callback and removes the view.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.utils.NotificationWidgetManager;

/**
 * Provides the ability to show snackbar on top of the app screen
 * with notification widget configurable by ui model
 */
public final class TSnackbar {

    /**
     * Container picked by findContentParent. The widget is inflated against it but only added to
     * it in showView.
     */
    private final ViewGroup parent;
    private final Context context;
    private final NotificationWidget view;
    /**
     * Optional. Every use checks it for null first.
     */
    private Callback callback;
    /**
     * Passed unchanged to the manager on show. What the value means is up to the manager.
     */
    private int duration;

    /**
     * One handler is shared by all snackbars and bound to the main looper, so the manager's show
     * and dismiss requests run on the UI thread whatever thread sends them. message.obj carries
     * the target snackbar.
     */
    private final static Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper(), (Message message) -> {
            switch (message.what) {
                case 0 /* show */:
                    ((TSnackbar) message.obj).showView();
                    return true;
                case 1 /* dismiss */:
                    ((TSnackbar) message.obj).onAutoDismiss(message.arg1);
                    return true;
                default:
                    // Returning false passes other message codes on to Handler.handleMessage.
                    return false;
            }
        });
    }

    /**
     * Callback class with common stuff with snackbar, useful to override at setting custom behaviours
     */
    public static abstract class Callback {
        /**
         * Called after the slide-in animation ends. The default does nothing.
         */
        public void onShown(TSnackbar tSnackbar) {
            // noop
        }

        /**
         * event is the code that reached the dismiss path, such as DISMISS_EVENT_SWIPE or
         * DISMISS_EVENT_MANUAL.
         */
        public abstract void onDismissed(TSnackbar tSnackbar, int event);
    }

    private TSnackbar(ViewGroup parent, int topMargin) {
        this.parent = parent;
        this.context = parent.getContext();
        // Inflating with attachToRoot false gives the widget layout params matching the parent's
        // type without adding it yet. That gives CoordinatorLayout.LayoutParams when the parent is
        // a CoordinatorLayout, which showView checks for. The cast requires the layout's root to
        // be a NotificationWidget.
        this.view = (NotificationWidget) LayoutInflater.from(context).inflate(R.layout.tsnackbar_layout, this.parent, false);
        this.view.setPadding(0, topMargin - 21, 0, 0);
    }

    /**
     * Acts as this snackbar's identity token in the manager. Its methods post to the static
     * handler rather than touching views directly, so the work runs on the main thread.
     */
    private final NotificationWidgetManager.Callback managerCallback = new NotificationWidgetManager.Callback() {
        @Override
        public void show() {
            TSnackbar.getHandler().sendMessage(TSnackbar.getHandler().obtainMessage(0, TSnackbar.this));
        }

        @Override
        public void dismiss(int event) {
            TSnackbar.getHandler().sendMessage(TSnackbar.getHandler().obtainMessage(1, event, 0, TSnackbar.this));
        }
    };

    /**
     * Nothing appears until show is called on the returned snackbar. The same listener serves both
     * the action button and the widget's own bindings.
     */
    public static TSnackbar make(View view, NotificationUiModel uiModel, NotificationWidget.NotificationListener listener, int duration, int topMargin) {
        TSnackbar snackbar = new TSnackbar(findContentParent(view), topMargin);
        snackbar.setAction(uiModel, listener);
        snackbar.bindWidget(uiModel, listener);
        snackbar.setDuration(duration);
        return snackbar;
    }

    static Handler getHandler() {
        return handler;
    }

    public TSnackbar setAction(NotificationUiModel uiModel, NotificationWidget.NotificationListener listener) {
        // An action tap first notifies the listener, then asks the manager to dismiss with event
        // 1.
        this.view.getActionView().setOnClickListener(view -> onActionClicked(listener, uiModel, view));
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public TSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        // The manager decides when this snackbar is displayed and then calls managerCallback.show.
        NotificationWidgetManager.getInstance().show(duration, managerCallback);
    }

    final void showView() {
        // The parent check stops a second showView from adding the view twice.
        if (view.getParent() == null) {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();

            // Swipe support exists only inside a CoordinatorLayout. The view fades between 10% and
            // 60% of the swipe distance and may only be swiped from start to end.
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                final Behavior behavior = new Behavior();

                behavior.setStartAlphaSwipeDistance(0.1f);
                behavior.setEndAlphaSwipeDistance(0.6f);
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        // A swipe goes back through the manager as a dismissal request rather than
                        // removing the view here.
                        TSnackbar.scheduleDismissOf(TSnackbar.this, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE);
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                        switch (state) {
                            case SwipeDismissBehavior.STATE_DRAGGING:
                            case SwipeDismissBehavior.STATE_SETTLING:
                                // If the view is being dragged or settling, cancel the timeout
                                NotificationWidgetManager.getInstance().cancelHide(managerCallback);
                                break;
                            case SwipeDismissBehavior.STATE_IDLE:
                                // If the view has been released, schedule a timeout
                                NotificationWidgetManager.getInstance().resume(managerCallback);
                                break;
                        }
                    }
                });
                ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
            }

            parent.addView(view);
        }

        // Covers removal the snackbar did not start, for example when the parent itself is torn
        // down.
        view.setOnAttachStateChangeListener(new NotificationWidget.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (TSnackbar.this.isShown()) {
                    // If we haven't already been dismissed then this event is coming from a
                    // non-user initiated action. Hence we need to make sure that we callback
                    // and keep our state up to date. We need to post the call since
                    // removeView() will call through to onDetachedFromWindow and thus overflow.
                    getHandler().post(this::dismissNow);
                }
            }

            private void dismissNow() {
                TSnackbar.dismissNowOf(TSnackbar.this, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
            }
        });

        // animateIn needs the real height for its starting offset. Before the first layout, the
        // listener defers the animation until layout happens.
        if (ViewCompat.isLaidOut(view)) {
            animateIn();
        } else {
            view.setOnLayoutChangeListener(this::onLayoutChanged);
        }
    }

    public boolean isShownOrQueued() {
        // True while the manager either shows this snackbar or still has it waiting.
        return NotificationWidgetManager.getInstance().isShowingOrPending(managerCallback);
    }

    public boolean isShown() {
        return NotificationWidgetManager.getInstance().isShowing(managerCallback);
    }

    final void onAutoDismiss(int event) {
        // The view slides out only when it is visible and not being dragged. Otherwise it is
        // removed at once, with the same event code.
        if (view.getVisibility() == View.VISIBLE && !isBeingSwiped()) {
            animateOut(event);
        } else {
            dismissNow(event);
        }
    }

    /**
     * Walks up from the given view and returns the first CoordinatorLayout, or the
     * android.R.id.content frame. If neither is found it returns the last non-content FrameLayout
     * seen, which is the outermost one, or null. For example, a view inside a FrameLayout inside
     * the content frame resolves to the content frame.
     */
    private static ViewGroup findContentParent(View view) {
        ViewGroup fallback = null;

        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // Only a null starting view fails this check. The loop then ends and the fallback,
            // still null, is returned.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    private void onLayoutChanged(View child, int left, int top, int right, int bottom) {
        this.animateIn();
        // The listener is cleared after the first layout so that later layout passes do not replay
        // the entrance.
        this.view.setOnLayoutChangeListener(null);
    }

    /**
     * An inner class, not static, so it can reach managerCallback for pausing and resuming the
     * timeout.
     */
    final class Behavior extends SwipeDismissBehavior<NotificationWidget> {

        @Override
        public boolean canSwipeDismissView(View child) {
            return child instanceof NotificationWidget;
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, NotificationWidget child, MotionEvent event) {
            // Only touches inside the widget's bounds change the timeout. The event always goes on
            // to super so swipe detection keeps working.
            if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // If the view is in the process of animating, pause the timeout
                        NotificationWidgetManager.getInstance().cancelHide(managerCallback);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // If the touch ended, re-schedule the timeout
                        NotificationWidgetManager.getInstance().resume(managerCallback);
                        break;
                }
            }
            return super.onInterceptTouchEvent(parent, child, event);
        }
    }

    private boolean isBeingSwiped() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        boolean swiped = false;

        if (lp instanceof CoordinatorLayout.LayoutParams) {
            // If our snackbar is in a CoL, we try to get its behavior
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();

            // Any drag state other than 0 counts as swiping.
            if (behavior instanceof SwipeDismissBehavior && ((SwipeDismissBehavior) behavior).getDragState() != 0) {
                // If it's already begun swiping, don't do anything
                swiped = true;
            }
        }

        return swiped;
    }

    private void animateIn() {
        // Starts one full height above its resting place and slides to 0 over 250 ms. For example,
        // a 120 px tall widget starts at -120.
        view.setTranslationY(-view.getHeight()); /* transition from top outside padding area */
        ViewCompat.animate(view)
                .translationY(0f)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setDuration(250L)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        // The widget's own content animation starts together with the slide.
                        TSnackbar.getView(TSnackbar.this).animateIn(70, 180);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        if (TSnackbar.getCallback(TSnackbar.this) != null) {
                            TSnackbar.getCallback(TSnackbar.this).onShown(TSnackbar.this);
                        }
                        // Runs after the Callback's onShown, once the slide-in has finished.
                        NotificationWidgetManager.getInstance().pause(managerCallback);
                    }
                })
                .start();
    }

    private void animateOut(final int event) {
        // Mirrors animateIn. The view is removed only when the animation ends, and the original
        // event code is kept.
        ViewCompat.animate(view)
                .translationY(-view.getHeight()) /* transition to top outside padding area */
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setDuration(250L)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        TSnackbar.getView(TSnackbar.this).animateOut(0, 180);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        TSnackbar.dismissNowOf(TSnackbar.this, event);
                    }
                })
                .start();
    }

    private void dismissNow(final int event) {
        // The manager is told before removeView. Removal fires the detach listener, which posts a
        // second dismissal only while the manager still reports this snackbar as showing.
        NotificationWidgetManager.getInstance().onDismissed(managerCallback);

        // Read once into a local so the null check and the call use the same reference.
        final Callback callback = this.callback;
        if (callback != null) {
            callback.onDismissed(this, event);
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private void bindWidget(NotificationUiModel model, NotificationWidget.NotificationListener listener) {
        this.view.bind(model, listener);
    }

    private void onActionClicked(NotificationWidget.NotificationListener listener,NotificationUiModel model, View view) {
        if (listener != null)
            listener.onActionClick(model);
        scheduleDismiss(1);
    }

    private void scheduleDismiss(int event) {
        NotificationWidgetManager.getInstance().dismiss(managerCallback, event);
    }

    /**
     * Static accessors through which the inner listener classes reach this instance's private
     * state and methods.
     */
    static void scheduleDismissOf(TSnackbar tSnackbar, int event) {
        tSnackbar.scheduleDismiss(event);
    }

    static void dismissNowOf(TSnackbar tSnackbar, int event) {
        tSnackbar.dismissNow(event);
    }

    static NotificationWidget getView(TSnackbar tSnackbar) {
        return tSnackbar.view;
    }

    static Callback getCallback(TSnackbar tSnackbar) {
        return tSnackbar.callback;
    }

    static NotificationWidgetManager.Callback getManagerCallback(TSnackbar tSnackbar) {
        return tSnackbar.managerCallback;
    }
}
