/*
 * Describes one input field of a form: a key, several texts, flags and limits, a value of type T
 * and options of type E. The nested Builder supplies the defaults: hint "STRING", visible,
 * editable, single-line, maxLines 1, an info icon and maxLength -1. Its build() passes it to the
 * private constructor, which copies all eighteen fields through the public setters. Every field
 * remains mutable afterwards, and the model only stores values: nothing here checks the value
 * against pattern, maxLength or options.
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

import sysdata.it.core.R;

public class FormFieldUiModel<T, E> {

  private String key;
  private String hint;
  private boolean required;
  private String type;
  private String errorText;
  private String placeholder;
  private boolean visible;
  /**
   * Stays null unless Builder.setValue or setValue supplies one; nothing ties its type T to the
   * type string.
   */
  private T value;
  private String tooltip;
  private List<E> options;
  /**
   * maxLines and multiline are independent: the Builder defaults are 1 and false, and nothing here
   * keeps them consistent when one is changed.
   */
  private int maxLines;
  private int iconRes;
  private boolean multiline;
  private String pattern;
  private boolean editable;
  private int maxLength;
  private String suffix;
  private String prefix;

  /**
   * Copies the builder fields in one pass, and each setter writes its own field, so call order
   * doesn't matter. suffix and prefix arrive as null and maxLength as -1, because the Builder
   * cannot set them.
   */
  private FormFieldUiModel(Builder<T, E> builder) {
    setKey(builder.key);
    setHint(builder.hint);
    setRequired(builder.required);
    setErrorText(builder.errorText);
    setType(builder.type);
    setPlaceholder(builder.placeholder);
    setVisible(builder.visible);
    setValue(builder.value);
    setTooltip(builder.tooltip);
    setOptions(builder.options);
    setMaxLines(builder.maxLines);
    setIconRes(builder.iconRes);
    setMultiline(builder.multiline);
    setPattern(builder.pattern);
    setEditable(builder.editable);
    setMaxLength(builder.maxLength);
    setSuffix(builder.suffix);
    setPrefix(builder.prefix);
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  public void setMultiline(boolean multiline) {
    this.multiline = multiline;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public void setErrorText(String errorText) {
    this.errorText = errorText;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public void setValue(T value) {
    this.value = value;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public void setOptions(List<E> options) {
    this.options = options;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public int getMaxLength() {
    return maxLength;
  }

  public String getPattern() {
    return pattern;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getKey() {
    return key;
  }

  public int getMaxLines() {
    return maxLines;
  }

  public String getType() {
    return type;
  }

  public String getPrefix() {
    return prefix;
  }

  public String getErrorText() {
    return errorText;
  }

  public String getSuffix() {
    return suffix;
  }

  public String getHint() {
    return hint;
  }

  public T getValue() {
    return value;
  }

  public String getTooltip() {
    return tooltip;
  }

  public List<E> getOptions() {
    return options;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isRequired() {
    return required;
  }

  public boolean isMultiline() {
    return multiline;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public void setPlaceholder(String placeholder) {
    this.placeholder = placeholder;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setMaxLines(int maxLines) {
    this.maxLines = maxLines;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Fluent builder with the same two type parameters as the model; each setter returns this so
   * calls chain. build() can run repeatedly, each time producing a new model from the current
   * values.
   */
  public static final class Builder<T, E> {
    private String key;
    /**
     * A non-null default, unlike the other strings, so a field built without setHint carries the
     * literal text "STRING" as its hint.
     */
    private String hint = "STRING";
    private boolean required = false;
    private String type;
    private String errorText;
    private String placeholder;
    /**
     * Fields are visible and editable by default, and required only when setRequired(true) is
     * called.
     */
    private boolean visible = true;
    private T value;
    private String tooltip;
    private List<E> options;
    private int maxLines = 1;
    private String pattern;
    private int iconRes = R.drawable.ic_info;
    private boolean multiline = false;
    private boolean editable = true;
    /**
     * maxLength starts at -1. maxLength, suffix and prefix have no Builder setter, so they keep
     * these defaults until set on the built model.
     */
    private int maxLength = -1;
    private String suffix;
    private String prefix;

    public Builder() {
    }

    public Builder setMultiline(boolean multiline) {
      this.multiline = multiline;
      return this;
    }

    public Builder setPattern(String val) {
      pattern = val;
      return this;
    }

    public Builder setErrorText(String val) {
      errorText = val;
      return this;
    }

    public Builder setHint(String val) {
      hint = val;
      return this;
    }

    public Builder setValue(T val) {
      value = val;
      return this;
    }

    public Builder setTooltip(String val) {
      tooltip = val;
      return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in every model built
     * from this builder.
     */
    public Builder setOptions(List<E> val) {
      options = val;
      return this;
    }

    public Builder setEditable(boolean val) {
      editable = val;
      return this;
    }

    public FormFieldUiModel build() {
      return new FormFieldUiModel(this);
    }

    public Builder setVisible(boolean val) {
      visible = val;
      return this;
    }

    public Builder setPlaceholder(String val) {
      placeholder = val;
      return this;
    }

    public Builder setIconRes(int val) {
      iconRes = val;
      return this;
    }

    public Builder setKey(String val) {
      key = val;
      return this;
    }

    public Builder setMaxLines(int val) {
      maxLines = val;
      return this;
    }

    public Builder setType(String val) {
      type = val;
      return this;
    }

    public Builder setRequired(boolean val) {
      required = val;
      return this;
    }
  }
}
