/*
 * Holds one advertising page as Gson reads it from the local configuration. Each field comes from
 * the JSON key of the same name and stays null when that key is missing; there are no setters, so
 * the values change only through deserialization.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

/**
 * A product's advertising page from the local configuration: image resource name and texts.
 */
public class AdversitingPage {
    @SerializedName("name")
    private String name;

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("footer")
    private String footer;

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }
}
