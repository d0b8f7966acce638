package sysdata.it.core.ui.widget.model;

/**
 * One entry of a spinner: an id (sent back as the chosen value) and the label shown. An entry
 * built as selected (the placeholder) is the one a field shows first.
 */
public class SpinnerItem {

    private final String id;
    private final String label;
    private final boolean selected;

    public SpinnerItem(String id, String label) {
        this(id, label, false);
    }

    public SpinnerItem(String id, String label, boolean selected) {
        this.id = id;
        this.label = label;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getCode() {
        return label;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return label;
    }

    public String getValue() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The label: ArrayAdapter shows an entry's toString(). */
    @Override
    public String toString() {
        return label;
    }
}
