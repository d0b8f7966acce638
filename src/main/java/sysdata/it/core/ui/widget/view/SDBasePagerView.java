/*
 * Builds a vertical LinearLayout holding a pager with a circle page indicator below it, and lets a
 * temporary indeterminate ProgressBar take their place. initViews creates both children once from
 * the constructors; the indicator can later be removed and re-inserted at index 1, with
 * viewPagerIndicatorVisible tracking whether it is attached. showProgressBar and hideProgressBar
 * add and remove one progress bar at a time, and setProgressBarVisibility pairs them with hiding
 * or showing the pager and indicator. The nested adapter splits a flat item list into pages whose
 * layout holds a fixed number of item slots.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.SdPageIndicatorUiModel;
import sysdata.it.core.utils.Utils;

/**
 * Composite view with a ViewPager, a ProgressBar and an {@link SDCirclePageIndicator}.
 * <p/>
 * The ProgressBar replaces the ViewPager and the indicator while it is shown.
 */
public abstract class SDBasePagerView extends LinearLayout {

    private SDWrapContentHeightViewPager viewPager;
    protected SDCirclePageIndicator viewPagerIndicator;
    /**
     * Read only when a new progress bar is created, so changing it does not affect a bar already
     * shown.
     */
    protected Drawable progressBarDrawable;
    protected ProgressBar progressBar;
    /**
     * True while the indicator is attached as a child; setViewPagerIndicatorVisible reads it so
     * the indicator is not added twice.
     */
    protected boolean viewPagerIndicatorVisible;

    public SDBasePagerView(final Context context) {
        this(context, null);
    }

