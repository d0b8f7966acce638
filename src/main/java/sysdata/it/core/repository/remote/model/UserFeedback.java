/*
 * Builds a feedback body holding a numeric rating and an optional user action, which Gson writes
 * out under rating and userAction.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class UserFeedback {

  /**
   * Primitive int, so a rating that was never set is sent as 0.
   */
  @SerializedName("rating")
  private int rating;

  @SerializedName("userAction")
  private UserFeedback.UserActionEnum userAction = null;

  public void setRating(int rating) {
    this.rating = rating;
  }

  public void setUserAction(UserActionEnum userAction) {
    this.userAction = userAction;
  }

  @Override
  public String toString() {
    return "RatingRequest{" + "rating=" + rating + '}';
  }

  public enum UserActionEnum {
    @SerializedName("GO_TO_STORE")
    GO_TO_STORE("GO_TO_STORE"),

    @SerializedName("REPORT_A_PROBLEM")
    REPORT_A_PROBLEM("REPORT_A_PROBLEM"),

    @SerializedName("CLOSE_POPUP")
    CLOSE_POPUP("CLOSE_POPUP");

    private String value;

    UserActionEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }
}
