/*
 * Hosts a perimeter editing fragment obtained from DependencyManager inside a plain container
 * layout; onViewCreated requests it and adds it as a child. The add happens only when the lookup
 * returns a fragment and the container is still empty. A child already in the container is
 * therefore not added a second time, and a null lookup leaves the container blank.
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

/**
 * carica il fragment del perimetro attraverso il {@link DependencyManager}
 */
public class EditPerimeterFragment extends BaseArchitectureFragment {

    private FragmentContainerBinding binding;

    /**
     * carica il {@link Fragment } attraverso il {@link DependencyManager}
     */

    private void loadPerimeterFragment() {

        //caricare il fragment del perimetro
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment editPerimFragment =
                DependencyManager.getService(Fragment.class,
                        "EditPerimeterFragment", null, "kitseat", getContext());
        if (editPerimFragment != null
                && getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) == null) {
            // commit schedules the add rather than running it at once, so findFragmentById sees
            // this child only after the transaction has executed.
            ft.add(binding.containerLayout.getId(), editPerimFragment)
                    .commit();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_container, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // binding is null if onCreateView never ran, so unbind is skipped then.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because the container id read from the binding exists only once the view has
        // been inflated.
        loadPerimeterFragment();
    }

}
