/*
 * TabLayout that colours itself from a tab layout model and puts an SdTabCustomView into each
 * existing tab. setUiModel sets the background and indicator colours. setupWithAdapter asks the
 * adapter for a custom view per tab, gives only tab 0 selected colours, registers the listener and
 * selects the first tab. removeTab updates both the layout and the stored adapter, so
 * setupWithAdapter must have run first.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import sysdata.it.kitbase.ui.adapter.TabKitScreenFragmentPagerAdapter;
import sysdata.it.kitbase.ui.widget.model.KitScreenTabLayoutUiModel;

public class SdTabLayout extends TabLayout {

    private KitScreenTabLayoutUiModel uiModel;
    private TabKitScreenFragmentPagerAdapter pagerAdapter;

    public SdTabLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SdTabLayout(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {

    }

    public void setUiModel(KitScreenTabLayoutUiModel uiModel){
        this.uiModel = uiModel;

        int backgroundColor = Color.parseColor(this.uiModel.getBackgroundColor());
        // The model's text colour is used for the selection indicator.
        int indicatorColor = Color.parseColor(this.uiModel.getTextColor());

        setBackgroundColor(backgroundColor);
        setSelectedTabIndicatorColor(indicatorColor);

    }

    public void setupWithAdapter(TabKitScreenFragmentPagerAdapter adapter, OnTabSelectedListener listener) {

        this.pagerAdapter = adapter;

        // Only tabs already in the layout get custom views, so tabs must be added before this
        // call.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            // The cast throws ClassCastException if createTabView returns any other view type.
            SdTabCustomView tabCustomView = (SdTabCustomView) adapter.createTabView(i);

            if(tab != null) {
                tab.setCustomView(tabCustomView);
            }
            // Tab 0 starts with selected colours and every other tab with unselected ones.
            tabCustomView.setTabColor((i == 0));
        }

        setOnTabSelectedListener(listener);
        selectTab(0);
    }

    public void removeTab(int position){
        // Ignored when there are no tabs or the position is past the last tab.
        if(getTabCount() < 1 || position >= getTabCount()) return;

        removeTabAt(position);
        pagerAdapter.removeTab(position);
    }

    public void selectTab(int position){
        Tab tab = getTabAt(position);
        if(tab != null){
            tab.select();
        }
    }

    public void updateTabColor(Tab tab, boolean selected) {
        SdTabCustomView tabCustomView = (SdTabCustomView) tab.getCustomView();
        if(tabCustomView != null){
            tabCustomView.setTabColor(selected);
        }
    }

    public KitScreenTabLayoutUiModel getmUiModel(){
        return this.uiModel;
    }

    @Override
    public void setOnTabSelectedListener(OnTabSelectedListener listener){
        addOnTabSelectedListener(listener);
    }
}
