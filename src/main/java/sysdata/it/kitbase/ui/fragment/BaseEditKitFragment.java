/*
 * Shows a fixed layout inflated through data binding and does nothing else with it. The static
 * provider lets outside code build instances from a Bundle and a Context, and both are ignored.
 * The binding is kept only so it can be unbound when the fragment is destroyed.
 */
package sysdata.it.kitbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentBaseEditKitBinding;

public class BaseEditKitFragment extends BaseArchitectureFragment {

    /**
     * Static instance of the Fragment creator
     */
    public static BaseClassProvider provider = (b, c) -> createFragment(b, c);

    private FragmentBaseEditKitBinding binding;

    private static Object createFragment(Bundle bundle, Context context) {
        return new BaseEditKitFragment();
    }

    public BaseEditKitFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_edit_kit, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is still null if the fragment is destroyed before onCreateView ever ran.
        if (binding != null) {
            binding.unbind();
        }
    }

}
