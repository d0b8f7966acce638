/*
 * Acts as a container that shows a product-specific child fragment for associating a child seat.
 * The child is looked up through DependencyManager by the key of the item selected in the
 * activity-scoped ProductViewModel. It is added to the container only when none is there yet, and
 * nothing is added when the lookup returns null.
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
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentContainerBinding;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

/**
 * Fragment che gestisce l'associazione del seggiolino al Kit.
 */
public class AssociateChildSeatFragment extends BaseArchitectureFragment {

    private ProductViewModel productViewModel;
    private FragmentContainerBinding binding;

    /**
     * The selection must be a KitItemUiModel, because it is cast without a check. No selection
     * gives the key "default".
     */
    private void loadChildFragment() {
        String productKey;

        if (productViewModel.getItemSelection().getValue() != null) {
            productKey = ((KitItemUiModel) productViewModel.getItemSelection().getValue()).getKey();
        } else {
            productKey = "default";
        }

        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();

        // The key "AssociateChildSeatFragment" and the product key select which registered
        // fragment is returned.
        Fragment childFragment = DependencyManager.getService(
                Fragment.class,
                "AssociateChildSeatFragment",
                null,
                productKey,
                getContext()
        );

        // If no fragment is registered for the key, the container stays empty.
        if (childFragment != null) {
            transaction.add(binding.containerLayout.getId(), childFragment)
                    .commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireActivity throws if the fragment is not attached. The model is shared with the
        // other fragments of the same activity.
        productViewModel = new ViewModelProvider(requireActivity())
                .get(ProductViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_container,
                container,
                false
        );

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
        // The child is looked up and added when the container does not already hold one.
        if (getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) == null) {
            loadChildFragment();
        }
    }

}
