/*
 * Base content model for the dialog content types: header, primary and secondary text plus a
 * cancelable flag, carried between Android components as a Parcelable. The default texts come from
 * Configuration.getColor() in both the field initializers and the generic Builder, so that call
 * runs whenever an instance or a builder is created. The builders of the choose-photo, one-button,
 * simple and two-button content extend Builder with themselves as type argument. Their
 * constructors pass that builder to the protected constructor, which copies the four shared values
 * before the subclass copies its own.
 */
package sysdata.it.core.ui.dialog.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysdata.it.core.repository.disk.Configuration;

public class DialogContentUiModel implements Parcelable {
    public static final Creator<DialogContentUiModel> CREATOR = new Creator<DialogContentUiModel>() {
        @Override
        public DialogContentUiModel createFromParcel(Parcel in) {
            return new DialogContentUiModel(in);
        }

        @Override
        public DialogContentUiModel[] newArray(int size) {
            return new DialogContentUiModel[size];
        }
    };
    /**
     * These initializers run on every constructor path, including the Parcel and Builder ones, and
     * the constructor body then overwrites them. They only survive as final values through the
     * no-argument constructor.
     */
    protected String primaryText = Configuration.getColor().getDefaultContentText();
    protected String secondaryText = Configuration.getColor().getDefaultContentText();
    protected boolean cancelable = false;

    private String headerText = Configuration.getColor().getDefaultHeaderText();

    public DialogContentUiModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: primary, secondary, cancelable byte, header.
     * Reordering either side shifts every later value. OneButtonDialogContentUiModel calls this
     * first and then reads its own fields after it.
     */
    protected DialogContentUiModel(Parcel in) {
        primaryText = in.readString();
        secondaryText = in.readString();
        // Any non-zero byte counts as true, while writeToParcel only ever writes 1 or 0.
        cancelable = in.readByte() != 0;
        headerText = in.readString();
    }

    protected DialogContentUiModel(Builder<?> builder) {
        super();
        setHeaderText(DialogContentUiModel.Builder.getHeaderText(builder));
        setPrimaryText(DialogContentUiModel.Builder.getPrimaryText(builder));
        setSecondaryText(DialogContentUiModel.Builder.getSecondaryText(builder));
        setCancelable(DialogContentUiModel.Builder.getCancelable(builder));
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeString(headerText);
    }

    /**
     * The self-bound type parameter lets the setters return the concrete subclass builder. For
     * example, new
     * OneButtonDialogContentUiModel.Builder().setPrimaryText("Hi").setButtonText("OK") compiles
     * because setPrimaryText returns that subclass Builder.
     */
    public static class Builder<T extends Builder<T>> {
        private String headerText = Configuration.getColor().getDefaultHeaderText();
        private String primaryText = Configuration.getColor().getDefaultContentText();
        private String secondaryText = Configuration.getColor().getDefaultContentText();
        private boolean cancelable = false;


        public Builder() {

        }

        /**
         * These static accessors let the model constructor read the builder's private state. They
         * take the raw type, so any subclass builder can be passed.
         */
        static String getHeaderText(Builder builder) {
            return builder.headerText;
        }

        static boolean getCancelable(Builder builder) {
            return builder.cancelable;
        }

        static String getSecondaryText(Builder builder) {
            return builder.secondaryText;
        }

        static String getPrimaryText(Builder builder) {
            return builder.primaryText;
        }

        /**
         * The unchecked cast holds as long as each subclass declares itself as T, as the builders
         * in this package do.
         */
        @SuppressWarnings("unchecked")
        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return (T) this;
        }
    }
}
