/*
 * Describes one row of a settings list for an adapter working with ItemModel. A row is a header,
 * item, screen or link, and it carries either a value and subtitle or a BasicScreenLink target.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

import app.navigation.BasicScreenLink;

public class SettingsUiModel implements ItemModel {

    private String title;
    private String description;
    /**
     * These defaults come from the shared Configuration and apply whenever a constructor leaves a
     * field unset. icon always starts as the right-arrow drawable because no constructor sets it.
     */
    private String value = Configuration.getColor().getDefaultValue();
    private String hint = Configuration.getColor().getLanguage();
    private String subtitle = Configuration.getColor().getLanguage();
    private int icon = R.drawable.ic_arrow_right_black_24dp;
    private SettingsItemType itemType = SettingsItemType.ITEM;
    private BasicScreenLink target;
    public SettingsUiModel() {
    }

    public SettingsUiModel(String title, String description, String value, String subtitle, SettingsItemType itemType) {
        this.title = title;
        this.description = description;
        this.value = value;
        this.subtitle = subtitle;
        this.itemType = itemType;
    }


    /**
     * In this constructor, value, hint, subtitle and icon keep their defaults and target is
     * stored; the other two constructors leave target null.
     */
    public SettingsUiModel(String title, String description, BasicScreenLink target, SettingsItemType itemType) {
        this.title = title;
        this.description = description;
        this.itemType = itemType;
        this.target = target;
    }

    @Override
    public int getViewType() {
        // Every settings row reports view type 1, whatever its itemType.
        return 1;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public String getHint() {
        return hint;
    }

    public BasicScreenLink getTarget() {
        return target;
    }

    public SettingsItemType getItemType() {
        return itemType;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public enum SettingsItemType {
        HEADER,
        ITEM,
        SCREEN,
        LINK
    }
}
