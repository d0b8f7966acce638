/*
 * Carries a notification's five strings across a Parcel. writeToParcel and the Parcel constructor
 * use the same field order, and CREATOR relies on that order to rebuild the object; any field may
 * be null, since Parcel strings allow it.
 */
package sysdata.it.core.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content of an in-app notification, carried as the "payload" extra of the
 * sysdata.it.broadcast.ACTION_NOTIFICATION broadcast: the banner's title and message, and the
 * telematic id, notification type and product type a tap on the banner forwards.
 */
public class NotificationPayload implements Parcelable {

    private final String title;
    private final String message;
    private final String telematicId;
    private final String type;
    private final String productType;

    public NotificationPayload(String title, String message, String telematicId, String type, String productType) {
        this.title = title;
        this.message = message;
        this.telematicId = telematicId;
        this.type = type;
        this.productType = productType;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; Java evaluates arguments left to
     * right, which keeps that order.
     */
    protected NotificationPayload(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTelematicId() {
        return telematicId;
    }

    public String getType() {
        return type;
    }

    public String getProductType() {
        return productType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field, needs the same change in the Parcel constructor,
        // or values land in the wrong fields.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(telematicId);
        dest.writeString(type);
        dest.writeString(productType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field named CREATOR to rebuild the object, for example from an
     * Intent extra.
     */
    public static final Creator<NotificationPayload> CREATOR = new Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel in) {
            return new NotificationPayload(in);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };
}
