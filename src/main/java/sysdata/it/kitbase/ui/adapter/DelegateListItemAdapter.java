/*
 * Shows delegate item models in DelegateItemWidget rows with single selection by id. selectItem
 * looks up the id, clears the selected flag on every item, sets it on the match and asks the
 * RecyclerView to redraw; an unknown id leaves the selection as it was. The selected flags are
 * stored on the models themselves.
 */
package sysdata.it.kitbase.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.kitbase.ui.widget.model.DelegateItemUiModel;
import sysdata.it.kitbase.ui.widget.view.DelegateItemWidget;

public class DelegateListItemAdapter  extends RecyclerView.Adapter<DelegateListItemAdapter.DelegateItemViewHolder> {

    private List<DelegateItemUiModel> items;
    private DelegateItemWidget.DelegateItemListener listener;

    public DelegateListItemAdapter(List<DelegateItemUiModel> items, DelegateItemWidget.DelegateItemListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public DelegateItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelegateItemWidget itemView = new DelegateItemWidget(parent.getContext());
        return new DelegateItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DelegateItemViewHolder holder, int position) {
        DelegateItemUiModel item = this.items.get(position);
        holder.getWidget().bind(item, this.listener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    private void clearSelection() {
        int len = this.items.size();
        for (int i = 0; i < len; i++) {
            DelegateItemUiModel item = this.items.get(i);
            item.setSelected(false);
        }

        // Every row is marked changed because any of them may have lost its flag.
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first matching position, or -1. Each item's id must be non-null
     * because equals is called on it; a null argument matches nothing.
     */
    private int indexOfId(String id) {
        int len = this.items.size();
        for (int i = 0; i < len; i++) {
            DelegateItemUiModel item = this.items.get(i);
            if (item.getId().equals(id))
                return i;
        }

        return -1;
    }


    public void selectItem(String id) {
        int idx = this.indexOfId(id);
        // Example: items a, b, c with b selected; selectItem("c") finds index 2, clears b, then
        // sets c and redraws index 2.
        if (idx != -1) {
            this.clearSelection();
            DelegateItemUiModel item = this.items.get(idx);
            item.setSelected(true);
            notifyItemChanged(idx);
        }
    }




    public static final class DelegateItemViewHolder extends RecyclerView.ViewHolder {

        DelegateItemViewHolder(DelegateItemWidget widget) {
            super(widget);
        }

        DelegateItemWidget getWidget() {
            return (DelegateItemWidget) this.itemView;
        }

    }


}
