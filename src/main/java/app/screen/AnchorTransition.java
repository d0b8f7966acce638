package app.screen;

/**
 * The transition an anchor asks for when its component is replaced. ScreenComponentAnchor has
 * none (getTransition returns null).
 */
public interface AnchorTransition {
}
