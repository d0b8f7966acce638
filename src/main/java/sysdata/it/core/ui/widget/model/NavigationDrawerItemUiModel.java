/*
 * Describes one entry of the side menu: texts, a badge, an icon, a position, a display type and a
 * NavigationLink target. The nested Builder collects values with defaults, and build() hands it to
 * the private constructor. That constructor first reads two default colors from Configuration and
 * then copies each builder field through the setters. NavigationLink pairs a string resource with
 * a key and resolves its title through the application context, and the item reports view type 0
 * to the shared ItemModel list.
 */
package sysdata.it.core.ui.widget.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

/**
 * Modello UI per la gestione di un elemento visualizzato nel menù laterale
 *
 */

public class NavigationDrawerItemUiModel implements ItemModel {

    private String code;
    private String title;
    private String label;
    private String hint;

    private String badgeText;

    private String defaultTextColor;
    private String defaultLabel;

    @DrawableRes
    private int iconRes;
    private int position;

    private NavigationDrawerItemType itemType;

    private NavigationLink link;

    /**
     * defaultTextColor and defaultLabel are read from Configuration on every build and have no
     * setter, so they hold the configuration as it was at build time.
     */
    private NavigationDrawerItemUiModel(Builder builder) {

        defaultTextColor = Configuration.getColor().getTextColor();
        defaultLabel = Configuration.getColor().getPrimaryColor();
        setCode(builder.code);
        setLabel(builder.label);
        setIconRes(builder.iconRes);
        setTitle(builder.title);
        setHint(builder.hint);
        setBadgeText(builder.badgeText);
        setItemType(builder.itemType);
        setLink(builder.link);
        setPosition(builder.position);

    }


    /**
     * 0 sets drawer items apart from ManageServiceUiModel rows, which return 1.
     */
    @Override
    public int getViewType() {

        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultTextColor() {
        return defaultTextColor;
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public int getPosition() {
        return position;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public NavigationDrawerItemType getItemType() {
        return itemType;
    }

    public NavigationLink getLink() {
        return link;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setItemType(NavigationDrawerItemType itemType) {
        this.itemType = itemType;
    }

    public void setLink(NavigationLink link) {
        this.link = link;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public enum NavigationDrawerItemType {

        HEADER,
        SIMPLE_TEXT,
        TEXT_WITH_IMAGE

    }

    public enum NavigationLink {

        PROFILE(R.string.menu_user_item_profile_title, "profile"),
        RECHARGES(R.string.menu_services_ricarica_vas, "recharges"),
        PRODUCT_ROOT(R.string.menu_prodotti, "product_"),
        ADD_PRODUCT(R.string.policy_data_title, "add_product"),
        DELEGHE_ROOT(R.string.menu_delegations, "deleghe"),
        DELEGATE_MANAGEMENT(R.string.menu_delegates_manage, "delegate_managment"),
        DELEGATE_LIST(R.string.menu_delegations_received, "delegate_list"),
        NOTIFICATION_ROOT(R.string.menu_settings_section_title, "settings"),
        NOTIFICATIONS_MANAGER(R.string.menu_settings_manage_notifications_title, "notifications_manager"),
        ACCESS_ROOT(R.string.menu_access_section_title, "invitation_received"),
        INVITATION_RECEIVED(R.string.menu_access_invite_title, "invitation_received"),

        CONTACT(R.string.menu_contatti, "contact"),
        REPORT_A_PROBLEM(R.string.menu_services_segnala_problema, "report_a_problem"),
        LOGOUT(R.string.menu_logout_title, "logout"),
        ACCESSIBILITY_STATEMENTS(R.string.menu_accessibility_statements, "accessibility_statements"),
        SETTINGS(R.string.menu_settings, "settings"),

        ASSOCIATE_CHILD_SEAT(R.string.menu_associate_child_seat, "associate_child_seat"),
        FRIENDS_NUMBER(R.string.menu_friends_number, "friend_number"),
        FAQ(R.string.menu_services_faq_asscistance, "faq"),
        USAGE_GUIDE(R.string.menu_usage_guide, "usage_guide");


        @StringRes
        public final int text;
        public final String key;

        NavigationLink(@StringRes int text, String key) {
            this.text = text;
            this.key = key;
        }

        /**
         * Resolves text through CoreApplicationContext.getAppContext(), so that context must be
         * set before the call; the string returned follows the context's current configuration.
         */
        public String getTitle() {
            return CoreApplicationContext.getAppContext().getString(text);
        }

        /**
         * Prints the key and the raw resource id, for example settings followed by the id number,
         * not the resolved menu text.
         */
        @Override
        public String toString() {
            return key + ": " + text;
        }
    }


    public final static class Builder {

        private String code;
        private String title;
        private String label;
        private String hint;

        private String badgeText;

        /**
         * iconRes and badgeText have no builder setter, so every built item starts with iconRes 0
         * and the configured badge text until the model's own setters change them.
         */
        @DrawableRes
        private int iconRes;
        private int position = 0;

        private NavigationLink link;

        private NavigationDrawerItemType itemType;

        /**
         * New items default to the SIMPLE_TEXT type and position 0, with title, hint and badge
         * text taken from Configuration; link stays null unless setLink is called.
         */
        public Builder() {
            title = Configuration.getColor().getPrimaryColor();
            hint = Configuration.getColor().getHintColor();
            badgeText = Configuration.getColor().getPrimaryColor();
            itemType = NavigationDrawerItemType.SIMPLE_TEXT;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public NavigationDrawerItemUiModel build() {
            return new NavigationDrawerItemUiModel(this);
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setItemType(NavigationDrawerItemType itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setLink(NavigationLink link) {
            this.link = link;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }
    }
}
