/*
 * Bundles a mail, password and token into one request body that Gson serializes under the keys
 * named in the annotations. Fields start as null and are filled only through the three setters.
 * equals, hashCode and toString all read the same three fields, so two requests built with equal
 * values compare and hash alike.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordVerifyRequest {

  @SerializedName("mail")
  private String mail = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("token")
  private String token = null;

  public void setMail(String mail) {
    this.mail = mail;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Requires the exact same runtime class, so a subclass instance never equals this one. Each
   * field is then compared with null matching only null.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    ResetPasswordVerifyRequest other = (ResetPasswordVerifyRequest) obj;

    if (mail == null) {
      if (other.mail != null) return false;
    } else if (!mail.equals(other.mail)) return false;

    if (password == null) {
      if (other.password != null) return false;
    } else if (!password.equals(other.password)) return false;

    if (token == null) {
      if (other.token != null) return false;
    } else if (!token.equals(other.token)) return false;

    return true;
  }

  /**
   * Starts at 17 and folds in each field as result times 31 plus its hash, with null adding 0.
   * With all three fields null the result is 17*31*31*31 = 506447; larger values simply wrap on
   * int overflow.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 17;

    result = (result * prime) + (mail == null ? 0 : mail.hashCode());
    result = (result * prime) + (password == null ? 0 : password.hashCode());
    result = (result * prime) + (token == null ? 0 : token.hashCode());
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResetPasswordVerifyRequest {\n");
    sb.append("  mail: ").append(mail).append("\n");
    sb.append("  password: ").append(password).append("\n");
    sb.append("  token: ").append(token).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
