package links;

import app.navigation.BasicScreenLink;
import app.navigation.NestedScreen;
import app.navigation.ScreenLink;

/**
 * A link that is never pushed on the back stack when navigation leaves it (outside fork mode),
 * so back skips over it.
 */
public class UnstackedScreenLink extends BasicScreenLink {
    public UnstackedScreenLink(String name, int tag, NestedScreen nestedScreen, ScreenLink parent) {
        super(name, tag, nestedScreen, parent);
    }
}
