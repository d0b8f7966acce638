/*
 * Gson request body for a contact message, serialized under each field's SerializedName key.
 * Subject, description and error are fixed by the constructor, while mail and phone number stay
 * null unless their setters are called.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class ContactBody {
    @SerializedName("mail")
    private String mail;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("subject")
    private String subject;

    @SerializedName("description")
    private String description;

    @SerializedName("error")
    private String error;

    public ContactBody(String subject, String description, String error){
        this.subject = subject;
        this.description = description;
        this.error = error;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
