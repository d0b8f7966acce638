/*
 * Lets a RendererRecyclerViewAdapter show received delegations. createViewHolder wraps a new
 * DelegationReceivedWidget in a view holder, and bind hands each row's model, together with the
 * renderer's DelegationsReceivedViewModel, to that widget. Every row gets the same view model, so
 * all rows' confirm and delete actions reach one instance.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.kitbase.ui.widget.model.DelegationReceivedUiModel;
import sysdata.it.kitbase.viewmodel.DelegationsReceivedViewModel;

public class DelegationReceivedViewRenderer extends ViewRenderer<DelegationReceivedUiModel, DelegationReceivedViewRenderer.DelegationReceivedViewHolder> {

    DelegationsReceivedViewModel viewModel;

    public DelegationReceivedViewRenderer(int type, DelegationsReceivedViewModel viewModel) {
        super(type);
        this.viewModel=viewModel;
    }

    @Override
    public void bind(DelegationReceivedUiModel model, DelegationReceivedViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
        holder.getWidget().bind(model, this.viewModel);
    }

    @Override
    public DelegationReceivedViewHolder createViewHolder(ViewGroup parent) {
        return new DelegationReceivedViewHolder(new DelegationReceivedWidget(parent.getContext()));
    }

    public static final class DelegationReceivedViewHolder extends RecyclerView.ViewHolder {
        /**
         * createViewHolder builds this holder around a DelegationReceivedWidget, so the cast holds
         * for the holders it creates.
         */
        DelegationReceivedWidget getWidget() {
            return (DelegationReceivedWidget) this.itemView;
        }

        DelegationReceivedViewHolder(DelegationReceivedWidget widget) {
            super(widget);
        }
    }
}
