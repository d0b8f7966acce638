/*
 * Declares the camera and gallery buttons and the message text of the choose-photo dialog content,
 * together with the ChoosePhotoDialogContentUiModel that an implementing subclass binds through
 * setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;

public abstract class LayoutChoosePhotoDialogContentDialogContentBinding extends androidx.databinding.ViewDataBinding {

    public final sysdata.it.core.ui.widget.view.SdButtonWidget cameraButton;
    public final sysdata.it.core.ui.widget.view.SdButtonWidget galleryButton;
    public final android.widget.TextView messageText;
    protected sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel mModel;

    /**
     * The views arrive resolved from the layout and are stored as final references.
     */
    protected LayoutChoosePhotoDialogContentDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , sysdata.it.core.ui.widget.view.SdButtonWidget cameraButton
        , sysdata.it.core.ui.widget.view.SdButtonWidget galleryButton
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.messageText = messageText;
    }
    public abstract void setModel(sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel model);
}
