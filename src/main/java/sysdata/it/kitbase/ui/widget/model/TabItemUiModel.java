/*
 * Describes one tab: an id from a fixed set, a title, a position, a badge, two colors and a
 * display type. The Builder fills in the color and type defaults, has no badge setter, and passes
 * itself to the private constructor, which copies the values through the setters. equals and
 * hashCode cover all seven fields, so KitScreenTabLayoutUiModel can compare tab lists by content.
 */
package sysdata.it.kitbase.ui.widget.model;

import java.util.Objects;

import sysdata.it.core.repository.disk.Configuration;

@SuppressWarnings("unused")
public class TabItemUiModel {
  private TabItemId id;
  private String title;
  private int position;
  private SdBadgeUiModel badge;
  private String backgroundColor;
  private String textColor;
  private TabItemType type;

  private TabItemUiModel(Builder builder) {
    setId(builder.id);
    setTitle(builder.title);
    setPosition(builder.position);
    setBadge(builder.badge);
    setBackgroundColor(builder.backgroundColor);
    setTextColor(builder.textColor);
    setType(builder.type);
  }

  public SdBadgeUiModel getBadge() {
    return badge;
  }

  public TabItemId getId() {
    return id;
  }

  public int getPosition() {
    return position;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getTitle() {
    return title;
  }

  /**
   * The enum fields are compared with ==. The badge is compared through SdBadgeUiModel, which has
   * no equals of its own, so two tabs match only if they hold the same badge object or both hold
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TabItemUiModel that = (TabItemUiModel) o;
    return position == that.position &&
        id == that.id &&
        Objects.equals(title, that.title) &&
        Objects.equals(badge, that.badge) &&
        Objects.equals(backgroundColor, that.backgroundColor) &&
        Objects.equals(textColor, that.textColor) &&
        type == that.type;
  }

  public TabItemType getType() {
    return type;
  }

  public String getTextColor() {
    return textColor;
  }

  public void setBadge(SdBadgeUiModel badge) {
    this.badge = badge;
  }

  /**
   * Uses the same seven fields as equals, so equal tabs produce the same hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        id,
        title,
        position,
        badge,
        backgroundColor,
        textColor,
        type
    );
  }

  public void setId(TabItemId id) {
    this.id = id;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(TabItemType type) {
    this.type = type;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public enum TabItemId {
    TAB_HOME,
    TAB_REGISTRATIONS,
    TAB_CRASHES,
    TAB_ALERTS,
    TAB_DELEGATES;
  }

  public enum TabItemType {
    ONLY_TEXT,
    ONLY_IMAGE,
    IMAGE_AND_TEXT;
  }

  /**
   * Both colors are read from Configuration when the Builder is constructed, and the type defaults
   * to ONLY_TEXT. The id and title stay null and the position stays 0 when they are not set.
   */
  public static final class Builder {
    private TabItemId id;
    private String title;
    private int position;
    /**
     * There is no builder setter for the badge, so built tabs carry null until setBadge is called
     * on the model.
     */
    private SdBadgeUiModel badge;
    private String backgroundColor = Configuration.getColor().getLanguage();
    private String textColor = Configuration.getColor().getAccentColor();
    private TabItemType type = TabItemType.ONLY_TEXT;

    public Builder() {
    }

    public Builder setId(TabItemId val) {
      this.id = val;
      return this;
    }

    public Builder setPosition(int val) {
      this.position = val;
      return this;
    }

    public Builder setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setType(TabItemType type) {
      this.type = type;
      return this;
    }

    public Builder setTextColor(String textColor) {
      this.textColor = textColor;
      return this;
    }

    public TabItemUiModel build() {
      return new TabItemUiModel(this);
    }
  }


}
