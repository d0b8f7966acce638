package app.navigation;

import java.util.List;

/** Blueprint from elements (objects) to be built and used in the {@link NavigationManager} system */
public interface NavigationConfiguration {
    /** Builds a list of all ScreenLinks that are part of the navigation */
    List<ScreenLink> getScreenLinks();

    /** Determines whether the back stack navigation mode includes saving steps or logical path subdivisions. */
    boolean isForkEnabled();

    /** Builds a list of the overall conditions (ScreenCondition) that must be verified */
    List<ScreenCondition> getConditions();

    /** Enables additional checks */
    boolean isDebugMode();
}
