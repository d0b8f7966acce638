/*
 * Renders one page of the received-delegations pager. It reads the activity-scoped
 * DelegationsReceivedViewModel shared with the host and filters its received list by the status
 * given through setStatusFilter. The result goes into a RecyclerView with a header renderer and a
 * delegation renderer, or an empty-state text when nothing is there. The list is built once per
 * onCreateView and the view model is not observed, so a page shows only the data present when its
 * view was created.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentDelegationsReceivedTabBinding;
import sysdata.it.kitbase.ui.widget.view.DelegationReceivedViewRenderer;
import sysdata.it.kitbase.ui.widget.view.TextHeaderViewRenderer;
import sysdata.it.kitbase.viewmodel.DelegationsReceivedViewModel;

public class DelegationsReceivedTabFragment extends BaseApplicationFragment {

    private FragmentDelegationsReceivedTabBinding binding;
    private ToolbarViewModel toolbarViewModel;
    private DelegationsReceivedViewModel viewModel;
    /**
     * Stays null until setStatusFilter is called; it must be set before the view is created, since
     * populateList passes it to getFilteredByStatus as it stands.
     */
    private InvitationDTObase.StatusEnum statusFilter;

    public void setStatusFilter(InvitationDTObase.StatusEnum statusFilter) {
        this.statusFilter = statusFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delegations_received_tab, container, false);
        toolbarViewModel = new ViewModelProvider(getActivity()).get(
                ToolbarViewModel.class);
        viewModel = new ViewModelProvider(getActivity()).get(
                DelegationsReceivedViewModel.class);


        populateList();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cancella i riferimenti
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().getString(R.string.menu_delegations_received));
    }

    /**
     * Builds a fresh adapter on each call and picks list or empty state from the view model's
     * current received value.
     */
    public void populateList() {
        RendererRecyclerViewAdapter adapter = new RendererRecyclerViewAdapter();
        adapter.registerRenderer(new TextHeaderViewRenderer(0));
        // Renderers are keyed by view type 0 and 1; the delegation renderer also receives the
        // shared view model.
        adapter.registerRenderer(new DelegationReceivedViewRenderer(1, viewModel));
        binding.receivedList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.receivedList.setAdapter(adapter);


        // The LiveData, its current value and that value's data can each be null before the first
        // load, and any of them being null leads to the empty state.
        if (viewModel.getReceived() == null || viewModel.getReceived().getValue() == null
                || viewModel.getReceived().getValue().data == null) {
            showEmptyState();
        } else {

            if (viewModel.getFilteredByStatus(statusFilter).isEmpty()) {
                showEmptyState();
            } else {
                binding.receivedList.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                // The filter runs a second time here, so the list shown is a new result of
                // getFilteredByStatus and not the one checked above.
                adapter.setItems(viewModel.getFilteredByStatus(statusFilter));
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void showEmptyState() {
        binding.receivedList.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyView.setText(getString(R.string.delegates_received_empty_invitations));
    }


}
