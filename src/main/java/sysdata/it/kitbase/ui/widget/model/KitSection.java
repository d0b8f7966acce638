/*
 * Names the two sections a kit view can belong to. Each constant carries a string equal to its own
 * name, and toString returns that string.
 */
package sysdata.it.kitbase.ui.widget.model;

public enum KitSection {
    DASHBOARD("DASHBOARD"),
    HOME("HOME");

    private String value;

    KitSection(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
