/*
 * Shows a usage guide, obtained at run time, as a child fragment inside a container layout.
 * onCreate gets the activity-scoped ProductViewModel first. onViewCreated, which runs once the
 * container view exists, then asks DependencyManager for a Fragment registered under
 * "UsageGuideFragment", passing the selected item's key, and adds it to the container.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentContainerBinding;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

public class UsageGuideFragment extends BaseArchitectureFragment {
    private ProductViewModel productViewModel;
    private FragmentContainerBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_container, container, false);
        return binding.getRoot();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            productViewModel = new ViewModelProvider(activity).get(ProductViewModel.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUsageGuide();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }


    private void loadUsageGuide(){
        // The key stays an empty string when no item is selected.
        String itemKey = "";
        if(productViewModel.getItemSelection().getValue() != null){
            itemKey = productViewModel.getItemSelection().getValue().getKey();
        }
        FragmentTransaction fragmentTransaction =   getChildFragmentManager().beginTransaction();
        Fragment fragment = DependencyManager.getService(Fragment.class, "UsageGuideFragment", null, itemKey, getContext());
        // The fragment is added only when one was found and the container holds none yet, so a
        // recreated view whose child fragment was restored does not receive a second copy.
        if(fragment != null && getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) == null) {
            fragmentTransaction.add(binding.containerLayout.getId(), fragment).commit();
        }
    }
}
