/*
 * Shows the detail of a kit service that is not available. On view creation it reads the current
 * service model once from the activity-scoped seat view model and binds it immediately. When the
 * kit is currently showing the dashboard section, the container is also filled with the configured
 * primary color. Values are read with getValue rather than observed, so later changes are not
 * reflected until the view is created again.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentServiceNotAvailableDetailBinding;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

public class ServiceNotAvailableDetailFragment extends BaseArchitectureFragment
{

    public static BaseClassProvider PROVIDER = ServiceNotAvailableDetailFragment::createFragment;

    private static Object createFragment(Bundle args, Context context)
    {
        return new ServiceNotAvailableDetailFragment();
    }

    private FragmentServiceNotAvailableDetailBinding binding;
    private KitViewModel kitViewModel;
    private KitSeggiolinoViewModel kitSeggiolinoViewModel;

    private void applyDashboardBackground()
    {
        // A null section or any section other than the dashboard leaves the layout's own
        // background unchanged.
        KitSection section = kitViewModel.getSections().getValue();
        if (section == KitSection.DASHBOARD)
        {
            int primaryColor = Color.parseColor(Configuration.getColor().getPrimary());
            binding.container.setBackgroundColor(primaryColor);
        }
    }

    private void bindServiceModel()
    {
        KitServiceUiModel carSeatService = kitSeggiolinoViewModel.getKitServiceLiveData().getValue();
        binding.setModel(carSeatService);
        // Applies the model now instead of on the next frame, so the view is already filled when
        // onCreateView returns it.
        binding.executePendingBindings();
        applyDashboardBackground();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_service_not_available_detail, container, false);

        // Both view models are activity-scoped, so they hold the section and service state that
        // other screens of the same activity set.
        kitViewModel = new ViewModelProvider(getActivity()).get(KitViewModel.class);
        kitSeggiolinoViewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        bindServiceModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // binding is null only when onCreateView never ran.
        if (binding != null)
        {
            binding.unbind();
        }
    }

}
