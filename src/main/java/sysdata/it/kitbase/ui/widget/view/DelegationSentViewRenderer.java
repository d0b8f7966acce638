/*
 * Lets a RendererRecyclerViewAdapter show sent delegations. createViewHolder builds a
 * DelegationSentWidget, gives it the renderer's DelegatesManagementViewModel and wraps it in a
 * view holder. bind passes each row's model to that widget. The view model is handed over once per
 * created widget, not on each bind, so a recycled widget keeps the one it got at creation.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.kitbase.ui.widget.model.DelegationSentUiModel;
import sysdata.it.kitbase.viewmodel.DelegatesManagementViewModel;

public class DelegationSentViewRenderer extends ViewRenderer<DelegationSentUiModel, DelegationSentViewRenderer.DelegationViewHolder> {

    DelegatesManagementViewModel viewModel;

    public DelegationSentViewRenderer(int type, DelegatesManagementViewModel viewModel) {
        super(type);
        this.viewModel=viewModel;
    }

    @Override
    public void bind(DelegationSentUiModel model, DelegationViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
        holder.getWidget().bind(model);
    }

    @Override
    public DelegationViewHolder createViewHolder(ViewGroup parent) {
        // The view model is set here because DelegationSentWidget.bind takes only the model, while
        // its dialog actions call the stored view model.
        DelegationSentWidget retVal = new DelegationSentWidget(parent.getContext());
        retVal.setmDelegatesManagementViewModel(viewModel);
        return new DelegationViewHolder(retVal);
    }

    public static final class DelegationViewHolder extends RecyclerView.ViewHolder {
        DelegationSentWidget getWidget() {
            return (DelegationSentWidget) this.itemView;
        }

        DelegationViewHolder(DelegationSentWidget widget) {
            super(widget);
        }
    }
}
