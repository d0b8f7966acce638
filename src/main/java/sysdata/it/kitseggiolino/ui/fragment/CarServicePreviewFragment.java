/*
 * Shows a preview for the kit service currently held by KitSeggiolinoViewModel. onCreateView reads
 * the service once, binds a button and places a preview fragment chosen by service type into a
 * child container. Clicking the button asks the hosting KitScreen to select product 0. The service
 * is read rather than observed, so a later change to it does not refresh this screen until the
 * view is created again.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.Utils;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentCarServicePreviewBinding;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

public class CarServicePreviewFragment extends BaseArchitectureFragment {
    /**
     * Factory used by the architecture layer to create this fragment; its bundle and context are
     * ignored.
     */
    public static BaseClassProvider provider = CarServicePreviewFragment::createFragment;

    private FragmentCarServicePreviewBinding binding;
    private KitViewModel kitViewModel;
    private KitSeggiolinoViewModel kitSeggiolinoViewModel;
    private KitSeggiolinoServiceUiModel serviceModel;

    /**
     * Without a service model, nothing is bound: the button keeps no model or listener and the
     * container stays empty.
     */
    private void showServicePreview() {
        if (serviceModel == null) {
            return;
        }

        // The title comes from the application context, so it does not depend on this fragment
        // being attached.
        SdButtonUiModel buttonModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.car_kit_service_preview_button_title))
                .setBackgroundColor(R.drawable.ic_arrow)
                .setMaxLines(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();

        binding.serviceButton.bind(buttonModel);
        binding.serviceButton.setOnClickListener(this::onButtonClick);

        // Pick the preview fragment matching the service type
        Fragment previewFragment = null;
        // The type code is compared with four enum keys. Each match looks up a named preview
        // fragment from DependencyManager under the "kitseat" scope. An unknown type leaves
        // previewFragment null.
        if (serviceModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.MILEAGE.getKey())) {
            previewFragment = DependencyManager.getService(Fragment.class, "MileageServicePreviewFragment", null, "kitseat", getContext() );
        } else if (serviceModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.SPEED_LIMIT.getKey())) {
            previewFragment = DependencyManager.getService(Fragment.class,"SpeedLimitServicePreviewFragment",null, "kitseat", getContext());
        } else if (serviceModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.TARGET_AREA.getKey())) {
            previewFragment = DependencyManager.getService(Fragment.class, "TargetAreaServicePreviewFragment",null, "kitseat", getContext());
        } else if (serviceModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.CAR_FINDER.getKey())) {
            previewFragment =  DependencyManager.getService(Fragment.class, "CarFinderServicePreviewFragment",null, "kitseat", getContext());
        }

        // The child fragment manager ties the preview's lifecycle to this fragment. The
        // getActivity check skips the transaction once the fragment is detached.
        if ( previewFragment != null && getActivity() != null) {
            Utils.replaceFragment(getChildFragmentManager(), binding.previewContainer.getId(), previewFragment);
        }
    }

    /**
     * Passes the service model read in onCreateView, so a null model makes the click do nothing.
     */
    private void onButtonClick(View view) {
        navigateToScreen(serviceModel);
    }
    private static Object createFragment(Bundle params, Context context) {
        return new CarServicePreviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_car_service_preview, container, false);

        kitSeggiolinoViewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        kitViewModel = new ViewModelProvider(getActivity()).get(KitViewModel.class);

        // The stored value must be a KitSeggiolinoServiceUiModel or null; any other subtype throws
        // ClassCastException on this cast.
        serviceModel = (KitSeggiolinoServiceUiModel) kitSeggiolinoViewModel.getKitServiceLiveData().getValue();
        showServicePreview();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Apart from the null check, the model's contents are not used; the host activity must be a
     * KitScreen for the cast that follows.
     */
    public void navigateToScreen(KitSeggiolinoServiceUiModel model) {

        if (model == null) {
            return;
        }

        ((KitScreen) getActivity()).selectProduct(0);



    }
}
