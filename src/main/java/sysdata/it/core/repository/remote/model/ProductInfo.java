package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product of the vendor the user may have (table productinfo; index is its row key).
 */
public class ProductInfo {
    /** Room row key only; never sent. */
    private transient int index;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("name")
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
