package sysdata.it.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentWalkthroughBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialUiModel;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.core.viewmodel.TutorialViewModel;

import app.navigation.NavigationManager;

/**
 * Lets users choose if they want to
 * register a new account, or they already have registered an account.
 */
public class WalkthroughFragment extends BaseApplicationFragment {
  private TutorialViewModel tutorialViewModel;
  private FragmentWalkthroughBinding binding;

  private final Observer<Resource<SdTutorialUiModel>> tutorialObserver =
          new LoaderObserver<SdTutorialUiModel>() {
            @Override
            public void onData(SdTutorialUiModel data) {
              // Each loaded tutorial result is rebound to the pager; a reload on resume binds it
              // again.
              binding.tutorialPager.bindTutorial(data);
            }
          }.getResourceObserver();

  /**
   * The menu descriptor is ignored; this screen always uses the logo toolbar.
   */
  @Override
  protected SdToolbarUiModel createToolbarModel(String menuDescriptor) {
    return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.LOGO);
  }

  /**
   * Called to have the fragment instantiate its user interface view.
   * This will be called between {@link #onCreate(Bundle)} and {@link #onViewCreated(View, Bundle)}.
   * <p/>
   * <p>If you return a View from here, you will later be called in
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
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_walkthrough, container, false);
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
    // Runs on every resume, not only on the first visit. tutorialViewModel is already set here
    // because onViewCreated runs before the first resume.
    tutorialViewModel.execute("RETRIVE_WALKTHROUGH");
    UserUtils.clearSession();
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
            .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_login_title))
            .setMaxLines(-1)
            .build();
    binding.loginButton.bind(buttonUiModel);
    // Only the register button takes font, typeface, icon and elevation from Configuration; the
    // login button uses the defaults.
    final SdButtonUiModel buttonUiModel2 = new SdButtonUiModel.Builder()
            .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_registration_title))
            .setFontFamily(Configuration.getColor().getFontFamily())
            .setTypeface(Configuration.getColor().getLanguage())
            .setIconUrl(Configuration.getColor().getLanguage())
            .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width))
            .setMaxLines(-1)
            .build();
    binding.registerButton.bind(buttonUiModel2);
    binding.registerButton.setOnClickListener(this::onRegistrationClicked);
    binding.loginButton.setOnClickListener(this::onLoginClicked);
    // Must stay in onViewCreated: onResume uses tutorialViewModel, and the binding it sets exists
    // only after onCreateView.
    setupTutorialViewModel();
  }

  private void setupTutorialViewModel() {
    // Scoped to this fragment rather than the activity, so the tutorial data goes away with the
    // fragment.
    tutorialViewModel = new ViewModelProvider(this).get(TutorialViewModel.class);
    binding.setViewModel(tutorialViewModel);
    tutorialViewModel.getTutorialResult().observe(getViewLifecycleOwner(), tutorialObserver);
  }

  private void onRegistrationClicked(View view) {
    NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.registrationStep1Config);
  }

  private void onLoginClicked(View view) {
    NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.loginScreenConfig);
  }


}
