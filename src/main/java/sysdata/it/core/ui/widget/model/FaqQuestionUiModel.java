/*
 * Holds one FAQ question and its answer, together with display colors and an expand icon; the
 * colors are read from Configuration.getColor() when the object is constructed, and getViewType
 * always returns 1. The class is Serializable and these are plain fields. A deserialized copy
 * therefore keeps the colors stored at creation instead of reading the configuration again.
 */
package sysdata.it.core.ui.widget.model;

import java.io.Serializable;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

public class FaqQuestionUiModel implements ItemModel, Serializable {

  private String question;
  private String answer;
  private String titleColor = Configuration.getColor().getPrimaryColor();
  private String bodyColor = Configuration.getColor().getSecondaryColor();
  private String iconTint = Configuration.getColor().getBackgroundColor();
  private String backgroundColor = Configuration.getColor().getBackgroundColor();
  private int iconRes = R.drawable.ic_baseline_expand_more_24dp;

  public FaqQuestionUiModel(String question, String answer) {
    this.question = question;
    this.answer = answer;
  }

  @Override public int getViewType() {
    return 1;
  }

  public String getTitleColor() {
    return titleColor;
  }

  public String getBodyColor() {
    return bodyColor;
  }

  public String getAnswer() {
    return answer;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getIconTint() {
    return iconTint;
  }

  public String getQuestion() {
    return question;
  }
}
