/*
 * Describes a whole dialog: its title, its button, link and footer labels, and flags for
 * cancelling, outside-touch dismissal, progress and full-screen display. It also holds an optional
 * error type and a nested DialogContentUiModel for the body. Instances are built through Builder,
 * whose field defaults supply an "OK" positive label and texts from Configuration. It travels
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * stay in lockstep. The nested content is written with writeParcelable and read back with
 * readParcelable.
 */
package sysdata.it.core.ui.dialog.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.ErrorObj;

public class DialogUiModel implements Parcelable {
    public static final Creator<DialogUiModel> CREATOR = new Creator<DialogUiModel>() {
        @Override
        public DialogUiModel createFromParcel(Parcel in) {
            return new DialogUiModel(in);
        }

        @Override
        public DialogUiModel[] newArray(int size) {
            return new DialogUiModel[size];
        }
    };
    private String title;
    private boolean cancelable;
    private boolean dismissOnOutsideTouch;
    private DialogContentUiModel content;
    private boolean showProgress;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private String linkText;
    private String footerText;
    private boolean fullScreen;

    private ErrorObj.ErrorTypeEnum errorType;

    /**
     * Reads fields in the exact order writeToParcel writes them. A mismatch would misalign every
     * later read instead of failing at the point of change.
     */
    protected DialogUiModel(Parcel in) {
        title = in.readString();
        cancelable = in.readByte() != 0;
        dismissOnOutsideTouch = in.readByte() != 0;
        // readParcelable returns null when null was written, so a dialog without content survives
        // the round trip. The class loader is used to resolve the content class recorded in the
        // parcel.
        content = in.readParcelable(DialogContentUiModel.class.getClassLoader());
        showProgress = in.readByte() != 0;
        positiveText = in.readString();
        negativeText = in.readString();
        neutralText = in.readString();
        linkText = in.readString();
        footerText = in.readString();
        fullScreen = in.readByte() != 0;
        // readSerializable yields null when a null value was written, so a missing errorType stays
        // null after the round trip.
        errorType = (ErrorObj.ErrorTypeEnum) in.readSerializable();
    }

    /**
     * Only Builder.build() creates instances this way. Each value is copied through a setter, so
     * the model keeps no reference to the builder itself. The content object, however, is shared
     * by reference rather than copied.
     */
    private DialogUiModel(Builder builder) {
        setTitle(Builder.getTitle(builder));
        setCancelable(Builder.getCancelable(builder));
        setDismissOnOutsideTouch(Builder.getDismissOnOutsideTouch(builder));
        setContent(Builder.getContent(builder));
        setShowProgress(Builder.getShowProgress(builder));
        setPositiveText(Builder.getPositiveText(builder));
        setNegativeText(Builder.getNegativeText(builder));
        setNeutralText(Builder.getNeutralText(builder));
        setLinkText(Builder.getLinkText(builder));
        setFooterText(Builder.getFooterText(builder));
        // fullScreen and errorType are public builder fields, so they are read directly rather
        // than through static accessors.
        setFullScreen(builder.fullScreen);
        setErrorType(builder.errorType);
    }

    public DialogContentUiModel getContent() {
        return content;
    }

    public ErrorObj.ErrorTypeEnum getErrorType() {
        return errorType;
    }

    public String getNeutralText() {
        return neutralText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkText() {
        return linkText;
    }

    public boolean isDismissOnOutsideTouch() {
        return dismissOnOutsideTouch;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch;
    }

    public void setContent(DialogContentUiModel content) {
        this.content = content;
    }

    public void setErrorType(ErrorObj.ErrorTypeEnum errorType) {
        this.errorType = errorType;
    }

    public void setNeutralText(String neutralText) {
        this.neutralText = neutralText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setCancelable(boolean shouldCancelable) {
        this.cancelable = shouldCancelable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Write order is title, cancelable, dismissOnOutsideTouch, content, showProgress, positive,
     * negative, neutral, link, footer, fullScreen, errorType. The Parcel constructor depends on this exact
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (dismissOnOutsideTouch ? 1 : 0));
        // The flags are passed on so the nested content is written under the same write context as
        // this dialog. A null content is written as a null marker, which readParcelable turns back
        // into null.
        dest.writeParcelable(content, flags);
        dest.writeByte((byte) (showProgress ? 1 : 0));
        dest.writeString(positiveText);
        dest.writeString(negativeText);
        dest.writeString(neutralText);
        dest.writeString(linkText);
        dest.writeString(footerText);
        dest.writeByte((byte) (fullScreen ? 1 : 0));
        // Enum values are Serializable and are serialized by constant name. This is the last value
        // written, and the Parcel constructor reads it last.
        dest.writeSerializable(errorType);
    }

    /**
     * Defaults: cancelable is true; outside-touch dismissal, progress and full screen are off; the
     * positive label is "OK"; the negative, neutral, link and footer labels come from
     * Configuration.getColor(). Title, content and errorType stay null until set.
     */
    public static final class Builder {
        public ErrorObj.ErrorTypeEnum errorType;
        private String title;
        private DialogContentUiModel content;
        public boolean fullScreen = false;
        private boolean cancelable = true;
        private boolean dismissOnOutsideTouch = false;
        private boolean showProgress = false;
        private String positiveText = "OK";
        /**
         * Configuration is read when the builder is created, not when build() runs. Changing
         * configuration afterwards does not alter the strings already captured by an existing
         * builder.
         */
        private String negativeText = Configuration.getColor().getDefaultNegativeText();
        private String neutralText = Configuration.getColor().getDefaultButtonText();
        private String linkText = Configuration.getColor().getDefaultLinkText();
        /**
         * linkText and footerText both start from getDefaultLinkText(). This builder has no setter
         * for either, so models from build() carry that default unless setLinkText or
         * setFooterText is called on the model afterwards.
         */
        private String footerText = Configuration.getColor().getDefaultLinkText();

        public Builder() {
        }

        static boolean getDismissOnOutsideTouch(Builder builder) {
            return builder.dismissOnOutsideTouch;
        }

        static DialogContentUiModel getContent(Builder builder) {
            return builder.content;
        }

        static String getNeutralText(Builder builder) {
            return builder.neutralText;
        }

        static String getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        static String getFooterText(Builder builder) {
            return builder.footerText;
        }

        static boolean getShowProgress(Builder builder) {
            return builder.showProgress;
        }

        static String getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        static boolean getCancelable(Builder builder) {
            return builder.cancelable;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        static String getLinkText(Builder builder) {
            return builder.linkText;
        }

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * produce several dialogs. Later builder changes do not alter models already built, though
         * the models all share any content object that was set.
         */
        public DialogUiModel build() {
            return new DialogUiModel(this);
        }

        public Builder setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        /**
         * The content object is stored by reference and handed to the model unchanged.
         */
        public Builder setContent(DialogContentUiModel content) {
            this.content = content;
            return this;
        }

        public Builder setErrorType(ErrorObj.ErrorTypeEnum errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }
    }
}
