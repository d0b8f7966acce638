package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class ServiceType {

    @SerializedName("type")
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * This is a primitive long, so a response without expirationDate reads as 0, and a missing
     * value cannot be told apart from zero. Placing the field after the setters does not affect
     * Gson.
     */
    @SerializedName("expirationDate")
    private long expirationDate;

    /**
     * Tipo di servizio telematico da abilitare al quale corrisponde una data di scadenza del servizio.
     *
     * @return type
     **/
    public String getType() {
        return type;
    }

    /**
     * Data di scadenza di un servizio sul seggiolino.
     *
     * @return expirationDate
     **/
    public long getExpirationDate() {
        return expirationDate;
    }


}
