package sysdata.it.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Objects;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentResetPasswordBinding;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.view.EditTextField;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;

import app.navigation.NavigationManager;

public class ResetPasswordFragment extends OnBoardingBaseFormFragment {
    private FragmentResetPasswordBinding binding;
    private OnBoardingViewModel onBoardingViewModel;
    private SystemStatusViewModel systemStatusViewModel;

    private final Observer<Resource<SuccessResponse>> passwordResetObserver =
            new LoaderObserver<SuccessResponse>() {
                @Override
                public void onData(SuccessResponse data) {
                    // A null response shows nothing; the success dialog appears only for a real
                    // response.
                    if (data == null) return;

                    final SimpleDialogContentUiModel dialogContent = new SimpleDialogContentUiModel.Builder()
                            .setMessage(getString(R.string.onboard_password_cambiata_correttamente))
                            .build();
                    final DialogUiModel dialogModel = new DialogUiModel.Builder()
                            .setTitle(getString(R.string.forgot_password_alert_title))
                            .setCancelable(false)
                            .setDismissOnOutsideTouch(true)
                            .setContent(dialogContent)
                            .setShowProgress(true)
                            .setPositiveText(getString(R.string.common_button_close))
                            .build();
                    final SimpleDialogContentWidget content = new SimpleDialogContentWidget(getActivity());
                    content.bind(dialogModel.getContent());
                    dialogScreen = DialogScreen.newInstance(dialogModel);
                    dialogScreen.setContent(content);
                    dialogScreen.show(getActivity().getSupportFragmentManager(), "ResetPasswordDialog");
                    // Confirm and cancel both go back to login, so however the dialog closes the
                    // user leaves this screen.
                    dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                        @Override
                        public void onConfirm() {
                            navigateToOnBoarding();
                        }

                        @Override
                        public void onCancel() {
                            navigateToOnBoarding();
                        }
                    });
                }
            }.getResourceObserver();

    private final Observer<Resource<List<KeyValue>>> formKeyValuesObserver =
            new LoaderObserver<List<KeyValue>>() {
                // Reset errors are written into the form so each field shows its message. This
                // override does not call the generic error handling.
                @Override
                public void onError(List<KeyValue> data, Throwable error) {
                    onBoardingViewModel.applyFormValues(data);
                }

                // Success is handled by passwordResetObserver, so nothing is done here.
                @Override
                public void onData(List<KeyValue> data) {
                }
            }.getResourceObserver();

    private final Observer<Resource<GlobalFormUiModel>> globalFormObserver =
            new LoaderObserver<GlobalFormUiModel>() {
                @Override
                public void onData(GlobalFormUiModel data) {
                    // A username left by an earlier on-boarding screen prefills the field whose
                    // hint is exactly "EMAIL". The match is by hint, not by label.
                    String username = onBoardingViewModel.getUsername();
                    boolean hasUsername = username != null;
                    if (hasUsername) {
                        final List<FormFieldUiModel> fields = data.getPrimaryForm().getFields();
                        for (FormFieldUiModel field : fields) {
                            if (Objects.equals(field.getHint(), "EMAIL")) {
                                field.setValue(onBoardingViewModel.getUsername());
                            }
                        }
                    }
                    bindFormModel(data,
                            binding.stepContainer,
                            binding.messageText,
                            binding.fieldsContainer);

                    // Focus the first text field, or the code field when the e-mail is already filled in
                    final int childCount = binding.fieldsContainer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final View child = binding.fieldsContainer.getChildAt(i);
                        if (child instanceof EditTextField) {
                            // With a username the e-mail is already filled, so text fields are
                            // skipped until one whose label contains "Codice". Without a username
                            // the first text field gets focus. If nothing matches, no field is
                            // focused.
                            if (hasUsername && !((EditTextField) child)
                                    .getmUiModel().getErrorText().contains("Codice")) {
                                continue;
                            }
                            child.requestFocus();
                            break;
                        }
                    }
                }
            }.getResourceObserver();

    @Override
    public boolean consumesBack() {
        // Returns false, so this fragment does not claim the back press.
        return false;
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
        final FragmentActivity parent = getActivity();
        // Both view models are scoped to the activity, so the username and results are shared with
        // the other on-boarding screens and outlive this fragment.
        onBoardingViewModel = new ViewModelProvider(parent).get(OnBoardingViewModel.class);
        systemStatusViewModel = new ViewModelProvider(parent).get(SystemStatusViewModel.class);
        onBoardingViewModel.getGlobalFormLiveData().observe(getViewLifecycleOwner(), globalFormObserver);
        onBoardingViewModel.getResetPasswordErrorLiveData().observe(getViewLifecycleOwner(), formKeyValuesObserver);
        onBoardingViewModel.getResetPasswordLiveData().observe(getViewLifecycleOwner(), passwordResetObserver);
        // The form request is issued on every view creation.
        onBoardingViewModel.execute("RETRIVE_GLOBAL_FORM", FormPublicRepo.PublicForm.RESET_PASSWORD);
        binding.setViewModel(onBoardingViewModel);
        return binding.getRoot();
    }

    private void navigateToOnBoarding() {
        dismissDialog();
        NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.loginScreenConfig);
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
        final SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_send))
                .setMaxLines(-1)
                .build();
        binding.submitButton.bind(buttonUiModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onBoardingViewModel != null) {
            // The username is cleared because the activity-scoped view model outlives this
            // fragment; otherwise a later visit would prefill the e-mail again.
            onBoardingViewModel.clearUsername();
            onBoardingViewModel.getResetPasswordLiveData().setValue(null);
            onBoardingViewModel.getResetPasswordErrorLiveData().setValue(null);
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
