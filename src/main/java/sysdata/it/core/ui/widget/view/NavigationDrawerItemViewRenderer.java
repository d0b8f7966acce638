/*
 * Adapts navigation drawer items to a RendererRecyclerViewAdapter. createViewHolder wraps a new
 * NavigationDrawerItemWidget in a holder. bind pushes the item model and the adapter's click
 * listener into that widget.
 */
package sysdata.it.core.ui.widget.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;

public class NavigationDrawerItemViewRenderer extends ViewRenderer<NavigationDrawerItemUiModel, NavigationDrawerItemViewRenderer.NavigationDrawerItemViewHolder> {

    public NavigationDrawerItemViewRenderer(int type) {
        super(type);
    }

    @Override
    public NavigationDrawerItemViewHolder createViewHolder(ViewGroup parent) {
        return new NavigationDrawerItemViewHolder(new NavigationDrawerItemWidget(parent.getContext()));
    }

    /**
     * Holders are recycled across rows, so both the model and the listener are set again on every
     * bind.
     */
    @Override
    public void bind(NavigationDrawerItemUiModel model, NavigationDrawerItemViewHolder viewHolder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
        viewHolder.getWidget().setUiModel(model);
        viewHolder.getWidget().setListener(listener);
    }

    public static final class NavigationDrawerItemViewHolder extends RecyclerView.ViewHolder {

        NavigationDrawerItemViewHolder(NavigationDrawerItemWidget widget) {
            super(widget);
        }

        /**
         * itemView is the widget passed to the constructor, so this cast always holds.
         */
        NavigationDrawerItemWidget getWidget() {
            return (NavigationDrawerItemWidget) itemView;
        }
    }
}
