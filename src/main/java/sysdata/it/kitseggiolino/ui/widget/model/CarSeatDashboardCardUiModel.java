/*
 * Models a dashboard card for a car seat by extending the shared dashboard card with a seat model,
 * a second subtitle and count, a timestamp and a selection flag. Callers fill a Builder and call
 * build. The private constructor passes null to the parent, then copies each builder field into a
 * parent or local setter, often under a different name. isSelected reports the value given to the
 * builder's setEnabled.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import android.net.Uri;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiInterface;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;

public class CarSeatDashboardCardUiModel extends DashboardCardUiModel implements DashboardCardUiInterface {

    protected CarSeatUiModel seat;
    protected String subtitle2;
    protected int count2;
    protected long timestamp;
    protected boolean enabled2;

    /**
     * Fields are mapped by role, not by name. The builder's title becomes the id, description the
     * title, footer the subtitle, caption the description, selected the favorite flag, progress
     * the count, visible the enabled flag, note subtitle2 and count count2. When adding a builder
     * field, check the target setter rather than assuming the parent setter with the same name.
     */
    private CarSeatDashboardCardUiModel(Builder builder) {
        // No argument reaches the parent constructor; every value is set afterwards through
        // setters.
        super(null);
        setId(builder.title);
        setTitle(builder.description);
        setSubtitle(builder.footer);
        setDescription(builder.caption);
        setPosition(builder.position);
        setFavorite(builder.selected);
        setSeat(builder.seat);
        setBadge(builder.badge);
        setCount(builder.progress);
        // defaultLabel, actionText and footerIcon have no builder setters. So detailUrl, tag and
        // code always receive the Configuration colors read when the Builder was created.
        setDetailUrl(builder.defaultLabel);
        setEnabled(builder.visible);
        setLabel(builder.otherServicesText);
        setTag(builder.actionText);
        setCode(builder.footerIcon);
        setStatus(builder.tag);
        // builder.enabled drives isSelected, not builder.selected, which goes to the favorite flag
        // instead.
        setEnabled2(builder.enabled);
        setProductType(builder.productType);
        setSortOrder(builder.sortOrder);
        setOwner(builder.owner);
        setSubtitle2(builder.note);
        setCount2(builder.count);
        setTimestamp(builder.timestamp);
    }

    /**
     * The builder's footer: the seat code the card stands for.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public CarSeatUiModel getSeat() {
        return seat;
    }

    public int getCount2() {
        return count2;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public void setSeat(CarSeatUiModel seat) {
        this.seat = seat;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    @Override
    public boolean isSelected() {
        return enabled2;
    }

    public static class Builder {

        private int position = 0;
        private String title;
        private Uri imageUri;
        private String description;
        private String note;
        private String footer;
        private String caption;
        private int sortOrder;
        private Product.ProductType productType;
        private String tag;
        private boolean selected = false;
        /**
         * Starts at 50, so a card built without setProgress gets a parent count of 50.
         */
        private int progress = 50;
        private ImageBadgeUiModel badge;
        private String defaultLabel = Configuration.getColor().getDefaultLabelColor();
        private String otherServicesText;
        private boolean visible = false;
        private String actionText = Configuration.getColor().getActionTextColor();
        private String footerIcon = Configuration.getColor().getFooterIconColor();
        private Owner owner;
        private boolean enabled;
        private int count;
        private CarSeatUiModel seat;
        private long timestamp;

        /**
         * Reads the default other-services label through the core application context, so that
         * context must be set before any Builder is created. setOtherServicesText replaces the
         * value.
         */
        public Builder() {
            otherServicesText = CoreApplicationContext.getAppContext().getString(R.string.common_card_button_others_servises);
        }

        public Builder setOtherServicesText(String val) {
            otherServicesText = val;
            return this;
        }

        public Builder setVisible(boolean val) {
            visible = val;
            return this;
        }

        /**
         * The value ends up in count2, while setProgress feeds the parent's count.
         */
        public Builder setCount(int val) {
            count = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setBadge(ImageBadgeUiModel val) {
            badge = val;
            return this;
        }

        public Builder setSelected(boolean val) {
            selected = val;
            return this;
        }

        public Builder setProgress(int val) {
            progress = val;
            return this;
        }

        public Builder setImageUri(Uri val) {
            imageUri = val;
            return this;
        }

        public Builder setCaption(String val) {
            caption = val;
            return this;
        }

        public Builder setProductType(Product.ProductType val) {
            productType = val;
            return this;
        }

        public Builder setNote(String val) {
            note = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setOwner(Owner val) {
            owner = val;
            return this;
        }

        public Builder setFooter(String val) {
            footer = val;
            return this;
        }

        public Builder setSeat(CarSeatUiModel val) {
            seat = val;
            return this;
        }

        public Builder setTag(String val) {
            tag = val;
            return this;
        }

        public Builder setSortOrder(int val) {
            sortOrder = val;
            return this;
        }

        /**
         * The stored value becomes enabled2, which isSelected returns. setVisible controls the
         * parent's enabled flag instead.
         */
        public Builder setEnabled(boolean val) {
            enabled = val;
            return this;
        }

        public CarSeatDashboardCardUiModel build() {
            return new CarSeatDashboardCardUiModel(this);
        }


        public Builder setPosition(int val) {
            position = val;
            return this;
        }

        public Builder setTimestamp(long val) {
            timestamp = val;
            return this;
        }
    }
}
