package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Credit movements of a service, printed inside CreditTransaction's text.
 */
public class CreditTransactions {
    @SerializedName("transactions")
    private List<Object> transactions;

    @Override
    public String toString() {
        return "    transactions: " + transactions;
    }
}
