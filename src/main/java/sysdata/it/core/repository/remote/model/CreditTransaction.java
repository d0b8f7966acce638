package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper around a single creditTransaction object; toString nests that object's own text
 * between a header line and a closing brace.
 */
public class CreditTransaction {

    @SerializedName("creditTransaction")
    private CreditTransactions creditTransaction = null;

    public CreditTransactions getCreditTransaction() {
        return creditTransaction;
    }

    @Override
    public String toString() {
        return  "class CreditTransactions {\n" +
                creditTransaction +
                "\n}";
    }
}
