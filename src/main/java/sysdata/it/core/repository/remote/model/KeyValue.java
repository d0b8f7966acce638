/*
 * A form field that crosses screens as a Parcelable and goes to the server through Gson.
 * writeToParcel and the Parcel constructor handle all six fields in one fixed order, which must
 * stay the same on both sides, and CREATOR rebuilds an instance from that stream. Because T is
 * erased, the value comes back as whatever type Parcel stored.
 */
package sysdata.it.core.repository.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.core.utils.ExcludeSerialization;

/**
 * A filled-in form field: key and value are sent; the rest (validation messages, field type as
 * hint, required flag as enabled, selected item key as category) stays on the device.
 */
public class KeyValue<T> implements Parcelable {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private T value;

    @ExcludeSerialization
    private boolean enabled;

    @ExcludeSerialization
    private String hint;

    @ExcludeSerialization
    private String category;

    @ExcludeSerialization
    private List<String> messages;

    /**
     * Leaves enabled false and hint, category and messages null.
     */
    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The field's message, if any (its pattern: in these forms the validation message shown), is
     * the first message.
     */
    public KeyValue(String key, T value, String category, boolean enabled, String hint, String message) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
        this.hint = hint;
        this.category = category;
        // A null message leaves messages null rather than an empty list.
        if (message != null) {
            addMessage(message);
        }
    }

    @SuppressWarnings("unchecked")
    protected KeyValue(Parcel in) {
        key = in.readString();
        // readValue restores the type that writeValue tagged, so the cast to T is unchecked;
        // writeValue throws a RuntimeException for a type Parcel cannot marshal.
        value = (T) in.readValue(KeyValue.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false.
        enabled = in.readByte() != 0;
        hint = in.readString();
        category = in.readString();
        // A null list written by writeStringList comes back as null here.
        messages = in.createStringArrayList();
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getHint() {
        return hint;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void addMessage(String message) {
        // Creates the list on first use, so messages stays null until a message is added.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeValue(value);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(hint);
        dest.writeString(category);
        dest.writeStringList(messages);
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class; it is declared with the
     * raw type.
     */
    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };
}
