/*
 * Holds the display data for one row in a list of sent delegations. The nested Builder fills in
 * defaults and passes itself to the private constructor, which copies each value through the
 * model's own setters. Several fields have builder defaults but no builder setter, so after build
 * they can only be changed through the model's setters.
 */
package sysdata.it.kitbase.ui.widget.model;

import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.kitbase.R;

public class DelegationSentUiModel implements ItemModel {
    private String id;
    private String name;
    private String email;
    private Product.ProductType productType;
    private int count;
    private int resendIconRes;
    private int addIconRes;
    private int iconSize;
    private int badgeCount;
    private InvitationDTObase.StatusEnum status;

    /**
     * This is the only way to create an instance. It reads the builder once, so later changes to
     * that builder do not reach this model.
     */
    private DelegationSentUiModel(Builder builder) {
        setId(builder.id);
        setName(builder.name);
        setEmail(builder.email);
        setProductType(builder.productType);
        setStatus(builder.status);
        setCount(builder.count);
        setAddIconRes(builder.addIconRes);
        setResendIconRes(builder.resendIconRes);
        setIconSize(builder.iconSize);
        setBadgeCount(builder.badgeCount);
    }

    /**
     * Returns the same view type, 1, for every instance of this class, whatever data it holds.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    public int getCount() {
        return count;
    }

    public String getEmail() {
        return email;
    }

    public int getResendIconRes() {
        return resendIconRes;
    }

    public int getAddIconRes() {
        return addIconRes;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public InvitationDTObase.StatusEnum getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProductType(Product.ProductType productType) {
        this.productType = productType;
    }

    public void setResendIconRes(int resendIconRes) {
        this.resendIconRes = resendIconRes;
    }

    public void setAddIconRes(int addIconRes) {
        this.addIconRes = addIconRes;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setStatus(InvitationDTObase.StatusEnum status) {
        this.status = status;
    }

    /**
     * Field initializers supply the defaults: status PENDING, the add and resend drawables, icon
     * size 45 and badge count 0. Count stays 0, and the strings and product type stay null, unless
     * they are set.
     */
    public static final class Builder {
        private String id;
        private String name;
        private String email;
        private Product.ProductType productType;
        private InvitationDTObase.StatusEnum status = InvitationDTObase.StatusEnum.PENDING;
        private int count;
        private int addIconRes = R.drawable.ic_add;
        private int resendIconRes = R.drawable.ic_resend_invite;
        /**
         * The builder has no setter for this field, the two icons or the badge count, so every
         * built model starts with these defaults.
         */
        private int iconSize = 45;
        private int badgeCount = 0;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setProductType(Product.ProductType productType) {
            this.productType = productType;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setStatus(InvitationDTObase.StatusEnum status) {
            this.status = status;
            return this;
        }

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * produce several models.
         */
        public DelegationSentUiModel build() {
            return new DelegationSentUiModel(this);
        }
    }
}
