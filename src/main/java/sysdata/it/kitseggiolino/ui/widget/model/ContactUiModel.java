/*
 * Carries a contact's name, address, phone number, email, note, timestamp and favorite flag. It
 * can be written to an Android Parcel and rebuilt from one, so it can pass between components. The
 * parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactUiModel implements Parcelable {

    private String name;
    private String address;
    private String phoneNumber;
    private String email;
    private String note;
    private long timestamp;
    private boolean favorite;

    public ContactUiModel(){}

    /**
     * The order is name, timestamp, phoneNumber, email, address, note, favorite. Reading address
     * before email would swap those two values, and reading a string where the long was written
     * would misread the rest of the stream.
     */
    protected ContactUiModel(Parcel in) {
        name = in.readString();
        timestamp = in.readLong();
        phoneNumber = in.readString();
        email = in.readString();
        address = in.readString();
        note = in.readString();
        // The flag travels as one byte. True is written as 1 and read back as 1 != 0, giving true;
        // false round-trips as 0.
        favorite = in.readByte() != 0;
    }

    public static final Creator<ContactUiModel> CREATOR = new Creator<ContactUiModel>() {
        @Override
        public ContactUiModel createFromParcel(Parcel in) {
            return new ContactUiModel(in);
        }

        @Override
        public ContactUiModel[] newArray(int size) {
            return new ContactUiModel[size];
        }
    };

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNote() {
        return note;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Unboxes the Long into a primitive field, so passing null throws a NullPointerException.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(timestamp);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(note);
        dest.writeByte((byte) (favorite ? 1 : 0));
    }
}
