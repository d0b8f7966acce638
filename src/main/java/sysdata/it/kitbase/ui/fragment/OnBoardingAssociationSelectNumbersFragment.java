/*
 * Adds to its container a child fragment that DependencyManager supplies for the key of the
 * product selected in the activity-scoped ProductViewModel. The lookup runs on every
 * onViewCreated, but the child is added only when the container is empty, so a child restored
 * after recreation stays the only one.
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

public class OnBoardingAssociationSelectNumbersFragment extends BaseArchitectureFragment {
    private ProductViewModel productViewModel;
    private FragmentContainerBinding binding;

    private void loadChildFragment() {
        // An empty key is used when nothing is selected.
        String kitType = productViewModel.getItemSelection().getValue() != null ? productViewModel.getItemSelection().getValue().getKey() : "";
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        // the concrete fragment is provided by the module registered for the kit type
        Fragment fragment = DependencyManager.getService(Fragment.class, "OnBoardingAssociationSelectNumbersFragment", null, kitType, getContext());

        // Nothing is added when no fragment is registered for the key or when the container
        // already holds a child.
        if (fragment != null && getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) == null) {
            fragmentTransaction.add(binding.containerLayout.getId(), fragment).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that loadChildFragment, which runs from onViewCreated, can read the
        // selection.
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
        loadChildFragment();
    }
}
