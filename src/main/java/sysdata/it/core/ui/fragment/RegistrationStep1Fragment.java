/*
 * First registration step: loads the REGISTRATION public form and moves to step two once the view
 * model reports a successful registration. Three observers on the activity-shared view model are
 * registered with the view lifecycle in onCreateView. They render the form, write field values
 * back after a policy number failure, and navigate on success. The handled result LiveData is
 * reset to null each time, so observers sharing the view model do not react to the old value
 * again.
 */
package sysdata.it.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentRegistrationStep1Binding;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;

import app.navigation.NavigationManager;

public class RegistrationStep1Fragment extends OnBoardingBaseFormFragment {

    private FragmentRegistrationStep1Binding binding;

    /**
     * Watches the policy number result; a success needs no action on this screen.
     */
    private final Observer<Resource<List<KeyValue>>> keyValuesObserver =
      new LoaderObserver<List<KeyValue>>() {
          @Override
          public void onData(List<KeyValue> keyValues) {
          }

          @Override
          public void onError(List<KeyValue> keyValues, Throwable throwable) {
            // Field values returned with the failure are written back into the form.
            viewModel.applyFormValues(keyValues);
            // handled: step 2 observes the same value, and would take this failure for its own
            viewModel.getPolicyNumberLiveData().setValue(null);
          }
      }.getResourceObserver();

    private final Observer<Resource<SuccessResponse>> successObserver =
      new LoaderObserver<SuccessResponse>() {
        @Override
        public void onData(SuccessResponse keyValues) {
          // A null response means no registration has completed yet.
          if (keyValues == null) {
            return;
          }
          // Cleared before navigating, so a later observer of this LiveData does not navigate
          // again on the same success.
          viewModel.getRegistrationLiveData().setValue(null);
          NavigationManager.loadScreen(getActivity(),
            OnBoardingScreenConfiguration.registrationStep2Config);
        }
      }.getResourceObserver();

    private final Observer<Resource<GlobalFormUiModel>> globalFormObserver =
      new LoaderObserver<GlobalFormUiModel>() {
          @Override
          public void onData(GlobalFormUiModel globalFormUiModel) {
              // With no message view the description is skipped; the step indicator goes into
              // stepContainer and the fields into fieldsContainer.
              bindFormModel(globalFormUiModel, binding.stepContainer, null, binding.fieldsContainer);
          }
      }.getResourceObserver();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // viewModel is already set, because onCreate runs before onCreateView.
        binding = (FragmentRegistrationStep1Binding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_registration_step1, container, false);
        viewModel.getGlobalFormLiveData().observe(getViewLifecycleOwner(), globalFormObserver);
        viewModel.getPolicyNumberLiveData().observe(getViewLifecycleOwner(), keyValuesObserver);
        viewModel.getRegistrationLiveData().observe(getViewLifecycleOwner(), successObserver);
        // Requests the REGISTRATION form; the loaded model reaches globalFormObserver.
        viewModel.performAction("RETRIVE_GLOBAL_FORM", FormPublicRepo.PublicForm.REGISTRATION);

        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding stays null if onCreateView never ran.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The next button shows the localized proceed label.
        final SdButtonUiModel validateButton = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_proceed_title))
                .setMaxLines(-1)
                .build();
        binding.nextButton.bind(validateButton);
    }
}
