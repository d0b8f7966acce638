/*
 * Holds one received delegation for display: sender details, product type, date, message, status
 * and accept/reject icons. The Builder collects values on top of its defaults, and the private
 * constructor copies each one through a setter. getViewType marks it as list item type 1. None of
 * the setters notify observers.
 */
package sysdata.it.kitbase.ui.widget.model;

import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.kitbase.R;

public class DelegationReceivedUiModel implements ItemModel {

    private String id;
    private String name;
    private String email;
    private Product.ProductType productType;
    private String avatarUrl;
    /**
     * timestamp and date are independent fields; nothing here derives one from the other, so
     * callers must keep them consistent.
     */
    private long timestamp;
    private InvitationDTObase.StatusEnum status;
    private String date;
    private String message;
    /**
     * acceptIcon and rejectIcon hold drawable resource ids, as their builder defaults show.
     */
    private int acceptIcon;
    private int rejectIcon;
    private String location;
    private int height;

    /**
     * Each setter only assigns its own field, so the copy order has no effect.
     */
    private DelegationReceivedUiModel(Builder builder) {
        setId(Builder.getId(builder));
        setName(Builder.getName(builder));
        setDate(Builder.getDate(builder));
        setLocation(Builder.getLocation(builder));
        setEmail(Builder.getEmail(builder));
        setMessage(Builder.getMessage(builder));
        setAvatarUrl(Builder.getAvatarUrl(builder));
        setProductType(Builder.getProductType(builder));
        setStatus(Builder.getStatus(builder));
        setAcceptIcon(Builder.getAcceptIcon(builder));
        setRejectIcon(Builder.getRejectIcon(builder));
        setHeight(Builder.getHeight(builder));
        setTimestamp(Builder.getTimestamp(builder));
    }

    @Override
    public int getViewType() {
        // The layout choice for a mixed list of ItemModel can rest on this value, which differs
        // from the 0 of DelegateManagmentUiModel.
        return 1;
    }

    public int getAcceptIcon() {
        return acceptIcon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public int getHeight() {
        return height;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public int getRejectIcon() {
        return rejectIcon;
    }

    public InvitationDTObase.StatusEnum getStatus() {
        return status;
    }

    public void setAcceptIcon(int acceptIcon) {
        this.acceptIcon = acceptIcon;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setProductType(Product.ProductType productType) {
        this.productType = productType;
    }

    public void setRejectIcon(int rejectIcon) {
        this.rejectIcon = rejectIcon;
    }

    public void setStatus(InvitationDTObase.StatusEnum status) {
        this.status = status;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String email;
        private Product.ProductType productType;
        private String avatarUrl;
        private long timestamp;
        /**
         * New items start as PENDING unless setStatus picks another value. A null passed to
         * setStatus is stored as is.
         */
        private InvitationDTObase.StatusEnum status = InvitationDTObase.StatusEnum.PENDING;
        private String date;
        private String message;
        /**
         * The builder has no setters for acceptIcon, rejectIcon or height, so every built model
         * starts with these two drawables and a height of 54; only the model's own setters change
         * them.
         */
        private int acceptIcon = R.drawable.ic_accetta;
        private int rejectIcon = R.drawable.ic_rifiuta;
        private String location;
        private int height = 54;

        static int getAcceptIcon(Builder builder) {
            return builder.acceptIcon;
        }

        static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        static String getLocation(Builder builder) {
            return builder.location;
        }

        static String getDate(Builder builder) {
            return builder.date;
        }

        static String getId(Builder builder) {
            return builder.id;
        }

        static String getName(Builder builder) {
            return builder.name;
        }

        static String getMessage(Builder builder) {
            return builder.message;
        }

        static int getHeight(Builder builder) {
            return builder.height;
        }

        static String getEmail(Builder builder) {
            return builder.email;
        }

        static String getAvatarUrl(Builder builder) {
            return builder.avatarUrl;
        }

        static Product.ProductType getProductType(Builder builder) {
            return builder.productType;
        }

        static int getRejectIcon(Builder builder) {
            return builder.rejectIcon;
        }

        static InvitationDTObase.StatusEnum getStatus(Builder builder) {
            return builder.status;
        }

        /**
         * Each call yields a new model from the builder's current values, so reusing the builder
         * after changing one field gives a second model that differs only in that field.
         */
        public DelegationReceivedUiModel build() {
            return new DelegationReceivedUiModel(this);
        }

        /**
         * Every setter returns the same builder so calls can chain, and a field set twice keeps
         * the last value.
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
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

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setStatus(InvitationDTObase.StatusEnum status) {
            this.status = status;
            return this;
        }
    }
}
