/*
 * Describes one entry of an FAQ list: an FaqItemType of header, item, screen or link, colors, an
 * arrow icon, an optional screen link and an optional list of FaqQuestionUiModel. The three
 * constructors fill different subsets of fields. Questions are attached afterwards through
 * setQuestions, and getViewType always returns 1.
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

import app.navigation.BasicScreenLink;

public class FaqUiModel implements ItemModel {

  public enum FaqItemType {HEADER, ITEM, SCREEN, LINK}

  ;
  private String label = Configuration.getColor().getPrimaryColor();
  private String hint = Configuration.getColor().getBackgroundColor();
  private String actionText = Configuration.getColor().getBackgroundColor();
  private String title;
  private String footer;
  private int arrowRes = R.drawable.ic_arrow_right_black_24dp;
  /**
   * Defaults to ITEM; only the two argument-taking constructors change it, and they accept null.
   */
  private FaqItemType type = FaqItemType.ITEM;
  private List<FaqQuestionUiModel> questions;
  private BasicScreenLink link;

  public FaqUiModel() {
  }

  /**
   * Replaces the configured label and hint colors with the caller's values, null included; link
   * and questions stay null.
   */
  public FaqUiModel(String title, String label, String hint, FaqItemType type) {
    this.title = title;
    this.label = label;
    this.hint = hint;
    this.type = type;
  }

  /**
   * Keeps the Configuration label, hint and action colors and stores the link as given; no check
   * ties the type to the presence of a link.
   */
  public FaqUiModel(String title, BasicScreenLink link, FaqItemType type) {
    this.title = title;
    this.type = type;
    this.link = link;
  }

  @Override
  public int getViewType() {
    return 1;
  }

  public String getLabel() {
    return label;
  }

  public FaqItemType getType() {
    return type;
  }

  public int getArrowRes() {
    return arrowRes;
  }

  public String getActionText() {
    return actionText;
  }

  public String getFooter() {
    return footer;
  }

  public List<FaqQuestionUiModel> getQuestions() {
    return questions;
  }

  public BasicScreenLink getLink() {
    return link;
  }

  public String getHint() {
    return hint;
  }

  public String getTitle() {
    return title;
  }

  public void setQuestions(List<FaqQuestionUiModel> questions) {
    this.questions = questions;
  }
}
