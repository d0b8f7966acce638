/*
 * Holds one recharge offer as Gson reads it: amount and credit quantity as BigDecimal, plus
 * currency, description and id strings. Getters exist for every field except the description.
 * equals, hashCode and toString all cover the five fields.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

public class ServiceRecharge {

  @SerializedName("amount")
  private BigDecimal amount = null;

  @SerializedName("creditsQuantity")
  private BigDecimal creditsQuantity = null;

  @SerializedName("currency")
  private String currency = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("id")
  private String id = null;

  /**
   * Renders null as the text null and puts four spaces after every line break, so a multi-line
   * value stays indented under its label; "a\nb" becomes "a\n    b".
   */
  private String formatValue(Object object) {
    if (object == null) return "null";
    return object.toString().replace("\n", "\n    ");
  }

  public BigDecimal getAmount() {
    return amount;
  }

  public BigDecimal getCreditsQuantity() {
    return creditsQuantity;
  }

  public String getCurrency() {
    return currency;
  }

  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    ServiceRecharge other = (ServiceRecharge) obj;

    // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two otherwise
    // identical recharges unequal.
    return Objects.equals(this.amount, other.amount)
        && Objects.equals(this.creditsQuantity, other.creditsQuantity)
        && Objects.equals(this.currency, other.currency)
        && Objects.equals(this.description, other.description)
        && Objects.equals(this.id, other.id);
  }

  @Override
  public int hashCode() {
    // Objects.hash covers the same five fields that equals compares, which keeps equal instances
    // hashing alike.
    return Objects.hash(amount, creditsQuantity, currency, description, id);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceRecharge {\n");

    sb.append("    amount: ").append(formatValue(amount)).append("\n");
    sb.append("    creditsQuantity: ").append(formatValue(creditsQuantity)).append("\n");
    sb.append("    currency: ").append(formatValue(currency)).append("\n");
    sb.append("    description: ").append(formatValue(description)).append("\n");
    sb.append("    id: ").append(formatValue(id)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
