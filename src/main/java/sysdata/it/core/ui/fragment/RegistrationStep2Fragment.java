/*
 * Runs the second registration step, where the user enters a security code sent by e-mail. When
 * the view is created, the fragment subscribes five observers to the inherited viewModel. It then
 * requests the security-code form and the first e-mailed code. Each observer reacts to one
 * LiveData: the form is laid out, the code-sent dialogs appear, and a policy number triggers
 * auto-login. A result on the auto-login LiveData opens a two-button dialog that leaves for the
 * kit screen. All dialogs share the inherited dialogScreen field, which each present method
 * overwrites.
 */
package sysdata.it.core.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentRegistrationStep2Binding;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.ActivationCodeRepo$ComunicationChannel;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.DeviceUtils;

/**
 * Second step of the registration form.
 */
public class RegistrationStep2Fragment extends OnBoardingBaseFormFragment {
    /**
     * Assigned in onCreateView and used by the observers and click handlers. It is unbound only in
     * onDestroy, so it outlives the view between onDestroyView and onDestroy.
     */
    private FragmentRegistrationStep2Binding binding;

    /**
     * Routes the toolbar arrow through consumesBack, so it behaves like the system back key and
     * asks before cancelling registration.
     */
    private final View.OnClickListener navigationClickListener = this::onBackClicked;

    /**
     * Watches the policy-number LiveData. Each LoaderObserver here is turned by
     * getResourceObserver into the Observer of Resource that LiveData accepts.
     */
    private final Observer<Resource<List<KeyValue>>> autoLoginObserver = new LoaderObserver<List<KeyValue>>() {
        @Override
        public void onError(List<KeyValue> data, Throwable error) {
            viewModel.applyFormValues(data);
            // The form is always updated with the returned key-values, so field messages show
            // there. Generic error handling and the policy-number follow-up run only when the
            // first entry has no messages, meaning the error is not tied to a form field. A null
            // or empty list runs both.
            if (data == null || data.isEmpty() || data.get(0).getMessages() == null) {
                super.onError(data, error);
                // Replaces the stored error value, so the LiveData no longer holds it for
                // observers that subscribe later, such as after the view is recreated.
                viewModel.getPolicyNumberLiveData().setValue(null);
            }
        }

        @Override
        public void onData(List<KeyValue> policyNumberKV) {
            // A null list leaves auto-login untriggered, so nothing is sent without a policy
            // number.
            if (policyNumberKV == null) {
                return;
            }
            // Starts auto-login; this file reacts to the auto-login LiveData only through
            // alreadyInsuredObserver.
            viewModel.execute("POST_AUTO_LOGIN");
        }
    }.getResourceObserver();

    /**
     * Receives the SECURITY_CODE form requested in onCreateView and hands it to the inherited
     * bindFormModel, which fills the footer and field containers of this layout.
     */
    private final Observer<Resource<GlobalFormUiModel>> globalFormObserver = new LoaderObserver<GlobalFormUiModel>() {
        @Override
        public void onData(GlobalFormUiModel data) {
            bindFormModel(data,
                    binding.footerContainer,
                    binding.footerText,
                    binding.fieldsContainer);
        }
    }.getResourceObserver();

    /**
     * The empty onError overrides the inherited error handling, so a failed auto-login shows
     * nothing here. On data, the dialog opens without the list's content being inspected.
     */
    private final Observer<Resource<List<KeyValue>>> alreadyInsuredObserver = new LoaderObserver<List<KeyValue>>() {
        @Override
        public void onError(List<KeyValue> data, Throwable error) {
        }

        @Override
        public void onData(List<KeyValue> data) {
            showAlreadyInsuredDialog(RegistrationStep2Fragment.this);
        }
    }.getResourceObserver();

    /**
     * Watches the boolean LiveData for the code-sent outcome; errors go only to the inherited
     * handling.
     */
    private final Observer<Resource<Boolean>> codeSentObserver = new LoaderObserver<Boolean>() {
      @Override
      public void onError(Boolean data, Throwable error) {
        super.onError(data, error);
      }

      @Override
      public void onData(Boolean data) {
        // Only Boolean.TRUE shows the dialog; null and false are ignored. Resetting the value to
        // null afterwards stops the LiveData from replaying true and reopening the dialog when the
        // view is observed again.
        if (data != null && data) {
          showCodeSentDialog(RegistrationStep2Fragment.this);
          viewModel.getBooleanLiveData().setValue(null);
        }
      }
    }.getResourceObserver();

