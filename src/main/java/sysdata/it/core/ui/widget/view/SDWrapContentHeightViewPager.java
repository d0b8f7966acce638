/*
 * Lets a ViewPager take the height of its tallest page when the parent does not fix its height;
 * setWrapContentEnabled turns this off and requests a new layout.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, when wrap-content is enabled, measures its height as the tallest page instead
 * of filling its parent.
 */
public class SDWrapContentHeightViewPager extends ViewPager {

    private boolean wrapContentEnabled = true;

    public SDWrapContentHeightViewPager(Context context) {
        super(context);
    }

    public SDWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrapContentEnabled(boolean wrapContentEnabled) {
        this.wrapContentEnabled = wrapContentEnabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height from the parent is kept as it is. Otherwise each child the pager
        // currently holds is measured with an unconstrained height, and the largest result becomes
        // an exact height for the normal pass, or 0 when there are no children.
        if (wrapContentEnabled && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
