/*
 * Pager adapter for received delegations. Each page is a DelegationsReceivedTabFragment filtered
 * by invitation status according to its position, and each tab header is an SdTabCustomView bound
 * to its tab model. It keeps its own tab list and position-to-fragment map, separate from the
 * superclass's private copies, and the overridden methods below use these copies.
 * updateFragmentVisibility sends onHomeSelected to the selected page and onTabsReady to the
 * others, using only fragments created here through getItem.
 */
package sysdata.it.kitbase.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.kitbase.ui.fragment.DelegationsReceivedTabFragment;
import sysdata.it.kitbase.ui.fragment.TabKitFragment;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;
import sysdata.it.kitbase.ui.widget.view.SdTabCustomView;

public class TabDelegationReceivedPagerAdapter extends TabKitScreenFragmentPagerAdapter {

    protected Context context;
    protected List<TabItemUiModel> tabs;

    /**
     * Maps position to fragment and is filled by getItem; a later getItem for the same position
     * replaces the entry.
     */
    private Map<Integer, Fragment> fragments2;


    /**
     * The last fragment created by getItem, replaced on every call.
     */
    DelegationsReceivedTabFragment currentFragment;

    public TabDelegationReceivedPagerAdapter(FragmentManager fm, Context context, List<TabItemUiModel> tabs) {
        // The superclass receives the same tab list and a null section name.
        super(fm, context, tabs, null);
        this.context = context;
        this.tabs = tabs;
        fragments2 = new HashMap<>();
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
        Fragment result = null;
        // A new fragment is built on every call; FragmentPagerAdapter calls getItem only when the
        // FragmentManager holds no fragment for that position.
        currentFragment = new DelegationsReceivedTabFragment();
        // each tab position shows the invitations with one status
        switch (position) {
            case 0:
                currentFragment.setStatusFilter(InvitationDTObase.StatusEnum.PENDING);
                break;
            case 1:
                currentFragment.setStatusFilter(InvitationDTObase.StatusEnum.ACCEPTED);
                break;
            case 2:
                currentFragment.setStatusFilter(InvitationDTObase.StatusEnum.REJECTED);
                break;
            // Positions past 2 get a fragment with no status filter set.
            default:
                break;
        }
        result = currentFragment;
        fragments2.put(position, result);
        return result;
    }

    @Override
    public View createTabView(int position) {
        TabItemUiModel item = this.tabs.get(position);
        SdTabCustomView itemWidget = new SdTabCustomView(this.context);
        itemWidget.bind(item);
        return itemWidget;
    }


    @Override
    public void refreshTabs(ViewPager container) {
        if (this.tabs != null) {
            int len = this.tabs.size();
            for (int i = 0; i < len; i++) {
                // instantiateItem returns the existing fragment or makes one through getItem, so
                // every tab page exists after this loop; each page must implement
                // TabKitFragmentInstance, or the cast throws ClassCastException.
                TabKitFragment.TabKitFragmentInstance tabFragment = (TabKitFragment.TabKitFragmentInstance) instantiateItem(container, i);
                if (tabFragment != null)
                    tabFragment.onTabRefresh();
            }
        }
    }




    @Override
    public void updateFragmentVisibility(int position) {
        if (this.fragments2 != null) {
            // notify the selected tab first, then every other tab
            if (this.fragments2.get(position) != null && this.fragments2.get(position) instanceof TabKitFragment.TabKitFragmentInstance)
                ((TabKitFragment.TabKitFragmentInstance) this.fragments2.get(position)).onHomeSelected();

            // Keys 0 to size-1 are looked up, so positions are assumed to be filled from 0 with no
            // gaps. Example: with fragments at 0, 1 and 2 and position 1, pages 0 and 2 get
            // onTabsReady.
            int len = this.fragments2.size();
            for (int i = 0; i < len; i++) {
                if (i != position && this.fragments2.get(i) != null && this.fragments2.get(i) instanceof TabKitFragment.TabKitFragmentInstance)
                    ((TabKitFragment.TabKitFragmentInstance) this.fragments2.get(i)).onTabsReady();
            }

        }
    }




    @Override
    public void setTabs(List<TabItemUiModel> tabs) {
        // Only this class's list is replaced. notifyDataSetChanged makes the pager re-read the
        // count and titles, while fragments already created stay in the map.
        this.tabs = tabs;
        notifyDataSetChanged();
    }


}
