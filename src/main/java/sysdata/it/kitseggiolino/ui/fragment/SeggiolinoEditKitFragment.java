/*
 * Screen for editing a selected kit: it shows a server-provided form, saves it, and lets the user
 * replace the kit photo from a picker dialog. onCreateView gets view models scoped to the
 * activity, clears any previous form value and registers observers on the view lifecycle. When the
 * card observer receives the current card, it asks the view model for the edit form and the base64
 * image, binds the card and wires the save and photo buttons. Later results come back through the
 * other observers: form fields are inflated, a save result updates the title and shows a success
 * dialog, and uploaded or fetched images are loaded into the image view. The dialogScreen field is
 * shared by every dialog path; each new dialog replaces it and dismissDialog clears it.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.navigation.NavigationManager;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.reactive.observable.OpzionalObservable;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.ImageUriWrap;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.ui.dialog.ChoosePhotoDialogContentWidget;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.FileUtils;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.ImageManager;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentSeggiolinoEditKitBinding;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class SeggiolinoEditKitFragment extends BaseApplicationFragment implements ChoosePhotoDialogContentWidget.OnPhotoDialogClickListener {

    /**
     * Factory used to create the screen; it ignores both arguments and returns a new instance on
     * every call.
     */
    public static BaseClassProvider classProvider =
            (args, context) -> new SeggiolinoEditKitFragment();
    private static final BaseLogger logger = BaseLoggerFactory.forClass(SeggiolinoEditKitFragment.class);
    private ProductViewModel productViewModel;
    private KitSeggiolinoViewModel kitSeggiolinoViewModel;
    /**
     * Inflated in onCreateView; every observer and helper below reads it, so none of them may run
     * before the view is created.
     */
    private FragmentSeggiolinoEditKitBinding binding;

    /**
     * Holds only the most recently created dialog (photo picker, edit success or image success).
     * Each new dialog overwrites the reference, so dismissDialog can only close the latest one.
     */
    private DialogScreen dialogScreen;

    /**
     * Snapshot of the selected item taken in onCreateView; its product type is passed when the kit
     * image is requested.
     */
    private KitItemUiModel kitItem;

    public SeggiolinoEditKitFragment() {

    }

    /**
     * Forwards every image resource to onImageResource, which decides whether the image belongs to
     * this kit.
     */
    private final Observer<Resource<ImageUriWrap>> imageObserver = new Observer<Resource<ImageUriWrap>>() {
        @Override
        public void onChanged(Resource<ImageUriWrap> resource) {
            onImageResource(resource);
        }
    };


    /**
     * On error, the field errors are applied to the form model before the base loader handling
     * runs. A null model empties the field container; onCreateView pushes null before observing so
     * that fields from an earlier form are removed.
     */
    private final Observer<Resource<FormUiModel>> formObserver = new LoaderObserver<FormUiModel>() {
        @Override
        public void onError(FormUiModel data, Throwable t) {
            kitSeggiolinoViewModel.applyFormErrors(data);
            super.onError(data, t);
        }

        @Override
        public void onData(FormUiModel model) {
            if(model == null) {
                binding.fieldsContainer.removeAllViews();
            }else {
                loadFormFields(model);
            }
        }
    }.getResourceObserver();

    /**
     * Receives the key-value list that follows a save. It takes the "name" entry, pushes it to the
     * card title, the view model and the toolbar, then shows the success dialog.
     */
    private final Observer<Resource<List<KeyValue>>> keyValuesObserver = new LoaderObserver<List<KeyValue>>() {
        @Override
        public void onData(List<KeyValue> values) {
            if(values == null) {
                return;
            }
            logger.debug("updateUIInterface: tutto ok");

            String name = findNameValue(values);
            if(name != null) {
                binding.cardImageDescription.setTitle(name);
                kitSeggiolinoViewModel.updateCarSeatName(name);
                toolbarViewModel.postToolbar(toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, name));
            }

            // Passing false means the success dialog cannot be closed by touching outside it.
            DialogUiModel uiModel = createSuccessDialogModel(false);
            dialogScreen = DialogScreen.newInstance(uiModel);
            FragmentActivity activity = getActivity();
            SimpleDialogContentWidget contentWidget = new SimpleDialogContentWidget(activity);
            contentWidget.bind(uiModel.getContent());

            dialogScreen.setContent(contentWidget);

            // The dialog is shown only while the fragment is attached. The listener is set
            // afterwards, and both buttons simply close it.
            if(activity != null) {
                dialogScreen.show(activity.getSupportFragmentManager(), "editSuccessDialog");
            }

            dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                @Override
                public void onCancel() {
                   dismissDialog();
                }

                @Override
                public void onConfirm() {
                    dismissDialog();
                }
            });
        }
    }.getResourceObserver();

    /**
     * Click handler for the photo icon in the description card, which setupActions attaches.
     */
    private void onPhotoButtonClick(View view) {
       showPhotoPickerDialog();
    }

    /**
     * The image key joins the selected item's product type and the card id with an underscore, for
     * example type "A" and id "42" give "A_42". Both the item selection and the card LiveData must
     * already hold values here.
     */
    @Override
    public void onSecondButtonClicked() {
        chooseImageSource(false, ((KitItemUiModel) productViewModel.getItemSelection().getValue()).getProductType() + "_" + kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getId());
        dismissDialog();
    }

    @Override
    public void onFirstButtonClicked() {
        // Request code 3 ties this check to onPermissionResult. When permission is missing the
        // method returns and is called again once the permission is granted.
        if(!ensurePermission(3)) {
            return;
        }
        chooseImageSource(true, ((KitItemUiModel) productViewModel.getItemSelection().getValue()).getProductType() + "_" + kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getId());
        dismissDialog();
    }

    // Retry taking the photo once the permission requested for it has been granted
    @Override
    protected void onPermissionResult(boolean allGranted, int id) {
        if(id == 3 && allGranted) {
            onFirstButtonClicked();
        }
    }

    /**
     * Builds the picker dialog with its three texts and registers this fragment as the click
     * listener. Unlike the success dialogs, this one can be dismissed by touching outside it.
     */
    private void showPhotoPickerDialog() {
        DialogUiModel dialogModel = createPhotoDialogModel(true);
        ChoosePhotoDialogContentUiModel dialogContentUiModel = new ChoosePhotoDialogContentUiModel.Builder()
                .setGalleryText(CoreApplicationContext.getAppContext().getString(R.string.choose_photo_dialog_description))
                .setCameraText(CoreApplicationContext.getAppContext().getString(R.string.profile_take_picture_button_title))
                .setClearText(CoreApplicationContext.getAppContext().getString(R.string.profile_button_choose_picture_from_gallery_button_title))
                .build();

        ChoosePhotoDialogContentWidget choosePhotoContentWidget = new ChoosePhotoDialogContentWidget(getActivity());
        choosePhotoContentWidget.setOnPhotoDialogClickListener(this);

        choosePhotoContentWidget.bind(dialogContentUiModel);

        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(choosePhotoContentWidget);
        // getActivity is not null-checked here, so this must only be called while the fragment is
        // attached.
        dialogScreen.show(getActivity().getSupportFragmentManager(), "photoPickerDialog");
    }


    /**
     * Converts dp to pixels and truncates toward zero: a conversion result of 52.7 becomes 52. The
     * value is written into the existing layout params, so the layout must already have params.
     */
    public static void setLayoutHeight(RelativeLayout layout, int dim) {
        float scale = Utils.dpToPx(dim);
        int dpAsPixels = (int) scale;
        layout.getLayoutParams().height = dpAsPixels;
    }

    /**
     * For a non-null Uri it rebinds the current card and shows the image success dialog. Both
     * buttons reset the image Uri LiveData to null, and confirm also navigates back.
     */
    final Observer<Resource<Uri>> photoUriObserver = new LoaderObserver<Uri>()
    {
        @Override
        public void onData(Uri data) {
            if(data == null) {
                return;
            }
            CarSeatDashboardCardUiModel uiModel = kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data;
            if(uiModel != null) {
                binding.setDashboardCard(uiModel);

                binding.executePendingBindings();
                DialogUiModel uiModelDialog = FileUtils.createSuccessDialog();
                SimpleDialogContentWidget content = FileUtils.createContentWidget(uiModelDialog.getContent());

                dialogScreen = DialogScreen.newInstance(uiModelDialog);
                dialogScreen.setContent(content);
                dialogScreen.show(getActivity().getSupportFragmentManager(), "imagePopup");

                dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                    @Override
                    public void onCancel() {
                        dismissDialog();
                        kitSeggiolinoViewModel.getImageUriLiveData().setValue(null);
                    }

                    @Override
                    public void onConfirm() {
                        dismissDialog();
                        kitSeggiolinoViewModel.getImageUriLiveData().setValue(null);
                        NavigationManager.goBack(getActivity());
                    }
                });
            }
        }
    }.getResourceObserver();

    /**
     * Observes the uploaded image Uri. On error the image Uri LiveData is reset to null, which
     * reaches imageObserver as a null resource that onImageResource ignores.
     */
    private final Observer<Resource<Uri>> uploadedImageObserver = new LoaderObserver<Uri>()
    {
        @Override
        public void onError(Uri data, Throwable t) {
            super.onError(data, t);
            kitSeggiolinoViewModel.getImageUriLiveData().setValue(null);
        }

        @Override
        public void onData(Uri data) {
            if(data == null) {
                return;
            }
            // The placeholder drawable is shown while the new Uri loads or if it fails.
            ImageManager.loadImage(binding.kitImageView, data, R.drawable.placeholder_seggiolino);
            CarSeatDashboardCardUiModel uiModel = kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data;
            if(uiModel != null) {
                binding.setDashboardCard(uiModel);

                binding.executePendingBindings();
                DialogUiModel uiModelDialog = FileUtils.createSuccessDialog();
                SimpleDialogContentWidget content = FileUtils.createContentWidget(uiModelDialog.getContent());

                dialogScreen = DialogScreen.newInstance(uiModelDialog);
                dialogScreen.setContent(content);
                dialogScreen.show(getActivity().getSupportFragmentManager(), "imagePopup");

                dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                    @Override
                    public void onCancel() {
                        dismissDialog();
                        kitSeggiolinoViewModel.getImageUriLiveData().setValue(null);
                    }

                    @Override
                    public void onConfirm() {
                        dismissDialog();
                        // The reset keeps imageObserver from re-applying the old image result when
                        // the view is observed again.
                        kitSeggiolinoViewModel.getImageUriLiveData().setValue(null);
                        FragmentActivity activity = getActivity();
                        // Navigation happens only if the fragment is still attached when the
                        // dialog is confirmed.
                        if(activity != null) {
                            NavigationManager.goBack(activity);
                        }
                    }
                });
            }
        }
    }.getResourceObserver();

    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    /**
     * Maps each form to its field list and inflates the field views as a side effect in doOnNext.
     * That side effect runs for each emission, on the thread the chain is subscribed on.
     */
    protected Observable<List<FormFieldUiModel>> buildFormFieldsObservable(Observable<FormUiModel> formObservable) {
        return formObservable
                .map(SeggiolinoEditKitFragment::extractFormFields)
                .doOnNext(this::fillForm);
    }

    private void fillForm(List<FormFieldUiModel> fields) throws Exception {
        FormUtils.addFieldViews(fields, binding.fieldsContainer);
    }

    private static List<FormFieldUiModel> extractFormFields(FormUiModel formUiModel) throws Exception {
        return formUiModel.getFields();
    }

    /**
     * Wraps the model in OpzionalObservable and unwraps it again, giving a single-item Observable
     * that feeds buildFormFieldsObservable.
     */
    protected Observable<FormUiModel> buildFormObservable(FormUiModel formUiModel) {
        Observable<OpzionalObservable<FormUiModel>> formUiModelObservable = Observable.just(new OpzionalObservable<FormUiModel>(formUiModel));
        return formUiModelObservable.map(SeggiolinoEditKitFragment::extractForm);
    }

    private static FormUiModel extractForm(OpzionalObservable<FormUiModel> formUiModelOpzionalObservable) throws Exception {
        return formUiModelOpzionalObservable.get();
    }

    /**
     * doOnSubscribe clears the container before any field views are added, so repeated form
     * emissions do not stack duplicate fields. Errors are only logged and leave the container
     * empty.
     */
    private void loadFormFields(FormUiModel model) {
        Observable<FormUiModel> formObservable = buildFormObservable(model);
        Observable<List<FormFieldUiModel>> fieldsObservable = buildFormFieldsObservable(formObservable);
        // The subscription is kept in the base class's disposables collection.
        disposables.add(fieldsObservable
                .doOnSubscribe(this::clearFormView)
                .subscribe(
                        (List<FormFieldUiModel> modelValue) -> {
                            logNext(modelValue);
                        },
                        (Throwable errors) -> {
                            logError(errors);
                        },
                        () -> {
                            logComplete();
                        }
                ));
    }

    /**
     * The kit id is read before the resource null check, so the card LiveData must hold data even
     * when the resource is null.
     */
    private void onImageResource(Resource<ImageUriWrap> resource) {
        String kitId = kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getId();
        if(resource == null || kitId == null) {
            return;
        }
        if(resource.data == null) {
            return;
        }
        // Images labelled with another kit's id are ignored, for example a result labelled "7"
        // while this card has id "42".
        if(!kitId.equals(resource.data.getLabel())) {
            return;
        }
        // Resources that are still loading are skipped, so only settled results with data reach
        // the image view.
        if(resource.status == Resource.Status.RUNNING) {
            return;
        }
        ImageManager.loadImage(binding.kitImageView, resource.data.getUri(), R.drawable.placeholder_seggiolino);
    }

    /**
     * The Disposable parameter is unused; the signature only matches what doOnSubscribe expects.
     */
    private void clearFormView(Disposable disposable) throws Exception {
        binding.fieldsContainer.removeAllViews();
    }

    private static void logNext(List<FormFieldUiModel> uiModel) throws Exception {
        logger.debug("onNext: " + uiModel.toString());
    }

    private static void logError(Throwable throwable) throws Exception {
        logger.error(throwable.getLocalizedMessage(), throwable);
    }

    private static void logComplete() throws Exception {
        logger.debug("OnComplete");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seggiolino_edit_kit, container, false);

        FragmentActivity activity = getActivity();
        if(activity != null) {
            // Both view models are scoped to the activity, so state such as the selected item and
            // the card is shared with other screens of the same activity.
            kitSeggiolinoViewModel = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
            productViewModel = new ViewModelProvider(activity).get(ProductViewModel.class);
        }

        // productViewModel is set only when an activity was available above; otherwise this line
        // fails.
        kitItem = (KitItemUiModel) productViewModel.getItemSelection().getValue();

        // Setting null before observing makes the first delivery clear the form container instead
        // of replaying a previous form.
        kitSeggiolinoViewModel.getFormLiveData().setValue(null);

        kitSeggiolinoViewModel.getFormLiveData().observe(getViewLifecycleOwner(), formObserver);

        kitSeggiolinoViewModel.getKeyValuesLiveData().observe(getViewLifecycleOwner(), keyValuesObserver);

        kitSeggiolinoViewModel.getUriLiveData().observe(getViewLifecycleOwner(), uploadedImageObserver);

        kitSeggiolinoViewModel.getImageUriLiveData().observe(getViewLifecycleOwner(), imageObserver);

        // The card observer is registered last; its first delivery triggers the form and image
        // requests.
        kitSeggiolinoViewModel.getCarSeatCardLiveData().observe(getViewLifecycleOwner(), observerCartSeat);
        return binding.getRoot();
    }

    /**
     * Every card emission re-requests the edit form and the base64 image, rebinds the card and
     * rewires the buttons. Null cards are ignored.
     */
    private final Observer<Resource<CarSeatDashboardCardUiModel>> observerCartSeat = new LoaderObserver<CarSeatDashboardCardUiModel>()
    {
        @Override
        public void onData(CarSeatDashboardCardUiModel uiModel) {
            if(uiModel == null) {
                return;
            }
            // Argument order differs between the two actions: the form request takes the card id
            // and then the product type value, while the image request takes the kitItem product
            // type and then the card id.
            kitSeggiolinoViewModel.executeAction("RETRIVE_EDIT_KIT_FORM", uiModel.getId(), uiModel.getProductType().getValue());
            kitSeggiolinoViewModel.executeAction("RETRIVE_KIT_IMAGE_64", kitItem.getProductType(), uiModel.getId());
            binding.setDashboardCard(uiModel);
            binding.executePendingBindings();
            setupActions(uiModel);
        }
    }.getResourceObserver();

    /**
     * Binds the description card and the save button. A max-lines value of -1 is passed to the
     * button model, and the save and photo click listeners are attached.
     */
    private void setupActions(CarSeatDashboardCardUiModel uiModel) {
        binding.cardImageDescription.bind(buildImageDescription());
        SdButtonUiModel saveButton = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_save))
                .setTypeface(Configuration.getColor().getLanguage())
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setMaxLines(-1)
                .build();
        binding.saveButton.bind(saveButton);
        binding.saveButton.setOnClickListener(this::onSaveClick);


        // The photo icon is looked up inside the description card's own view, not in the binding.
        binding.cardImageDescription.findViewById(R.id.right_image_view).setOnClickListener(this::onPhotoButtonClick);
    }

    /**
     * The subtitle is formatted from carseat_dashboard_vehicle only when the card description is
     * non-empty; otherwise it is null. For example, description "Car B" is inserted into that
     * string's placeholder.
     */
    private ImageDescriptionUiModel buildImageDescription() {
        DashboardCardUiModel productDashboardCardUiModel = kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data;
        ImageDescriptionUiModel imageDescriptionUiModel = new ImageDescriptionUiModel.Builder()
                .setTitle(productDashboardCardUiModel.getTitle())
                .setSubtitle(!TextUtils.isEmpty(productDashboardCardUiModel.getDescription())?String.format(
                        getString(R.string.carseat_dashboard_vehicle), productDashboardCardUiModel.getDescription()):null)
                .setIconResId(R.drawable.ic_photo)
                .setOverlayColor(Configuration.getColor().getInstance())
                .build();
        return imageDescriptionUiModel;
    }

    /**
     * Returns null when the list has no "name" key. A present value is cast to String, so a
     * non-string value would throw.
     */
    private String findNameValue(List<KeyValue> values) {
        KeyValue kv = FormUtils.findKeyValue(values, "name");
        return kv != null ? (String) kv.getValue() : null;
    }

    /**
     * The parameter sets only whether a touch outside dismisses the dialog; the progress indicator
     * is always off.
     */
    private DialogUiModel createSuccessDialogModel(boolean showProgress) {
        SimpleDialogContentUiModel dialogContentUiModel = new SimpleDialogContentUiModel.Builder()
                .setMessage(CoreApplicationContext.getAppContext().getString(R.string.common_success_alert_message))
                .build();
        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_success_alert_title))
                .setCancelable(true)
                .setContent(dialogContentUiModel)
                .setDismissOnOutsideTouch(showProgress)
                .setShowProgress(false)
                .build();
    }

    /**
     * Builds only the title and behaviour; the picker content widget is attached separately
     * through setContent.
     */
    private DialogUiModel createPhotoDialogModel(boolean dismissOnOutsideTouch) {
        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.image_selection_alert_title))
                .setCancelable(true)
                .setDismissOnOutsideTouch(dismissOnOutsideTouch)
                .setShowProgress(false)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Saving does nothing until the form LiveData holds loaded form data. The card id and product
     * type value of the current card identify the kit to update.
     */
    private void onSaveClick(View view) {
        if(kitSeggiolinoViewModel.getFormLiveData().getValue() == null || kitSeggiolinoViewModel.getFormLiveData().getValue().data == null) {
            return;
        }
        kitSeggiolinoViewModel.submitEditKitForm(kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getId(),
                kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getProductType().getValue());
    }

    /**
     * A dialog that exists but is not visible is neither dismissed nor cleared, so its reference
     * stays in dialogScreen.
     */
    public void dismissDialog() {
        if(isDialogVisible()) {
            dialogScreen.dismiss();
            dialogScreen = null;
        }
    }

    /**
     * Rebinds the current card, then sends the captured Uri with the card id and product type
     * value in the PUT_KIT_IMAGE_BASE_64 action.
     */
    @Override
    protected void onImageCaptured(Uri uri) {
        CarSeatDashboardCardUiModel uiModel = kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data;
        binding.setDashboardCard(uiModel);
        binding.executePendingBindings();
        kitSeggiolinoViewModel.executeAction("PUT_KIT_IMAGE_BASE_64", kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getId(), uri, kitSeggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getProductType().getValue());
    }

    /**
     * The title argument is ignored and seat_detail_title is always used. keyValuesObserver later
     * replaces this toolbar with the saved name.
     */
    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, getString(R.string.seat_detail_title));
    }
}
