/*
 * Holds a type-to-renderer map and the row list. RecyclerView asks each row's view type, builds
 * its holder through that type's renderer, and binds by looking the renderer up again with the
 * row, holder and listener. Renderers must be registered before rows of their type appear.
 */
package sysdata.it.core.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are {@link ItemModel}s, each drawn by the {@link ViewRenderer}
 * registered for its view type; a row click is reported to the {@link OnItemClickListener}.
 */
public class RendererRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ItemModel model);
    }

    private final SparseArray<ViewRenderer> renderers = new SparseArray<>();
    private List<ItemModel> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void registerRenderer(ViewRenderer renderer) {
        // A second renderer with the same type replaces the first.
        renderers.put(renderer.getType(), renderer);
    }

    public void setItems(List<ItemModel> items) {
        // Null becomes an empty list; a non-null list is kept as given, not copied.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewRenderer renderer = renderers.get(viewType);
        // A row type with no registered renderer fails here with an IllegalStateException.
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for view type " + viewType);
        }
        return renderer.createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemModel model = items.get(position);
        // The raw renderer lookup passes model and holder unchecked; this works because the holder
        // was created by the renderer registered for this same type.
        renderers.get(model.getViewType()).bind(model, holder, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
