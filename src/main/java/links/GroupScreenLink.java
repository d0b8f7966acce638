package links;

import java.util.List;

import app.navigation.BasicScreenLink;
import app.navigation.NestedScreen;
import app.navigation.ScreenLink;

/**
 * A link that walks through an ordered group of child links (a multi-step flow): loading the
 * group again while it is active moves to the next child, and back moves to the previous one.
 */
public class GroupScreenLink extends BasicScreenLink {
    private final List<ScreenLink> children;
    private int currentChild = 0;

    public GroupScreenLink(String name, int tag, NestedScreen nestedScreen, ScreenLink parent, List<ScreenLink> children) {
        super(name, tag, nestedScreen, parent);
        this.children = children;
    }

    /** The child at the current position, or null when the group has none there. */
    public ScreenLink getCurrentChild() {
        return currentChild < children.size() ? children.get(currentChild) : null;
    }

    public boolean isAtFirstChild() {
        return currentChild == 0;
    }

    public boolean isAtLastChild() {
        return currentChild >= children.size() - 1;
    }

    public void moveToNextChild() {
        currentChild++;
    }

    /** Returns false, leaving the position unchanged, when already at the first child. */
    public boolean moveToPreviousChild() {
        if (currentChild == 0) {
            return false;
        }
        currentChild--;
        return true;
    }
}
