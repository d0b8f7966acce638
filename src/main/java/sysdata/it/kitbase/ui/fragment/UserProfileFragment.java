/*
 * Shows and edits the signed-in user's profile: a dynamic form, a profile photo, a save button and
 * a delete-account button, all driven by a fragment-scoped UserViewModel. onViewCreated registers
 * one observer per view-model result and reads the saved user id, and onStart then requests the
 * photo and the form. The form result builds the field views and buttons, whose clicks submit
 * updates, open the delete confirmation or open the photo source dialog. The dialogScreen field
 * holds the dialog shown last so dismissDialog can close it, and saveRequested links a save click
 * to the success dialog that follows.
 */
package sysdata.it.kitbase.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.dialog.ChoosePhotoDialogContentWidget;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.observer.SimpleObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.core.utils.FileUtils;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.ImageManager;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.core.viewmodel.UserViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentUserProfileBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.utils.DialogUtils;

public class UserProfileFragment extends BaseApplicationFragment implements ChoosePhotoDialogContentWidget.OnPhotoDialogClickListener {
    /**
     * Read from saved preferences in onViewCreated and used for profile updates, photo uploads and
     * the "profile_" image name.
     */
    public String userId;
    private UserViewModel userViewModel;
    private FragmentUserProfileBinding binding;
    /**
     * Set by saveProfile and cleared by saveObserver or by a form error; it gates the success
     * dialog.
     */
    private boolean saveRequested = false;
    /**
     * Holds only the most recently shown dialog.
     */
    private DialogScreen dialogScreen;

    /**
     * Runs when the delete-user request succeeds: the local session is cleared and the host, cast
     * to KitScreen, goes to onboarding. No navigation happens when the fragment has no activity.
     */
    final Observer<Resource<SuccessResponse>> logoutObserver = new LoaderObserver<SuccessResponse>() {
        @Override
        public void onData(SuccessResponse output) {
            UserUtils.clearSession();
            if(getActivity() != null){
                ((KitScreen)getActivity()).goToOnboarding();
            }
        }
    }.getResourceObserver();

    /**
     * Loads the retrieved profile photo into the image view, using the user placeholder drawable.
     */
    private final Observer<Resource<Uri>> imageObserver = new SimpleObserver<Uri>() {
        @Override
        public void onData(Uri imageUri) {
            ImageManager.loadImage(binding.userImageView, imageUri, R.drawable.placeholder_user);
        }
    }.getResourceObserver();

    /**
     * After an upload succeeds, the new photo is shown at once and a success dialog opens.
     * Confirming the dialog also navigates back, while cancelling only closes it.
     */
    private final Observer<Resource<Uri>> photoUploadObserver = new LoaderObserver<Uri>() {
        @Override
        public void onData(Uri model) {
            ImageManager.loadImage(binding.userImageView, model, R.drawable.placeholder_user);
            DialogUiModel dialogModel = FileUtils.createSuccessDialog();
            SimpleDialogContentWidget widget = FileUtils.createContentWidget(dialogModel.getContent());
            dialogScreen = DialogScreen.newInstance(dialogModel);
            dialogScreen.setContent(widget);
            dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                @Override
                public void onCancel() {
                    dismissDialog();
                }

                @Override
                public void onConfirm() {
                    dismissDialog();
                    NavigationManager.goBack(getActivity());
                }
            });

