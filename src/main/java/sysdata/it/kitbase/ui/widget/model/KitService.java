package sysdata.it.kitbase.ui.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rechargeable service of a kit: id and label fill the service spinner, the name is what the
 * recharge requests send. Passed between screens in a bundle, so it is parcelable.
 */
public class KitService implements Parcelable {
    private final String id;
    private final String label;
    private final String name;

    public KitService(String id, String label, String name) {
        this.id = id;
        this.label = label;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(name);
    }

    public static final Creator<KitService> CREATOR = new Creator<KitService>() {
        @Override
        public KitService createFromParcel(Parcel in) {
            return new KitService(in.readString(), in.readString(), in.readString());
        }

        @Override
        public KitService[] newArray(int size) {
            return new KitService[size];
        }
    };
}
