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

public class FaqQuestionFragment extends BaseArchitectureFragment {

    private FragmentContainerBinding binding;

    private ProductViewModel viewModel;

    /**
     * The selection is read once, when the view is created. A later change does not reload the
     * questions.
     */
    private void loadFaqQuestionFragment() {


        String selectedProductKey = "";

        // With no selection, the key stays empty and is passed as it is to the lookup.
        if (viewModel.getItemSelection().getValue() != null) {
            selectedProductKey = viewModel.getItemSelection().getValue().getKey();
        }

        //caricare il fragment delle domande FAQ
        if (getChildFragmentManager().findFragmentById(binding.containerLayout.getId()) != null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment faqQuestionFragment =
                DependencyManager.getService(Fragment.class, "FaqQuestionFragment", null,
                        selectedProductKey, getContext());
        // When no fragment is found for the key, the container stays empty.
        if (faqQuestionFragment != null) {
            ft.add(binding.containerLayout.getId(), faqQuestionFragment)
                    .commit();
        }
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * <p>Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see {@link #onActivityCreated(Bundle)}.
     *
     * <p>If your app's <code>Context</code> is needed at this point, you may request it by
     * calling {@link #getContext()}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope shares the selection set by the product screens.
        viewModel = new ViewModelProvider(getActivity())
                .get(ProductViewModel.class);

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
        // Loaded only after the view is built, since the container id comes from the binding.
        loadFaqQuestionFragment();
    }
}
