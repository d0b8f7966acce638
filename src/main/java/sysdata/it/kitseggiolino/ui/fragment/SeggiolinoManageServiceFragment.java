/*
 * Shows the list of manageable services on a form-style onboarding screen. On view creation it
 * takes the activity-scoped view model, observes two live data streams with the view's lifecycle,
 * and then asks the view model to load the global form and the service list. Form data is bound
 * into the footer and title through the inherited bindFormModel. Each non-empty service list
 * replaces the contents of the shared item list and is handed to the recycler adapter, which
 * showItems builds once per view. The toolbar shows a back button with a fixed title taken from
 * resources.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.fragment.OnBoardingBaseFormFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.ManageServiceUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentSeggiolinoManageServiceBinding;
import sysdata.it.kitseggiolino.ui.view.ManageServiceItemViewRenderer;
import sysdata.it.kitseggiolino.viewmodel.ManageServiceViewModel;

public class SeggiolinoManageServiceFragment extends OnBoardingBaseFormFragment
{

    public static BaseClassProvider PROVIDER = SeggiolinoManageServiceFragment::createFragment;

    /**
     * Ignores both the arguments and the context, so every call yields a new fragment with no
     * arguments.
     */
    private static Object createFragment(Bundle args, Context context)
    {
        return new SeggiolinoManageServiceFragment();
    }

    // Databinding
    private FragmentSeggiolinoManageServiceBinding binding;

    // Adapter
    private RendererRecyclerViewAdapter adapter;

    // Data Classes
    private ManageServiceViewModel viewModel;


    /**
     * Only the data callback is overridden; loading and error handling stay with LoaderObserver.
     * It reads binding when data arrives, which works because onCreateView assigns binding before
     * it starts observing.
     */
    private final Observer<Resource<GlobalFormUiModel>> globalFormObserver = new LoaderObserver<GlobalFormUiModel>()
    {
        @Override
        public void onData(GlobalFormUiModel data)
        {
            bindFormModel(data, binding.footerContainer, binding.titleText, null);
        }
    }.getResourceObserver();


    /**
     * One list instance is reused for the fragment's lifetime; showItems clears and refills it,
     * and the adapter is handed this same list.
     */
    private List<ItemModel> items = new ArrayList<>();
    private final Observer<Resource<List<ManageServiceUiModel>>> manageServiceObserver = new LoaderObserver<List<ManageServiceUiModel>>()
    {
        @Override
        public void onLoading()
        {
            super.onLoading();
        }

        @Override
        public void onData(List<ManageServiceUiModel> data)
        {
            // Null or empty results return early, so whatever rows are already shown stay on
            // screen.
            if (data == null || data.isEmpty())
            {
                return;
            }
            showItems(data);
        }
    }.getResourceObserver();


    /**
     * The first call for each view builds the adapter and configures the list once; later calls only swap in the
     * new items and redraw.
     */
    private void showItems(List<ManageServiceUiModel> parents)
    {
        items.clear();

        items.addAll(parents);

        // onCreateView resets adapter to null, so a recreated view, whose RecyclerView has no
        // adapter yet, gets a fresh adapter, layout manager and divider instead of only a data
        // refresh.
        if (adapter == null)
        {
            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new ManageServiceItemViewRenderer(1));

            adapter.setOnItemClickListener(SeggiolinoManageServiceFragment::onItemClicked);

            binding.manageServiceList.setLayoutManager(new LinearLayoutManager(getContext()));

            Drawable dividerDraw = ResourcesCompat.getDrawable(getResources(), sysdata.it.core.R.drawable.horizontal_divider, null);
            // Tints the divider with the configured primary color; SRC_IN keeps the drawable's
            // shape and replaces its color. Color.parseColor throws IllegalArgumentException if
            // the configured string cannot be parsed.
            dividerDraw.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getPrimary()), BlendModeCompat.SRC_IN));

            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(dividerDraw);
            binding.manageServiceList.addItemDecoration(decoration);

            // Disabling change animations makes a full refresh redraw rows in place without the
            // cross-fade used for changed items.
            RecyclerView.ItemAnimator animator = binding.manageServiceList.getItemAnimator();
            if (animator instanceof SimpleItemAnimator)
            {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            // Stable ids must be turned on before the adapter is attached, because
            // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers.
            adapter.setHasStableIds(true);

            adapter.setItems(items);

            binding.manageServiceList.setAdapter(adapter);
        }
        else
        {
            adapter.setItems(items);
            // A full refresh is used since the whole list was replaced; with stable ids the
            // RecyclerView can reuse row views whose ids are unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    private static void onItemClicked(ItemModel item)
    {
        // Clicks on items that are not service models are ignored.
        if (item instanceof ManageServiceUiModel)
        {
            ManageServiceUiModel parentUiModel = (ManageServiceUiModel) item;
            switch (parentUiModel.getItemType()) {
                case ITEM:
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seggiolino_manage_service, container, false);
        // Clearing the adapter here makes the next showItems call rebuild the list setup for this
        // new binding.
        adapter = null;

        // Scoped to the activity, so the loaded data outlives this fragment's view and is shared
        // with other fragments of the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(ManageServiceViewModel.class);
        viewModel.getGlobalFormData().observe(getViewLifecycleOwner(), globalFormObserver);
        viewModel.getServicesData().observe(getViewLifecycleOwner(), manageServiceObserver);

        binding.setViewModel(viewModel);

        // Both requests are sent only after the observers are registered; their results come back
        // through the observed live data.
        viewModel.requestData("RETRIVE_GLOBAL_FORM");
        viewModel.requestData("RETRIEVE_SERVICE");

        return binding.getRoot();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // binding stays null only when onCreateView never ran.
        if (binding != null)
        {
            binding.unbind();
        }
    }


    @Override
    protected SdToolbarUiModel createToolbarModel(String appBarTitle)
    {
        // The appBarTitle argument is not used; the title always comes from the string resource.
        return toolbarViewModel
                .createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                        getString(R.string.manage_service_title));
    }

}
