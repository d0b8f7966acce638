/*
 * Binds a list of delegate card models to DelegateCardWidget rows and hands each row the single
 * listener given at construction. The list is kept by reference and never replaced, so callers who
 * change it must call a notify method themselves; a null list shows no rows.
 */
package sysdata.it.kitbase.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.core.ui.widget.model.DelegateCardUiModel;
import sysdata.it.core.ui.widget.view.DelegateCardWidget;

public class DelegateListAdapter extends RecyclerView.Adapter<DelegateListAdapter.DelegateViewHolder> {

    private List<DelegateCardUiModel> items;
    private DelegateCardWidget.DelegateCardListener listener;

    public DelegateListAdapter(List<DelegateCardUiModel> items, DelegateCardWidget.DelegateCardListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DelegateViewHolder(new DelegateCardWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
        DelegateCardUiModel item = this.items.get(position);
        holder.getWidget().bind(item, this.listener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Keeps its row only as itemView and casts it back on each access, so no separate view field
     * is needed.
     */
    public static final class DelegateViewHolder extends RecyclerView.ViewHolder {

        DelegateViewHolder(DelegateCardWidget widget) {
            super(widget);
        }

        DelegateCardWidget getWidget() {
            return (DelegateCardWidget) this.itemView;
        }

    }


}
