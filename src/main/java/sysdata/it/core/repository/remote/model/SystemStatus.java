/*
 * Describes a server status as Gson reads it: whether the service works, a message, cache and
 * redirect flags, and a redirect button label. Only isWorking and message can also be set locally.
 * equals, hashCode and toString use just cleanCache, isWorking and message, so two statuses that
 * differ only in their redirect fields compare equal.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SystemStatus {

  @SerializedName("cleanCache")
  private Boolean cleanCache = null;

  @SerializedName("isWorking")
  private Boolean isWorking = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("redirect")
  private Boolean redirect = null;

  @SerializedName("redirectButtonLabel")
  private String redirectButtonLabel = null;

  /**
   * Prints null as the text null and adds four spaces after each newline, so a multi-line message
   * stays indented under its label.
   */
  private String formatValue(Object object) {
    if (object == null) return "null";
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * The Boolean is null when the JSON lacked the key; unboxing it straight to boolean then throws
   * NullPointerException.
   */
  public Boolean getCleanCache() {
    return cleanCache;
  }

  public Boolean getRedirect() {
    return redirect;
  }

  public Boolean getIsWorking() {
    return isWorking;
  }

  public String getMessage() {
    return message;
  }

  public String getRedirectButtonLabel() {
    return redirectButtonLabel;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    SystemStatus other = (SystemStatus) obj;

    // Leaves out redirect and redirectButtonLabel. hashCode uses these same three fields, so equal
    // objects still hash alike.
    return Objects.equals(this.cleanCache, other.cleanCache)
        && Objects.equals(this.isWorking, other.isWorking)
        && Objects.equals(this.message, other.message);
  }

  public void setIsWorking(Boolean isWorking) {
    this.isWorking = isWorking;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public int hashCode() {
    return Objects.hash(cleanCache, isWorking, message);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SystemStatus {\n");

    sb.append("    cleanCache: ").append(formatValue(cleanCache)).append("\n");
    sb.append("    isWorking: ").append(formatValue(isWorking)).append("\n");
    sb.append("    message: ").append(formatValue(message)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
