/*
 * Lists usage guide entries and, depending on an entry's type, opens an in-app screen or an
 * external URL when it is tapped. The view model is taken from the activity in onCreate. Each
 * onCreateView resets the adapter, observes the usage guide live data and requests the entries.
 * Non-empty results go through refreshItems into a shared item list and an adapter that is built
 * once per view.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentUsageGuideBinding;
import sysdata.it.kitseggiolino.ui.view.UsageGuideItemViewRenderer;
import sysdata.it.kitseggiolino.ui.widget.model.UsageGuideUiModel;
import sysdata.it.kitseggiolino.viewmodel.UsageGuideViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

public class UsageGuideFragment extends BaseApplicationFragment
{

    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(UsageGuideFragment.class);

    public static BaseClassProvider PROVIDER = UsageGuideFragment::createFragment;

    private static Object createFragment(Bundle args, Context context)
    {
        return new UsageGuideFragment();
    }

    // Databinding
    private FragmentUsageGuideBinding binding;

    // Adapter
    private RendererRecyclerViewAdapter adapter;

    // Data classes
    private UsageGuideViewModel viewModel;

    /**
     * Reused across updates; refreshItems clears and refills it, and the adapter keeps a reference
     * to this same list.
     */
    private List<ItemModel> items = new ArrayList<>();

    /**
     * Only the data callback adds behavior; the loading override just defers to LoaderObserver.
     */
    private final Observer<Resource<List<UsageGuideUiModel>>> usageGuideObserver = new LoaderObserver<List<UsageGuideUiModel>>()
    {
        @Override
        public void onLoading()
        {
            super.onLoading();
        }

        @Override
        public void onData(List<UsageGuideUiModel> data)
        {
            // Null or empty results are ignored, so any entries already shown stay in place.
            if (data == null || data.isEmpty())
            {
                return;
            }
            refreshItems(data);
        }
    }.getResourceObserver();


    /**
     * The first call for each view builds the adapter and list setup; later calls only replace the items.
     */
    private void refreshItems(final List<UsageGuideUiModel> settings)
    {
        items.clear();
        items.addAll(settings);

        // onCreateView sets adapter to null, so a recreated view gets a new adapter, layout
        // manager and animator setup rather than only a data refresh.
        if (adapter == null)
        {
            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new UsageGuideItemViewRenderer(1));
            adapter.setOnItemClickListener(this::onItemClicked);
            binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

            RecyclerView.ItemAnimator animator = binding.list.getItemAnimator();
            if (animator instanceof SimpleItemAnimator)
            {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            // Stable ids must be enabled before setAdapter, because
            // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers.
            adapter.setHasStableIds(true);
            adapter.setItems(items);
            binding.list.setAdapter(adapter);
        }
        else
        {
            adapter.setItems(items);
            // The whole list was replaced, so a full refresh redraws every row; change animations
            // were disabled above.
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClicked(ItemModel item)
    {
        // Clicks on items that are not usage guide models are ignored.
        if (item instanceof UsageGuideUiModel)
        {
            UsageGuideUiModel itemUiModel = (UsageGuideUiModel) item;
            FragmentActivity activity = getActivity();
            // Screen entries navigate to their target and link entries open their description; a
            // null target or description, or any other type, does nothing.
            if (itemUiModel.getItemType() == UsageGuideUiModel.UsageGuideItemType.SCREEN)
            {
                if (itemUiModel.getTarget() != null)
                {
                    NavigationManager.loadScreen(activity, itemUiModel.getTarget());
                }
            }
            else if (itemUiModel.getItemType() == UsageGuideUiModel.UsageGuideItemType.LINK)
            {
                if (itemUiModel.getDescription() != null)
                {
                    // For link entries the description string is what gets opened as the URL.
                    Utils.openUrl(activity, itemUiModel.getDescription());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            // viewModel is set only when the fragment is already attached to an activity, and
            // onCreateView relies on it being set here.
            viewModel = new ViewModelProvider(activity).get(UsageGuideViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_guide, container, false);
        // Clearing the adapter makes the next refreshItems call rebuild the list setup for this
        // new binding.
        adapter = null;

        viewModel.getUsageGuideData().observe(getViewLifecycleOwner(), usageGuideObserver);
        // The request is sent after the observer is registered, so the result is delivered to this
        // view.
        viewModel.requestData("RETRIEVE_USAGE_GUIDE");

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (binding != null)
        {
            // binding is null only when onCreateView never ran.
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String appBarTitle)
    {
        // Returns null while toolbarViewModel is unset. The title comes from a string resource
        // read through the application context, and appBarTitle is not used.
        return toolbarViewModel != null ? toolbarViewModel
                .createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                        CoreApplicationContext.getAppContext().getString(R.string.usage_guide_title)) : null;
    }

}
