/*
 * Onboarding step that asks the user to allow drawing over other apps before moving on to the
 * connect screen. If the permission is already held when the view is created,
 * checkOverlayPermission goes straight to the onBoardingConnect screen. Otherwise
 * updateOverlayState shows a settings button that opens the system overlay-permission page with
 * REQUEST_CODE. onActivityResult re-reads the permission and redraws. Proceed is enabled only once
 * the permission is granted, and tapping the overlay image opens the inherited info dialog.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationOverlaySettingBinding;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;

public class OnBoardingAssociationOverlaySettingFragment extends OnBoardingAssociationFragment
{
    /**
     * Identifies the overlay-settings request in onActivityResult.
     */
    private static final int REQUEST_CODE = 5469;

    public static BaseClassProvider provider = (bundle, context) -> createFragment(bundle, context);

    private FragmentOnBoardingAssociationOverlaySettingBinding binding;

    private void onOverlayPermissionClicked(View view)
    {
        // The "package:" URI opens the overlay setting for this app's own package rather than the
        // global list.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName())), REQUEST_CODE);
    }

    private void onContinueClicked(View view)
    {
        showInfoDialog();
    }

    private static Object createFragment(Bundle args, Context context)
    {
        return new OnBoardingAssociationOverlaySettingFragment();
    }

    private void onSettingsButtonClicked(View view)
    {
        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingConnect);
    }

    private void openSettingsScreen()
    {
        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingConnect);
    }

    private void checkOverlayPermission()
    {
        // Runs from onCreateView, so a user who already granted the permission is forwarded before
        // this screen is used.
        if (DeviceUtils.hasOverlayPermission(getActivity()))
            openSettingsScreen();
    }

    private void updateOverlayState(boolean permissionGranted)
    {
        // The checked icon is always assigned; INVISIBLE rather than GONE keeps its layout space
        // when the permission is missing.
        binding.connectionStatusIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ass_overlay_checked, null));
        binding.connectionStatusIcon.setVisibility(permissionGranted ? View.VISIBLE : View.INVISIBLE);

        // The settings button is enabled only while the permission is missing and Proceed only
        // once it is granted, so exactly one of the two is active.
        SdButtonUiModel model = new SdButtonUiModel.Builder().setText(CoreApplicationContext.getAppContext().getString(R.string.onboarding_association_connect_setting)).setFontFamily(Configuration.getColor().getSecondaryColor()).setTypeface(Configuration.getColor().getPrimaryColor()).setIconUrl(Configuration.getColor().getPrimaryColor()).setElevation(getResources().getDimensionPixelSize(sysdata.it.core.R.dimen.button_widget_border_width)).setEnabled(!permissionGranted).setMaxLines(-1).build();
        binding.settingButton.bind(model);
        binding.settingButton.setOnClickListener(view -> onOverlayPermissionClicked(view));

        model = new SdButtonUiModel.Builder().setText(getString(R.string.common_button_proceed_title)).setEnabled(permissionGranted).setMaxLines(-1).build();
        binding.button.bind(model);
        binding.button.setOnClickListener(view -> onSettingsButtonClicked(view));
    }

    @Override
    protected void onAssociationComplete()
    {
        resetViewModels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The result code is not used; the permission state is queried directly from DeviceUtils,
        // and other request codes are ignored.
        if (requestCode == REQUEST_CODE)
            updateOverlayState(DeviceUtils.hasOverlayPermission(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // get root view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_association_overlay_setting, container, false);

        // Fills the inherited systemStatusViewModel with the activity-scoped instance.
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        addStepProgress(binding.stepContainer, "RETRIEVE_OVERLAY_SETTING_STEP");

        checkOverlayPermission();

        binding.overlayImage.setOnClickListener(view1 ->
        {
            onContinueClicked(view1);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Draws the initial button and icon state from the current permission.
        updateOverlayState(DeviceUtils.hasOverlayPermission(getActivity()));
    }
}
