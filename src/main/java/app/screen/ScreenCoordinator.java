/*
 * Coordinates screens that fill layout containers (anchors) with Fragments or Views chosen per
 * configuration id, where id 0 holds the defaults. Components are registered with addComponent,
 * merged once into a cached map by getMergedComponents, and then bound by show, which expands
 * required anchors and collapses or empties the anchors this screen does not use. A static parents
 * map links a nested coordinator to the coordinator that showed it, so show, hide and isShowing
 * walk up that chain and handleBack removes the link. initialize checks every linked screen's
 * anchors and resource ids against the activity and throws on the first mismatch.
 */
package app.screen;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.navigation.NavigationConfiguration;
import app.navigation.NestedScreen;
import app.navigation.ScreenLink;

/**
 * All Coordinator must implements this Class
 */
public abstract class ScreenCoordinator implements NestedScreen, ScreenComponent {
    
    private static final Logger logger = LoggerFactory.getLogger(ScreenCoordinator.class);
    /**
     * Static and shared by every coordinator. Keys use the class-name equality defined below, so
     * there is at most one entry per coordinator class, and show overwrites it each time it
     * instantiates a child class.
     */
    protected static final HashMap<ScreenCoordinator, ScreenCoordinator> parents = new HashMap<>();
    /**
     * Built on the first getMergedComponents call and never rebuilt, so components added later, or
     * another activity's configuration id, are not reflected afterwards.
     */
    private HashMap<ScreenComponentAnchor, ComponentConfig> mergedComponents = null;
    /**
     * Keyed by configuration id; key 0 holds the defaults from addDefaultComponent.
     */
    private final SparseArray<HashMap<ScreenComponentAnchor, ComponentConfig>> componentsByConfig = new SparseArray<>();
    
    /**
     * Animate the collapse of Container and remove its views.
     */
    private void collapseContainer(ViewGroup Container) {
        // Passing no manager and no fragment makes the end listener fall back to removing all
        // child views.
        animateCollapse(Container, null, null);
    }
    
    /**
     * Animate the collapse of Container, then remove the fragment or the views.
     */
    private void animateCollapse(ViewGroup Container, FragmentManager manager, Fragment fragment) {
        // Start value
        int initialHeight = Container.getHeight();
    
        // Final value
        int finalHeight = 0;
    
        // Creazione animator
        ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, finalHeight);
    
        // Add an update listener to the animation
        heightAnimator.addUpdateListener(animation -> applyGroupHeight(Container, animation));
    
        // Once the height reaches 0, the content is removed: the given fragment through a
        // state-loss-tolerant transaction, otherwise every child view.
        heightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
        
            @Override
            public void onAnimationEnd(Animator animation) {
                if(manager != null && fragment != null) {
                    manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                } else {
                    Container.removeAllViews();
                }
            }
        
            // Cancelling also removes the content, so a collapse that is cut short still leaves
            // the container empty.
            @Override
            public void onAnimationCancel(Animator animation) {
                if(fragment != null) {
                    manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                } else {
                    Container.removeAllViews();
                }
            }
        
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    
        // Duration
        heightAnimator.setDuration(200);
    
