/*
 * Shows a tutorial's pages in a swipeable pager with an indicator, where each page is a
 * SDTutorialPageLayout with its own button. bindTutorial applies the indicator settings, keeps the
 * model and calls updatePages. updatePages builds the adapter on the first non-empty page list,
 * later only replaces its items, and then reattaches the indicator. The adapter also acts as the
 * page listener, so a page's button opens that page's footer value as a URL.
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
import sysdata.it.core.utils.Utils;

public class SDTutorialViewPager extends SDBasePagerView {

    private TutorialPagerAdapter adapter;
    private SdTutorialUiModel tutorial;

    public SDTutorialViewPager(Context context) {
        super(context);
        configureViewPager(context, null);
    }

    public SDTutorialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureViewPager(context, attrs);
    }

    private void configureViewPager(Context context, AttributeSet attrs) {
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

        // Nothing changes for a null or empty page list; the previous pages stay visible.
        if(items != null && !items.isEmpty()) {
            
            if(this.adapter == null) {
                adapter = new TutorialPagerAdapter(getContext(), items, R.layout.pager_main_tutorial_item_layout);
                getViewPager().setAdapter(adapter);
            } else {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            getViewPagerIndicator().setViewPager(getViewPager());
        }
    }

    private static class TutorialPagerAdapter extends SDViewStubPagerAdapter<SdTutorialPageUiModel> implements SDTutorialPageLayout.SDTutorialPageListener {

        public TutorialPagerAdapter(Context context, List<SdTutorialPageUiModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onPageButtonClick(SdTutorialPageUiModel pageModel) {
            // The footer string is the URL here; SDTutorialPageLayout shows the button only when
            // the footer is non-empty.
            Utils.openUrl(getContext2(), pageModel.getFooter());
        }

        @Override
        protected void bindItemView(ViewGroup container, int position, View itemView, SdTutorialPageUiModel model) {
            SDTutorialPageLayout view = ((SDTutorialPageLayout) itemView);
            // Passing this adapter as the listener routes every page's button click to
            // onPageButtonClick.
            view.bind(model, this);
        }
    }

}
