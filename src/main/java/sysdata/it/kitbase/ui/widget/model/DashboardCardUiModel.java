/*
 * Mutable, observable holder for one dashboard card's display data. It implements the card
 * interface's id and selection flag. Values are written through setters after construction, and
 * only setTitle notifies data binding.
 */
package sysdata.it.kitbase.ui.widget.model;

import androidx.databinding.BaseObservable;

import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.kitbase.BR;

public class DashboardCardUiModel extends BaseObservable implements DashboardCardUiInterface {

    /**
     * The fields are protected, so subclasses can read and write them directly, bypassing the
     * setters and the title notification.
     */
    protected int count;
    protected String id;
    protected String label;
    protected String title;
    protected String subtitle;
    protected String description;
    protected String detailUrl;
    protected String tag;
    protected int position;
    protected boolean selected;
    protected boolean enabled;
    protected boolean favorite;
    protected String code;
    protected Product.ProductType productType;
    protected Owner owner;
    protected String status;
    protected int sortOrder;
    protected ImageBadgeUiModel badge;

    /**
     * Nothing is read from the builder here. Every field starts at its Java default (null, 0 or
     * false) until a setter assigns it.
     */
    protected DashboardCardUiModel(Builder builder) {
    }

    public void setBadge(ImageBadgeUiModel badge) {
        this.badge = badge;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductType(Product.ProductType productType) {
        this.productType = productType;
    }

    public void setTitle(String title) {
        this.title = title;
        // This is the only setter that calls notifyPropertyChanged. The other setters change their
        // values without telling bound views.
        notifyPropertyChanged(BR.title);
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean isSelected() {
        // This class has no setter for selected, so it stays false unless a subclass writes the
        // protected field.
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public ImageBadgeUiModel getBadge() {
        return badge;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getStatus() {
        return status;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class Builder {
    }
}
