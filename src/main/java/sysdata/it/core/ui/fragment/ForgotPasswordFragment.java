/*
 * Shows the forgot-password form. onCreateView observes three LiveData of the activity-scoped
 * OnBoardingViewModel and asks it to load the public forgot-password form, whose model is then
 * bound into the layout containers. Validation errors are pushed back into the form through
 * applyFormValues. A reset result opens a non-cancelable dialog whose confirm path leads to the
 * reset-password screen and whose cancel path goes back. onDestroyView clears the result and error
 * LiveData, so a value left from this visit is not delivered again when the view is recreated.
 */
package sysdata.it.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.navigation.NavigationManager;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentForgotPasswordBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;

/**
 * This fragment shows the forgot password form and the dialog with the
 * result of the request.
 */
public class ForgotPasswordFragment extends OnBoardingBaseFormFragment {

    /**
     * Set in onCreateView and unbound in onDestroyView; formObserver reads its containers.
     */
    private FragmentForgotPasswordBinding binding;
    private OnBoardingViewModel onBoardingViewModel;
    private SystemStatusViewModel systemStatusViewModel;
    /**
     * A null message returns without building anything, so no dialog is shown.
     */
    private final Observer<Resource<String>> resetObserver = new LoaderObserver<String>() {
        @Override
        public void onData(String data) {


            if (data == null) {
                return;
            }

            final SimpleDialogContentUiModel content = new SimpleDialogContentUiModel.Builder()
                    .setMessage(data)
                    .build();

            // dialog
            final DialogUiModel dialog = new DialogUiModel.Builder()
                    .setTitle(getString(R.string.forgot_password_alert_title))
                    .setCancelable(false)
                    .setDismissOnOutsideTouch(false)
                    .setContent(content)
                    .setShowProgress(true)
                    .setPositiveText(getString(R.string.common_button_close))
                    .build();

            final FragmentActivity activity = getActivity();

            // dialog content
            final SimpleDialogContentWidget simpleDialogWidget = new SimpleDialogContentWidget(activity);
            simpleDialogWidget.bind(dialog.getContent());

            // Assigned to the inherited dialogScreen field, replacing any earlier reference.
            dialogScreen = DialogScreen.newInstance(dialog);

            dialogScreen.setContent(simpleDialogWidget);
            // Cancel goes back to the previous screen; confirm opens the reset-password screen,
            // the same target as the type-code button.
            dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                @Override
                public void onCancel() {
                    returnToLogin();
                }

                @Override
                public void onConfirm() {
                    closeDialogAndOpenOnBoarding();
                }
            });

            // The dialog is built even without an activity but is shown only while one is
            // attached.
            if (activity != null) {
                dialogScreen.show(activity.getSupportFragmentManager(),
                        "ForgotPasswordDialog");
            }

        }
    }.getResourceObserver();
    // Observes the validation errors
    private final Observer<Resource<List<KeyValue>>> keyValuesObserver = new LoaderObserver<List<KeyValue>>() {
        // A success on the error stream carries nothing to show.
        @Override
        public void onData(List<KeyValue> keyValues) {

        }

        // The error payload itself holds the field values, and they are applied back into the
        // form.
        @Override
        public void onError(List<KeyValue> data, Throwable t) {
            onBoardingViewModel.applyFormValues(data);
        }
    }.getResourceObserver();
    // Observes the loading of the global form
    private final Observer<Resource<GlobalFormUiModel>> formObserver = new LoaderObserver<GlobalFormUiModel>() {
        @Override
        public void onData(GlobalFormUiModel data) {
            // The loaded form is inflated into the step and field containers; the third argument
            // is null.
            bindFormModel(data, binding.stepContainer, null, binding.fieldsContainer);
        }
    }.getResourceObserver();

    private void returnToLogin() {
        dismissDialog();
        NavigationManager.goBack(getActivity());
    }

    private void closeDialogAndOpenOnBoarding() {
        dismissDialog();
        NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.resetPasswordScreenConfig);
    }

    /**
     * Skips the request and the dialog entirely, going straight to the screen where a received
     * code is typed.
     */
    private void onOnBoardingButtonClicked(View v) {
        NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.resetPasswordScreenConfig);
    }

    @Override
    public boolean consumesBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);

        // The activity scope means these view models outlive the view and are shared with other
        // onboarding fragments in the same activity.
        final ViewModelProvider p = new ViewModelProvider(getActivity());
        onBoardingViewModel = p.get(OnBoardingViewModel.class);
        systemStatusViewModel = p.get(SystemStatusViewModel.class);

        // Observers are tied to the view lifecycle, so a recreated view registers fresh ones
        // without duplicates.
        onBoardingViewModel.getGlobalFormLiveData().observe(getViewLifecycleOwner(), formObserver);
        onBoardingViewModel.getForgotPasswordErrorLiveData().observe(getViewLifecycleOwner(), keyValuesObserver);
        onBoardingViewModel.getForgotPasswordLiveData().observe(getViewLifecycleOwner(), resetObserver);
        // Starts the form load; the result arrives through formObserver.
        onBoardingViewModel.execute("RETRIVE_GLOBAL_FORM", FormPublicRepo.PublicForm.FORGOT_PASSWORD);

        binding.setViewModel(onBoardingViewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The local names repeat the observer fields but hold the LiveData themselves. Both are
        // cleared before super so the next view starts without the last result or errors.
        final MutableLiveData<Resource<String>> resetObserver = onBoardingViewModel.getForgotPasswordLiveData();
        final MutableLiveData<Resource<List<KeyValue>>> keyValuesObserver = onBoardingViewModel.getForgotPasswordErrorLiveData();

        if (resetObserver != null) {
            resetObserver.setValue(null);
        }

        if (keyValuesObserver != null) {
            keyValuesObserver.setValue(null);
        }

        super.onDestroyView();

        // Guarded because onCreateView may not have run.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Build the button models using values from the resources and the
        // Configuration class and bind them to the buttons.

        final SdButtonUiModel primaryButtonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.onboard_send))
                .setMaxLines(-1)
                .build();
        // bind the custom model to the widget
        binding.primaryButton.bind(primaryButtonUiModel);

        // The font, typeface and icon come from Configuration, so this button follows the
        // configured style while the send button uses only its text.
        final SdButtonUiModel typeCodeButtonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.onboard_type_code))
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setTypeface(Configuration.getColor().getLanguage())
                .setIconUrl(Configuration.getColor().getLanguage())
                .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width))
                .setMaxLines(-1)
                .build();
        // bind the custom model to the widget
        binding.typeCodeButton.bind(typeCodeButtonUiModel);
        // open the type code screen when the button is clicked
        binding.typeCodeButton.setOnClickListener(this::onOnBoardingButtonClicked);
    }


}
