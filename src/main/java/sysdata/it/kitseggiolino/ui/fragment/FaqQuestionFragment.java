/*
 * Lists the questions of one FAQ entry picked on the FAQ screen. It fetches nothing itself. In
 * onCreate it obtains the activity-scoped FaqViewModel, and then it observes the questions
 * LiveData that the FAQ list screen fills before navigating here. The toolbar title comes from the
 * same view model. Each non-empty delivery replaces the contents of items, and setupAdapter then
 * attaches a new adapter on first use or refreshes the existing one.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FaqQuestionUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.viewmodel.FaqViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentFaqBinding;
import sysdata.it.kitseggiolino.ui.view.FaqQuestionItemViewRenderer;

public class FaqQuestionFragment extends BaseApplicationFragment {

    public static BaseClassProvider fragmentProvider = (bundle, context) -> createFragment(bundle, context);

    private FragmentFaqBinding binding;
    private List<ItemModel> items = new ArrayList<>();

    private FaqViewModel viewModel;
    private RendererRecyclerViewAdapter adapter;

    /**
     * Null or empty question lists are ignored, so whatever rows are showing stay visible.
     */
    final Observer<Resource<List<FaqQuestionUiModel>>> questionObserver = new LoaderObserver<List<FaqQuestionUiModel>>() {

        @Override
        public void onLoading() {
            super.onLoading();
        }

        @Override
        public void onData(List<FaqQuestionUiModel> data) {
            if (data == null || data.isEmpty()) {
                return;
            }
            // The list is refilled before setupAdapter runs because both adapter branches hand
            // over this same list object.
            items.clear();
            items.addAll(data);
            setupAdapter();
        }
    }.getResourceObserver();

    private static Object createFragment(Bundle bundle, Context context) {
        return new FaqQuestionFragment();
    }

    private void setupAdapter() {
        // adapter is null only before the first non-empty delivery; every later delivery takes the
        // refresh branch.
        if (adapter == null) {
            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new FaqQuestionItemViewRenderer(1));

            binding.faqList.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView.ItemAnimator itemAnimator = binding.faqList.getItemAnimator();
            // Turns off the change cross-fade only when the stock animator is in use.
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Set before setAdapter, since RecyclerView rejects stable-id changes once the adapter
            // has observers.
            adapter.setHasStableIds(true);
            adapter.setItems(items);
            binding.faqList.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same activity scope as the FAQ list screen, which is what lets this screen see the
        // questions and title stored there.
        this.viewModel = new ViewModelProvider(getActivity()).get(FaqViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false);
        // LiveData redelivers its latest value to a newly active observer, so questions stored
        // before navigation are shown as soon as the view starts.
        viewModel.getQuestions().observe(getViewLifecycleOwner(), questionObserver);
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
    protected SdToolbarUiModel createToolbarModel(String title) {
        ToolbarViewModel toolbar = toolbarViewModel;
        // Uses the title stored by the FAQ list screen when one is present; otherwise builds the
        // back-and-title toolbar with a null title. The title parameter is not used.
        if (viewModel.getTitle() != null && viewModel.getTitle().getValue() != null) {
            return toolbar.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, viewModel.getTitle().getValue().data);
        }
        return toolbar.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, null);
    }
}
