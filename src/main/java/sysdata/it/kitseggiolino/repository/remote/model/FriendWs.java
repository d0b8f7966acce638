/*
 * Describes one delegate of the seat: last name, id, first name and phone, mapped from JSON keys
 * of the same names. Equality, hashing and the text form all cover the same four fields, so two
 * delegates with equal fields behave as one in sets and maps.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FriendWs {
    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("id")
    private Long id = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("phone")
    private String phone = null;


    /**
     * Nome del delegato del seggiolino
     *
     * @return firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Identificativo del delegato
     *
     * @return id
     **/

    public Long getId() {
        return id;
    }

    /**
     * Cognome del delegato del seggiolino
     *
     * @return lastName
     **/

    public String getLastName() {
        return lastName;
    }

    /**
     * Numero di telefono del delegato
     *
     * @return phone
     **/

    public String getPhone() {
        return phone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FriendWs _class = (FriendWs) o;
        // All four fields take part and each is compared null-tolerantly, so a delegate whose
        // fields are all null equals any other all-null delegate.
        return Objects.equals(this.lastName, _class.lastName) &&
                Objects.equals(this.id, _class.id) &&
                Objects.equals(this.firstName, _class.firstName) &&
                Objects.equals(this.phone, _class.phone);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash (0 for null) and multiplies by 31, in the order
        // lastName, id, firstName, phone; with all fields null this gives 527 × 31 × 31 × 31 =
        // 15699857. The arithmetic wraps on int overflow.
        int result = (527 + (lastName == null ? 0 : lastName.hashCode())) * 31;
        result = (result + (id == null ? 0 : id.hashCode())) * 31;
        result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
        return result + (phone != null ? phone.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header reads "Friend" and the labels use the Italian words for last and first name
        // rather than the field names.
        sb.append("class Friend {\n");

        sb.append("  cognome: ").append(lastName).append("\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  nome: ").append(firstName).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