            dialogScreen.show(getActivity().getSupportFragmentManager(), "imagePopup");
        }
    }.getResourceObserver();


    /**
     * An error on the form-fields result ends the pending save, so a later update result does not
     * open the success dialog, and hands the server's field errors to the view model.
     */
    private final Observer<Resource<List<KeyValue>>> formObserver = new LoaderObserver<List<KeyValue>>() {
        @Override
        public void onData(List<KeyValue> model) {
            // Only the error path is handled.
        }

        @Override
        public void onError(List<KeyValue> code, Throwable e) {
            saveRequested = false;
            userViewModel.setServerErrors(code);
        }
    }.getResourceObserver();

    /**
     * Binds the fetched profile and flushes pending bindings before bindProfileView builds the
     * field views from the same model. A null output leaves the screen unchanged.
     */
    private final Observer<Resource<UserProfileUiModel>> profileObserver =
            new LoaderObserver<UserProfileUiModel>() {
                @Override
                public void onData(UserProfileUiModel output) {
                    if (output != null) {
                        binding.setModel(output);
                        binding.executePendingBindings();
                        bindProfileView(output);
                    }
                }
            }.getResourceObserver();

    /**
     * The success dialog opens only for an update that this fragment requested. Clearing the flag
     * first means a repeated delivery of the same result, such as LiveData replaying its last
     * value to a newly registered observer, shows nothing.
     */
    private final Observer<Resource<SuccessResponse>> saveObserver =
            new LoaderObserver<SuccessResponse>() {
                @Override
                public void onData(SuccessResponse output) {
                    if (output == null) {
                        return;
                    }
                    if (saveRequested) {
                        saveRequested = false;
                        showTokenSentDialog();
                    }
                }
            }.getResourceObserver();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Registers the observers and reads the saved user id.
     *
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this scopes the UserViewModel to this fragment rather than the activity. The
        // observers use the view lifecycle owner, so they stop with the view.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getFormFieldsResult().observe(getViewLifecycleOwner(), formObserver);
        userViewModel.getProfileFormResult().observe(getViewLifecycleOwner(), profileObserver);
        userViewModel.getUpdateUserResult().observe(getViewLifecycleOwner(), saveObserver);
        userViewModel.getPostImageResult().observe(getViewLifecycleOwner(), photoUploadObserver);
        userViewModel.getRetrieveImageResult().observe(getViewLifecycleOwner(), imageObserver);
        userViewModel.getDeleteUserResult().observe(getViewLifecycleOwner(), logoutObserver);
        userId = PreferencesManager.getSavedUserId();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start, after onViewCreated has registered the observers that
        // receive them, so returning to the screen refreshes the photo and the form.
        userViewModel.execute("RETRIVE_USER_PROFILE_IMAGE");
        userViewModel.execute("RETRIVE_USER_PROFILE_FORM");
    }


    @Override
    protected void onPermissionResult(boolean permissionGranted, int requestType) {
        // Request code 3 matches the ensurePermission call in onFirstButtonClicked. Once
        // permission is granted, that handler runs again to continue the pick; a denial does
        // nothing.
        if (requestType == 3) {
            if (permissionGranted) {
                onFirstButtonClicked();
            }
        }
    }

    @Override
    protected void onImageCaptured(Uri imageUri) {
        // Posts the captured image for the saved user id; the result reaches photoUploadObserver.
        userViewModel.execute("POST_USER_PROFILE_IMAGE", userId, imageUri);
    }

    public void dismissDialog() {
        // Only a dialog that is currently visible is dismissed; a null or hidden dialogScreen is
        // left alone.
        if (isDialogVisible()) {
            dialogScreen.dismiss();
        }
    }

    /**
     * Starts the image pick without a permission check.
     */
    @Override
    public void onSecondButtonClicked() {
        chooseImageSource(false, "profile_" + userId);
        dismissDialog();
    }


    /**
     * Starts the image pick once permission 3 is granted.
     */
    @Override
    public void onFirstButtonClicked() {
        // When ensurePermission returns false, the picker is not started and the dialog stays
        // open. onPermissionResult calls this method again if request 3 is granted later.
        if (ensurePermission(3)) {
            chooseImageSource(true, "profile_" + userId);
            dismissDialog();
        }
    }


    private void bindProfileView(UserProfileUiModel model) {
        // Stays null when the model or its form is missing, and is passed to
        // FormUtils.addFieldViews as is.
        List<FormFieldUiModel> fieldItems = null;
        if (model != null && model.getForm() != null) {
            fieldItems = model.getForm().getFields();
        }

        // Load fields.
        binding.fieldsContainer.removeAllViews();
        // The old field views were removed just before this, so binding a re-fetched profile
        // replaces the fields instead of adding a second set.
        FormUtils.addFieldViews(fieldItems, binding.fieldsContainer);
        // Must follow addFieldViews, because the language field is found by its "lang" tag among
        // the views just added.
        attachLanguageListener();
        // Save button
        SdButtonUiModel saveButtonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_save))
                .setMaxLines(-1).build();
        binding.saveButton.bind(saveButtonUiModel);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        binding.saveButton.setVisibility(View.VISIBLE);

        // Delete button
        SdButtonUiModel deleteButtonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.profile_delete_user))
                .setTypeface(Configuration.getColor().getMainColor())
                .setFontFamily(Configuration.getColor().getSecondaryColor())
                .setIconUrl(Configuration.getColor().getMainColor())
                .setElevation(getResources().getDimensionPixelSize(sysdata.it.core.R.dimen.button_widget_border_width))
                .setMaxLines(-1).build();
        binding.deleteUserButton.bind(deleteButtonUiModel);
        binding.deleteUserButton.setOnClickListener(this::onDeleteClicked);
        binding.deleteUserButton.setVisibility(View.VISIBLE);

        // Photo selection
        binding.userImageBadge.setOnClickListener(this::onPhotoClicked);
    }

    /**
     * Builds the two-button content for the delete confirmation. The first button sends
     * DELETE_USER, whose success reaches logoutObserver, and both buttons close the dialog.
     */
    private TwoButtonDialogContentWidget createDeleteConfirmWidget(DialogContentUiModel contentUiModel) {
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
        widget.bind(contentUiModel);
        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                userViewModel.execute("DELETE_USER");
                dismissDialog();
            }

            @Override
            public void onSecondButtonClicked() {
                dismissDialog();
            }
        });
        return widget;

    }

    /**
     * Builds the delete confirmation as a non-cancelable dialog whose two-button content carries
     * the delete texts plus the proceed and cancel labels.
     */
    private DialogUiModel createDeleteDialogModel() {
        TwoButtonDialogContentUiModel dialogContent = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.profile_delete_user_dialog_title))
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.profile_delete_user_dialog_description))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_button_proceed_title))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_cancel))
                .setCancelable(true)
                .build();

        DialogUiModel dialogModel = new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.profile_delete_user_dialog_header_title))
                .setCancelable(false)
                .setCancelable(false)
                .setContent(dialogContent)
                .setFullScreen(false)
                .build();
        return dialogModel;
    }

    /**
     * Scans the bound model's fields in order for the first one keyed "lang". For fields [name,
     * email, lang] it returns 2, and it returns -1 when none matches. It relies on
     * binding.getModel() being set, which profileObserver does before the listener that calls this
     * is attached.
     */
    private int findLanguageFieldIndex() {
        int result = -1;
        List<FormFieldUiModel> fieldItems = binding.getModel().getForm().getFields();
        for (int i = 0; i < fieldItems.size(); i++) {
            FormFieldUiModel fieldUiModel = fieldItems.get(i);
            if (fieldUiModel.getKey().equals("lang")) {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Builds the title-only dialog model for the photo picker; showPhotoPickerDialog passes true.
     */
    private DialogUiModel createPhotoDialogModel(boolean isCancelable) {
        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.image_selection_alert_title))
                .setCancelable(true)
                .setCancelable(isCancelable)
                .setFullScreen(false)
                .build();
    }

    private void attachLanguageListener() {
        // The lookup returns null when the form has no view tagged "lang", and then no listener is
        // attached.
        SelectItemField langItemField = binding.fieldsContainer.findViewWithTag("lang");
        if (langItemField != null) {
            langItemField.setListener(item -> onLanguageSelected(item));
        }
    }


    private boolean isDialogVisible() {
        // True only while a dialog exists and is on screen.
        return dialogScreen != null && dialogScreen.isVisible();
    }

    /**
     * Save button clicked.
     *
     * @param view The {@link View} that was clicked.
     */
    private void onSaveClicked(View view) {
        saveProfile();
    }

    /**
     * Delete button clicked.
     *
     * @param view The {@link View} that was clicked.
     */
    private void onDeleteClicked(View view) {
        showDeleteUserDialog();
    }

    /**
     * Photo badge clicked.
     *
     * @param view The {@link View} that was clicked.
     */
    private void onPhotoClicked(View view) {
        showPhotoPickerDialog();
    }


    /**
     * Update the user preferred language.
     *
     * @param item The selected language.
     */
    private void onLanguageSelected(SpinnerItem item) {
        int langIndex = findLanguageFieldIndex();
        if (langIndex != -1) {
            // The choice is written into the bound model's field, so the next saveProfile sends it
            // through FormUtils.toKeyValues.
            binding.getModel().getForm().getFields().get(langIndex).setValue(item.getValue());
        }
    }

    private void showDeleteUserDialog() {
        // Any visible dialog is closed first, since dialogScreen tracks only one dialog at a time.
        dismissDialog();
        DialogUiModel dialogUiModel = createDeleteDialogModel();

        // Create the content of the delete dialog.
        TwoButtonDialogContentWidget contentWidget = createDeleteConfirmWidget(dialogUiModel.getContent());
        dialogScreen = DialogScreen.newInstance(dialogUiModel);
        dialogScreen.setContent(contentWidget);
        // Unlike the token-sent dialog, this one gets no DialogScreenListener; the content
        // widget's buttons close it.
        dialogScreen.show(getActivity().getSupportFragmentManager(), "DeleteUserDialog");

    }

    private void saveProfile() {
        // The flag is set before submitting so saveObserver knows to show the success dialog. With
        // no form loaded, an empty list is sent.
        saveRequested = true;
        List<KeyValue> list = new ArrayList<>();
        UserProfileUiModel model = binding.getModel();
        if (model != null && model.getForm() != null) {
            list = FormUtils.toKeyValues(model.getForm().getFields());
        }
        userViewModel.submitUserUpdate(userId, list);
    }

    private void showPhotoPickerDialog() {
        final DialogUiModel dialogUiModel = createPhotoDialogModel(true);
        // Create the content of the photo chooser dialog.
        ChoosePhotoDialogContentUiModel contentUiModel = new ChoosePhotoDialogContentUiModel.Builder()
                .setGalleryText(CoreApplicationContext.getAppContext().getString(R.string.choose_photo_dialog_description))
                .setCameraText(CoreApplicationContext.getAppContext().getString(R.string.profile_take_picture_button_title))
                .setClearText(CoreApplicationContext.getAppContext().getString(R.string.profile_button_choose_picture_from_gallery_button_title))
                .build();
        ChoosePhotoDialogContentWidget dialogContentWidget = new ChoosePhotoDialogContentWidget(getActivity());
        // This fragment handles the dialog's buttons through onFirstButtonClicked and
        // onSecondButtonClicked.
        dialogContentWidget.setOnPhotoDialogClickListener(this);
        dialogContentWidget.bind(contentUiModel);
        dialogScreen = DialogScreen.newInstance(dialogUiModel);
        dialogScreen.setContent(dialogContentWidget);
        dialogScreen.show(getActivity().getSupportFragmentManager(), "photoPickerDialog");
    }


    private void showTokenSentDialog() {
        dismissDialog();
        DialogUiModel model = DialogUtils.buildSuccessDialog();
        SimpleDialogContentWidget widget = DialogUtils.buildContentWidget(model.getContent(), getContext());
        dialogScreen = DialogScreen.newInstance(model);
        dialogScreen.setContent(widget);
        // Either button closes the dialog and fetches the form again, so the screen shows the
        // values as saved.
        dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onCancel() {
                dismissDialog();
                userViewModel.execute("RETRIVE_USER_PROFILE_FORM");
            }

            @Override
            public void onConfirm() {
                dismissDialog();
                userViewModel.execute("RETRIVE_USER_PROFILE_FORM");
            }
        });
        dialogScreen.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "TokenSentDialog");
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        // Returns null when toolbarViewModel is not set. Otherwise it returns a BACK_TITLE toolbar
        // titled with the profile menu string, without using the title argument.
        if(toolbarViewModel != null){
            return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, CoreApplicationContext.getAppContext().getString(R.string.menu_user_item_profile_title));
        }else {
            return null;
        }
    }
}
