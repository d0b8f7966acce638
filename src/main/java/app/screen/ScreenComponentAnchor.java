/*
 * Names a layout container by its resource id. Equality and hashing use only that id, so anchors
 * with different descriptions or flags still match as the same map key.
 */
package app.screen;

/**
 * Represent the Anchor of Component in the Layout.
 */
public class ScreenComponentAnchor {
    
    private final int resId;
    private boolean required;
    private String description;
    
    public ScreenComponentAnchor(int resId) {
        this.resId = resId;
    }
    
    public AnchorTransition getTransition() {
        return null;
    }
    
    public int getResId() {
        return resId;
    }
    
    public boolean isRequired() {
        return required;
    }
    
    /**
     * Returns this so the description can be set in the same expression that builds the anchor.
     */
    public ScreenComponentAnchor setDescription(String description) {
        this.description = description;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        ScreenComponentAnchor that = (ScreenComponentAnchor) o;
        
        return resId == that.resId;
    }
    
    @Override
    public int hashCode() {
        return resId;
    }
    
    @Override
    public String toString() {
        // Prints only the description, which stays null unless setDescription was called; the
        // resId is not shown.
        return "ScreenComponentAnchor{" +
        "description='" + description + '\'' +
        '}';
    }
}
