package sysdata.it.kitbase.ui.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysdata.it.core.repository.remote.model.Owner;

/**
 * A kit the user holds under contract: its first value (the seat repo puts the kit's telematic id
 * there) is the id the spinners, lookups and delegate invitations use, its version the label
 * shown. Its type is empty unless a subclass names one (the recharges screen loads services only
 * for "AUTO"). Passed between screens in a bundle, so it is parcelable (the
 * owner is not parcelled).
 */
public class KitContract implements Parcelable {
    private final String status;
    private final String orderID;
    private final String version;
    private final String vendorID;
    private final Owner owner;
    protected String type = "";

    public KitContract(String status, String orderID, String version, String vendorID, Owner owner) {
        this.status = status;
        this.orderID = orderID;
        this.version = version;
        this.vendorID = vendorID;
        this.owner = owner;
    }

    protected KitContract(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), null);
        this.type = in.readString();
    }

    public String getId() {
        return status;
    }

    public String getLabel() {
        return version;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(orderID);
        dest.writeString(version);
        dest.writeString(vendorID);
        dest.writeString(type);
    }

    public static final Creator<KitContract> CREATOR = new Creator<KitContract>() {
        @Override
        public KitContract createFromParcel(Parcel in) {
            return new KitContract(in);
        }

        @Override
        public KitContract[] newArray(int size) {
            return new KitContract[size];
        }
    };
}
