/*
 * FragmentPagerAdapter for the main kit screen. The id of each tab model decides which fragment
 * the page holds: the fragment is resolved by name through DependencyManager, with a numbered
 * placeholder for any other id. Created fragments are recorded by position, so
 * updateFragmentVisibility can send onHomeSelected to the selected page and onTabsReady to the
 * rest. Tab headers are built as SdTabCustomView widgets, and setTabs, removeTab and refreshTabs
 * change or reload the pages from the tab list.
 */
package sysdata.it.kitbase.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.kitbase.ui.fragment.PlaceholderFragment;
import sysdata.it.kitbase.ui.fragment.TabKitFragment;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;
import sysdata.it.kitbase.ui.widget.view.SdTabCustomView;

public class TabKitScreenFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<TabItemUiModel> tabs;
    private String sectionName;

    /**
     * Maps position to fragment and is filled in getItem; entries stay in place after removeTab.
     */
    private Map<Integer, Fragment> fragments;


    /**
     * sectionName is passed to every DependencyManager lookup in getItem, and tabs is kept by
     * reference, so removeTab changes the caller's list in place.
     */
    public TabKitScreenFragmentPagerAdapter(FragmentManager fm, Context context, List<TabItemUiModel> tabs, String sectionName) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);

        this.context = context;
        this.tabs = tabs;
        this.sectionName = sectionName;

        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return this.tabs != null ? this.tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabs.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        Fragment fragment = null;

        Bundle args = new Bundle();
        // Every fragment gets the same arguments, with the home section key, whatever its tab.
        args.putString("SECTION_KEY", "SECTION_HOME");

        // The case labels are unqualified enum constants, so a null tab id throws
        // NullPointerException here.
        switch(this.tabs.get(position).getId())
        {
            case TAB_HOME:
                fragment = DependencyManager.getService(Fragment.class, "HomeTabWidget", args, this.sectionName, this.context);
                break;

            case TAB_REGISTRATIONS:
                fragment = DependencyManager.getService(Fragment.class, "RegistrationTabScreen", args, this.sectionName, this.context);
                break;

            case TAB_ALERTS:
                fragment = DependencyManager.getService(Fragment.class, "AlertTabScreen", args, this.sectionName, this.context);
                break;

            case TAB_DELEGATES:
                fragment = DependencyManager.getService(Fragment.class, "DelegatesTabFragment", args, this.sectionName, this.context);
                break;

            default:
                    // Placeholders are numbered from 1: position 0 gets 1 and position 3 gets 4.
                    fragment = PlaceholderFragment.newInstance(position + 1);
                break;
        }

        // The entry is recorded even if the lookup returns null; updateFragmentVisibility skips
        // null entries.
        fragments.put(position, fragment);
        return fragment;
    }


    /**
     * Builds a new header widget on each call, bound to the tab model at position, which must be
     * within the list.
     */
    public View createTabView(int position) {
        TabItemUiModel item = this.tabs.get(position);
        SdTabCustomView itemWidget = new SdTabCustomView(this.context);
        itemWidget.bind(item);
        return itemWidget;
    }

    public void refreshTabs(ViewPager container) {
        if (this.tabs != null) {
            int len = this.tabs.size();
            for (int i = 0; i < len; i++) {
                // instantiateItem reuses the fragment held by the FragmentManager or creates one
                // through getItem; each page must implement TabKitFragmentInstance, or the cast
                // throws ClassCastException.
                TabKitFragment.TabKitFragmentInstance tabFragment = (TabKitFragment.TabKitFragmentInstance) instantiateItem(container, i);
                if (tabFragment != null)
                    tabFragment.onTabRefresh();
            }
        }
    }


    public void removeTab(int idx) {
        // idx must be non-negative, and an empty list or an idx past the end is ignored; the list
        // must support remove.
        if (!this.tabs.isEmpty() && idx < this.tabs.size()) {
            this.tabs.remove(idx);
            // Makes the pager re-read getCount and the titles.
            notifyDataSetChanged();
        }
    }


    public void updateFragmentVisibility(int position) {
        if (this.fragments != null) {
             // notify the selected tab first, then every other tab
             if (this.fragments.get(position) != null && this.fragments.get(position) instanceof TabKitFragment.TabKitFragmentInstance)
                ((TabKitFragment.TabKitFragmentInstance) this.fragments.get(position)).onHomeSelected();

            // Keys 0 to size-1 are looked up, so positions are assumed to be filled from 0 with no
            // gaps. Example: with fragments at 0, 1 and 2 and position 2, pages 0 and 1 get
            // onTabsReady.
            int len = this.fragments.size();
            for (int i = 0; i < len; i++) {
                if (i != position && this.fragments.get(i) != null && this.fragments.get(i) instanceof TabKitFragment.TabKitFragmentInstance)
                    ((TabKitFragment.TabKitFragmentInstance) this.fragments.get(i)).onTabsReady();
            }
        }
    }




    public void setTabs(List<TabItemUiModel> tabs) {
        // The new list is kept by reference, so later removeTab calls change it.
        this.tabs = tabs;
        notifyDataSetChanged();
    }







}
