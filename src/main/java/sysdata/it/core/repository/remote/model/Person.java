/*
 * Gson model that fills the delegate and owner fields of the invitation classes: id, names, mail
 * and photo, each with a getter and setter.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user seen from the delegates feature: the delegate of an invitation, or the owner of a
 * received one.
 */
public class Person {
    /**
     * Boxed Integer, so it is null when the "id" key is absent.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("mail")
    private String mail;

    /**
     * Kept as the raw string the JSON carries.
     */
    @SerializedName("photo")
    private String photo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
