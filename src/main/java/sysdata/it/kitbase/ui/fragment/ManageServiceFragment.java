/*
 * Shows a child fragment in its service container, chosen from the product type of the selection
 * in the activity-scoped ProductViewModel, and swaps it each time the selection changes.
 * Child-seat products get the fragment registered with DependencyManager; other types, or a lookup
 * that returns null, get a nested ManageServiceFragment. A nested instance sees that its parent is
 * a ManageServiceFragment and adds no child, so the nesting stops at one level.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentManageServiceBinding;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

public class ManageServiceFragment extends BaseArchitectureFragment {

    private FragmentManageServiceBinding binding;

    private final Observer<KitItemUiModel> itemObserver = model -> showServiceFragment(model);

    private Fragment createFragmentForType(Product.ProductType type) {
        Fragment fragment;
        switch (type) {
            case PRODUCT_SEGGIOLINO:
                // Looked up under the fixed "kitseat" key instead of the selection's own key.
                fragment = DependencyManager.getService(Fragment.class, "SeggiolinoManageServiceFragment", null, "kitseat",getContext());
                break;
            default:
                fragment = new ManageServiceFragment();
                break;
        }
        return fragment != null ? fragment : new ManageServiceFragment();
    }

    private void showServiceFragment(KitItemUiModel model) {
        if (getParentFragment() instanceof ManageServiceFragment) {
            return;
        }
        Fragment fragment = createFragmentForType(model.getProductType());
        // replace removes the previous child, so each selection change leaves a single fragment in
        // the container.
        getChildFragmentManager().beginTransaction().replace(binding.serviceContainer.getId(), fragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_service,container,false);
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
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        ProductViewModel productViewModel = viewModelProvider.get(ProductViewModel.class);

        // Bound to the view lifecycle; LiveData delivers the current selection when the observer
        // attaches, so each new view builds its child again.
        productViewModel.getItemSelection().observe(getViewLifecycleOwner(), itemObserver);
    }
}
