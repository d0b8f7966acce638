package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable request body carrying an insurance number, a phone and a VAT code. Each is set
 * separately through its setter and serialized by Gson under insuranceNumber, phone and vatCode.
 */
public class CustomerActivationGenerateRequestBody {
    @SerializedName("insuranceNumber")
    private String insuranceNumber;
    @SerializedName("phone")
    private String phone;
    @SerializedName("vatCode")
    private String vatCode;

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVatCode(String vatCode) {
        this.vatCode = vatCode;
    }
}
