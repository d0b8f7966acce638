/*
 * Shared base for onboarding form screens: it holds the activity-scoped OnBoardingViewModel and
 * turns a GlobalFormUiModel into views. bindFormModel wraps the form in an RxJava Observable and
 * derives the primary form from it. From these it builds three streams: one adds a step progress
 * widget, one sets a message text and one renders the field views, and concat runs them one after
 * another. A stream is skipped when its target group or text view is null, and any error stops the
 * streams still to come and is only logged. The class also builds two dialog models and dismisses
 * the current dialog when it is showing.
 */
package sysdata.it.core.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.reactive.observable.OpzionalObservable;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.StepProgressUiModel;
import sysdata.it.core.ui.widget.view.StepProgressWidget;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import io.reactivex.Observable;

public abstract class OnBoardingBaseFormFragment extends BaseApplicationFragment  {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(OnBoardingBaseFormFragment.class);

    /**
     * Created in onCreate from the activity's ViewModelProvider, so subclasses can use it from
     * onCreateView on and every fragment of the same activity shares it.
     */
    protected OnBoardingViewModel viewModel;
    /**
     * Stays null unless a subclass assigns it; dismissDialog checks for that.
     */
    protected DialogScreen dialogScreen;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(OnBoardingViewModel.class);
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
    }

    /**
     * Each derived stream subscribes to the cold source again, so the form is unwrapped and mapped
     * anew for the widget, the message and the fields. concat subscribes to o2 and waits for it to
     * complete, then runs o3, then o4. Every source comes from just, so all three run
     * synchronously inside subscribe. Example: a form with a description, a message view and three
     * fields gives logNext for the widget, the string and the list, then logComplete.
     */
    protected void bindFormModel(GlobalFormUiModel globalForm, ViewGroup progressBarViewGroup, TextView messageTextView, ViewGroup fieldsViewGroup) {
        final Observable<GlobalFormUiModel> observable = wrapGlobalForm(globalForm);
        final Observable<FormUiModel> o1 = mapToForm(observable);
        // zip pairs the single global form with its primary form. The group is emptied before the
        // add, so binding again leaves only one progress widget.
        final Observable<StepProgressWidget> o2 =
                zipStepProgress(observable, o1)
                .filter(progressBar -> isGroupPresent(progressBarViewGroup, progressBar))
                .doOnNext(progressBar -> clearGroup(progressBarViewGroup, progressBar))
                .doOnNext(progressBar -> addWidgetToGroup(progressBarViewGroup, progressBar));
        final Observable<String> o3 =
                mapToMessage(o1)
                .filter(message -> isViewPresent(messageTextView, message))
                .doOnNext(message -> bindTextView(messageTextView, message));
        // Removing all views first means binding again replaces the fields instead of appending to
        // them.
        final Observable<List<FormFieldUiModel>> o4 =
                mapToFields(o1)
                .filter(fields -> isListGroupPresent(fieldsViewGroup, fields))
                .doOnNext(fields -> clearListGroup(fieldsViewGroup, fields))
                .doOnNext(fields -> renderFormFields(fieldsViewGroup, fields));

        // An error in any stage ends concat, so the later stages never run. For example, a null
        // primary form or null field list becomes an error through map. logError only logs it. The
        // subscription is kept in the inherited disposables.
        disposables.add(
                Observable.concat(o2, o3, o4)
                .subscribe(
                        OnBoardingBaseFormFragment::logNext,
                        OnBoardingBaseFormFragment::logError,
                        OnBoardingBaseFormFragment::logComplete
                )
        );
    }

    /**
     * maxSteps becomes the total and currentStep the position shown by the step indicator.
     */
    protected StepProgressUiModel buildStepProgressModel(String title, int maxSteps, int currentStep) {
        return new StepProgressUiModel.Builder()
                .setLabel(title)
                .setTotalSteps(maxSteps)
                .setCurrentStep(currentStep).build();
    }

    /**
     * Builds the back-confirmation dialog. The alert description goes into the positive text slot,
     * No into the link slot and Yes into the neutral slot. The dialog itself is not cancelable
     * while its content is. The parameter only sets dismissal on an outside touch.
     */
    protected DialogUiModel buildBackConfirmDialog(boolean dismissOnBackPressed) {
        final TwoButtonDialogContentUiModel backDialogContent = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.registration_back_action_alert_description))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_no_button_title))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_yes_button_title))
                .setCancelable(true).build();
        return new DialogUiModel.Builder().setTitle(CoreApplicationContext.getAppContext().getString(R.string.registration_back_action_alert_title))
                .setCancelable(false).setDismissOnOutsideTouch(dismissOnBackPressed)
                .setContent(backDialogContent).setShowProgress(false).build();
    }

    /**
     * Builds the code-sent notice. The sent title is the button text, the description is the extra
     * text and OK is the tertiary text. It uses the same cancel and outside-touch settings as the
     * back dialog.
     */
    protected DialogUiModel buildCodeSentDialog(boolean dismissOnBackPressed) {
        final OneButtonDialogContentUiModel valiDialogContent = new OneButtonDialogContentUiModel.Builder()
                .setButtonText(CoreApplicationContext.getAppContext().getString(R.string.registration_security_code_sent_title))
                .setExtraText(CoreApplicationContext.getAppContext().getString(R.string.registration_security_code_sent_description))
                .setCancelable(true)
                .setTertiaryText(CoreApplicationContext.getAppContext().getString(R.string.common_button_ok))
                .build();
        return new DialogUiModel.Builder().setTitle(CoreApplicationContext.getAppContext().getString(R.string.registration_security_code_head_title))
                .setCancelable(false).setDismissOnOutsideTouch(dismissOnBackPressed)
                .setContent(valiDialogContent).setShowProgress(false).build();
    }

    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    /**
     * Does nothing when no dialog was set or it is not showing, so it can be called at any time.
     */
    public void dismissDialog() {
        if (isDialogVisible()) {
            dialogScreen.dismiss();
        }
    }

    private static void renderFormFields(final ViewGroup fieldsViewGroup, final     List<FormFieldUiModel> fields) throws Exception {
        FormUtils.addFieldViews(fields, fieldsViewGroup);
    }

    private static void clearListGroup(final ViewGroup fieldsViewGroup, final List<FormFieldUiModel> ignored) throws Exception {
        fieldsViewGroup.removeAllViews();
    }

    private static boolean isListGroupPresent(final ViewGroup fieldsViewGroup,
                                              final List<FormFieldUiModel> fields) throws Exception {
        // Returning false drops the list, so a layout without a fields container renders no
        // fields.
        return fieldsViewGroup != null;
    }

    private static void bindTextView(final TextView messageTextView, final String message) throws Exception {
        messageTextView.setText(message);
        // Null or empty text hides the view. For example, a description of "" passes hasMessage,
        // is set, and leaves the view GONE.
        messageTextView.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);
    }

    private static boolean isViewPresent(final TextView messageTextView, final String message) throws Exception {
        // Only the view is checked; the message itself was already filtered in mapToMessage.
        return messageTextView != null;
    }

    private static void addWidgetToGroup(final ViewGroup progressBarViewGroup, final StepProgressWidget progressBar) throws Exception {
        progressBarViewGroup.addView(progressBar);
    }

    private static void logComplete() throws Exception {
        logger.debug("onComplete");
    }

    private static void clearGroup(final ViewGroup progressBarViewGroup, final StepProgressWidget ignored) throws Exception {
        // Every child is removed, not just an earlier progress widget, so the group should hold
        // nothing else.
        progressBarViewGroup.removeAllViews();
    }

    private static boolean isGroupPresent(final ViewGroup progressBarViewGroup,
                                          final StepProgressWidget progressBar) throws Exception {
        return progressBarViewGroup != null;
    }

    private static void logError(final Throwable error) throws Exception {
        // Only the localized message is logged, so the screen stays as far as the earlier stages
        // got.
        logger.debug(error.getLocalizedMessage());
    }

    private static void logNext(final Object object) throws Exception {
        logger.debug("onNext: " + object.toString());
    }

    /**
     * Resolves a widget through DependencyManager with the fragment context. The form title labels
     * it, while the global form's padding is passed as the total steps and its spacing as the
     * current step.
     */
    private StepProgressWidget createStepProgressWidget(final GlobalFormUiModel globalForm, final FormUiModel form) throws Exception {
        final StepProgressWidget progressBar = DependencyManager.getService(
                StepProgressWidget.class,
                "StepProgressWidget",
                null,
                "default",
                getContext());
        progressBar.setModel(buildStepProgressModel(form.getTitle(), globalForm.getPadding(), globalForm.getSpacing()));
        return progressBar;
    }

    protected Observable<StepProgressWidget> zipStepProgress(final Observable<GlobalFormUiModel> o, final Observable<FormUiModel> o1) {
        // zip emits once, because each input emits a single item.
        return Observable.zip(o, o1, (OnBoardingBaseFormFragment.this::createStepProgressWidget));
    }

    private static List<FormFieldUiModel> extractFields(final FormUiModel form) throws Exception {
        return form.getFields();
    }

    protected Observable<List<FormFieldUiModel>> mapToFields(final Observable<FormUiModel> o1) {
        return o1.map(OnBoardingBaseFormFragment::extractFields);
    }

    private static String extractMessage(final FormUiModel form) throws Exception {
        return form.getDescription();
    }

    private static boolean hasMessage(final FormUiModel form) throws Exception {
        // Only a null description is filtered out; an empty one still reaches bindTextView.
        return form.getDescription() != null;
    }

    protected Observable<String> mapToMessage(final Observable<FormUiModel> o) {
        return o.filter(OnBoardingBaseFormFragment::hasMessage)
                .map(OnBoardingBaseFormFragment::extractMessage);
    }

    private static FormUiModel extractForm(final GlobalFormUiModel globalForm) throws Exception {
        return globalForm.getPrimaryForm();
    }

    protected Observable<FormUiModel> mapToForm(final Observable<GlobalFormUiModel> o) {
        return o.map(OnBoardingBaseFormFragment::extractForm);
    }

    private static GlobalFormUiModel unwrapGlobalForm(final OpzionalObservable observable) throws Exception {
        // The cast holds because wrapGlobalForm only ever wraps a GlobalFormUiModel.
        return (GlobalFormUiModel) observable.get();
    }

    /**
     * RxJava's just rejects a null item, so the form is placed inside the wrapper instead of being
     * passed directly. If the unwrapped form is null, map signals an error to the subscriber.
     */
    protected Observable<GlobalFormUiModel> wrapGlobalForm(final GlobalFormUiModel globalForm) {
        return Observable.just(new OpzionalObservable(globalForm))
                .map(OnBoardingBaseFormFragment::unwrapGlobalForm);
    }
}
