/*
 * Shows a tutorial's pages in a swipeable pager with an indicator, one description page per page
 * model. bindTutorial applies the indicator settings, keeps the model and hands it to updatePages.
 * On the first non-empty page list, updatePages creates the adapter; after that it only swaps the
 * adapter's items. It then reattaches the indicator so it matches the current pages. The private
 * adapter passes each page model to a SDTutorialDescriptionPageLayout.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialUiModel;

public class SDTutorialDescriptionViewPager extends SDBasePagerView {

    private TutorialPagerAdapter adapter;
    private SdTutorialUiModel tutorial;

    public SDTutorialDescriptionViewPager(Context context) {
        super(context);
        configureViewPager(context, null);
    }

    public SDTutorialDescriptionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureViewPager(context, attrs);
    }

    private void configureViewPager(Context context, AttributeSet attrs) {
        // Both constructors call this, so wrap-content is set to false on the pager before any
        // adapter is attached.
        getViewPager().setWrapContentEnabled( false );
    }

    public void bindTutorial(SdTutorialUiModel model) {
        applyIndicatorModel(model.getIndicator());
        this.tutorial = model;
        updatePages(model);
    }

    @Override
    protected View getPlaceholderView() {
        return null;
    }

    public void updatePages(SdTutorialUiModel model) {

        List<SdTutorialPageUiModel> items = model.getPages();

        // A null or empty page list leaves the current adapter, pages and indicator untouched.
        if(items != null && !items.isEmpty()) {
            
            if(this.adapter == null) {
                adapter = new TutorialPagerAdapter(getContext(), items, R.layout.pager_main_tutorial_description_item_layout);
                getViewPager().setAdapter(adapter);
            } else {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            getViewPagerIndicator().setViewPager(getViewPager());
        }
    }

    private static class TutorialPagerAdapter extends SDViewStubPagerAdapter<SdTutorialPageUiModel> {

        public TutorialPagerAdapter(Context context, List<SdTutorialPageUiModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        protected void bindItemView(ViewGroup container, int position, View itemView, SdTutorialPageUiModel model) {
            // The cast holds only while the root view of the item layout is a
            // SDTutorialDescriptionPageLayout.
            SDTutorialDescriptionPageLayout view = ((SDTutorialDescriptionPageLayout) itemView);
            view.setUiModel(model);
        }
    }

}
