/*
 * Base for the renderer of one row type; its type number is the key the adapter stores it under.
 */
package sysdata.it.core.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the rows of one view type of a {@link RendererRecyclerViewAdapter}.
 */
public abstract class ViewRenderer<M extends ItemModel, VH extends RecyclerView.ViewHolder> {

    private final int type;

    public ViewRenderer(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract VH createViewHolder(ViewGroup parent);

    /**
     * The listener is whatever the adapter holds, or null if none was set.
     */
    public abstract void bind(M model, VH holder, RendererRecyclerViewAdapter.OnItemClickListener listener);
}
