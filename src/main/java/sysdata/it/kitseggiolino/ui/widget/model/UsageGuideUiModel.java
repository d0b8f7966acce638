/*
 * Describes one row of a usage-guide list as an ItemModel. A row is a header, item, screen or
 * link, holding text fields, a drawable and an optional BasicScreenLink target, and any field a
 * constructor skips falls back to a Configuration default or the right-arrow icon.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import androidx.annotation.DrawableRes;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

import app.navigation.BasicScreenLink;

public class UsageGuideUiModel implements ItemModel {

    private String title;
    private String description;
    private String value = Configuration.getColor().getDefaultValue();
    private String hint = Configuration.getColor().getLanguage();
    private String subtitle = Configuration.getColor().getLanguage();
    private int icon = R.drawable.ic_arrow_right_black_24dp;
    private UsageGuideItemType itemType = UsageGuideItemType.ITEM;
    private BasicScreenLink target;

    public UsageGuideUiModel() {
    }

    /**
     * Here description stays null, hint and icon keep their defaults, and target stays null.
     */
    public UsageGuideUiModel(String title, String value, String subtitle, UsageGuideItemType itemType) {
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;
        this.itemType = itemType;
    }


    /**
     * This navigation row sets only title, target and type, so description is null and value,
     * hint, subtitle and icon keep their defaults.
     */
    public UsageGuideUiModel(String title, BasicScreenLink target, UsageGuideItemType itemType) {
        this.title = title;
        this.itemType = itemType;
        this.target = target;
    }

    /**
     * The only constructor that sets hint and a custom drawable along with every text field;
     * target stays null.
     */
    public UsageGuideUiModel(String title, String description, String value, String subtitle, String hint, @DrawableRes int icon, UsageGuideItemType itemType) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.itemType = itemType;
        this.value = value;
        this.subtitle = subtitle;
        this.hint = hint;
    }

    @Override
    public int getViewType() {
        // All rows report view type 1 whatever their itemType, so headers and items differ only
        // through getItemType.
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

    public String getDescription() {
        return description;
    }

    public BasicScreenLink getTarget() {
        return target;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public UsageGuideItemType getItemType() {
        return itemType;
    }

    public enum UsageGuideItemType {
        HEADER,
        ITEM,
        SCREEN,
        LINK
    }
}
