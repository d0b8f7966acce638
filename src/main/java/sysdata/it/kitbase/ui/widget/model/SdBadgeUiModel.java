/*
 * Holds a badge's text, count, visibility and colors. The Builder sets the text, count and
 * visibility and takes both colors from Configuration when it is constructed; build then copies
 * everything through the setters.
 */
package sysdata.it.kitbase.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

/**
 * The class does not override equals or hashCode, so TabItemUiModel.equals treats two badges as
 * equal only when they are the same object.
 */
public class SdBadgeUiModel {
  private String text;
  private int count;
  private boolean visible;
  private String color;
  private String textColor;

  private SdBadgeUiModel(Builder builder) {
    setText(builder.text);
    setCount(builder.count);
    setVisible(builder.visible);
    setColor(builder.color);
    setTextColor(builder.textColor);
  }

  public String getColor() {
    return color;
  }

  public String getTextColor() {
    return textColor;
  }

  public int getCount() {
    return count;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public static final class Builder {
    private String text;
    private int count;
    /**
     * isVisible returns false unless setVisible(true) is called on the builder or on the model.
     */
    private boolean visible = false;
    private String color = Configuration.getColor().getColor();
    private String textColor = Configuration.getColor().getTextColor();

    public Builder() {
    }

    public Builder setText(String val) {
      this.text = val;
      return this;
    }

    public Builder setCount(int val) {
      this.count = val;
      return this;
    }

    public Builder setVisible(boolean val) {
      this.visible = val;
      return this;
    }

    public SdBadgeUiModel build() {
      return new SdBadgeUiModel(this);
    }
  }
}
