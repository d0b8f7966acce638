/*
 * Holds the three labels of a photo-source choice dialog (gallery, camera, clear) on top of the
 * header, primary, secondary and cancelable values kept by DialogContentUiModel. Instances come
 * only from Builder.build(), because the constructor is private. The builder inherits the shared
 * setters from the parent builder. The constructor first lets the parent copy those shared values
 * and then copies the three labels through the builder's static accessors.
 */
package sysdata.it.core.ui.dialog.model;

public class ChoosePhotoDialogContentUiModel extends DialogContentUiModel {
    private String galleryText;
    private String cameraText;
    private String clearText;

    /**
     * super(builder) runs first, so the parent's Configuration defaults are replaced by the
     * builder's shared values before the three labels are set. Any label the builder never set
     * arrives here as null.
     */
    private ChoosePhotoDialogContentUiModel(Builder builder) {
        super(builder);
        setGalleryText(Builder.getGalleryText(builder));
        setCameraText(Builder.getCameraText(builder));
        setClearText(Builder.getClearText(builder));
    }

    public String getCameraText() {
        return cameraText;
    }

    public String getClearText() {
        return clearText;
    }

    public String getGalleryText() {
        return galleryText;
    }

    public void setCameraText(String cameraText) {
        this.cameraText = cameraText;
    }

    public void setClearText(String clearText) {
        this.clearText = clearText;
    }

    public void setGalleryText(String galleryText) {
        this.galleryText = galleryText;
    }

    /**
     * Passing itself as the type argument makes the inherited setPrimaryText and setCancelable
     * return this Builder, so they chain with setGalleryText and the other label setters.
     */
    public static final class Builder extends DialogContentUiModel.Builder<Builder> {
        private String galleryText;
        private String cameraText;
        private String clearText;

        static String getCameraText(Builder builder) {
            return builder.cameraText;
        }

        static String getClearText(Builder builder) {
            return builder.clearText;
        }

        static String getGalleryText(Builder builder) {
            return builder.galleryText;
        }

        public ChoosePhotoDialogContentUiModel build() {
            return new ChoosePhotoDialogContentUiModel(this);
        }

        public Builder setCameraText(String cameraText) {
            this.cameraText = cameraText;
            return this;
        }

        public Builder setClearText(String clearText) {
            this.clearText = clearText;
            return this;
        }


        public Builder setGalleryText(String galleryText) {
            this.galleryText = galleryText;
            return this;
        }
    }
}
