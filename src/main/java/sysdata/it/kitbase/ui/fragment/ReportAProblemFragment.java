/*
 * Shows a report-a-problem form built from view-model state and sends it through a chain of
 * view-model actions. onCreateView gets the activity-scoped view model, attaches four LiveData
 * observers to the view lifecycle and requests the form. When the form arrives,
 * subscribeFormStreams uses RxJava to build the step-progress widget, the title text and the field
 * views. The send button calls validateAndSubmit. A successful contacts response starts the logs
 * upload with the returned id. The logs result, whether success or error, opens a confirmation
 * dialog whose confirm button loads the dashboard. A failed contacts step opens a failure dialog
 * that only closes.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import sysdata.it.core.repository.remote.model.ContactsResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.model.StepProgressUiModel;
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.core.ui.widget.view.StepProgressWidget;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentReportAProblemBinding;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.viewmodel.ReportAProblemViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ReportAProblemFragment extends BaseApplicationFragment {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(ReportAProblemFragment.class);

    private FragmentReportAProblemBinding binding;
    private ReportAProblemViewModel viewModel;
    /**
     * Holds the most recently shown dialog, so dismissDialog can close it before a new one
     * replaces this reference. It stays null until the first dialog is shown.
     */
    protected DialogScreen dialogScreen;

    // Both outcomes of the logs upload end with the confirmation dialog
    final Observer<Resource<SuccessResponse>> successObserver = new LoaderObserver<SuccessResponse>() {

        @Override
        public void onError(SuccessResponse data, Throwable error) {
            showSuccessDialog();
        }

        @Override
        public void onData(SuccessResponse data) {
            showSuccessDialog();
        }
    }.getResourceObserver();

    final Observer<Resource<GlobalFormUiModel>> formObserver = new LoaderObserver<GlobalFormUiModel>() {

        // Passes the chosen item's key and value to the view model with a fixed tag. A selection
        // in any select field of the form therefore goes through this same call.
        private void onSpinnerItemSelected(SpinnerItem item) {
            viewModel.setFieldValue(item.getKey(), item.getValue(), "REPORT_PROBLEM_OBJECT_KEY");
        }

        @Override
        public void onData(GlobalFormUiModel data) {
            // No scheduler is applied, so the streams run synchronously on this thread. By the
            // next line the new field views already exist, and the listeners below attach to them
            // rather than to views that were just removed.
            subscribeFormStreams(data, binding.stepContainer, binding.messageText, binding.fieldsContainer);

            int numberOfViews = binding.fieldsContainer.getChildCount();

            // Only direct children of the fields container are checked. A SelectItemField nested
            // inside another view group gets no listener.
            for (int i = 0; i < numberOfViews; i++) {
                if (binding.fieldsContainer.getChildAt(i) instanceof SelectItemField) {

                    ((SelectItemField) binding.fieldsContainer.getChildAt(i)).setListener(this::onSpinnerItemSelected);
                }
            }

        }
    }.getResourceObserver();

    final Observer<Resource<ContactsResponse>> contactsObserver = new LoaderObserver<ContactsResponse>() {

        @Override
        public void onData(ContactsResponse response) {
            // getSuccess is a Boolean wrapper, so a null response, a null flag or false all count
            // as failure. On success the contact id, converted to a string, becomes the value for
            // the logs upload action.
            if (response != null && response.getSuccess() != null && response.getSuccess()) {
                viewModel.executeActionWithValue("POST_LOGS_REPORT_A_PROBLEM", String.valueOf(response.getId()));
            } else {
                showFailureDialog();
            }

            // Clears the contacts state once it has been handled. Otherwise LiveData would replay
            // the same response to the observer re-attached with the next view lifecycle and start
            // the upload again.
            viewModel.getContactsState().setValue(null);
        }
    }.getResourceObserver();

    final Observer<Resource<List<KeyValue>>> keyValuesObserver = new LoaderObserver<List<KeyValue>>() {

        // Validation results reach the form through the error path: the key/value list carried
        // with the error goes to updateFormFields. A successful result changes nothing on screen.
        @Override
        public void onError(List<KeyValue> data, Throwable error) {
            viewModel.updateFormFields(data);
        }

        @Override
        public void onData(List<KeyValue> data) {

        }
    }.getResourceObserver();

    /**
     * These static helpers take the same arguments as the stream callbacks that use them, so they
     * can be called from RxJava filter, doOnNext and subscribe lambdas. Their throws clause
     * matches the checked-exception signature of RxJava's functional interfaces.
     */
    private static void logComplete() throws Exception {
        logger.log("onComplete");
    }

    private static void clearContainer(ViewGroup container, StepProgressWidget widget) throws Exception {
        container.removeAllViews();
    }

    private static void addWidget(ViewGroup container, StepProgressWidget widget) throws Exception {
        container.addView(widget);
    }

    /**
     * Used as a filter: an item passes whenever the title view exists, whatever the text is.
     */
    private static boolean isViewPresent(TextView textView, String s) throws Exception {
        return textView != null;
    }

    private static void setViewText(TextView textView, String s) throws Exception {
        textView.setText(s);
    }

    private static boolean isGroupPresent(ViewGroup container, List<FormFieldUiModel> formFields) throws Exception {
        return container != null;
    }

    private static void clearGroup(ViewGroup container, List<FormFieldUiModel> formFields) throws Exception {
        container.removeAllViews();
    }

    private static void fillGroup(ViewGroup container, List<FormFieldUiModel> formFields) throws Exception {
        FormUtils.addFieldViews(formFields, container);
    }

    private static void logNext(Object x) throws Exception {
        logger.log("onNext: " + x.toString());
    }

    /**
     * Closes any visible dialog first, because reassigning dialogScreen loses the reference to the
     * old one. Both buttons only close the dialog, so the user stays on the form.
     */
    private void showFailureDialog() {

        dismissDialog();

        DialogUiModel model = createDialogModel(CoreApplicationContext.getAppContext().getString(R.string.report_a_problem_failure_message));
        final SimpleDialogContentWidget widget = createDialogContent(model.getContent());

        dialogScreen = DialogScreen.newInstance(model);

        dialogScreen.setContent(widget);
        // The cast requires the fragment's context to be an AppCompatActivity; any other host
        // context throws ClassCastException here.
        dialogScreen.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "RequestSentDialog");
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

    /**
     * Follows the same steps as the failure dialog, except that confirm also navigates to the
     * dashboard; cancel only closes.
     */
    private void showSuccessDialog() {

        dismissDialog();

        DialogUiModel model = createDialogModel(CoreApplicationContext.getAppContext().getString(R.string.feedback_form_message_response_ok));
        final SimpleDialogContentWidget widget = createDialogContent(model.getContent());

        dialogScreen = DialogScreen.newInstance(model);

        dialogScreen.setContent(widget);
        dialogScreen.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "RequestSentDialog");
        dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onConfirm() {
                dismissDialog();

                // ReportAProblemFragment.this is needed because a plain this here would refer to
                // the anonymous listener.
                NavigationManager.loadScreen(ReportAProblemFragment.this.getActivity(), KitScreenConfiguration.dashboard);
            }
        });
    }

    private SimpleDialogContentWidget createDialogContent(DialogContentUiModel content) {
        final SimpleDialogContentWidget widget = new SimpleDialogContentWidget(getContext());
        widget.bind(content);
        return widget;
    }

    /**
     * Every dialog gets the same warning title and a single close button. Each is built as not
     * cancelable and not dismissed by an outside touch, and only the message differs between them.
     */
    private DialogUiModel createDialogModel(String message) {

        SimpleDialogContentUiModel simpleDialogContentUiModel = new SimpleDialogContentUiModel.Builder()
                .setMessage(message)
                .build();

        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_warning_show))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(simpleDialogContentUiModel)
                .setShowProgress(true)
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.common_button_close))
                .build();
    }

    /**
     * The null check makes dismissDialog do nothing before the first dialog has been created.
     */
    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    private static FormUiModel extractForm(GlobalFormUiModel v) throws Exception {
        return v.getPrimaryForm();
    }

    /**
     * A form without a description is dropped by mapToFormId, so the title view keeps whatever
     * text it already had.
     */
    private static boolean hasForm(FormUiModel v) throws Exception {
        return v.getDescription() != null;
    }

    private static String extractFormId(FormUiModel v) throws Exception {
        return v.getDescription();
    }

    private static List<FormFieldUiModel> extractFormFields(FormUiModel v) throws Exception {
        return v.getFields();
    }

    /**
     * The wrapper is used as a raw type, so its value has to be cast back to GlobalFormUiModel.
     */
    private static GlobalFormUiModel extractGlobalForm(OpzionalObservable v) throws Exception {
        return (GlobalFormUiModel) v.get();
    }

    /**
     * Gets the widget from the dependency lookup and gives it the form title as label, the global
     * model's padding as total steps and its spacing as current step. For example, padding 3 and
     * spacing 1 give step 1 of 3.
     */
    private StepProgressWidget createProgressWidget(GlobalFormUiModel v, FormUiModel v2) throws Exception {
        StepProgressWidget widget = DependencyManager.getService(StepProgressWidget.class, "StepProgressWidget", null, "default", getContext());
        widget.setModel(createStepProgressModel(v2.getTitle(), v.getPadding(), v.getSpacing()));
        return widget;
    }

    /**
     * Only starts validation and submission; the outcome comes back through the observed LiveData
     * states.
     */
    private void onSendClicked(View view) {
        viewModel.validateAndSubmit();
    }

    private static boolean isWidgetGroupPresent(ViewGroup container, StepProgressWidget widget) throws Exception {
        return container != null;
    }

    private static void logError(Throwable e) throws Exception {
        logger.log(e.getLocalizedMessage());
    }

    /**
     * Builds three RxJava chains from one model: the step widget, the form title and the field
     * views. concat subscribes to each chain only after the previous one completes, so the widget
     * is placed first, then the title, then the fields. The source from toGlobalForm is cold, so
     * every chain that uses it gets the same model again. The subscription is kept in the
     * inherited disposables collection.
     */
    protected void subscribeFormStreams(GlobalFormUiModel model, ViewGroup container, TextView formIdTextView, ViewGroup fieldsContainer) {

        io.reactivex.Observable<GlobalFormUiModel> globalFormStream = toGlobalForm(model);
        io.reactivex.Observable<FormUiModel> formStream = mapToForm(globalFormStream);

        // A null container filters the widget out, so nothing is cleared or added. Clearing before
        // adding means repeated form deliveries leave exactly one widget in the container.
        io.reactivex.Observable<StepProgressWidget> widgetStream = zipProgressWidgets(globalFormStream, formStream)
                .filter(widget -> isWidgetGroupPresent(container, widget))
                .doOnNext(widget -> clearContainer(container, widget))
                .doOnNext(widget -> addWidget(container, widget));

        io.reactivex.Observable<String> formIdStream = mapToFormId(formStream)
                .filter(formId -> isViewPresent(formIdTextView, formId))
                .doOnNext(formId -> setViewText(formIdTextView, formId));

        // The new fields replace the old ones instead of being appended, so a second form delivery
        // does not duplicate the inputs.
        io.reactivex.Observable<List<FormFieldUiModel>> formFieldsStream = mapToFormFields(formStream)
                .filter(formFields -> isGroupPresent(fieldsContainer, formFields))
                .doOnNext(formFields -> clearGroup(fieldsContainer, formFields))
                .doOnNext(formFields -> fillGroup(fieldsContainer, formFields));

        io.reactivex.Observable<Object> formStreams = io.reactivex.Observable.concat(widgetStream, formIdStream, formFieldsStream);

        // An error in any chain ends the combined stream and is only logged. Chains later in the
        // concat then never run.
        disposables.add(
                formStreams.subscribe(
                        x -> logNext(x),
                        e -> logError(e),
                        () -> logComplete()
                ));
    }

    protected StepProgressUiModel createStepProgressModel(String label, int totalSteps, int currentStep) {
        return new StepProgressUiModel.Builder()
                .setLabel(label)
                .setTotalSteps(totalSteps)
                .setCurrentStep(currentStep)
                .build();
    }

    protected io.reactivex.Observable<FormUiModel> mapToForm(io.reactivex.Observable<GlobalFormUiModel> globalFormStream) {
        return globalFormStream.map(v -> extractForm(v));
    }

    protected io.reactivex.Observable<String> mapToFormId(io.reactivex.Observable<FormUiModel> formStream) {
        return formStream.filter(v -> hasForm(v)).map(v -> extractFormId(v));
    }

    protected io.reactivex.Observable<List<FormFieldUiModel>> mapToFormFields(io.reactivex.Observable<FormUiModel> formStream) {
        return formStream.map(v -> extractFormFields(v));
    }

    protected io.reactivex.Observable<GlobalFormUiModel> toGlobalForm(GlobalFormUiModel model) {
        return io.reactivex.Observable.just(new OpzionalObservable(model))
                .map(v -> extractGlobalForm(v));
    }

    /**
     * zip pairs the nth global model with the nth form. With a single-item source it emits one
     * widget and then completes.
     */
    protected io.reactivex.Observable<StepProgressWidget> zipProgressWidgets(io.reactivex.Observable<GlobalFormUiModel> globalFormStream, io.reactivex.Observable<FormUiModel> formStream) {
        return io.reactivex.Observable.zip(globalFormStream, formStream, (v, v2) -> createProgressWidget(v, v2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_a_problem, container, false);

        FragmentActivity act = getActivity();

        // Scopes the view model to the host activity, so its state outlives this fragment's view
        // and is shared with any fragment of the same activity that asks for the same class.
        if (act != null) {
            viewModel = new ViewModelProvider(act).get(ReportAProblemViewModel.class);
        }

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and re-added by the next onCreateView without piling up. Values wait until
        // that lifecycle is started, by which time binding is set.
        viewModel.getFormState().observe(getViewLifecycleOwner(), formObserver);
        viewModel.getValidationState().observe(getViewLifecycleOwner(), keyValuesObserver);
        viewModel.getContactsState().observe(getViewLifecycleOwner(), contactsObserver);
        viewModel.getLogsState().observe(getViewLifecycleOwner(), successObserver);

        // Requests the form each time the view is created; the result arrives through
        // formObserver.
        viewModel.executeAction("RETRIVE_FORM_REPORT_A_PROBLEM");

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SdButtonUiModel sendButtonModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.send_request_button))
                .setMaxLines(-1)
                .build();

        binding.sendButton.bind(sendButtonModel);
        binding.sendButton.setOnClickListener(this::onSendClicked);
    }

    /**
     * Does nothing when no dialog has been created or the current one is no longer visible.
     */
    public void dismissDialog() {
        if (isDialogVisible()) {
            dialogScreen.dismiss();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String panelId) {
        // Whatever the panel id, the toolbar uses the back-and-title layout with the
        // report-a-problem title string.
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, CoreApplicationContext.getAppContext().getString(R.string.menu_services_segnala_problema));
    }
}
