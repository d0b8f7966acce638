/*
 * Observable model for one kit service row; it extends BaseObservable so that data binding can
 * react to changes. The fields are protected and only the default constructor exists, so
 * subclasses or code in the same package fill them. Only setVisible notifies bound views, through
 * BR.visible; the other setters just write their field.
 */
package sysdata.it.core.ui.widget.model;

import androidx.databinding.BaseObservable;

import sysdata.it.core.BR;
import sysdata.it.core.utils.KitServiceUtils;

/**
 * Modello della UI per la gestione di un servizio del kit.
 *
 *  */
public class KitServiceUiModel extends BaseObservable {

    protected String title;
    protected String iconUrl;
    protected String subtitle;
    protected String typeCode;
    protected String badgeText;
    protected String summary;
    protected boolean visible;
    protected boolean checked;
    protected boolean expanded;
    protected boolean enabled;

    protected int orderIndex;

    public String getTitle() {
        return title;
    }

    /**
     * orderIndex starts at 0 as an int field. When it has been set to -1, the order comes from
     * KitServiceUtils.getServiceId(typeCode); any other value, such as 3, is returned as is.
     */
    public int getOrderIndex() {
        // -1 indica che l'ordine va ricavato dal tipo di servizio
        return (orderIndex == -1) ? KitServiceUtils.getServiceId(typeCode) : orderIndex;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The hash depends on the title alone, so two rows with the same title hash alike, and a null
     * title throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return title.hashCode();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class KitServiceType {

        private String label;

        /**
         * Returns label directly, so it gives null while label is unset.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
