/*
 * Reply that starts a top-up, read-only once Gson has filled it: the transaction key, back URL,
 * authentication message, amount and currency used to post the payment page.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * A started service top-up: what the payment page is posted with.
 */
public class ProductPurchase {
    @SerializedName("transactionKey")
    private String transactionKey;

    @SerializedName("backUrl")
    private String backUrl;

    @SerializedName("authenticationMessage")
    private String authenticationMessage;

    /**
     * Boxed Long, so it is null when the reply has no "amountCard" key.
     */
    @SerializedName("amountCard")
    private Long amountCard;

    @SerializedName("currency")
    private String currency;

    public String getTransactionKey() {
        return transactionKey;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getAuthenticationMessage() {
        return authenticationMessage;
    }

    public Long getAmountCard() {
        return amountCard;
    }

    public String getCurrency() {
        return currency;
    }
}