        // Start
        heightAnimator.start();
    }
    
    /**
     * Expand animation for required component.
     */
    private void expandWhenLaidOut(ViewGroup component) {
        // If the container already has a child, it is expanded at once. Otherwise expansion waits
        // for the container's first layout change, and the listener then removes itself so it
        // fires only once.
        View view = component.getChildAt(0);
        if(view != null) {
            expandView(component, view);
        } else {
            component.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    expandView(component, view);
                    component.removeOnLayoutChangeListener(this);
                }
            });
        }
    }
    
    /**
     * Expand when the fragment is ready
     */
    private void expandView(View component, View view) {
        // Measure the view to get its height
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    
        // Both measure specs are UNSPECIFIED, so this is the view's natural height without any
        // parent limit; the container then animates from 0 to that height over 200 ms.
        int targetHeight = view.getMeasuredHeight();
    
        // Start value
        int initialHeight = 0;
    
        // Final value
        int finalHeight = targetHeight;
    
        // Creazione animator
        ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, finalHeight);
    
        // Add an update listener to the animation
        heightAnimator.addUpdateListener(animation -> applyViewHeight(component, animation));
    
        // Duration
        heightAnimator.setDuration(200);
    
        // Start
        heightAnimator.start();
    }
    
    /**
     * Writes the current animated value as a fixed pixel height and sets the params again so a new
     * layout pass is requested. applyViewHeight below does the same for any View during expansion.
     */
    private static void applyGroupHeight(ViewGroup group, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
        layoutParams.height = animatedValue;
        group.setLayoutParams(layoutParams);
    }
    
    private static void applyViewHeight(View view, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = animatedValue;
        view.setLayoutParams(layoutParams);
    }
    
    /**
     * Check if all ScreenComponentAnchor have a resId in the layout of current Activity.
     *
     * @throws RuntimeException if a check fail
     */
    protected void checkResIds(Activity activity, NavigationConfiguration configuration) throws RuntimeException {
        // Each linked nested screen is cast to ScreenCoordinator, so a link to another
        // NestedScreen type throws ClassCastException. An anchor whose id has no view in the
        // activity layout throws RuntimeException.
        for(ScreenLink screenLink: configuration.getScreenLinks()) {
            ScreenCoordinator screen = (ScreenCoordinator) screenLink.getNestedScreen();
        
            // This builds and caches each screen's merged map using this activity's configuration
            // id.
            for(ScreenComponentAnchor anchor: screen.getMergedComponents(activity).keySet()) {
                if(activity.findViewById(anchor.getResId()) == null) {
                    throw new RuntimeException("Il resId associato al " + anchor + " non è presente nel layout di " + activity.getClass().getName());
                }
            }
        }
    }
    
    @Override
    public boolean isShowing(Activity activity) {
        // Returns true as soon as any bound Fragment or View component reports consumesBack.
        // Coordinator entries are skipped, and any other class is only logged.
        for(ScreenComponentAnchor anchor: getMergedComponents(activity).keySet()) {
            Class componentClass = getMergedComponents(activity).get(anchor).getComponentClass();
            if(ScreenCoordinator.class.isAssignableFrom(componentClass)) {
                continue;
            }
            
            if(Fragment.class.isAssignableFrom(componentClass)) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                
                Fragment fragment = null;
                // Matches by exact class, not by anchor, so the first fragment of that class in
                // the manager is used even if it sits in another container.
                for(Fragment tmpFragment : manager.getFragments()) {
                    if(tmpFragment != null && tmpFragment.getClass().equals(componentClass)) {
                        fragment = tmpFragment;
                        break;
                    }
                }
                if(fragment != null && fragment instanceof ScreenComponent) {
                    if(((ScreenComponent) fragment).consumesBack()) {
                        return true;
                    }
                }
            } else if(View.class.isAssignableFrom(componentClass)) {
                ViewGroup component = activity.findViewById(anchor.getResId());
                // Only the container's first child is checked.
                if(component != null && component.getChildCount() != 0) {
                    View fragment_screen = component.getChildAt(0);
                    if(fragment_screen != null && fragment_screen instanceof ScreenComponent) {
                        if(((ScreenComponent) fragment_screen).consumesBack()) {
                            return true;
                        }
                    }
                }
            } else {
                logger.error(componentClass.getName() + " is not actionable by checkOnBackPressed", new RuntimeException(componentClass.getName() + " is not actionable by checkOnBackPressed"));
            }
        }
        
        // If nothing here consumes back, the question passes to the recorded parent, and so on
        // recursively up the chain.
        ScreenCoordinator parent = parents.get(this);
        if(parent != null) {
            return parent.isShowing(activity);
        }
        
        return false;
    }
    
    @Override
    public void show(Activity activity, boolean isNestedShow) {
        ScreenCoordinator parent = parents.get(this);
        // On a top-level show, the parent is shown first (also as top-level), so the whole
        // ancestor chain is bound before this screen's own components.
        if(!isNestedShow && parent != null) {
            parent.show(activity, false);
        }
        
        for(ComponentConfig config: getMergedComponents(activity).values()) {
            if(ScreenCoordinator.class.isAssignableFrom(config.getComponentClass())) {
                try {
                    // Each coordinator-type component is instantiated only to record this
                    // coordinator as its parent, and the instance is never bound to an anchor. It
                    // needs an accessible no-argument constructor; failures are printed and
                    // skipped.
                    ScreenCoordinator screenCoordinator = (ScreenCoordinator) config.getComponentClass().newInstance();
                    parents.put(screenCoordinator, this);
                } catch(InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        
        for(ScreenComponentAnchor anchor: getMergedComponents(activity).keySet()) {
            final ViewGroup component = activity.findViewById(anchor.getResId());
            // Binding runs even when the container view is missing, because bindComponent handles
            // an absent View container itself.
            bindComponent(activity, anchor, getMergedComponents(activity).get(anchor), isNestedShow);
            
            // Animate the expansion
            if(anchor.isRequired()) {
                // Only a required, visible container with zero height is expanded. Here the
                // container must exist in the layout, which checkResIds verifies during
                // initialize.
                if(component.getHeight() == 0 && component.getVisibility() == View.VISIBLE) {
                    expandWhenLaidOut(component);
                }
            }
        }
        
        // Collapse or clear the anchors not used by this screen.
        for(ScreenComponentAnchor anchor: getAllAnchors()) {
            // An anchor is left alone if this screen or its direct parent maps it; only one parent
            // level is checked here.
            if(getMergedComponents(activity).containsKey(anchor)) {
                continue;
            } else if(parent != null && parent.getMergedComponents(activity).containsKey(anchor)) {
                // the anchor is handled by the parent.
                continue;
            }
            
            ViewGroup component = activity.findViewById(anchor.getResId());
            if(component != null) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                // Looks up by container id, so it finds whichever fragment currently occupies this
                // anchor, whatever its class.
                Fragment fragment = manager.findFragmentById(anchor.getResId());
                
                // if the fragment with this anchor exist
                if(fragment != null) {
                    // Required anchors shrink to zero height first, and the fragment is removed
                    // only when the animation ends or is cancelled.
                    if(anchor.isRequired()) {
                        // Animate collapse content container and remove when complete
                        animateCollapse(component, manager, fragment);
                    } else {
                        // Set EmptyFragment
                        EmptyFragment emptyFragment = new EmptyFragment();
                        // Optional anchors are cleared at once: the fragment is replaced by an
                        // EmptyFragment, and that fragment is removed in a second transaction.
                        FragmentTransaction transaction = manager.beginTransaction();
                        anchor.getTransition();
                        transaction.replace(anchor.getResId(), emptyFragment, EmptyFragment.class.getName());
                        // Unlike the other transactions here, this uses commit, which throws if
                        // the activity state has already been saved.
                        transaction.commit();
                        
                        // and remove immediately
                        manager.beginTransaction().remove(emptyFragment).commit();
                    }
                } else {
                    // no fragment in this container: collapse it if required
                    if(anchor.isRequired()) {
                        // With no fragment present, a required container is collapsed and its
                        // views removed, while an optional one keeps its views.
                        collapseContainer(component);
                    }
                }
            }
        }
    }
    
    @Override
    public void initialize(Activity activity, NavigationConfiguration configuration) throws RuntimeException {
        // Anchors are checked against getAllAnchors before resource ids are checked against the
        // layout; either check throws on its first failure.
        logger.info("debug mode: check configurationIdentifier {}", getConfigurationId(activity));
        checkAnchors(activity, configuration);
        checkResIds(activity, configuration);
        logger.info("configuration it's all OK");
    }
    
    @Override
    public boolean handleBack(Activity activity) {
        // Back is handled only by removing this coordinator's parent link; it returns true only
        // when such a link existed.
        ScreenCoordinator parent = parents.get(this);
        if(parent != null) {
            parents.remove(this);
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean consumesBack() {
        return false;
    }
    
    @Override
    public void hide(Activity activity) {
        // Mirrors isShowing, but calls reset on each matching Fragment or first-child View that is
        // a ScreenComponent, then hides the parent chain as well.
        for(ScreenComponentAnchor anchor: getMergedComponents(activity).keySet()) {
            Class componentClass = getMergedComponents(activity).get(anchor).getComponentClass();
            if(ScreenCoordinator.class.isAssignableFrom(componentClass)) {
                continue;
            }
            
            if(Fragment.class.isAssignableFrom(componentClass)) {
                Fragment fragment = null;
                for(Fragment tmpFragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if(tmpFragment != null && tmpFragment.getClass().equals(componentClass)) {
                        fragment = tmpFragment;
                        break;
                    }
                }
                if(fragment != null && fragment instanceof ScreenComponent) {
                    ((ScreenComponent) fragment).reset();
                }
            } else if(View.class.isAssignableFrom(componentClass)) {
                ViewGroup component = activity.findViewById(anchor.getResId());
                if(component != null && component.getChildCount() != 0) {
                    View fragment_screen = component.getChildAt(0);
                    if(fragment_screen != null && fragment_screen instanceof ScreenComponent) {
                        ((ScreenComponent) fragment_screen).reset();
                    }
                }
            } else {
                logger.error(componentClass.getName() + " is not actionable by checkOnBackPressed", new RuntimeException(componentClass.getName() + " is not actionable by checkOnBackPressed"));
            }
        }
        
        ScreenCoordinator parent = parents.get(this);
        if(parent != null) {
            parent.hide(activity);
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        // Coordinators are equal when their class names match, whatever their state, which is why
        // parents holds at most one entry per class. obj must be non-null, or getClass throws
        // NullPointerException.
        return getClass().getName().equals(obj.getClass().getName());
    }
    
    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
    
    /**
     * Reset the state if is necessary
     */
    @Override
    public void reset() {
        // default implementation is an empty and optional method.
    }
    
    /**
     * Bind the Object to the scope before Fragment or View are loaded
     */
    @Override
    public void bindArgs(Object... args) {
        // default implementation is an empty and optional method.
    }
    
    /**
     * implements this method return all define ScreenComponentAnchor
     */
    protected abstract ScreenComponentAnchor[] getAllAnchors();
    
    /**
     * implements this method return the configurationIdentifier to register
     */
    protected abstract int getConfigurationId(Activity activity);
    
    /**
     * Return all default Components added
     */
    protected HashMap<ScreenComponentAnchor, ComponentConfig> getDefaultComponents() {
        // Creates and stores the id 0 map on first use, so entries put into the returned map
        // persist as defaults.
        HashMap<ScreenComponentAnchor, ComponentConfig> activeComponents = componentsByConfig.get(0);
        activeComponents = (activeComponents == null) ? new HashMap<>() : activeComponents;
        componentsByConfig.put(0, activeComponents);
        return activeComponents;
    }
    
    /**
     * Return all Components associated to Activity
     */
    protected HashMap<ScreenComponentAnchor, ComponentConfig> getComponentsFor(Activity activity) {
        int configIdentifier = getConfigurationId(activity);
        
        // For a nonzero id, the stored map is reused, or an empty one is created and stored so
        // that additions through the returned map persist.
        HashMap<ScreenComponentAnchor, ComponentConfig> activeComponents = (configIdentifier != 0) ? componentsByConfig.get(configIdentifier) : null;
        activeComponents = (activeComponents == null) ? new HashMap<>() : activeComponents;
        componentsByConfig.put(configIdentifier, activeComponents);
        return activeComponents;
    }
    
    /**
     * Return all default merged with component associated to Activity
     */
    protected HashMap<ScreenComponentAnchor, ComponentConfig> getMergedComponents(Activity activity) {
        // Built once: defaults first, then the activity's id-specific entries override any anchor
        // with the same resId. For example, defaults {A→X, B→Y} plus id 5 {B→Z} give {A→X, B→Z}.
        if(mergedComponents == null) {
            mergedComponents = new HashMap<>();
            mergedComponents.putAll(getDefaultComponents());
            for(ScreenComponentAnchor anchor: getComponentsFor(activity).keySet()) {
                // Removing first also replaces the key object. A put alone would keep the
                // default's anchor instance, with its required flag and description, because
                // anchors are equal by resId.
                mergedComponents.remove(anchor);
                mergedComponents.put(anchor, getComponentsFor(activity).get(anchor));
            }
        }
        return mergedComponents;
    }
    
    @Override
    public String toString() {
        return getClass().getName();
    }
    
    /**
     * Internal implementation for bind a specific Component to the ScreenComponentAnchor.
     */
    protected void bindComponent(Activity activity, ScreenComponentAnchor anchor, ComponentConfig componentConfig, boolean isNested) {
        // A config with no class is skipped without any log or error.
        if(componentConfig == null || componentConfig.getComponentClass() == null) {
            return;
        }
        
        Class componentClass = componentConfig.getComponentClass();
        if(Fragment.class.isAssignableFrom(componentClass)) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            
            // Fragments are tagged with their class name when they are added below, so this finds
            // an earlier instance of the same class.
            Fragment fragment = manager.findFragmentByTag(componentClass.getName());
            
            // get container
            int containerId = 0;
            // The container id is first read from the parent of the fragment's view, when that
            // view is attached.
            if(fragment != null) {
                if(fragment.getView() != null) {
                    ViewGroup parent = (ViewGroup) fragment.getView().getParent();
                    if(parent != null) {
                        containerId = parent.getId();
                    }
                }
            }
            
            // get container
            if(fragment != null && containerId == 0) {
                try {
                    // the field is declared on the topmost class below Object
                    Class cls = fragment.getClass();
                    // The loop stops once cls reaches Object, leaving childCls one step below it;
                    // for example, MyFragment → Fragment → Object ends with childCls = Fragment. A
                    // lookup failure is logged, and containerId stays 0.
                    Class childCls = cls;
                    Class prevCls = cls.getSuperclass();
                    while(prevCls != null) {
                        childCls = cls;
                        cls = prevCls;
                        prevCls = cls.getSuperclass();
                    }
                    Field field = childCls.getDeclaredField("mContainerId");
                    field.setAccessible(true);
                    containerId = field.getInt(fragment);
                } catch(NoSuchFieldException | IllegalAccessException e) {
                    logger.error("", e);
                }
            }
            
            // An existing ScreenComponent fragment that already sits in this anchor is kept and
            // only rebound, and only if its view exists. In every other case, a new fragment is
            // created and replaces the container's content.
            if(fragment instanceof ScreenComponent && containerId == anchor.getResId()) {
                if(fragment.getView() != null)
                    ((ScreenComponent) fragment).bindArgs(componentConfig.getArgs());
            } else {
                // Here args reach the fragment through its newInstance factory, not through
                // bindArgs.
                fragment = ReflectionFactory.createFragment(componentClass, componentConfig.getArgs());
                FragmentTransaction transaction = manager.beginTransaction();
                anchor.getTransition();
                transaction.replace(anchor.getResId(), fragment, componentClass.getName());
                // Tolerates a saved activity state, unlike plain commit.
                transaction.commitAllowingStateLoss();
            }
        } else if(View.class.isAssignableFrom(componentClass)) {
            ViewGroup component = activity.findViewById(anchor.getResId());
            if(component == null) {
                return;
            }
            
            // A single child that is a ScreenComponent is kept and rebound regardless of its
            // class; otherwise the container is cleared and a fresh view is built.
            if(component.getChildCount() == 1) {
                Class childClass = component.getChildAt(0).getClass();
                if(ScreenComponent.class.isAssignableFrom(childClass)) {
                    ((ScreenComponent) component.getChildAt(0)).bindArgs(componentConfig.getArgs());
                    return;
                }
            } else if(component.getChildCount() > 1) {
                // More than one child is logged as an error, and then every child is replaced.
                logger.error("ViewName=" + component, new RuntimeException("Più di una view nel container"));
            }
            
            component.removeAllViews();
            // The activity serves as the Context, and args reach both the factory and, for
            // ScreenComponent views, bindArgs afterwards.
            View view = ReflectionFactory.createView(componentClass, activity, componentConfig.getArgs());
            component.addView(view);
            if(ScreenComponent.class.isAssignableFrom(componentClass)) {
                ((ScreenComponent) view).bindArgs(componentConfig.getArgs());
            }
        } else if(NestedScreen.class.isAssignableFrom(componentClass)) {
            // NestedScreen components are not bound here
        } else {
            // Any class that is not a Fragment, View or NestedScreen throws here, while
            // NestedScreen classes fall through without being bound.
            throw new RuntimeException("Il template può gestire solo fragment o view");
        }
    }
    
    /**
     * Reuses or creates the map for this id, and an anchor with the same resId replaces the
     * earlier config. Changes made after getMergedComponents has run are not seen, because the
     * merged map is cached.
     */
    public void addComponent(int configurationIdentifier, ScreenComponentAnchor componentAnchor, Class cls, Object... args) {
        HashMap<ScreenComponentAnchor, ComponentConfig> components = componentsByConfig.get(configurationIdentifier);
        components = (components == null) ? new HashMap<>() : components;
        
        components.put(componentAnchor, new ComponentConfig(cls, args));
        componentsByConfig.put(configurationIdentifier, components);
    }
    
    public void addDefaultComponent(ScreenComponentAnchor componentAnchor, Class cls) {
        // Stores the component under id 0 with no args.
        addComponent(0, componentAnchor, cls);
    }
    
    /**
     * Check if for all ScreenLink exist the ScreenComponentAnchors
     * defined in ScreenCoordinators.
     *
     * @throws RuntimeException if a check fail
     */
    protected void checkAnchors(Activity activity, NavigationConfiguration configuration) throws RuntimeException {
        // Each anchor used by a linked screen must appear in that screen's getAllAnchors, compared
        // by resId; the first one missing throws.
        for(ScreenLink screenLink: configuration.getScreenLinks()) {
            ScreenCoordinator screen = (ScreenCoordinator) screenLink.getNestedScreen();
            
            anchors:
            for(ScreenComponentAnchor anchor: screen.getMergedComponents(activity).keySet()) {
                ScreenComponentAnchor[] defined = screen.getAllAnchors();
                
                for(ScreenComponentAnchor obj: defined) {
                    if(obj.equals(anchor)) {
                        continue anchors;
                    }
                }
                
                throw new RuntimeException("Il ScreenComponentAnchor " + anchor.toString() + " non è presente nella lista getAllScreenComponentAnchor");
            }
        }
    }
}
