/*
 * Extends the shared dialog content with four extra strings (button, extra, tertiary and primary
 * button text). It declares its own Parcelable CREATOR, so parcelled instances come back as this
 * subclass. Parcelling chains to the parent: writeToParcel writes the parent fields first and then
 * the four strings. The Parcel constructor reads them back in that same order after super(in).
 * Instances come from the public no-argument constructor or from Builder, which inherits the
 * shared setters.
 */
package sysdata.it.core.ui.dialog.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysdata.it.core.repository.disk.Configuration;

public class OneButtonDialogContentUiModel extends DialogContentUiModel implements Parcelable {
    /**
     * Declared here so that readParcelable finds this class's own factory and returns a
     * OneButtonDialogContentUiModel rather than the parent type.
     */
    public static final Parcelable.Creator<OneButtonDialogContentUiModel> CREATOR = new Parcelable.Creator<OneButtonDialogContentUiModel>() {
        @Override
        public OneButtonDialogContentUiModel createFromParcel(Parcel source) {
            return new OneButtonDialogContentUiModel(source);
        }

        @Override
        public OneButtonDialogContentUiModel[] newArray(int size) {
            return new OneButtonDialogContentUiModel[size];
        }
    };
    private String buttonText;
    private String extraText;
    private String tertiaryText;
    private String primaryButtonText;

    /**
     * Leaves the four strings null, while the parent's field initializers fill the shared texts
     * from Configuration.
     */
    public OneButtonDialogContentUiModel() {
    }

    /**
     * super(in) must come first because the parent fields come before these four strings in the
     * parcel.
     */
    protected OneButtonDialogContentUiModel(Parcel in) {
        super(in);
        buttonText = in.readString();
        extraText = in.readString();
        tertiaryText = in.readString();
        primaryButtonText = in.readString();
    }

    private OneButtonDialogContentUiModel(Builder builder) {
        super(builder);
        setButtonText(Builder.getButtonText(builder));
        setExtraText(Builder.getExtraText(builder));
        setTertiaryText(Builder.getTertiaryText(builder));
        setPrimaryButtonText(Builder.getPrimaryButtonText(builder));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first, and the four strings follow in the order the Parcel
        // constructor reads them. A new field must be appended to both methods at the same
        // position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.buttonText);
        dest.writeString(this.extraText);
        dest.writeString(this.tertiaryText);
        dest.writeString(this.primaryButtonText);
    }

    public static final class Builder extends DialogContentUiModel.Builder<Builder> {
        private String buttonText;
        private String extraText;
        private String tertiaryText;
        /**
         * Only primaryButtonText has a default, taken from Configuration when the builder is
         * created. The other three stay null unless set.
         */
        private String primaryButtonText = Configuration.getColor().getDefaultButtonText();

        static String getPrimaryButtonText(Builder builder) {
            return builder.primaryButtonText;
        }

        static String getTertiaryText(Builder builder) {
            return builder.tertiaryText;
        }

        static String getExtraText(Builder builder) {
            return builder.extraText;
        }

        static String getButtonText(Builder builder) {
            return builder.buttonText;
        }

        public OneButtonDialogContentUiModel build() {
            return new OneButtonDialogContentUiModel(this);
        }

        public Builder setPrimaryButtonText(String primaryButtonText) {
            this.primaryButtonText = primaryButtonText;
            return this;
        }

        public Builder setTertiaryText(String tertiaryText) {
            this.tertiaryText = tertiaryText;
            return this;
        }

        public Builder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }
    }
}
