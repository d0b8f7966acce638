/*
 * Hosts a product-specific settings screen inside a container layout. onCreate takes the
 * activity-scoped ProductViewModel, and once the view exists loadSettingsContent asks
 * DependencyManager for a Fragment registered as "SettingsFragment" for the selected product's
 * key, then adds it as a child.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentContainerBinding;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

public class SettingsFragment extends BaseArchitectureFragment {
    private FragmentContainerBinding binding;
    private ProductViewModel productViewModel;

    // --------------------------------------------------
    // Private Methods
    // --------------------------------------------------

    private void loadSettingsContent() {
        // With no product selected, the lookup uses an empty key.
        String productKey = "";

        if (productViewModel.getItemSelection().getValue() != null) {
            productKey = productViewModel.getItemSelection().getValue().getKey();
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = DependencyManager.getService(
                Fragment.class, "SettingsFragment", null, productKey, getContext());

        // Adds only when a fragment was found and the container is empty, so a child already
        // there, such as one the child fragment manager restored, is not added twice.
        if (fragment != null && getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) == null) {
            transaction.add(binding.containerLayout.getId(), fragment).commit();
        }
    }

    // --------------------------------------------------
    // Overrides
    // --------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productViewModel = new ViewModelProvider(getActivity()).get(ProductViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_container, container, false);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading here, after onCreateView, ensures binding and its container id exist.
        loadSettingsContent();
    }
}
