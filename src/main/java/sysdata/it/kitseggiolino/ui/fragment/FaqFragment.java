/*
 * Shows the top-level FAQ list for the seat kit and routes each tap to a question sub-screen,
 * another screen or an external URL. onCreateView subscribes to the FAQ LiveData of the
 * activity-scoped FaqViewModel and then triggers the RETRIEVE_FAQ action. Results arrive through
 * faqObserver, which skips null or empty lists and passes the rest to showFaqs. The view model is
 * shared with the question screen through the activity, so tapping an ITEM entry first stores its
 * title and questions there, and the question screen reads them back after navigation.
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FaqUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.viewmodel.FaqViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentFaqBinding;
import sysdata.it.kitseggiolino.ui.view.FaqItemViewRenderer;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class FaqFragment extends BaseApplicationFragment {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(FaqFragment.class);
    public static BaseClassProvider fragmentProvider = (bundle, context) -> createFragment(bundle, context);

    private FragmentFaqBinding binding;
    private List<ItemModel> items = new ArrayList<>();
    private FaqViewModel viewModel;
    private RendererRecyclerViewAdapter adapter;

    /**
     * getResourceObserver yields the Observer that is actually registered on the FAQ LiveData;
     * onLoading only defers to the base behaviour.
     */
    private final Observer<Resource<List<FaqUiModel>>> faqObserver = new LoaderObserver<List<FaqUiModel>>() {

        @Override
        public void onLoading() {
            super.onLoading();
        }

        @Override
        public void onData(List<FaqUiModel> data) {
            // A null or empty result leaves the list currently on screen untouched instead of
            // clearing it.
            if (data == null || data.isEmpty()) {
                return;
            }
            showFaqs(data);
        }
    }.getResourceObserver();

    private static Object createFragment(Bundle bundle, Context context) {
        return new FaqFragment();
    }

    /**
     * The adapter and list are wired on the first call for each view; later calls swap items and refresh.
     * items is cleared and refilled in place rather than replaced.
     */
    private void showFaqs(List<FaqUiModel> faqs) {
        items.clear();
        items.addAll(faqs);
        if (adapter == null) {
            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new FaqItemViewRenderer(1));
            adapter.setOnItemClickListener(item -> onItemClicked(item));

            binding.faqList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Change animations are turned off so notifyDataSetChanged redraws rows without the
            // default cross-fade; the type check skips this when a different animator is
            // installed.
            RecyclerView.ItemAnimator itemAnimator = binding.faqList.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Stable ids have to be set before the adapter is attached, because
            // RecyclerView.Adapter rejects changing them once it has observers.
            adapter.setHasStableIds(true);
            adapter.setItems(items);
            binding.faqList.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClicked(ItemModel item) {
        // Only FaqUiModel items are handled; taps are ignored while the fragment is detached or
        // when the entry has no type.
        if (item instanceof FaqUiModel) {
            FaqUiModel faqItemModel = (FaqUiModel) item;
            FragmentActivity activity = getActivity();
            if (activity != null && faqItemModel.getType() != null) {
                switch (faqItemModel.getType()) {
                    case ITEM:
                        // Title and questions are stored in the shared view model before
                        // navigating, so the question screen finds them when it subscribes.
                        viewModel.updateTitleAndQuestions(faqItemModel.getTitle(), faqItemModel.getQuestions());
                        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.faqQuestion);
                        break;
                    case SCREEN:
                        // For SCREEN entries the link field is passed straight to the navigator as
                        // the screen to load.
                        NavigationManager.loadScreen(getActivity(), faqItemModel.getLink());
                        break;
                    case LINK:
                        // For LINK entries the URL comes from the footer field, and nothing opens
                        // when the footer is null.
                        if (faqItemModel.getFooter() != null) {
                            Utils.openUrl(getActivity(), faqItemModel.getFooter());
                        }
                    default:
                        // no-op
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope lets FaqQuestionFragment obtain this same FaqViewModel and read what
        // onItemClicked stored.
        this.viewModel = new ViewModelProvider(requireActivity()).get(FaqViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false);
        // Reset for each new view so that showFaqs builds a fresh adapter bound to the newly
        // inflated list, rather than only refreshing one attached to a destroyed view.
        this.adapter = null;
        // Observing with the view lifecycle owner drops the subscription when the view is
        // destroyed, so recreating the view does not stack observers.
        viewModel.getFaqs().observe(getViewLifecycleOwner(), faqObserver);
        // The request is made after subscribing so its result reaches faqObserver.
        viewModel.execute("RETRIEVE_FAQ");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is assigned only in onCreateView, so it is null if no view was ever created.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        ToolbarViewModel viewModel = toolbarViewModel;
        // Returns null (no toolbar model) when the inherited toolbar view model is absent; the
        // title argument is ignored in favour of the kit's FAQ menu string.
        return viewModel != null
                ? viewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, CoreApplicationContext.getAppContext().getString(sysdata.it.kitbase.R.string.menu_services_faq))
                : null;
    }
}
