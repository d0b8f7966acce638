/*
 * Models one walkthrough page with a title, description, image, link URL and a local image
 * resource id. Gson fills the fields from JSON. setDescription and setImageResId return this, so a
 * page can be built in a chain. equals and hashCode leave imageResId out, so pages that differ
 * only by that id count as equal.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Walkthrough {

  @SerializedName("description")
  private String description = null;

  @SerializedName("image")
  private String image = null;

  /**
   * Stays 0 unless the JSON or setImageResId supplies a value.
   */
  @SerializedName("imageResId")
  private int imageResId = 0;

  @SerializedName("linkUrl")
  private String linkUrl = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Null prints as null, and each newline is followed by four spaces so that nested multi-line
   * values indent under their label.
   */
  private String formatValue(Object object) {
    if (object == null) return "null";
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Returns this so calls chain, as in new Walkthrough().setDescription(text).setImageResId(id).
   */
  public Walkthrough setDescription(String description) {
    this.description = description;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public String getImage() {
    return image;
  }

  public int getImageResId() {
    return imageResId;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    Walkthrough other = (Walkthrough) obj;

    return Objects.equals(this.description, other.description)
        && Objects.equals(this.image, other.image)
        && Objects.equals(this.linkUrl, other.linkUrl)
        && Objects.equals(this.title, other.title);
  }

  public String getTitle() {
    return title;
  }

  public Walkthrough setImageResId(int imageResId) {
    this.imageResId = imageResId;
    return this;
  }

  @Override
  public int hashCode() {
    return Objects.hash(description, image, linkUrl, title);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdversitingPage {\n");

    sb.append("    description: ").append(formatValue(description)).append("\n");
    sb.append("    image: ").append(formatValue(image)).append("\n");
    sb.append("    linkUrl: ").append(formatValue(linkUrl)).append("\n");
    sb.append("    title: ").append(formatValue(title)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
