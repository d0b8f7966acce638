/*
 * Hosts one child fragment, found through the dependency lookup, inside the container layout of
 * its own bound view. onCreateView inflates the view. Only after the view exists does
 * onViewCreated call addFragment, which needs the container's id. onDestroy unbinds the binding.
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

public class PerimetersManagementFragment extends BaseArchitectureFragment {

    private FragmentContainerBinding binding;

    /**
     * Adds the child only when the lookup returned a fragment and the container has no child yet.
     * A container that already holds one, such as a child the child fragment manager restored
     * after recreation, is left as it is, so no second copy is stacked in it.
     */
    private void addFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        Fragment frag = DependencyManager.getService(Fragment.class, "PerimetersManagementFragment", null, "kitseat", getContext());

        if (frag != null && getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) == null) {
            fragmentTransaction.add(binding.containerLayout.getId(), frag).commit();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_container, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addFragment();
    }
}
