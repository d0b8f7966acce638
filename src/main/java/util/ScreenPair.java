package util;

import app.navigation.BasicScreenLink;
import app.navigation.ScreenLink;

/**
 * Loads the first link's screen with the second link as its parent, so back from it goes to
 * the second link.
 */
public class ScreenPair extends BasicScreenLink {
    public ScreenPair(ScreenLink screen, ScreenLink parent) {
        super(screen.getName(), screen.getTag(), screen.getNestedScreen(), parent);
    }
}
