/*
 * Describes one kit entry for the UI: title, key, image and detail urls, subtitle, label, a
 * Product.ProductType and a drawable icon id. The nested Builder starts from seat defaults and
 * lets the caller change the title, product type, image url and detail url. build() passes the
 * Builder to the private constructor, which copies each field through the setters, and the
 * resulting model can still be changed through those setters.
 */
package sysdata.it.core.ui.widget.model;

import androidx.annotation.DrawableRes;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Product;

/**
 * Modello UI per i dettagli di un seggiolino
 *
 * */
public class KitItemUiModel {

    private String title;
    private String key;
    private String imageUrl;
    private String subtitle;
    private String label;
    private String detailUrl;
    private Product.ProductType productType;

    @DrawableRes
    private int iconRes;

    private KitItemUiModel(Builder builder) {
        setKey(builder.key);
        setProductType(builder.productType);
        setTitle(builder.title);
        setIconRes(builder.iconRes);
        setLabel(builder.label);
        setSubtitle(builder.subtitle);
        setImageUrl(builder.imageUrl);
        setDetailUrl(builder.detailUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProductType(Product.ProductType productType) {
        this.productType = productType;
    }

    public static final class Builder {
        private String title;
        private String key;
        private String imageUrl;
        private String subtitle;
        private String label;
        private String detailUrl;
        private Product.ProductType productType;
        @DrawableRes
        private int iconRes;

        /**
         * Defaults describe a seat entry: key kitseat, type PRODUCT_SEGGIOLINO, the circle
         * drawable, and label, subtitle, image url and detail url read from Configuration, which
         * must be loaded before a Builder is created. Key, iconRes, label and subtitle have no
         * builder setter, so through the Builder they always reach the model with these values.
         */
        public Builder() {
            key = "kitseat";
            productType = Product.ProductType.PRODUCT_SEGGIOLINO;
            iconRes = R.drawable.circle;
            label = Configuration.getColor().getPrimaryColor();
            subtitle = Configuration.getColor().getSecondaryColor();
            imageUrl = Configuration.getProduct().getSeat().getColor();
            detailUrl = Configuration.getColor().getPrimaryColor();
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
            return this;
        }

        public KitItemUiModel build() {
            return new KitItemUiModel(this);
        }

        /**
         * The title has no default, so a model built without setTitle has a null title.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setProductType(Product.ProductType productType) {
            this.productType = productType;
            return this;
        }
    }
}
