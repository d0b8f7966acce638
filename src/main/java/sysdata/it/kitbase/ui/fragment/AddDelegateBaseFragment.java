/*
 * Provides the shared screen logic for the add-delegate form steps, leaving the step-specific
 * behavior to subclass hooks. onCreate takes three activity-scoped view models, and onCreateView
 * observes the form, key-value and success resources of AddDelegateViewModel. A loaded form is
 * rendered by an RxJava chain that fills a step-progress widget and the field views. The proceed
 * button hides the keyboard and calls submitForm. A success response shows a notification, moves
 * to the next screen and clears all three resources. Subclasses also use the confirm dialog, the
 * success dialog model and the confirm text built here.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.reactive.observable.OpzionalObservable;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.FormAddDelegateRepo;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.StepProgressUiModel;
import sysdata.it.core.ui.widget.view.StepProgressWidget;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentAddDelegateStep0Binding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.dialog.model.AddDelegateCongratulationsDialogContentUiModel;
import sysdata.it.kitbase.viewmodel.AddDelegateViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import util.ScreenPair;

public abstract class AddDelegateBaseFragment extends BaseApplicationFragment {

    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(AddDelegateBaseFragment.class);

    protected FragmentAddDelegateStep0Binding binding;
    protected ToolbarViewModel toolbarViewModel;
    protected AddDelegateViewModel viewModel;
    protected SystemStatusViewModel systemStatusViewModel;

    protected DialogScreen dialogScreen;

    /**
     * On error, the key values that come with the failure are still written into the form
     * resource. On data, a null list is ignored, and any other list triggers the subclass hook.
     */
    private final Observer<Resource<List<KeyValue>>> keyValuesObserver = new LoaderObserver<List<KeyValue>>() {

        @Override
        public void onError(List<KeyValue> keyValues, Throwable throwable) {
            FormUtils.applyResourceValues(keyValues, viewModel.getFormResource());
        }

        @Override
        public void onData(List<KeyValue> keyValues) {
            if (keyValues == null) return;
            onKeyValuesLoaded();
        }
    }.getResourceObserver();

    protected abstract void onKeyValuesLoaded();

    private final Observer<Resource<SuccessResponse>> successObserver =
            new LoaderObserver<SuccessResponse>() {

                @Override
                public void onError(SuccessResponse successResponse, Throwable throwable) {
                    super.onError(successResponse, throwable);
                    viewModel.getSuccessResource().setValue(Resource.success(null));
                    systemStatusViewModel.adjustPendingRequests(false);
                }

                @Override
                public void onData(SuccessResponse successResponse) {
                    if (successResponse == null) return;
                    showSuccessToast();
                    // An invitation kit takes priority. The host KitScreen switches to product 2
                    // and the kit is cleared, so the next success takes the other branch and opens
                    // delegates management, with the dashboard as the second screen of the pair.
                    if(systemStatusViewModel.getInvitationKit()!=null){
                        FragmentActivity activity = getActivity();
                        if(activity instanceof KitScreen) {
                            ((KitScreen) activity).selectProduct(2);
                        }
                        systemStatusViewModel.setInvitationKit(null);
                    }else {
                        NavigationManager.loadScreen(getActivity(), new ScreenPair(KitScreenConfiguration.delegatesManagement, KitScreenConfiguration.dashboard));
                    }
                    // Clearing runs after navigation in both branches, so a later view of this
                    // fragment does not receive this success again.
                    resetState();
                }
            }.getResourceObserver();

    /**
     * The progress widget goes into stepContainer and the fields into fieldsContainer. A null
     * title view means the title step of bindForm is skipped, and onGlobalFormLoaded runs only
     * after bindForm has subscribed.
     */
    private final Observer<Resource<GlobalFormUiModel>> formObserver = new LoaderObserver<GlobalFormUiModel>() {

        @Override
        public void onData(GlobalFormUiModel globalFormUiModel) {
            bindForm(globalFormUiModel, binding.stepContainer, null, binding.fieldsContainer);
            onGlobalFormLoaded();
        }
    }.getResourceObserver();

    protected abstract void onGlobalFormLoaded();

    protected abstract void submitForm();

    protected abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // The view models are taken only when an activity is present, and they are shared with
        // every fragment of that activity. onCreateView needs viewModel to be set at this point.
        if (activity != null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
            toolbarViewModel = viewModelProvider.get(ToolbarViewModel.class);
            viewModel = viewModelProvider.get(AddDelegateViewModel.class);
            systemStatusViewModel = viewModelProvider.get(SystemStatusViewModel.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_delegate_step0, container, false);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // receive the latest stored value again when a new view is created.
        viewModel.getFormResource().observe(getViewLifecycleOwner(), formObserver);
        viewModel.getSuccessResource().observe(getViewLifecycleOwner(), successObserver);
        viewModel.getKeyValuesResource().observe(getViewLifecycleOwner(), keyValuesObserver);
        // initViews runs after the binding and observers exist, so subclasses may use both.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.nextButton.bind(new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_proceed_title))
                .setMaxLines(-1)
                .build());
        binding.nextButton.setOnClickListener(this::onProceedClicked);
    }

    protected void showConfirmDialog(String nomeDeleganteDaMostrare) {

        String positiveText = CoreApplicationContext.getAppContext().getString(R.string.delegate_add_confirm_title);

        TwoButtonDialogContentUiModel twoButtonDialogModel = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(positiveText)
                .setNegativeText(nomeDeleganteDaMostrare)
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_button_send))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_cancel))
                .setCancelable(true)
                .build();

        //dialog model
        DialogUiModel dialogModel = new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegation_alert_head_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(true)
                .setContent(twoButtonDialogModel)
                .setShowProgress(false)
                .build();

        TwoButtonDialogContentWidget contentContainer = new TwoButtonDialogContentWidget(getContext());
        contentContainer.bind(dialogModel.getContent());
        // The first button runs the subclass confirmation, closes the dialog and then shows the
        // loading overlay. getContext must be a KitScreen, or the cast throws ClassCastException.
        // The second button only closes the dialog.
        contentContainer.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                onConfirmed();
                dismissDialog();
                BaseApplicationActivity context = (KitScreen) getContext();
                if (context != null) {
                    context.showLoadingOverlayIfIdle();
                }
            }

            @Override
            public void onSecondButtonClicked() {
                dismissDialog();
            }
        });

        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(contentContainer);

        // The dialog is shown under the tag "confirmDialog", and only while the fragment still has
        // a context.
        final FragmentActivity context = (FragmentActivity) getContext();
        if (context != null) {
            dialogScreen.show(context.getSupportFragmentManager(), "confirmDialog");
        }
    }

    protected abstract void onConfirmed();

    protected void saveRetrievedForm(FormAddDelegateRepo.FormAddDelegate form) {
        // The form is stored under the key "RETRIVE_FORM", so any code that reads it back must use
        // that exact string.
        viewModel.saveData("RETRIVE_FORM", form);
    }

    protected void showSuccessToast() {
        NotificationUiModel notificationUiModel = new NotificationUiModel.Builder()
                .setMessage(getString(R.string.delegates_create_toast))
                .build();
        systemStatusViewModel.postNotification(notificationUiModel);
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String sourceScreen) {
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().getString(R.string.delegate_new_tutorial_navigation_title));
    }

    /**
     * Builds three cold streams from the same single-item source. Each stream maps the global form
     * to its primary form again on its own. concat subscribes to them one after another, so the
     * progress widget is placed first, then the title, then the fields. Each filter skips its step
     * when the target view is null. A null global form or primary form makes a map fail. That
     * error ends the concat, so the later steps do not run, and logError only writes the error to
     * the log.
     */
    protected void bindForm(final GlobalFormUiModel globalForm, ViewGroup progressWidgetGroup, final TextView titleText, final ViewGroup containerWidgetsGroup) {

        final io.reactivex.Observable<GlobalFormUiModel> globalFormObservable = toGlobalFormObservable(globalForm);

        final io.reactivex.Observable<FormUiModel> formObservable = mapToForm(globalFormObservable);

        // Each container is emptied before the new view is added, so binding the form again
        // replaces the old views instead of stacking more.
        final io.reactivex.Observable<StepProgressWidget> progressWidgetClear = zipProgressWidget(globalFormObservable, formObservable)
                .filter(progressWidget -> hasWidgetContainer(progressWidgetGroup, progressWidget))
                .doOnNext(progressWidget -> AddDelegateBaseFragment.clearGroup(progressWidgetGroup, progressWidget))
                .doOnNext(progressWidget -> AddDelegateBaseFragment.addWidget(progressWidgetGroup, progressWidget));

        final io.reactivex.Observable<String> showText = mapToTitle(formObservable)
                .filter(text -> hasView(titleText, text))
                .doOnNext(text -> showText(titleText, text));

        final io.reactivex.Observable<List<FormFieldUiModel>> fillFields = mapToFields(formObservable)
                .filter(FORM_FIELDS -> hasGroup(containerWidgetsGroup, FORM_FIELDS))
                .doOnNext(FORM_FIELDS -> clearFormFields(containerWidgetsGroup, FORM_FIELDS))
                .doOnNext(FORM_FIELDS -> AddDelegateBaseFragment.fillFormFields(containerWidgetsGroup, FORM_FIELDS));

        final io.reactivex.disposables.Disposable blitzSubscription = io.reactivex.Observable.concat(
                progressWidgetClear,
                showText,
                fillFields)
                .subscribe(
                        AddDelegateBaseFragment::logNext,
                        AddDelegateBaseFragment::logError,
                        AddDelegateBaseFragment::logComplete
                );

        // The subscription goes into the inherited disposables container so it can be disposed
        // along with the others.
        disposables.add(blitzSubscription);
    }

    protected void resetState() {
        // Setting null on each LiveData stops the stale form, success and key values from being
        // delivered again to observers that attach later.
        viewModel.getFormResource().setValue(null);
        viewModel.getSuccessResource().setValue(null);
        viewModel.getKeyValuesResource().setValue(null);
    }

    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    /**
     * This does nothing when no dialog was created or the dialog is not visible, so it can be
     * called at any time.
     */
    public void dismissDialog() {
        if (isDialogVisible()) {
            dialogScreen.dismiss();
        }
    }

    /**
     * The padding argument becomes the total step count and spacing becomes the current step. For
     * example, padding 3 and spacing 1 give step 1 of 3, labelled with the description.
     */
    protected StepProgressUiModel buildProgressModel(String description, int padding, int spacing) {
        return new StepProgressUiModel.Builder()
                .setLabel(description)
                .setTotalSteps(padding)
                .setCurrentStep(spacing)
                .build();
    }

    private StepProgressWidget createProgressWidget(GlobalFormUiModel globalForm, FormUiModel title) {
        // The widget comes from DependencyManager, looked up by the name "StepProgressWidget" and
        // the variant "default", and is built with this fragment's context. Its label is the
        // primary form's title.
        StepProgressWidget widget = DependencyManager.getService(StepProgressWidget.class, "StepProgressWidget", null, "default", getContext());
        widget.setModel(buildProgressModel(title.getTitle(), globalForm.getPadding(), globalForm.getSpacing()));
        return widget;
    }

    private void onProceedClicked(View v) {
        DeviceUtils.hideKeyboard(getActivity());
        submitForm();
    }

    /**
     * Only builds the model and does not show it. The dialog cannot be cancelled, shows progress
     * and has an OK positive button, and the caller decides whether an outside touch closes it.
     */
    protected DialogUiModel buildSuccessDialog(boolean dismissOnOutsideTouch) {

        // dialog content model
        AddDelegateCongratulationsDialogContentUiModel dialogContentUiModelCongratulations =
                new AddDelegateCongratulationsDialogContentUiModel.Builder()
                        .setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegation_alert_success_title))
                        .setDescription(CoreApplicationContext.getAppContext().getString(R.string.delegation_alert_success_description))
                        .build();

        //dialog model
        DialogUiModel dialogModel = new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.delegation_alert_head_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(dismissOnOutsideTouch)
                .setContent(dialogContentUiModelCongratulations)
                .setShowProgress(true)
                .setPositiveText(CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.common_button_ok))
                .build();

        return dialogModel;
    }

    protected String buildConfirmText(String nomeDelegante, String administrationName) {
        // The delegating name is passed twice, as the first and the third format argument, with
        // the administration name in between.
        return getString(R.string.delegate_add_confirm_text_android, nomeDelegante, administrationName, nomeDelegante);

    }

    protected io.reactivex.Observable<StepProgressWidget> zipProgressWidget(io.reactivex.Observable<GlobalFormUiModel> globalFormObservable, io.reactivex.Observable<FormUiModel> formObservable) {
        // zip pairs the one global form with its one primary form, so exactly one progress widget
        // is created for each bindForm call.
        return io.reactivex.Observable.zip(globalFormObservable, formObservable, this::createProgressWidget);
    }

    private static boolean hasWidgetContainer(ViewGroup progressWidgetGroup, StepProgressWidget progressWidget) throws Exception {
        return progressWidgetGroup != null;
    }

    private static void clearGroup(ViewGroup progressWidgetGroup, StepProgressWidget progressWidget) throws Exception {
        progressWidgetGroup.removeAllViews();
    }

    private static void addWidget(ViewGroup progressWidgetGroup, StepProgressWidget progressWidget) throws Exception {
        progressWidgetGroup.addView(progressWidget);
    }

    private static boolean hasView(TextView titleText, String title) throws Exception {
        return titleText != null;
    }

    private static void showText(TextView titleText, String delegateFormDescription) throws Exception {
        titleText.setText(delegateFormDescription);
    }

    private static boolean hasGroup(ViewGroup containerWidgetsGroup, List<FormFieldUiModel> formFields) throws Exception {
        return containerWidgetsGroup != null;
    }

    private static void clearFormFields(ViewGroup containerWidgetsGroup, List<FormFieldUiModel> formFields) throws Exception {
        containerWidgetsGroup.removeAllViews();
    }

    private static void fillFormFields(ViewGroup containerWidgetsGroup, List<FormFieldUiModel> formFields) throws Exception {
        FormUtils.addFieldViews(formFields, containerWidgetsGroup);
    }

    private static void logNext(Object progressWidget) throws Exception {
        LOGGER.debug("onNext: " + progressWidget.toString());
    }

    private static void logError(Throwable throwable) throws Exception {
        LOGGER.debug(throwable.getLocalizedMessage());
    }

    private static void logComplete() throws Exception {
        LOGGER.debug("onComplete");
    }

    protected io.reactivex.Observable<FormUiModel> mapToForm(io.reactivex.Observable<GlobalFormUiModel> globalFormObservable) {
        // The map can be overridden, but it must not return null: RxJava 2 turns a null mapped
        // value into a NullPointerException error.
        return globalFormObservable.map(globalForm -> getForm(globalForm));
    }

    protected io.reactivex.Observable<String> mapToTitle(io.reactivex.Observable<FormUiModel> formObservable) {
        // Forms without a description are filtered out, because RxJava 2 cannot emit null. The
        // title step then emits nothing, and concat simply goes on to the fields.
        return formObservable
                .filter(form -> hasFormValue(form))
                .map(form -> getFormValue(form));
    }

    protected io.reactivex.Observable<List<FormFieldUiModel>> mapToFields(io.reactivex.Observable<FormUiModel> formObservable) {
        return formObservable.map(form -> getFormFields(form));
    }

    protected io.reactivex.Observable<GlobalFormUiModel> toGlobalFormObservable(GlobalFormUiModel globalForm) {
        // The form is wrapped because Observable.just rejects null. The null check is moved into
        // the map, where a null form becomes an error instead of a crash during assembly.
        final OpzionalObservable wrappedGlobalForm = new OpzionalObservable(globalForm);
        return io.reactivex.Observable.just(wrappedGlobalForm).map(form -> unwrapGlobalForm(form));
    }

    private static GlobalFormUiModel unwrapGlobalForm(OpzionalObservable wrappedForm) throws Exception {
        // The unchecked cast relies on toGlobalFormObservable having wrapped a GlobalFormUiModel.
        return (GlobalFormUiModel) wrappedForm.get();
    }

    private static List<FormFieldUiModel> getFormFields(FormUiModel form) throws Exception {
        return form.getFields();
    }

    private static String getFormValue(FormUiModel form) throws Exception {
        return form.getDescription();
    }

    private static boolean hasFormValue(FormUiModel form) throws Exception {
        return form.getDescription() != null;
    }

    private static FormUiModel getForm(GlobalFormUiModel globalForm) throws Exception {
        return globalForm.getPrimaryForm();
    }
}
