/*
 * Observable model for one delegate entry. The Builder collects values on top of its defaults, and
 * the private constructor copies each one through the model's setters. A built instance can be
 * changed afterwards through those same setters, and none of them notify data binding.
 */
package sysdata.it.kitbase.ui.widget.model;

import androidx.databinding.BaseObservable;

import sysdata.it.core.repository.disk.Configuration;

public class DelegateItemUiModel extends BaseObservable {

    private String id;
    private String title;
    private String subtitle;
    private int duration;
    private int lines;
    private String imagePath;
    private String backgroundColor;
    private boolean selected;

    /**
     * The constructor is private, so instances come only from Builder.build(). Each static
     * accessor reads one builder field, and the copy order doesn't matter because every setter
     * only assigns.
     */
    private DelegateItemUiModel(Builder builder) {
        setId(Builder.getId(builder));
        setTitle(Builder.getTitle(builder));
        setSubtitle(Builder.getSubtitle(builder));
        setDuration(Builder.getDuration(builder));
        setLines(Builder.getLines(builder));
        setImagePath(Builder.getImagePath(builder));
        setBackgroundColor(Builder.getBackgroundColor(builder));
        setSelected(Builder.isSelected(builder));
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final class Builder {
        private String id;
        private String title;
        private String subtitle;
        private int duration = 60;
        private int lines = 1;
        /**
         * A field initializer, so Configuration is read when each Builder is created, not when
         * build() is called.
         */
        private String imagePath = Configuration.getColor().getLanguage();
        private String backgroundColor = "#00000000";
        private boolean selected = false;

        static int getLines(Builder builder) {
            return builder.lines;
        }

        static String getImagePath(Builder builder) {
            return builder.imagePath;
        }

        static String getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        static String getId(Builder builder) {
            return builder.id;
        }

        static int getDuration(Builder builder) {
            return builder.duration;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        static boolean isSelected(Builder builder) {
            return builder.selected;
        }

        /**
         * Each call creates a new model from the builder's current values. One builder can produce
         * several instances, and later builder changes don't affect models already built.
         */
        public DelegateItemUiModel build() {
            return new DelegateItemUiModel(this);
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }
    }
}
