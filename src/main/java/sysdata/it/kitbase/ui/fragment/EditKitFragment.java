/*
 * Shows an edit screen for the item selected in the activity-scoped ProductViewModel. Each
 * selection delivered after the view exists becomes a child fragment, chosen by product type, that
 * replaces whatever is in the edit container. PRODUCT_SEGGIOLINO items are looked up through
 * DependencyManager. Every other type, and a lookup that yields null, falls back to
 * BaseEditKitFragment.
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
import sysdata.it.kitbase.databinding.FragmentEditKitBinding;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

/**
 * un nuovo fragment per ogni prodotto da modificare, che calcola il tipo di prodotto e crea il
 * fragment corrispondente caricandolo sul ChildfragmentManager del containerFragment interno del
 * fragment
 */

public class EditKitFragment extends BaseArchitectureFragment {


    private FragmentEditKitBinding binding;

    /**
     * Runs for each selection change, so every new item replaces the child fragment shown before.
     */
    private final Observer<KitItemUiModel> itemObserver = i -> {
        showProductFragment(i);

    };

    private Fragment createProductFragment(Product.ProductType productType) {
        Fragment instance;
        if (productType == Product.ProductType.PRODUCT_SEGGIOLINO) {

            instance = DependencyManager.getService(Fragment.class,
                    "SeggiolinoEditKitFragment", null,
                    "kitseat", getContext());

        } else {
            instance = new BaseEditKitFragment();
        }

        // Covers a lookup that returns null, so the caller always gets a fragment to show.
        if (instance == null) {
            instance = new BaseEditKitFragment();
        }
        return instance;
    }


    private void showProductFragment(KitItemUiModel model) {

        // replace rather than add keeps exactly one product fragment in the container.
        Fragment fragment = createProductFragment(model.getProductType());

        //showFragment
        getChildFragmentManager().beginTransaction()
                .replace(binding.editContainer.getId(), fragment)
                .commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_kit, container, false);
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
        final ProductViewModel productViewModel = new ViewModelProvider(getActivity()).get(ProductViewModel.class);
        // Observing only after the view exists keeps the binding non-null in showProductFragment;
        // LiveData also sends the current selection at once if one is set.
        productViewModel.getItemSelection().observe(getViewLifecycleOwner(), itemObserver);
    }
}
