/*
 * Hosts one child fragment inside a plain container layout. Once the view exists, it asks the
 * dependency manager for a Fragment registered as CarServicePreviewFragment under a hard-coded
 * flavor and adds it to the container. Because this runs from onViewCreated, the binding and the
 * container id are always set when addPreviewFragment runs.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentContainerBinding;

public class CarServicePreviewFragment extends BaseArchitectureFragment {

    private FragmentContainerBinding binding;

    private void addPreviewFragment() {
        // If the child fragment manager already holds a fragment in the container, for example one
        // restored after a configuration change, no second copy is added.
        if (getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) != null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        String flavor = "kitseat";
        Fragment f = DependencyManager.getService(Fragment.class, "CarServicePreviewFragment", null, flavor, getContext());
        // The lookup may return null; the transaction is then never committed and the container
        // stays empty.
        if(f != null) {
            ft.add(binding.containerLayout.getId(), f).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        addPreviewFragment();
     }

}
