/*
 * Groups a list of walkthrough pages with the page indicator settings used for them. A nested
 * Builder collects both, and its build() passes them to the private constructor.
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

/**
 * A UI model for an application tutorial.
 * Build it with the Builder pattern.
 */
public class SdTutorialUiModel {

    private List<SdTutorialPageUiModel> pages;

    private SdPageIndicatorUiModel indicator;

    /**
     * Stores the list and indicator references as given, so the model shares the caller's list and
     * later changes to that list show through. Both are null if they were never set on the
     * Builder.
     */
    private SdTutorialUiModel(final Builder builder) {
        setPages(builder.pages);
        setIndicator(builder.indicator);
    }

    public SdPageIndicatorUiModel getIndicator() {
        return indicator;
    }

    public List<SdTutorialPageUiModel> getPages() {
        return pages;
    }

    public void setIndicator(SdPageIndicatorUiModel indicator) {
        this.indicator = indicator;
    }

    public void setPages(List<SdTutorialPageUiModel> pages) {
        this.pages = pages;
    }

    public static final class Builder {
        private List<SdTutorialPageUiModel> pages;

        private SdPageIndicatorUiModel indicator;

        public Builder() {
        }

        public Builder setIndicator(SdPageIndicatorUiModel indicator) {
            this.indicator = indicator;
            return this;
        }

        public SdTutorialUiModel build() {
            return new SdTutorialUiModel(this);
        }

        public Builder setPages(List<SdTutorialPageUiModel> pages) {
            this.pages = pages;
            return this;
        }
    }
}
