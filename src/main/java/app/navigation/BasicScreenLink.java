/*
 * An immutable link to a screen that holds a name, an integer tag, a NestedScreen and a parent
 * link, and hands them out through the ScreenLink getters. It can be written to a Parcel, but only
 * the name and the tag go into it. A link rebuilt from a parcel therefore serves only as a key.
 * Equality and hash code use just those two fields, so NavigationManager's setup can match a
 * restored link to the full link in the configuration with equals.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class BasicScreenLink implements ScreenLink, Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Parcelable.Creator<BasicScreenLink> CREATOR = new Parcelable.Creator<BasicScreenLink>() {
        @Override
        public BasicScreenLink createFromParcel(Parcel source) {
            return new BasicScreenLink(source);
        }

        @Override
        public BasicScreenLink[] newArray(int size) {
            return new BasicScreenLink[size];
        }
    };

    protected final int tag;
    protected final String name;
    protected final NestedScreen nestedScreen;
    protected final ScreenLink parent;

    public BasicScreenLink(String name, int tag, NestedScreen nestedScreen, ScreenLink parent) {
        this.name = name;
        this.tag = tag;
        this.nestedScreen = nestedScreen;
        this.parent = parent;
    }

    /* Parcelable: only name and tag are restored */

    protected BasicScreenLink(Parcel in) {
        // The reads must follow the write order in writeToParcel, string first and then int, or
        // the values come back wrong.
        this.name = in.readString();
        this.tag = in.readInt();
        // The screen and the parent are not in the parcel, so a restored link returns null for
        // both.
        this.nestedScreen = null;
        this.parent = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.tag);
    }

    @Override
    public final int getTag() {
        return this.tag;
    }

    @Override
    public ScreenLink getParent() {
        return this.parent;
    }

    @Override
    public NestedScreen getNestedScreen() {
        return this.nestedScreen;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /* equals and hash code */

    @Override
    public boolean equals(Object o) {
        // Only the tag and the name count, and the classes must match exactly. So ("home", 1,
        // screenA, null) equals a parcel-restored ("home", 1), but it never equals a subclass
        // instance with the same values.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BasicScreenLink that = (BasicScreenLink) o;
        return tag == that.tag && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal links land in the same HashSet
        // bucket.
        return Objects.hash(name, tag);
    }

    @Override
    public String toString() {
        return "ScreenLink{" +
                "nameIdentifier='" + name + '\'' +
                ", tag=" + tag +
                '}';
    }
}
