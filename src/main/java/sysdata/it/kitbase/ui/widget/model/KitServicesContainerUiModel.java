/*
 * Groups a list of service models under a title, a subtitle and a section, assembled by a Builder
 * that passes itself to the private constructor. The title default comes from Configuration when
 * the Builder is created. The subtitle defaults to an empty string, and the section and the list
 * default to null.
 */
package sysdata.it.kitbase.ui.widget.model;

import java.util.List;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;

@SuppressWarnings("unused")
public class KitServicesContainerUiModel {
    private String title;
    private String subtitle;
    private KitSection section;
    private List<KitServiceUiModel> services;

    private KitServicesContainerUiModel(Builder builder) {
        setServices(builder.services);
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setSection(builder.section);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<KitServiceUiModel> getServices() {
        return services;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSection(KitSection section) {
        this.section = section;
    }

    public void setServices(List<KitServiceUiModel> services) {
        this.services = services;
    }

    public static final class Builder {
        /**
         * There is no builder setter for the title, so it can only be changed through the model's
         * setTitle.
         */
        private String title = Configuration.getColor().getServicesTitle();
        private String subtitle = "";
        public KitSection section;
        private List<KitServiceUiModel> services;

        public Builder() {
        }

        public Builder setSubtitle(String val) {
            this.subtitle = val;
            return this;
        }

        public Builder setSection(KitSection section) {
            this.section = section;
            return this;
        }

        /**
         * Accepts a list of any subtype and stores it through an unchecked cast to
         * List<KitServiceUiModel>. The same list object is kept, so elements added through
         * getServices also land in the caller's list.
         */
        public Builder setServices(List<? extends KitServiceUiModel> services) {
            this.services = (List<KitServiceUiModel>) services;
            return this;
        }

        public KitServicesContainerUiModel build() {
            return new KitServicesContainerUiModel(this);
        }
    }
}