    /**
     * Watches the single-boolean LiveData for the resend outcome. On failure it reports the error
     * and writes an alert into the subtitle, which requestResendCode clears on the next attempt.
     */
    private final Observer<Resource<Boolean>> resendCodeObserver = new LoaderObserver<Boolean>() {
        @Override
        public void onError(Boolean data, Throwable error) {
            onRxError(error);
            if (binding != null) {
                binding.subtitleText.setText(R.string.registration_security_code_resend_alert);
            }
        }

        @Override
        public void onData(Boolean data) {
            if (data != null && data) {
                showCodeSentDialog(RegistrationStep2Fragment.this);
                // Cleared for the same reason as in codeSentObserver, so a recreated view does not
                // show the dialog twice.
                viewModel.getSingleBooleanLiveData().setValue(null);
            }
        }
    }.getResourceObserver();

    /**
     * Always returns true, so back never pops this step directly; leaving goes through the cancel
     * dialog instead.
     */
    @Override
    public boolean consumesBack() {
        showCancelRegistrationDialog();
        return true;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between {@link #onCreate(Bundle)} and {@link #onViewCreated(View, Bundle)}.
     * If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is created before observing, because the observers read it as soon as a
        // value is delivered.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_step2, container, false);

        // Tying each subscription to the view lifecycle removes it when the view is destroyed. The
        // observers are fields, so the same instances are registered again if the view is
        // recreated.
        viewModel.getGlobalFormLiveData().observe(getViewLifecycleOwner(), globalFormObserver);
        viewModel.getPolicyNumberLiveData().observe(getViewLifecycleOwner(), autoLoginObserver);
        viewModel.getBooleanLiveData().observe(getViewLifecycleOwner(), codeSentObserver);
        viewModel.getSingleBooleanLiveData().observe(getViewLifecycleOwner(), resendCodeObserver);
        viewModel.getAutoLoginLiveData().observe(getViewLifecycleOwner(), alreadyInsuredObserver);

        // Fetching the form and generating the first e-mail code both start as soon as the view is
        // built, so entering this step sends a code without user action.
        viewModel.execute("RETRIVE_GLOBAL_FORM", FormPublicRepo.PublicForm.SECURITY_CODE);
        viewModel.execute("FIRST_POST_GENERATE_REGISTRATION_CODE",
                ActivationCodeRepo$ComunicationChannel.EMAIL.toString());
        // Exposes viewModel to the layout's data-binding expressions.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // m_toolbar is inherited. The listener is set again on each resume, so it replaces
        // whatever was attached while this fragment was paused.
        m_toolbar.setNavigationOnClickListener(navigationClickListener);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Underlines the title with a paint flag so it reads as a link; tapping it asks for a new
        // code.
        binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.titleText.setOnClickListener(this::onResendClicked);
        final SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_proceed_title))
                .setMaxLines(-1)
                .build();
        binding.submitButton.bind(buttonUiModel);
        // Proceed hides the keyboard and then delegates code verification to viewModel.
        binding.submitButton.setOnClickListener(this::onProceedClicked);
    }

    private void onResendClicked(View view) {
        requestResendCode();
    }

    private void onProceedClicked(View view) {
        DeviceUtils.hideKeyboard(getActivity());
        viewModel.onVerifyRegistrationCodeClick();
    }

    private void onBackClicked(View view) {
        consumesBack();
    }

    /**
     * These static helpers only forward to the fragment's instance methods for the given fragment.
     */
    private static void navigateToStep3(RegistrationStep2Fragment fragment) {
        fragment.openStep3Screen();
    }
    private static void navigateToKitScreen(RegistrationStep2Fragment fragment) {
        fragment.openKitScreen();
    }
    private static void showAlreadyInsuredDialog(RegistrationStep2Fragment fragment) {
        fragment.presentAlreadyInsuredDialog();
    }

    /**
     * Binds the dialog content and maps the buttons: the first opens step 3 inside the kit screen,
     * and the second opens the kit screen plainly.
     */
    private TwoButtonDialogContentWidget createAlreadyInsuredWidget(DialogContentUiModel dialogUiModel) {
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
        widget.bind(dialogUiModel);
        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                navigateToStep3(RegistrationStep2Fragment.this);
            }

            @Override
            public void onSecondButtonClicked() {
                navigateToKitScreen(RegistrationStep2Fragment.this);
            }
        });
        return widget;
    }

    /**
     * Texts come from the application context, not the fragment. The outer dialog model sets
     * cancelable and outside-touch dismissal to false, while the inner content model sets
     * cancelable to true.
     */
    private DialogUiModel buildAlreadyInsuredModel() {
        Context context = CoreApplicationContext.getAppContext();
        TwoButtonDialogContentUiModel dialogContent = new TwoButtonDialogContentUiModel.Builder()
                .setNegativeText(context.getString(R.string.registration_completed_alert_title))
                .setPositiveText(context.getString(R.string.registration_completed_alert_description_android))
                .setLinkText(context.getString(R.string.common_yes_button_title))
                .setNeutralText(context.getString(R.string.common_no_button_title))
                .setCancelable(true)
                .build();

        return new DialogUiModel.Builder()
                .setTitle(context.getString(R.string.registration_completed_alert_head_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(dialogContent)
                .setShowProgress(false)
                .build();
    }

    private void requestResendCode() {
        // remove label
        if (binding != null) {
          // Clears the alert left by a failed resend before the new request is made.
          binding.subtitleText.setText("");
        }
        viewModel.execute("POST_GENERATE_REGISTRATION_CODE",
                ActivationCodeRepo$ComunicationChannel.EMAIL.toString());
    }

    private void presentAlreadyInsuredDialog() {
        // Any dialog already held in dialogScreen is dismissed before the field is overwritten, so
        // the earlier dialog is not left open with no reference to it.
        dismissDialog();
        final DialogUiModel dialogModel = buildAlreadyInsuredModel();
        TwoButtonDialogContentWidget content = createAlreadyInsuredWidget(dialogModel.getContent());
        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(content);
        final FragmentActivity parent = getActivity();
        // getActivity returns null once the fragment is detached; the dialog is then built but
        // never shown.
        if (parent != null) {
            dialogScreen.show(parent.getSupportFragmentManager(), "AlreadyInsuredDialog");
        }
    }

    private TwoButtonDialogContentWidget createCancelRegistrationWidget(DialogContentUiModel dialogUiModel) {
      TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
      widget.bind(dialogUiModel);
      widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
        @Override
        public void onFirstButtonClicked() {
          // The first button leaves for the login screen and then closes the dialog. The second
          // button only closes the dialog, which keeps the user on this step.
          NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.loginScreenConfig);
          dismissDialog();
        }

        @Override
        public void onSecondButtonClicked() {
          dismissDialog();
        }
      });
      return widget;
    }

    private void showCancelRegistrationDialog() {
        // The back-confirmation model comes from the inherited buildBackConfirmDialog. Unlike the
        // other present methods, this one does not call dismissDialog before replacing
        // dialogScreen.
        final DialogUiModel dialogModel = buildBackConfirmDialog(true);
        final TwoButtonDialogContentWidget content = createCancelRegistrationWidget(dialogModel.getContent());
        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(content);
        final FragmentActivity parent = getActivity();
        if (parent != null) {
            dialogScreen.show(parent.getSupportFragmentManager(), "CancelRegistrationDialog");
        }
    }

    private OneButtonDialogContentWidget createCodeSentWidget(DialogContentUiModel dialogUiModel) {
        OneButtonDialogContentWidget widget = new OneButtonDialogContentWidget(getContext());
        widget.bind(dialogUiModel);
        // The single button just closes the dialog.
        widget.setListener(this::dismissDialog);
        return widget;
    }

    private static void showCodeSentDialog(RegistrationStep2Fragment fragment) {
      fragment.presentCodeSentDialog();
    }

    private void presentCodeSentDialog() {
        dismissDialog();
        // The model comes from the inherited buildCodeSentDialog; the previous dialog is dismissed
        // first, as in presentAlreadyInsuredDialog.
        final DialogUiModel dialogModel = buildCodeSentDialog(false);
        final OneButtonDialogContentWidget content = createCodeSentWidget(dialogModel.getContent());
        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(content);
        final FragmentActivity parent = getActivity();
        if (parent != null) {
            dialogScreen.show(parent.getSupportFragmentManager(), "CodeSent2");
        }
    }


    private void openStep3Screen() {
        final Activity activity = getActivity();
        if (activity != null) {
            // The kit activity is found through DependencyManager, and only the class of the
            // returned instance is used as the Intent target. The boolean extra asks that screen
            // to go straight to registration step 3.
            Activity service = DependencyManager.getService(Activity.class, "KitScreen", null, "kitbase", activity);
            if (service != null) {
                Intent intent = new Intent(activity, service.getClass());
                intent.putExtra("FORCE_NAVIGATION_TO_REGISTRATION_STEP3_SCREEN_KEY", true);
                startActivity(intent);
            }
            // The current activity finishes even when no service is found, in which case no screen
            // is started.
            activity.finish();
        }
    }

    private void openKitScreen() {
        final Activity activity = getActivity();
        if (activity != null) {
            // The lookup is the same as in openStep3Screen but adds no extra, so the kit screen
            // opens at its default entry.
            Activity service = DependencyManager.getService(Activity.class, "KitScreen", null, "kitbase", activity);
            if (service != null) {
                Intent intent = new Intent(activity, service.getClass());
                startActivity(intent);
            }
            activity.finish();
        }
    }
}
