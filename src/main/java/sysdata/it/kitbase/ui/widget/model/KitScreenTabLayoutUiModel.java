/*
 * Describes a tab bar: its tabs, selected position, colors, font and visibility. The Builder reads
 * its color and font defaults from Configuration when it is constructed, then passes itself to the
 * private constructor, which copies the values through the setters. equals and hashCode compare
 * two instances by content, with the tab list compared element by element through
 * TabItemUiModel.equals.
 */
package sysdata.it.kitbase.ui.widget.model;

import java.util.List;
import java.util.Objects;

import sysdata.it.core.repository.disk.Configuration;

@SuppressWarnings("unused")
public class KitScreenTabLayoutUiModel {
  private List<TabItemUiModel> tabs;
  private int selectedPosition;
  private String backgroundColor;
  private String textColor;
  private String indicatorColor;
  private boolean visible;
  private String fontFamily;

  /**
   * The tab list is stored by reference, not copied.
   */
  private KitScreenTabLayoutUiModel(Builder builder) {
    setTabs(builder.tabs);
    setSelectedPosition(builder.selectedPosition);
    setBackgroundColor(builder.backgroundColor);
    setTextColor(builder.textColor);
    setIndicatorColor(builder.indicatorColor);
    setVisible(builder.visible);
    setFontFamily(builder.fontFamily);
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getTextColor() {
    return textColor;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public List<TabItemUiModel> getTabs() {
    return tabs;
  }

  public boolean isVisible() {
    return visible;
  }

  /**
   * Returns true for the same instance. Otherwise the position, visibility and all three colors
   * must match, and both tab lists must be non-null, the same size and equal at each index.
   * fontFamily is not compared.
   */
  @Override
  public boolean equals(Object o) {
    boolean tabsEquals = false;
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    KitScreenTabLayoutUiModel that = (KitScreenTabLayoutUiModel) o;

    boolean areEquals =
        selectedPosition == that.selectedPosition &&
            visible == that.visible &&
            Objects.equals(backgroundColor, that.backgroundColor) &&
            Objects.equals(textColor, that.textColor) &&
            Objects.equals(indicatorColor, that.indicatorColor);

    // Tabs are compared element by element; a missing list counts as not equal
    try {
      // The size is checked first, so lists of sizes 2 and 3 give false without entering the loop.
      // A null list on either side throws here, and the catch turns that into false, so two
      // distinct models with null tabs are never equal.
      tabsEquals = tabs.size() == that.tabs.size();
      // The loop stops at the first unequal pair. Order matters: [A, B] against [B, A] gives false
      // at index 0.
      for (int i = 0; i < tabs.size() && tabsEquals; i++) {
        tabsEquals = that.tabs.get(i).equals(tabs.get(i));
      }
    } catch (Exception e) {
      tabsEquals = false;
    }

    return areEquals && tabsEquals;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setFontFamily(String fontFamily) {
    this.fontFamily = fontFamily;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  /**
   * Hashes the same fields that equals compares, with the tab list hashed as a whole; as in
   * equals, fontFamily is left out.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        tabs,
        selectedPosition,
        backgroundColor,
        textColor,
        indicatorColor,
        visible
    );
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setTabs(List<TabItemUiModel> tabs) {
    this.tabs = tabs;
  }

  public void setIndicatorColor(String indicatorColor) {
    this.indicatorColor = indicatorColor;
  }

  /**
   * The builder has no setter for indicatorColor, so built models take the accent color from
   * Configuration. visible starts true and selectedPosition starts at 0.
   */
  public static final class Builder {
    private List<TabItemUiModel> tabs;
    private int selectedPosition = 0;
    private String backgroundColor = Configuration.getColor().getLanguage();
    private String textColor = Configuration.getColor().getLanguage();
    private String indicatorColor = Configuration.getColor().getAccentColor();
    private boolean visible = true;
    private String fontFamily = Configuration.getColor().getFontFamily();

    public Builder() {
    }

    public Builder setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
      return this;
    }

    public Builder setFontFamily(String fontFamily) {
      this.fontFamily = fontFamily;
      return this;
    }

    public Builder setVisible(boolean visible) {
      this.visible = visible;
      return this;
    }

    public Builder setTabs(List<TabItemUiModel> tabs) {
      this.tabs = tabs;
      return this;
    }

    public Builder setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
      return this;
    }

    public Builder setTextColor(String textColor) {
      this.textColor = textColor;
      return this;
    }

    public KitScreenTabLayoutUiModel build() {
      return new KitScreenTabLayoutUiModel(this);
    }
  }
}
