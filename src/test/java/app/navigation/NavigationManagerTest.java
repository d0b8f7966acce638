/*
 * Exercises the static NavigationManager calls against a real Robolectric activity. The tests
 * cover back navigation through the stack and through parent links, trimming the stack when an
 * earlier screen is loaded again, and links kept off the stack by fork mode or by
 * UnstackedScreenLink. They also cover conditions that block or redirect a request, and restoring
 * the active link from a saved Bundle. Every test calls setup with a configuration and a root link
 * before any loadScreen or goBack. Each screen appends its name to shown whenever it is shown, so
 * the exact order of shows can be asserted.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import links.UnstackedScreenLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationManagerTest {
    /**
     * Records the names of screens in the order they were shown.
     */
    private final List<String> shown = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * Only show has an effect; hide and initialize do nothing, and isShowing and handleBack always
     * return false.
     */
    private class Screen implements NestedScreen {
        private final String name;
        Screen(String name) { this.name = name; }
        @Override public void show(Activity activity, boolean isNNB) { shown.add(name); }
        @Override public void hide(Activity activity) { }
        @Override public boolean isShowing(Activity activity) { return false; }
        @Override public boolean handleBack(Activity activity) { return false; }
        @Override public void initialize(Activity activity, NavigationConfiguration configuration) { }
    }

    /**
     * Each link gets its own Screen with the same name, so shown reads as a list of link names.
     */
    private BasicScreenLink link(String name, int tag, ScreenLink parent) {
        return new BasicScreenLink(name, tag, new Screen(name), parent);
    }

    /**
     * When no conditions are passed, getConditions returns an empty list.
     */
    private static NavigationConfiguration config(boolean forks, List<ScreenLink> links, ScreenCondition... conditions) {
        return new NavigationConfiguration() {
            @Override public List<ScreenLink> getScreenLinks() { return links; }
            @Override public boolean isForkEnabled() { return forks; }
            @Override public List<ScreenCondition> getConditions() { return Arrays.asList(conditions); }
            @Override public boolean isDebugMode() { return false; }
        };
    }

    private ScreenLink active() {
        return NavigationManager.getInstance(activity).getActiveScreen();
    }

    @Test
    public void backReturnsThroughStackAndParentsToRoot() {
        // root, a and b have no parent, while child has a as its parent.
        BasicScreenLink root = link("root", 0, null), a = link("a", 1, null), b = link("b", 2, null);
        BasicScreenLink child = link("child", 3, a);
        // setup shows root at once, which is the first entry in shown.
        NavigationManager.setup(activity, config(false, Arrays.asList(root, a, b, child)), root, null);

        NavigationManager.loadScreen(activity, a);
        NavigationManager.loadScreen(activity, b);
        // The stack root, a, b goes back to a, and a is shown again.
        assertTrue(NavigationManager.goBack(activity));
        assertEquals(a, active());
        NavigationManager.loadScreen(activity, child);
        // Going back from child lands on a, its parent, which is also the entry below it on the
        // stack.
        assertTrue(NavigationManager.goBack(activity));
        assertEquals(a, active());
        assertTrue(NavigationManager.goBack(activity));
        assertEquals(root, active());
        // From root there is nowhere to go back to, so goBack returns false and shows nothing.
        assertFalse(NavigationManager.goBack(activity));
        // The trace of shows is: setup root, load a, load b, back a, load child, back a, back
        // root.
        assertEquals(Arrays.asList("root", "a", "b", "a", "child", "a", "root"), shown);
    }

    @Test
    public void loadingADeeperStackedLinkDropsTheEntriesAboveIt() {
        BasicScreenLink root = link("root", 0, null), a = link("a", 1, null), b = link("b", 2, null), c = link("c", 3, null);
        NavigationManager.setup(activity, config(false, Arrays.asList(root, a, b, c)), root, null);
        NavigationManager.loadScreen(activity, a);
        NavigationManager.loadScreen(activity, b);
        NavigationManager.loadScreen(activity, c);
        // The stack is root, a, b, c; loading a again drops b and c, so a single goBack then
        // reaches root.
        NavigationManager.loadScreen(activity, a);
        assertTrue(NavigationManager.goBack(activity));
        assertEquals(root, active());
    }

    @Test
    public void forkModeAndUnstackedLinksKeepThemOffTheBackStack() {
        BasicScreenLink root = link("root", 0, null), a = link("a", 1, null), b = link("b", 2, null);
        // With forks enabled, loading b after a does not keep a on the stack, so going back from b
        // skips a and reaches root.
        NavigationManager.setup(activity, config(true, Arrays.asList(root, a, b)), root, null);
        NavigationManager.loadScreen(activity, a);
        NavigationManager.loadScreen(activity, b);
        NavigationManager.goBack(activity);
        assertEquals(root, active());

        UnstackedScreenLink unstacked = new UnstackedScreenLink("u", 4, new Screen("u"), null);
        // Calling setup again replaces the earlier configuration within the same test.
        NavigationManager.setup(activity, config(false, Arrays.asList(root, unstacked, b)), root, null);
        NavigationManager.loadScreen(activity, unstacked);
        NavigationManager.loadScreen(activity, b);
        // The unstacked link u is never pushed, so going back from b skips it and reaches root.
        NavigationManager.goBack(activity);
        assertEquals(root, active());
    }

    @Test
    public void conditionsBlockOrRedirectUnlessTagIsNegative() {
        BasicScreenLink root = link("root", 0, null), login = link("login", 1, null);
        BasicScreenLink locked = link("locked", 2, null), blocked = link("blocked", 3, null);
        BasicScreenLink free = link("free", -1, null);
        // The condition returns null to block a request, another link to redirect it, or the
        // requested link to allow it.
        ScreenCondition condition = (act, current, requested, forward) ->
                requested == blocked || requested == free ? null : requested == locked ? login : requested;
        NavigationManager.setup(activity, config(false, Arrays.asList(root, login, locked, blocked, free), condition), root, null);

        // A blocked request returns false and leaves root active.
        assertFalse(NavigationManager.loadScreen(activity, blocked));
        assertEquals(root, active());
        // A redirected request still returns true, but login becomes active instead of locked.
        assertTrue(NavigationManager.loadScreen(activity, locked));
        assertEquals(login, active());
        // The condition returns null for free, yet the load goes through, because a negative tag
        // skips the conditions.
        assertTrue(NavigationManager.loadScreen(activity, free));
        assertEquals(free, active());
    }

    @Test
    public void savedStateRestoresTheConfiguredActiveLink() {
        BasicScreenLink root = link("root", 0, null), a = link("a", 1, null);
        NavigationConfiguration configuration = config(false, Arrays.asList(root, a));
        NavigationManager.setup(activity, configuration, root, null);
        NavigationManager.loadScreen(activity, a);
        Bundle outState = new Bundle();
        NavigationManager.saveState(activity, outState);

        // Moving back to root first proves that the restored value comes from the Bundle, not from
        // the manager's current state.
        NavigationManager.loadScreen(activity, root);
        NavigationManager.setup(activity, configuration, root, outState);
        // The identity check shows that restoring picks the same link object out of the
        // configuration's list.
        assertTrue(a == active());
    }
}
