/*
 * Holds everything the side menu draws outside its rows: header title and subtitle, avatar and
 * logo urls, email, footer text, version name, a theme style id, a badge count, the selected index
 * and the list of row models. The nested Builder fills some defaults from Configuration and takes
 * the rest from the caller. build() passes the Builder to the private constructor, which copies
 * each field through the setters. Because the rows are ItemModel objects, drawer items and other
 * row kinds can share the one list.
 */
package sysdata.it.core.ui.widget.model;

import androidx.annotation.StyleRes;

import java.util.List;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

/**
 * Modello UI per la gestione di un menu di navigazione laterale
 *
 */
public class NavigationDrawerUiModel {

    private String avatarUrl;
    private String headerTitle;
    private String headerSubtitle;
    private String logoUrl;
    private String footerText;

    private String email;

    @StyleRes
    private int themeRes;

    private int badgeCount;
    /**
     * selectedIndex is not checked against items, so any int is stored, including negative values
     * or values past the end of the list.
     */
    private int selectedIndex;

    /**
     * The list is kept by reference, both by the Builder and here, so later changes the caller
     * makes to it show in the model; a null list is stored as null.
     */
    private List<ItemModel> items;

    private String versionName;

    private NavigationDrawerUiModel(Builder builder) {

        setHeaderTitle(builder.headerTitle);
        setHeaderSubtitle(builder.headerSubtitle);
        setAvatarUrl(builder.avatarUrl);
        setEmail(builder.email);
        setFooterText(builder.footerText);
        setThemeRes(builder.themeRes);
        setItems(builder.items);
        setSelectedIndex(builder.selectedIndex);
        setBadgeCount(builder.badgeCount);
        setVersionName(builder.versionName);
        setLogoUrl(builder.logoUrl);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getEmail() {
        return email;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setItems(List<ItemModel> items) {
        this.items = items;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setHeaderSubtitle(String headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setThemeRes(int themeRes) {
        this.themeRes = themeRes;
    }

    public static final class Builder {
        private String headerTitle;
        private String headerSubtitle;

        private String logoUrl;

        private String avatarUrl;

        private String footerText;

        private String email;
        private String versionName;

        @StyleRes
        private int themeRes;

        private int badgeCount;
        private int selectedIndex;


        private List<ItemModel> items;

        /**
         * avatarUrl, email, footerText and versionName start from Configuration, and avatarUrl and
         * footerText have no builder setter, so they keep these values until changed on the built
         * model. Header texts, logo url and items start null, and themeRes, badgeCount and
         * selectedIndex start at 0.
         */
        public Builder() {
            avatarUrl = Configuration.getColor().getPrimaryColor();
            email = Configuration.getColor().getSecondaryColor();
            footerText = Configuration.getColor().getActionColor();
            versionName = Configuration.getColor().getVersionColor();

        }

        public Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public NavigationDrawerUiModel build() {
            return new NavigationDrawerUiModel(this);
        }

        public Builder setItems(List<ItemModel> items) {
            this.items = items;
            return this;
        }

        public Builder setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setHeaderSubtitle(String headerSubtitle) {
            this.headerSubtitle = headerSubtitle;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
            return this;
        }

        public Builder setThemeRes(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }
    }
}
