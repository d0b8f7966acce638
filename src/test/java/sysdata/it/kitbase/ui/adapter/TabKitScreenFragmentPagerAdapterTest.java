/*
 * Registers fragments for three tab keys under the kitseat module and one under kitcar, then
 * builds TabKitScreenFragmentPagerAdapter for kitseat over four tabs. The checks show the adapter
 * looks up each tab's fragment by key within its module, falls back to a numbered
 * PlaceholderFragment when no provider answers, and shifts later tabs down when one is removed.
 */
package sysdata.it.kitbase.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.BaseModuleConfiguration;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitbase.ui.fragment.PlaceholderFragment;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;

/**
 * The kit screen's tabs: each tab id pages the fragment its module registers for the kit's section.
 */
@RunWith(RobolectricTestRunner.class)
public class TabKitScreenFragmentPagerAdapterTest {

    /**
     * The title is the enum constant's name, so getPageTitle can be checked against strings such
     * as TAB_ALERTS.
     */
    private static TabItemUiModel tab(TabItemUiModel.TabItemId id, int position) {
        return new TabItemUiModel.Builder().setId(id).setTitle(id.name()).setPosition(position).build();
    }

    @Test
    public void eachTabPagesTheFragmentRegisteredForItsKitSection() {
        Application app = RuntimeEnvironment.getApplication();
        CoreApplicationContext.setAppContext(app);
        Fragment home = new Fragment();
        Fragment alerts = new Fragment();
        Fragment delegates = new Fragment();
        Fragment otherKitHome = new Fragment();
        // The kitcar HomeTabWidget shares its key with the kitseat one; the adapter built for
        // kitseat must return home, not otherKitHome.
        DependencyManager.register((BaseModuleConfiguration) loader -> {
            loader.addProvider("HomeTabWidget", (bundle, context) -> home, 0, "kitseat");
            loader.addProvider("AlertTabScreen", (bundle, context) -> alerts, 0, "kitseat");
            loader.addProvider("DelegatesTabFragment", (bundle, context) -> delegates, 0, "kitseat");
            loader.addProvider("HomeTabWidget", (bundle, context) -> otherKitHome, 0, "kitcar");
        });
        // configureAll runs after the register call so the four providers are in place before the
        // adapter asks for them.
        DependencyManager.configureAll();

        List<TabItemUiModel> tabs = new ArrayList<>();
        tabs.add(tab(TabItemUiModel.TabItemId.TAB_HOME, 0));
        tabs.add(tab(TabItemUiModel.TabItemId.TAB_ALERTS, 1));
        tabs.add(tab(TabItemUiModel.TabItemId.TAB_DELEGATES, 2));
        // No provider is registered for TAB_CRASHES, so this tab exercises the fallback.
        tabs.add(tab(TabItemUiModel.TabItemId.TAB_CRASHES, 3));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last argument names the module whose providers fill the pages.
        TabKitScreenFragmentPagerAdapter adapter = new TabKitScreenFragmentPagerAdapter(
                activity.getSupportFragmentManager(), activity, tabs, "kitseat");

        assertEquals(4, adapter.getCount());
        assertEquals("TAB_ALERTS", adapter.getPageTitle(1));
        // assertSame proves the provider's exact instance is paged.
        assertSame(home, adapter.getItem(0));
        assertSame(alerts, adapter.getItem(1));
        assertSame(delegates, adapter.getItem(2));
        // a tab no module serves gets a numbered placeholder page
        Fragment placeholder = adapter.getItem(3);
        assertTrue(placeholder instanceof PlaceholderFragment);
        // The section number is the position plus one: position 3 gives 4.
        assertEquals(4, placeholder.getArguments().getInt("section_number"));

        // a tab removed from the kit's layout is no longer paged
        adapter.removeTab(1);
        assertEquals(3, adapter.getCount());
        // After removing position 1, the delegates tab moves from position 2 to 1 and the count
        // drops from 4 to 3.
        assertSame(delegates, adapter.getItem(1));
    }
}