    public SDBasePagerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDBasePagerView(final Context context,
                           final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);
        // The pager and indicator exist from construction on, so the getters and setters below
        // dereference them directly.
        initViews();
    }

    protected void showProgressBar() {
        // Removing any existing bar first keeps at most one progress bar among the children.
        if (progressBar != null) {
            hideProgressBar();
        }

        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(progressBarDrawable);
        final LinearLayout.LayoutParams pBarParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        pBarParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(pBarParams);
        // Appended after the pager and indicator; once setProgressBarVisibility sets both to GONE,
        // the centered bar with MATCH_PARENT height fills the layout.
        addView(progressBar);
    }

    /**
     * Radius and stroke width come from dp values converted to pixels, and the colors are parsed
     * from model strings with Color.parseColor, which throws IllegalArgumentException for a string
     * it cannot parse. When the model is not visible, only the visibility changes and the
     * indicator keeps its previous styling.
     */
    public void applyIndicatorModel(final SdPageIndicatorUiModel indicatorUiModel) {
        setViewPagerIndicatorVisible(indicatorUiModel.isVisible());
        if (indicatorUiModel.isVisible()) {
            final float iconSize = Utils.dpToPx(indicatorUiModel.getIndicatorSize());
            final float iconSpacing = Utils.dpToPx(indicatorUiModel.getSpacing());
            viewPagerIndicator.setRadius(iconSize);
            viewPagerIndicator.setStrokeColor(Color.parseColor(indicatorUiModel.getSelectedColor()));
            viewPagerIndicator.setStrokeWidth(iconSpacing);
            viewPagerIndicator.setFillColor(Color.parseColor(indicatorUiModel.getUnselectedColor()));
            viewPagerIndicator.setPageColor(Color.parseColor(indicatorUiModel.getTitle()));
        }
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, which suits its use for margins
     * and padding.
     */
    protected int getDimen(final int dimensResId) {
        return getResources().getDimensionPixelSize(dimensResId);
    }

    protected void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        // The null check turns a second call into a no-op, so the children are created and added
        // only once.
        if (viewPager == null) {
            viewPager = new SDWrapContentHeightViewPager(getContext());
            viewPager.setId(View.generateViewId());
            // Zero height with weight 1 makes the pager take whatever vertical space remains after
            // the indicator is measured.
            final LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            pagerParams.weight = 1;
            viewPager.setLayoutParams(pagerParams);

            viewPagerIndicator = new SDCirclePageIndicator(getContext());
            viewPagerIndicator.setId(View.generateViewId());
            // Starts with a transparent stroke; applyIndicatorModel may replace it.
            viewPagerIndicator.setStrokeColor(ContextCompat.getColor(getContext(),
                    android.R.color.transparent));
            final int indicatorMargin = getDimen(
                R.dimen.viewpager_indicator_margin);
            final int indicatorPadding = getDimen(R.dimen.viewpager_indicator_padding);
            final LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            indicatorParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin,
                indicatorMargin);
            viewPagerIndicator.setLayoutParams(indicatorParams);
            viewPagerIndicator.setPadding(indicatorPadding, indicatorPadding, indicatorPadding,
                indicatorPadding);

            // Order matters: getViewPagerIndicatorView and setViewPagerIndicatorVisible rely on
            // the indicator being child 1, right after the pager.
            addView(viewPager);
            addView(viewPagerIndicator);
            viewPagerIndicatorVisible = true;
        }
    }

    protected void hideProgressBar() {
        // Does nothing when no bar is shown, so it can be called repeatedly; clearing the field
        // tells showProgressBar that no bar is attached.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            removeView(progressBar);
            progressBar = null;
        }
    }

    protected abstract View getPlaceholderView();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public SDWrapContentHeightViewPager getViewPager() {
        return viewPager;
    }

    public SDPageIndicator getViewPagerIndicator() {
        return viewPagerIndicator;
    }

    /**
     * Assumes the indicator is the second child, as initViews adds it.
     * setViewPagerIndicatorVisible(true) re-inserts it at index 1 as well.
     */
    public View getViewPagerIndicatorView() {
        return getChildAt(1);
    }

    public void setPagerIndicatorBackgroundColor(final int color) {
        viewPagerIndicator.setBackgroundColor(color);
    }

    /**
     * Sets the top padding of the {@link SDPageIndicator} so that it sits in the center of the
     * provided height.
     * <p/>
     *
     * @param height target height for the {@link SDPageIndicator} height
     */
    public void setPagerIndicatorCenteredVertically(final int height) {
        // The radius is used as the indicator's height, so the top padding is half the target
        // height minus the radius: with height 100 and radius 8, 100 / 2 = 50 gives padding 42,
        // and since height / 2 is integer division, 101 also gives 42. The left, right and bottom
        // padding set in initViews are reset to 0.
        final float indicatorHeight = viewPagerIndicator.getRadius();
        final int offset = (int) (height / 2 - indicatorHeight);
        viewPagerIndicator.setPadding(0, offset, 0, 0);
    }

    public void setPagerIndicatorEmptyBackgroundColor(final int color) {
        viewPagerIndicator.setPageColor(color);
    }

    public void setPagerIndicatorFilledBackgroundColor(final int color) {
        viewPagerIndicator.setFillColor(color);
    }

    public void setPagerIndicatorHeight(final int height) {
        // Relies on the layout params assigned in initViews; setting them again requests a new
        // layout pass.
        final ViewGroup.LayoutParams layoutParams = viewPagerIndicator.getLayoutParams();
        layoutParams.height = height;
        viewPagerIndicator.setLayoutParams(layoutParams);
    }

    public void setProgressBarDrawable(final Drawable progressBarDrawable) {
        this.progressBarDrawable = progressBarDrawable;
    }

    public void setProgressBarVisibility(final int visibility) {
        // Any value other than VISIBLE, INVISIBLE included, removes the bar and shows the pager
        // and indicator again.
        if (visibility == View.VISIBLE) {
            showProgressBar();
            viewPager.setVisibility(GONE);
            viewPagerIndicator.setVisibility(GONE);
        } else {
            hideProgressBar();
            viewPager.setVisibility(VISIBLE);
            viewPagerIndicator.setVisibility(VISIBLE);
        }
    }

    /**
     * Set the {@link SDPageIndicator} visibility.
     *
     * @param visible visible
     */
    public void setViewPagerIndicatorVisible(final boolean visible) {
        // The flag check keeps a child that is already attached from being added again. A re-added
        // indicator goes to index 1, below the pager. Removing an indicator that is not attached
        // does nothing.
        if (visible) {
            if (!viewPagerIndicatorVisible) {
                addView(viewPagerIndicator, 1);
            }
        } else {
            removeView(viewPagerIndicator);
        }
        viewPagerIndicatorVisible = visible;
    }

    /**
     * Abstract {@link androidx.viewpager.widget.PagerAdapter} whose page layout holds one item
     * view or ViewStub per item.
     * <p/>
     * The ViewStubs of a page are inflated when the page is instantiated.
     */
    public abstract static class SDViewStubPagerAdapter<T> extends androidx.viewpager.widget.PagerAdapter {

        private final Context context;
        /**
         * Number of item slots per page, fixed at construction from the page layout; 0 when the
         * layout has no children.
         */
        private final int itemsPerPage;
        private final int layoutResId;
        private final LayoutInflater inflater;

        /**
         * Cached size of items, 0 for a null list, so instantiateItem never calls items.get when
         * items is null.
         */
        private int itemCount;
        private List<T> items;

        public SDViewStubPagerAdapter(final Context context,
                                      final List<T> items,
                                      final int layoutResId) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            this.layoutResId = layoutResId;

            // The page layout is inflated once without a parent only to count its slots, and that
            // view is then discarded.
            final ViewGroup viewStubContainer = (ViewGroup) inflater.inflate(layoutResId, null,
                    false);
            final int viewStubsCount = countViewStubs(viewStubContainer);
            // A stub count wins, so a layout mixing ViewStubs and plain views is counted by its
            // stubs alone.
            if (viewStubsCount != 0) {
                // Page view layout use viewStub as item holder
                itemsPerPage = viewStubsCount;
            } else {
                // Page view layout use plain child views as item holders
                itemsPerPage = countNonStubChildren(viewStubContainer);
            }

            setItems(items);
        }

        @Override
        public void destroyItem(final ViewGroup container,
                                final int position,
                                final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            final int fixedCount;
            if (itemsPerPage > 0) {
                // use itemsPerPage to calculate the effective count
                if (itemCount > 0) {
                    // Ceiling division: 7 items at 3 per page gives 7 / 3 = 2 plus 1 for the
                    // remainder, so 3 pages, while 6 items give exactly 2.
                    fixedCount = (itemCount / itemsPerPage) +
                            ((itemCount % itemsPerPage > 0) ? 1 : 0);
                } else {
                    fixedCount = 0;
                }
            } else {
                // With a slotless layout each item counts as a page, although instantiateItem then
                // binds nothing into it.
                fixedCount = itemCount;
            }
            return fixedCount;
        }

        @Override
        public Object instantiateItem(final ViewGroup container,
                                      final int position) {

            // Each page gets a fresh inflation of the layout.
            final ViewGroup page = (ViewGroup) inflater.inflate(layoutResId, container, false);

            // First item index for this page: on page 2 with 3 slots the slots map to items 6, 7
            // and 8; with 7 items only the first slot is bound and the other two become INVISIBLE,
            // which keeps their space so the page layout does not shift.
            int itemPosition = itemsPerPage * position;
            for (int i = 0; i < itemsPerPage; i++, itemPosition++) {
                // Slots are taken as the first itemsPerPage children, in order.
                View child = page.getChildAt(i);
                if (child instanceof ViewStub) {
                    final ViewStub childViewStub = (ViewStub) child;
                    // ViewStub.inflate replaces the stub in the page with the inflated view, and
                    // that view becomes the slot that is bound.
                    child = childViewStub.inflate();
                }
                if (itemPosition < itemCount) {
                    bindItemView(container, position, child, items.get(itemPosition));
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.INVISIBLE);
                }
            }
            container.addView(page);
            // The page itself is the key object, which destroyItem removes and isViewFromObject
            // compares by identity.
            return page;
        }

        @Override
        public boolean isViewFromObject(final View view,
                                        final Object object) {
            return view == object;
        }

        protected abstract void bindItemView(final ViewGroup container,
                                             final int position,
                                             final View itemView,
                                             final T item);

        protected Context getContext2() {
            return context;
        }

        protected int countNonStubChildren(final ViewGroup v) {
            int count = 0;
            if (v != null) {
                final int childCount = v.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (!(v.getChildAt(i) instanceof ViewStub)) {
                        count++;
                    }
                }
            }
            return count;
        }

        /**
         * Only direct children are counted, and a null group gives 0; the constructor uses this
         * and countNonStubChildren to size pages.
         */
        protected int countViewStubs(final ViewGroup v) {
            int count = 0;
            if (v != null) {
                final int childCount = v.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (v.getChildAt(i) instanceof ViewStub) {
                        count++;
                    }
                }
            }
            return count;
        }

        /**
         * Replaces the list and recomputes itemCount; getCount reflects the change from its next
         * call, and a null list behaves as an empty one.
         */
        public void setItems(final List<T> items) {
            this.items = items;
            itemCount = (items != null) ? items.size() : 0;
        }

    }
}
