/*
 * Extends ViewPager with a swipeEnabled switch, true after either constructor, that
 * setSwipeEnabled toggles. While it is false both touch callbacks return false, so the pager
 * neither intercepts nor consumes touches and they pass on to other views.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe and touch events can be disabled.
 */
public class SDNonSwipeableViewPager extends ViewPager {

    /**
     * Whether swiping is enabled.
     */
    private boolean swipeEnabled;

    public SDNonSwipeableViewPager(final Context context) {
        super(context);
        swipeEnabled = true;
    }

    public SDNonSwipeableViewPager(final Context context,
                                   final AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (swipeEnabled) {
            // An IllegalArgumentException from the superclass's touch handling is swallowed and
            // the event is reported as not handled.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (final IllegalArgumentException ex) {
                // Silent
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (swipeEnabled) {
            // Same handling as in onInterceptTouchEvent: a swallowed IllegalArgumentException
            // falls through to return false.
            try {
                return super.onTouchEvent(ev);
            } catch (final IllegalArgumentException ex) {
                // Silent
            }
        }
        return false;
    }

    public void setSwipeEnabled(final boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

}
