/*
 * Shows the login form and sends the user on to the kit screen once login succeeds. onCreateView
 * asks the activity-shared OnBoardingViewModel for the LOGIN public form and renders it with the
 * inherited bindFormModel. The login button passes the click to the view model, and its result
 * LiveData drives startKitActivity. Login errors are watched only between onResume and onPause,
 * and each resume also clears the stored session. Every observer is tied to the view lifecycle, so
 * callbacks run on the main thread while the view exists.
 */
package sysdata.it.core.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentLoginBinding;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;

public class LoginFragment extends OnBoardingBaseFormFragment {

  /**
   * Set in onCreateView before any observer is registered, because the form observer reads its
   * containers.
   */
  private FragmentLoginBinding binding;
  /**
   * Taken from the activity's ViewModelProvider, so it is the same instance as the inherited
   * viewModel and the one the other onboarding fragments of that activity use.
   */
  private OnBoardingViewModel loginViewModel;
  /**
   * A new observer is made in every onResume and is removed and nulled in onPause, so at most one
   * error observer is attached at a time.
   */
  private Observer<Resource<List<KeyValue>>> keyValuesObserver;

  private final Observer<Resource<List<KeyValue>>> loginKeyValuesObserver =
    new LoaderObserver<List<KeyValue>>() {
      @Override
      public void onData(List<KeyValue> keyValues) {
        // Only a non-null key list counts as a finished login; anything else leaves the screen as
        // it is.
        if (keyValues == null) {
          return;
        }
        startKitActivity();
        // The stored result is cleared after navigating, so if the LiveData is observed again it
        // does not hand over the same success a second time.
        loginViewModel.getLoginResultLiveData().setValue(null);
      }

      @Override
      public void onError(final List<KeyValue> obj, final Throwable e) {
        super.onError(obj, e);
        // The result is also cleared on failure, so a later observer is not given the old error
        // again.
        loginViewModel.getLoginResultLiveData().setValue(null);
      }
    }.getResourceObserver();

  private final Observer<Resource<GlobalFormUiModel>> globalFormObserver =
    new LoaderObserver<GlobalFormUiModel>() {
      @Override
      public void onData(GlobalFormUiModel globalFormUiModel) {
        // No message view is passed, so the form description is not shown here; the progress
        // widget goes into stepContainer and the field views into fieldsContainer.
        bindFormModel(globalFormUiModel, binding.stepContainer, null, binding.fieldsContainer);
      }
    }.getResourceObserver();

  /**
   * Collects the values handed to DependencyManager when it resolves the kit screen. The telematic
   * id, type and product type come from BaseApplicationActivity statics. FORCE_LOGIN is true when
   * no LTPA2 token is saved, whether null or empty. When startKitActivity calls this, it has
   * already removed the navigation extra, so the first flag reads the default true.
   */
  private Bundle buildLoginArguments() {
    final Bundle arguments = new Bundle();
    arguments.putBoolean(
      "FORCE_RETRIVE_PRIVATE_SYSTEM_STATUS_KEY",
      getActivity()
        .getIntent()
        .getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true)
    );
    final BaseApplicationActivity activity = (BaseApplicationActivity) getActivity();
    arguments.putString(
      "TELEMATIC_ID_KEY",
      BaseApplicationActivity.getTelematicId()
    );
    arguments.putString(
      "TYPE_KEY",
      BaseApplicationActivity.getType()
    );
    arguments.putString(
      "PRODUCT_TYPE_KEY",
      BaseApplicationActivity.getProductType()
    );
    arguments.putBoolean(
      "FORCE_LOGIN",
      TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2())
    );
    return arguments;
  }

  /**
   * Hides the keyboard, then tells the view model whether the activity was opened with the
   * force-navigation extra. A missing intent or extra counts as false here, unlike the default of
   * true in buildLoginArguments.
   */
  private void onLoginClick(View v) {
    DeviceUtils.hideKeyboard(getActivity());
    final boolean haveLoginForceFromIntent;
    if (getActivity().getIntent() != null) {
      haveLoginForceFromIntent =
        getActivity()
          .getIntent()
          .getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", false);
    } else {
      haveLoginForceFromIntent = false;
    }
    loginViewModel.onLoginClick(haveLoginForceFromIntent);
  }

  /**
   * Opens the forgot-password screen configuration; it is the click handler of the underlined
   * title text.
   */
  private void onRegisterClick(View v) {
    NavigationManager.loadScreen(
      getActivity(),
      OnBoardingScreenConfiguration.forgotPasswordScreenConfig
    );
  }

  /**
   * Removes the force-navigation extra first, so later reads of this intent no longer see it. The
   * kit screen Activity is resolved through DependencyManager only to learn its class, which is
   * then started. This activity is finished so that back does not return to login.
   */
  private void startKitActivity() {
    getActivity()
      .getIntent()
      .removeExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY");
    final Activity kitActivity = DependencyManager.getService(
      Activity.class,
      "KitScreen",
      buildLoginArguments(),
      "kitbase",
      getActivity()
    );
    startActivity(new Intent(getActivity(), kitActivity.getClass()));
    getActivity().finish();
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    binding =
      (FragmentLoginBinding) DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_login,
        container,
        false
      );
    loginViewModel =
      new ViewModelProvider(getActivity()).get(OnBoardingViewModel.class);

    /* Observe global form */
    loginViewModel
      .getGlobalFormLiveData()
      .observe(getViewLifecycleOwner(), globalFormObserver);
    /* Observe login status */
    loginViewModel
      .getLoginResultLiveData()
      .observe(getViewLifecycleOwner(), loginKeyValuesObserver);
    // Requests the LOGIN form; the loaded model reaches globalFormObserver.
    loginViewModel.performAction("RETRIVE_GLOBAL_FORM", FormPublicRepo.PublicForm.LOGIN);

    binding.setViewModel(loginViewModel);
    return binding.getRoot();
  }

  @Override
  protected SdToolbarUiModel createToolbarModel(String title) {
    return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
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
  public void onPause() {
    super.onPause();
    // Detaching here pairs with the new registration in onResume; without it each resume would add
    // one more error observer.
    loginViewModel.getLoginErrorLiveData().removeObserver(keyValuesObserver);
    keyValuesObserver = null;
  }

  @Override
  public void onResume() {
    super.onResume();

    /* Pulisci il session storage */
    UserUtils.clearSession();

    keyValuesObserver =
      new LoaderObserver<List<KeyValue>>() {
        @Override
        public void onData(List<KeyValue> keyValues) {
        }

        @Override
        public void onError(List<KeyValue> keyValues, Throwable throwable) {
          // A failed login hands back key values, which are applied to the form fields.
          loginViewModel.applyFormValues(keyValues);
        }
      }.getResourceObserver();
    loginViewModel.getLoginErrorLiveData().observe(getViewLifecycleOwner(), keyValuesObserver);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds underlining.
    binding.titleText.setPaintFlags(
      binding.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
    );
    // The button label is the localized access string in upper case.
    final SdButtonUiModel loginButton = new SdButtonUiModel.Builder()
      .setText(
        CoreApplicationContext
          .getAppContext()
          .getString(R.string.onboard_accedi)
          .toUpperCase()
      )
      .setMaxLines(-1)
      .build();
    binding.loginButton.bind(loginButton);
    binding.loginButton.setOnClickListener(this::onLoginClick);

    binding.titleText.setOnClickListener(this::onRegisterClick);
  }
}
