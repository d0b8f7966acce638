/*
 * Page indicator contract: a ViewPager page-change listener that can be attached to a pager.
 */
package sysdata.it.core.ui.widget.view;

import androidx.viewpager.widget.ViewPager;

public interface SDPageIndicator extends
    ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
}
