/*
 * Lists settings entries and opens the target screen of an entry when it is tapped. The view model
 * is taken from the activity in onCreate; each new view then observes the settings live data and
 * requests the settings models. Non-empty results go through showItems into a shared item list and
 * an adapter that is built when the list has none. Entries of the screen type that have a target
 * navigate through NavigationManager, and all other taps do nothing.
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
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentSettingsBinding;
import sysdata.it.kitseggiolino.ui.view.SettingsItemViewRenderer;
import sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel;
import sysdata.it.kitseggiolino.viewmodel.SettingsViewModel;

import app.navigation.NavigationManager;

public class SettingsFragment extends BaseApplicationFragment
{

    public static BaseClassProvider PROVIDER = SettingsFragment::createFragment;

    private static Object createFragment(Bundle args, Context context)
    {
        return new SettingsFragment();
    }

    // Databinding
    private FragmentSettingsBinding binding;

    // Adapter
    private RendererRecyclerViewAdapter adapter;

    // Data classes
    private SettingsViewModel viewModel;
    /**
     * Reused across updates; showItems clears and refills it, and the adapter keeps a reference to
     * this same list.
     */
    private List<ItemModel> items = new ArrayList<>();


    /**
     * Only the data callback adds behavior; the loading override just defers to LoaderObserver.
     */
    private final Observer<Resource<List<SettingsUiModel>>> settingsObserver = new LoaderObserver<List<SettingsUiModel>>()
    {
        @Override
        public void onLoading()
        {
            super.onLoading();
        }

        @Override
        public void onData(List<SettingsUiModel> data)
        {
            // Null or empty results are ignored, so any rows already shown stay in place.
            if (data == null || data.isEmpty())
            {
                return;
            }
            showItems(data);
        }
    }.getResourceObserver();


    /**
     * The first call for each view builds the adapter and list setup; later calls only replace the items.
     */
    private void showItems(final List<SettingsUiModel> settings)
    {
        items.clear();
        items.addAll(settings);

        // The adapter field is not reset when the view is recreated, so the second check catches a
        // new RecyclerView. Example: the first view finds adapter null and sets it up; after the
        // view is rebuilt, adapter is set but list.getAdapter() is null, so setup runs again for
        // the new list.
        if (adapter == null || binding.list.getAdapter() == null)
        {
            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new SettingsItemViewRenderer(1));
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
            // The whole list was replaced, so a full refresh is used; change animations were
            // turned off above, so rows redraw without a cross-fade.
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClicked(ItemModel item)
    {
        if (item instanceof SettingsUiModel)
        {
            SettingsUiModel settings = (SettingsUiModel) item;
            // Both conditions must hold; a screen entry with a null target does nothing.
            if (settings.getItemType() == SettingsUiModel.SettingsItemType.SCREEN && settings.getTarget() != null)
            {
                NavigationManager.loadScreen(getActivity(), settings.getTarget());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // viewModel is set only when the fragment is already attached to an activity, and
        // onCreateView relies on it being set here.
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            viewModel = new ViewModelProvider(activity).get(SettingsViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        // Observing with the view's lifecycle removes the observer when the view is destroyed; the
        // request is sent after observing so the result reaches this view.
        viewModel.getSettingsUiData().observe(getViewLifecycleOwner(), settingsObserver);
        viewModel.requestData("RETRIEVE_SETTINGS_UI_MODELS");

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // binding is null only when onCreateView never ran.
        if (binding != null)
        {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String appBarTitle)
    {
        // Returns null while toolbarViewModel is unset. The title is read through the application
        // context and appBarTitle is not used.
        return toolbarViewModel != null ? toolbarViewModel
                .createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                        CoreApplicationContext.getAppContext().getString(R.string.common_settings)) : null;
    }
}
