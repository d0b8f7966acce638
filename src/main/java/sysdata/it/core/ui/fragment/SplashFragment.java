package sysdata.it.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentSplashBinding;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

import io.reactivex.disposables.Disposable;

/**
 * Splash screen that moves on to the walkthrough two seconds after each resume.
 */
public class SplashFragment extends BaseApplicationFragment {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(SplashFragment.class);

    private Disposable timerSubscription;
    private FragmentSplashBinding binding;

    public void onSplashHidden() {

    }

    @Override
    public boolean consumesBack() {
        // Returns true, so back is treated as handled while the splash is showing.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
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
    public void onPause() {
        super.onPause();
        // The timer is disposed on pause so that leaving the splash early does not navigate later.
        timerSubscription.dispose();
        AppCompatActivity supportAppCompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = supportAppCompatActivity != null ? supportAppCompatActivity.getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity supportAppCompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = supportAppCompatActivity != null ? supportAppCompatActivity.getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.hide();
        }
        // A new timer is started on every resume, so a pause restarts the full two-second wait.
        timerSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(
                        this::onSplashTimeout,
                        SplashFragment::onTimerError);
    }

    private void onSplashTimeout(Long aLong) throws Exception {
        NavigationManager.loadScreen(getActivity(), OnBoardingScreenConfiguration.walkthroughScreenConfig);
    }

    /**
     * Timer errors are only logged; no navigation follows, so the splash stays on screen.
     */
    private static void onTimerError(Throwable throwable) throws Exception {
        logger.error("onResume: ", throwable);
    }
}
