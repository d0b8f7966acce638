package app.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import links.GroupScreenLink;
import links.UnstackedScreenLink;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * How to use:<br>
 * <ol>
 *   <li> Implement the {@link NestedScreen} interface in every component that needs to change state
 *        (e.g., user interface or specific behavior).
 *   </li>
 *
 *   <li> Initializing the NavigationManager can be done with {@link #setup} or {@link #setupWithForks}.<br>
 *        - Note: {@code savedInstanceState} must always be passed. If it holds no saved navigation state,
 *          the behavior is the same as without {@code savedInstanceState}.
 *   </li>
 *
 *   <li> In all activities:<br>
 *        - In <b>onCreate()</b>, call the <i>setup</i> method.<br>
 *        - In <b>onSaveInstanceState(Bundle outState)</b>, call <i>NavigationManager.saveState(this, outState)</i>.<br>
 *        - In <b>onBackPressed()</b>, call <i>NavigationManager.goBack(this)</i>.
 *   </li>
 * </ol>
 */
public class NavigationManager {
    private static final Logger LOG = LoggerFactory.getLogger(NavigationManager.class);
    /**
     * Keyed by activity class name, so all instances of one Activity class share a manager. No
     * entry is ever removed here.
     */
    private static final HashMap<String, NavigationManager> instances = new HashMap<>();

    /**
     * Holds links to return to. goBack peeks this stack and pops it only after a matching resolve.
     */
    private Stack<ScreenLink> backStack;
    private ScreenLink rootScreen;
    private ScreenLink activeScreen;
    private NavigationConfiguration configuration;

    private NavigationManager() {
        this.backStack = new Stack<>();
    }

    /** Applies a list of {@link ScreenCondition} to decide whether navigation can proceed.
     *  @param activity The activity that holds the NavigationManager.
     *  @param currentDestination The current screen.
     *  @param requestedDestination The screen being requested.
     *  @param isGoingForward Direction of navigation.
     *  @return The resolved {@link ScreenLink} to load next, or {@code null} if navigation should be blocked.
     */
    private ScreenLink resolveScreen(Activity activity, ScreenLink currentDestination, ScreenLink requestedDestination, boolean isGoingForward) {
        // A negative tag bypasses every condition, including blocking ones.
        if (requestedDestination.getTag() < 0)
            return requestedDestination;
        // A Set, so several conditions returning the same redirect object count once.
        Set<ScreenLink> results = new HashSet<>();
        List<ScreenCondition> conditions = this.configuration.getConditions();
        if (conditions != null && conditions.size() > 0) {
            for (ScreenCondition s : conditions) {
                ScreenLink sl = s.resolve(activity, currentDestination, requestedDestination, isGoingForward);
                // The first null blocks navigation, and the later conditions are not called.
                if (sl == null) {
                    return null;
                } else if (sl != requestedDestination) {
                    results.add(sl);
                }
            }
        }

        // With several distinct redirects, an error is logged and one is picked in HashSet
        // iteration order.
        if (results.size() >= 1) {
            if (results.size() > 1)
                LOG.error("Errore nelle conditions", new RuntimeException("Soddisfatte diverse condizioni con diversi risultati"));
            return results.iterator().next();
        } else {
            return requestedDestination;
        }
    }

    /** create or return (if already exist) a NavigationManager instance and return it*/
    private static NavigationManager getOrCreate(Activity activity) {
        NavigationManager instance = instances.get(activity.getClass().getName());
        if (instance == null) {
            instance = new NavigationManager();
            instances.put(activity.getClass().getName(), instance);
        }
        return instance;
    }

    /** Return the NavigationManager instance previously created, or null if it does not exist.*/
    public static NavigationManager getInstance(Activity activity) {
        // Returns null until setup has run for this activity class.
        NavigationManager instance = instances.get(activity.getClass().getName());
        if (instance == null) {
            LOG.warn("the NavigationManager has not bene initialized by onCreate method");
        }
        return instance;
    }

    public ScreenLink getActiveScreen() {
        return this.activeScreen;
    }

    /** Returns the root link at the root of the backstack.*/
    protected ScreenLink getRootScreen(Activity activity) {
        return this.rootScreen;
    }

    /** return a boolean describing if the given link is the root link of the backstack.*/
    public boolean isRoot(ScreenLink target) {
        // Throws before setup, and goBack and loadScreen both reach this.
        if (this.rootScreen == null) {
            throw new RuntimeException("first call the onCreate method to set the root RootScreenLink");
        }
        // Uses equals, so a link restored from a Parcel still matches the configured root.
        return this.rootScreen.equals(target);
    }

    /**
     * Navigates backward in the application navigation. Behavior depends on the configuration mode.
     *
     * <p><b>Behavior:</b> when a <i>Back</i> action is taken, this method first calls
     * {@link NestedScreen#handleBack(Activity)} on the {@link NestedScreen} linked to the current screen;
     * if it returns {@code true} the back event is consumed.</p>
     *
     * <p>Returns {@code false} if the NavigationManager is not initialized, there is no active screen
     * or the active screen is the root screen; otherwise {@code true}.</p>
     *
     * @throws RuntimeException in debug mode, if the GroupScreenLink counter goes below zero.
     */
    public static boolean goBack(Activity activity) {
        NavigationManager nm = getInstance(activity);
        if (nm == null)
            return false;

        ScreenLink currentScreenLink = nm.activeScreen;
        if (currentScreenLink == null)
            return false;
        NestedScreen nestedScreen = currentScreenLink.getNestedScreen();
        //Ask to current fragment what to do with the backKey
        if (nestedScreen != null && nestedScreen.handleBack(activity)) {
            return true;
        }
        if (nestedScreen != null) {
            // Hiding happens before the root check, so back on the root hides its screen and still
            // returns false.
            nestedScreen.hide(activity);
        }
        if (nm.isRoot(nm.activeScreen)) {
            return false;
        }
        //Se non è rootScreen e ha parent -> tornare al parent.
        if (nm.activeScreen.getParent() != null) {
            ScreenLink currentScreen = nm.activeScreen;
            // A GroupScreenLink past its first child steps back within itself, so the request
            // targets the group rather than its parent.
            boolean isFork = currentScreen instanceof GroupScreenLink
                    && !((GroupScreenLink) currentScreen).isAtFirstChild();

            ScreenLink targetScreen=nm.resolveScreen(activity,currentScreen,(isFork)?currentScreen:currentScreen.getParent(),false);
            if(targetScreen!=null){
                // When the target is the group itself, only the child index moves back and
                // activeScreen stays the same.
                if(nm.activeScreen instanceof GroupScreenLink
                        && targetScreen.equals(nm.activeScreen)){
                    // A false result means the child counter would drop below zero. This throws in
                    // debug mode and only logs otherwise.
                    if(!((GroupScreenLink) nm.activeScreen).moveToPreviousChild()){
                        if(nm.configuration.isDebugMode()){
                            throw new RuntimeException("Non dovrebbe accadere che il contatore del GroupScreenLink vada sotto lo zero");
                        }else {
                            LOG.error( "Non dovrebbe accadere che il contatore del GroupScreenLink vada sotto lo zero");
                        }
                    }
                }else {
                    nm.activeScreen=targetScreen;
                }

                if(nestedScreen!=null){
                    // If the screen is still showing after hide, one more back step is taken and
                    // its result is ignored.
                    if(nestedScreen.isShowing(activity)){
                        goBack(activity);
                        return true;
                    }
                }

                // The target's NestedScreen is used without a null check, so every reachable
                // parent needs one.
                targetScreen.getNestedScreen().show(activity, false);
            }
            // Returns true even when a condition blocked the step.
            return true;
        }

        //Se non è rootScreen e non ha parent -> torno indietro tra le altre page principali
        if (!nm.backStack.isEmpty()) {
            // Peek, not pop. The entry is removed below only if the resolved target is that same
            // object.
            ScreenLink lastForkScreen = nm.backStack.peek();
            ScreenLink targetScreen=nm.resolveScreen(activity,nm.activeScreen,lastForkScreen,false);
            if(targetScreen!=null){
                nm.activeScreen=targetScreen;
                if(nestedScreen!=null){
                    if(nestedScreen.isShowing(activity)){
                        goBack(activity);
                        return true;
                    }
                }

                targetScreen.getNestedScreen().show(activity, false);
            }
            // After a redirect or a block, the entry stays, so a later back tries it again.
            if(targetScreen==lastForkScreen){
                nm.backStack.pop();
            }
            return true;
        }
        //Se anche il backstack è vuoto -> torna indietro sulla rootScreen
        LOG.error("Problemi di navigazione.");
        // No parent, empty stack and not root: conditions are applied to the root, which is then
        // shown without touching the stack.
        ScreenLink rootScreen = nm.getRootScreen(activity);
        rootScreen=nm.resolveScreen(activity,nm.activeScreen,rootScreen,false);
        if(rootScreen!=null){
            nm.goToNoHistory(activity, rootScreen);
        }
        return true;
    }

    /**
     * Sets activeScreen even when the NestedScreen is null, and never touches the back stack.
     */
    private void goToNoHistory(Activity activity, ScreenLink screenLink) {
        if (screenLink != null) {
            this.activeScreen = screenLink;
            NestedScreen nestedScreen = screenLink.getNestedScreen();
            if (nestedScreen != null) {
                nestedScreen.show(activity, true);
            } else {
                LOG.error("nestedScreen is null in method goToNoHistory");
            }
        } else {
            LOG.error("screen is null in method goToNoHistory");
        }
    }

    /**
     * Loads a specified screen defined by the given {@link ScreenLink}, after applying the
     * navigation conditions.
     *
     * @param activity   the current activity hosting navigation
     * @param screenLink the {@link ScreenLink} that identifies the target screen to load
     * @return {@code true} if the requested screen was successfully loaded and shown, {@code false} otherwise
     */
    public static boolean loadScreen(Activity activity, ScreenLink screenLink) {
        if (activity == null) {
            LOG.error("activity must not be null");
            return false;
        }
        if (screenLink != null) {
            NavigationManager nm = getInstance(activity);
            if (nm != null) {
                ScreenLink requestedScreen = screenLink;
                // Conditions run in the forward direction and may return a different link.
                screenLink = nm.resolveScreen(activity, nm.activeScreen, screenLink, true);
                LOG.debug("loadScreen {} and after trigger {}", requestedScreen, screenLink);
                if (screenLink != null) {
                    // Identity check for reloading the active screen. This branch never changes
                    // the back stack.
                    if (screenLink == nm.activeScreen) {
                        //Ha appena caricato la pagina che era già caricata
                        if (nm.activeScreen instanceof GroupScreenLink) {
                            GroupScreenLink groupLink = ((GroupScreenLink) nm.activeScreen);
                            if (!groupLink.isAtLastChild()) {
                                // A group not yet at its last child advances one child. If no
                                // child comes back, the last fork or the root is loaded instead.
                                groupLink.moveToNextChild();
                                //vado alla pagina figlia del activeScreen, perché la precedente è stata caricata.
                                if (groupLink.getCurrentChild() != null) {
                                    nm.goToNoHistory(activity, groupLink.getCurrentChild());
                                    return true;
                                }
                                return loadLastFork(activity);
                            }
                        }
                        nm.goToNoHistory(activity, screenLink);
                        return true;
                    } else if (nm.isRoot(screenLink)) {
                        //Sto facendo una navigazione al rootScreen ->
                        //svuoto il backStack
                        nm.backStack.clear();
                    } else if (!nm.backStack.isEmpty() && nm.backStack.contains(screenLink)) {
                        //Sto facendo una navigazione ad un elemento salvato nel backStack = è un back
                        //quindi elimino gli elementi dello stack fino ad esso compreso
                        try {
                            // Navigating to a stacked link counts as a back: entries are removed
                            // down to and including screenLink.
                            while (!nm.backStack.pop()
                                    .equals(screenLink)) {
                            }
                        } catch (EmptyStackException e) {
                            LOG.error("NON DOVREBBE MAI CAPITARE!!!", e);
                        }
                    } else if (nm.activeScreen != null) {
                        //Sto facendo una navigazione e nessuna delle precedenti condizioni sono valide
                        //quindi aggiungo la pagina precedente nel backStack per poi poterci tornare indietro.
                        if (nm.configuration.isForkEnabled()) {
                            // Fork mode pushes the current screen only when leaving a child or the
                            // root for a top-level link. Two top-level non-root links push
                            // nothing.
                            if (screenLink.getParent() == null
                                    && (nm.activeScreen.getParent() != null
                                    || nm.isRoot(nm.activeScreen))) {
                                nm.backStack.push(nm.activeScreen);
                            }
                        } else if (screenLink.getParent() == null) {
                            // Without forks, any move to a top-level link pushes the current
                            // screen, unless it is an UnstackedScreenLink. Moves to a child never
                            // push.
                            if (!(nm.activeScreen instanceof UnstackedScreenLink))
                                nm.backStack.push(nm.activeScreen);
                        }
                    }
                    nm.goToNoHistory(activity, screenLink);
                    return true;
                } else {
                    LOG.info("Condizione bloccante: il fragment non verrà caricato.");
                    return false;
                }
            } else {
                // Falls through to the final false.
                LOG.error("first call the onCreate method to initialize the NavigationManager");
            }
        } else {
            LOG.error("ScreenLink non può essere null!");
            return false;
        }
        return false;
    }

    /** Loads the screen on top of the backstack, or the rootScreen if the backstack is empty.
     */
    public static boolean loadLastFork(Activity activity) {
        // Throws when uninitialized, whereas goBack returns false in that case.
        NavigationManager nm = getInstance(activity);
        if (nm == null)
            throw new RuntimeException("first call the onCreate method to initialize the NavigationManager");
        if (!nm.backStack.isEmpty()) {
            // Peeked only; loadScreen pops the entry when it finds it in the stack, unless it is
            // already active or is the root.
            return loadScreen(activity, nm.backStack.peek());
        } else {
            LOG.warn("lastForkScreenLink is null! Go to root");
            return loadScreen(activity, nm.getRootScreen(activity));
        }
    }

    /**
     * Set up the {@link NavigationManager} for the given Activity, preparing it to handle navigation
     * between screens within that Activity, and loads the saved active screen or the rootScreen.
     */
    public static void setup(Activity activity, NavigationConfiguration configuration, ScreenLink rootScreen, Bundle savedInstanceState) {
        // The root doubles as the only start screen, so a fresh start loads the root.
        setupWithForks(activity, configuration, rootScreen, savedInstanceState, rootScreen);
    }

    /**
     * customNavigationScreens is used only without saved state. All but the last are pushed and
     * the last is loaded. Example: (A, B, C) pushes A then B and loads C; back from a top-level C
     * returns to B and pops it.
     */
    public static void setupWithForks(Activity activity, NavigationConfiguration configuration, ScreenLink rootScreen, Bundle savedInstanceState, ScreenLink... customNavigationScreens) {
        //avoid issues
        if (activity == null)
            throw new RuntimeException("the activity is null!!!");

        if (configuration == null)
            throw new RuntimeException("set NavigationConfiguration before use!");

        if (rootScreen == null || rootScreen.getNestedScreen() == null)
            throw new RuntimeException("set root ScreenLink with a not null Screen before use!");

        // initialize runs only on the root's NestedScreen, and only in debug mode.
        if (configuration.isDebugMode()) {
            //inizializzo la activity nelle screen
            rootScreen.getNestedScreen().initialize(activity, configuration);
        }
        // An existing manager keeps its activeScreen, so the first loadScreen below compares
        // against the screen left by an earlier instance of this Activity class.
        NavigationManager nm = getOrCreate(activity);

        //set fields
        nm.configuration = configuration;
        nm.rootScreen = rootScreen;

        //RESTORE X SAVED STATE
        //pulisco il backStack
        nm.backStack.clear();
        if (savedInstanceState != null) {
            // Same per-class key that saveState writes.
            Bundle activityBundle = savedInstanceState.getBundle(activity.getClass().getName());
            if (activityBundle != null) {
                //ESTRAGGO LE SAVED VALUES
                ScreenLink currentScreenLink = (ScreenLink) activityBundle.get("nm_active_screen");
                // saveState writes the bundle only with a Parcelable active screen, so a missing
                // one here means a damaged state.
                if (currentScreenLink == null)
                    throw new RuntimeException("ActiveScreen can not be null. There are problem in savedInstanceState.");
                // saveState writes the top of the back stack here when it is Parcelable.
                ScreenLink lastForkScreenLink = (ScreenLink) activityBundle.get("nm_last_fork_screen");
                boolean assolutefirstopen = (lastForkScreenLink == null);
                // ASSOCIO AI PARCEABLE TEMPORANEI I RIFERIMENTI AD UN OGGETTO NON PARCEABLE
                boolean activeFinded = false;
                // The parceled link has a null NestedScreen and parent, so it is swapped for the
                // configured instance with equal name and tag.
                for (ScreenLink s : configuration.getScreenLinks()) {
                    if (s.equals(currentScreenLink)) {
                        nm.activeScreen = s;
                        activeFinded = true;
                    }
                    if (lastForkScreenLink != null) {
                        if (!assolutefirstopen && s.equals(lastForkScreenLink)) {
                            nm.backStack.push(s);
                            assolutefirstopen = true;
                        }
                    }
                    if (activeFinded && assolutefirstopen)
                        break;
                }
                //Se ho fallito a trovare le pagine in salvataggio
                //vado alla rootScreen
                if (activeFinded) {
                    // activeScreen already holds this object, so unless a condition redirects,
                    // loadScreen takes its already-active branch: no push, and a group not at its
                    // last child advances one child.
                    loadScreen(activity, nm.activeScreen);
                } else {
                    LOG.error(
                            "problem with screenLinkList",
                            new RuntimeException("Error: currentScreenLink not founded. The " + currentScreenLink.toString() + " not present in ScreenLinkList.")
                    );
                    // A saved link missing from the configuration falls back to the root.
                    loadScreen(activity, rootScreen);
                }
                return;
            } else {
                if (configuration.isDebugMode())
                    LOG.warn("NavigationManager.onSaveInstanceState not called in the activity: {}", activity.getClass().getName());
                else
                    LOG.warn("NavigationManager.onSaveInstanceState not called in the activity: {}", activity.getClass().getName());
            }
        }
        //something was not saved
        if (customNavigationScreens != null && customNavigationScreens.length > 0) {
            if (customNavigationScreens.length == 1) {
                //load the only screen
                loadScreen(activity, customNavigationScreens[0]);
            } else {
                //push all screens except the last one (that will be loaded) into the back stack
                for (int i = 0; i < customNavigationScreens.length - 1; i++) {
                    nm.backStack.push(customNavigationScreens[i]);
                }
                //now load the last one
                loadScreen(activity, customNavigationScreens[customNavigationScreens.length - 1]);
            }
        } else {
            loadScreen(activity, rootScreen);
        }
    }

    /**
     * Saves the active screen into {@code outState} so it can be restored if the Activity is recreated.
     *
     * <p>The state is stored inside a {@link Bundle} under a key derived from the Activity class name:
     * {@code activity.getClass().getName()}. The active screen is saved only if it is {@link Parcelable}.</p>
     *
     * @param activity the Activity instance that owns the NavigationManager
     * @param outState an output {@link Bundle} where the state will be stored; nothing is done if {@code null}
     */
    public static void saveState(Activity activity, Bundle outState) {
        // The active screen and the top of the back stack are saved.
        if (outState != null) {
            NavigationManager nm = getInstance(activity);
            if (nm != null) {
                Bundle bundle = new Bundle();
                if (nm.activeScreen != null && Parcelable.class.isAssignableFrom(nm.activeScreen.getClass())) {
                    bundle.putParcelable("nm_active_screen", (Parcelable) nm.activeScreen);
                    if (!nm.backStack.isEmpty() && nm.backStack.peek() instanceof Parcelable) {
                        bundle.putParcelable("nm_last_fork_screen", (Parcelable) nm.backStack.peek());
                    }
                    // Written only with a saved active screen, which is what makes setup treat
                    // the state as present.
                    outState.putBundle(activity.getClass().getName(), bundle);
                }
            }
        }
    }
}
