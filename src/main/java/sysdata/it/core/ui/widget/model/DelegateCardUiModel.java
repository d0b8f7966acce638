/*
 * Carries the display data for one delegate card: text fields, drawable resource ids, a count, a
 * position, a header model, a list of toggle models and an invitation status. Only the nested
 * Builder creates instances; build() passes it to the private constructor, which copies each
 * builder field through the public setters. The Builder seeds the two drawables, several strings
 * from Configuration.getColor(), position 0 and status PENDING. It can set only eight of the
 * nineteen fields, so the rest keep those defaults until changed on the built model.
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.InvitationDTObase;

public class DelegateCardUiModel {

  private String name;
  private String department;
  private String role;
  private String detail;
  private String secondaryLabel;
  private String subtitle;
  private String tag;
  private String code;
  private String note;
  private String hint;
  private String avatarUrl;
  private String actionLabel;

  private int removeIconRes;
  private int placeholderRes;
  private int position;
  private int count;

  /**
   * The toggle list and header are stored by reference and have no Builder setter, so after
   * build() they are null until setToggles or setHeader is called on the model.
   */
  private List<ToggleUiModel> toggles;
  private TextHeaderUiModel header;
  private InvitationDTObase.StatusEnum status;

  /**
   * Copies all nineteen builder fields; each setter writes a distinct field, so reordering these
   * calls changes nothing. Strings never set on the builder arrive as null and ints as 0.
   */
  private DelegateCardUiModel(Builder builder) {
    setName(builder.name);
    setSubtitle(builder.subtitle);
    setRemoveIconRes(builder.removeIconRes);
    setPlaceholderRes(builder.placeholderRes);
    setRole(builder.role);
    setDepartment(builder.department);
    setHeader(builder.header);
    setToggles(builder.toggles);
    setDetail(builder.detail);
    setActionLabel(builder.actionLabel);
    setSecondaryLabel(builder.secondaryLabel);
    setHint(builder.hint);
    setCount(builder.count);
    setAvatarUrl(builder.avatarUrl);
    setPosition(builder.position);
    setNote(builder.note);
    setCode(builder.code);
    setStatus(builder.status);
    setTag(builder.tag);
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public void setToggles(List<ToggleUiModel> toggles) {
    this.toggles = toggles;
  }

  public void setHeader(TextHeaderUiModel header) {
    this.header = header;
  }

  public void setPlaceholderRes(int placeholderRes) {
    this.placeholderRes = placeholderRes;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setStatus(InvitationDTObase.StatusEnum status) {
    this.status = status;
  }

  public String getActionLabel() {
    return actionLabel;
  }

  public int getCount() {
    return count;
  }

  public int getRemoveIconRes() {
    return removeIconRes;
  }

  public String getDepartment() {
    return department;
  }

  public String getDetail() {
    return detail;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTag() {
    return tag;
  }

  public String getRole() {
    return role;
  }

  public List<ToggleUiModel> getToggles() {
    return toggles;
  }

  public TextHeaderUiModel getHeader() {
    return header;
  }

  public int getPlaceholderRes() {
    return placeholderRes;
  }

  public InvitationDTObase.StatusEnum getStatus() {
    return status;
  }

  public void setActionLabel(String actionLabel) {
    this.actionLabel = actionLabel;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRemoveIconRes(int removeIconRes) {
    this.removeIconRes = removeIconRes;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setSecondaryLabel(String secondaryLabel) {
    this.secondaryLabel = secondaryLabel;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public static final class Builder {
    private String name;
    private String subtitle;
    /**
     * Drawable resource ids from the R class. With no Builder setter for them, every built card
     * starts with these two icons.
     */
    private int removeIconRes = R.drawable.ic_remove;
    private int placeholderRes = R.drawable.placeholder_user;
    private String role;
    private String department;
    private TextHeaderUiModel header;
    private List<ToggleUiModel> toggles;
    /**
     * Evaluated from Configuration.getColor() when the Builder is constructed, not at build().
     * detail, actionLabel, secondaryLabel, hint and avatarUrl have no Builder setter, so these
     * values reach every built card.
     */
    private String detail = Configuration.getColor().getBackgroundColor();
    private String actionLabel = Configuration.getColor().getPrimaryColor();
    private String secondaryLabel = Configuration.getColor().getPrimaryColor();
    private String hint = Configuration.getColor().getBackgroundColor();
    private int count;
    private String avatarUrl = Configuration.getColor().getSecondaryColor();
    private int position = 0;
    /**
     * A card is PENDING unless setStatus supplies another StatusEnum; null is accepted and stored.
     */
    private InvitationDTObase.StatusEnum status = InvitationDTObase.StatusEnum.PENDING;
    private String note;
    private String code;
    private String tag;

    public Builder() {
    }

    public Builder setRole(String val) {
      role = val;
      return this;
    }

    public Builder setStatus(InvitationDTObase.StatusEnum val) {
      status = val;
      return this;
    }

    /**
     * Each call makes a new card from the builder's current values; later builder changes don't
     * affect cards already built.
     */
    public DelegateCardUiModel build() {
      return new DelegateCardUiModel(this);
    }

    public Builder setCount(int val) {
      count = val;
      return this;
    }

    public Builder setName(String val) {
      name = val;
      return this;
    }

    public Builder setDepartment(String val) {
      department = val;
      return this;
    }

    public Builder setPosition(int val) {
      position = val;
      return this;
    }

    public Builder setSubtitle(String val) {
      subtitle = val;
      return this;
    }

    public Builder setTag(String val) {
      tag = val;
      return this;
    }
  }
}
