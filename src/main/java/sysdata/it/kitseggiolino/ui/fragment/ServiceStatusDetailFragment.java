/*
 * Shows a service status detail screen with a manage-service button. On view creation it takes the
 * activity-scoped seat view model, builds the button's UI model from a string resource, binds it
 * and attaches the click handler. The binding is released in onDestroy.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentServiceStatusDetailBinding;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

public class ServiceStatusDetailFragment extends BaseArchitectureFragment
{

    public static BaseClassProvider PROVIDER = ServiceStatusDetailFragment::createFragment;

    private static Object createFragment(Bundle args, Context context)
    {
        return new ServiceStatusDetailFragment();
    }

    private FragmentServiceStatusDetailBinding binding;

    private KitSeggiolinoViewModel viewModel;


    private void onManageServiceClicked(View v)
    {
        Toast.makeText(getContext(), "// TODO", Toast.LENGTH_SHORT).show();
    }


    private void setupManageButton()
    {
        String buttonText = getString(R.string.service_status_manage_service);
        // The button's text comes from the string resource; the builder produces the model that
        // the custom button binds.
        SdButtonUiModel model = new SdButtonUiModel.Builder()
                .setText(buttonText)
                .setMaxLines(-1)
                .build();
        // The model is bound first and the click listener set afterwards, with the listener
        // attached directly to the button view.
        binding.manageButton.bind(model);
        binding.manageButton.setOnClickListener(this::onManageServiceClicked);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_status_detail, container, false);

        // Scoped to the activity, so this screen shares seat state with the other screens of the
        // same activity.
        viewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);

        setupManageButton();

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
