package app.navigation;

/** Blueprint for elements (objects) to be built and used in the {@link NavigationManager} system */
public interface ScreenLink {

    /** get a number that identify the link. A negative tag skips the navigation conditions */
    int getTag();

    /** get the parent ScreenLink, or null if this link has no parent */
    ScreenLink getParent();

    /**
     * Returns null for links rebuilt from a Parcel by BasicScreenLink.
     */
    NestedScreen getNestedScreen();

    /** just for display (log) */
    String getName();

}
