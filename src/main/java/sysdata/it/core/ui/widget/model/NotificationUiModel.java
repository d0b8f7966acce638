/*
 * Carries what a notification row shows: title, subtitle, message, image url, action label, two
 * drawable ids and the NotificationPayload it came from. The nested Builder sets icon and text
 * defaults and accepts the title, message and payload from the caller. build() passes the Builder
 * to the private constructor, which copies each value through the setters, and the model stays
 * mutable afterwards.
 */
package sysdata.it.core.ui.widget.model;

import androidx.annotation.DrawableRes;

import sysdata.it.core.R;
import sysdata.it.core.notification.NotificationPayload;
import sysdata.it.core.repository.disk.Configuration;

/**
 * Modello UI per la gestione di una notifica
 *
 * */
public class NotificationUiModel {

    private String title;
    private String subtitle;
    private String message;
    private String imageUrl;
    private String actionLabel;

    @DrawableRes
    private int iconRes;
    @DrawableRes
    private int secondaryIconRes;

    /**
     * Stored as given, so the model shares the payload object with whoever built it.
     */
    private NotificationPayload payload;

    private NotificationUiModel(Builder builder) {
        setTitle(builder.title);
        setMessage(builder.message);
        setIconRes(builder.iconRes);
        setSecondaryIconRes(builder.secondaryIconRes);
        setActionLabel(builder.actionLabel);
        setSubtitle(builder.subtitle);
        setImageUrl(builder.imageUrl);
        setPayload(builder.payload);
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMessage() {
        return message;
    }

    public NotificationPayload getPayload() {
        return payload;
    }

    public int getSecondaryIconRes() {
        return secondaryIconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(NotificationPayload payload) {
        this.payload = payload;
    }

    public void setSecondaryIconRes(int secondaryIconRes) {
        this.secondaryIconRes = secondaryIconRes;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public static final class Builder {
        private String title;
        private String message;
        private String actionLabel;
        private String subtitle;
        private String imageUrl;

        @DrawableRes
        private int iconRes;
        @DrawableRes
        private int secondaryIconRes;

        private NotificationPayload payload;

        /**
         * Default icons are the home and add drawables, and the action label, subtitle and image
         * url come from Configuration.getColor(), which must be available when the Builder is
         * created. None of these five has a builder setter, so they change only through the
         * model's setters after build. Title, message and payload stay null unless set.
         */
        public Builder() {
            iconRes = R.drawable.ic_home_black_24dp;
            secondaryIconRes = R.drawable.ic_add;
            actionLabel = Configuration.getColor().getSecondaryColor();
            subtitle = Configuration.getColor().getPrimaryColor();
            imageUrl = Configuration.getColor().getImageColor();
        }

        public NotificationUiModel build() {
            return new NotificationUiModel(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPayload(NotificationPayload payload) {
            this.payload = payload;
            return this;
        }
    }
}
