/*
 * Shows toggle models as full-width ToggleWidget rows and forwards each row's changes to one
 * listener given at construction. On each bind it resets the row's layout params and padding
 * before binding the model, so recycled rows always get the same size and spacing.
 */
package sysdata.it.kitbase.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.ui.widget.view.ToggleWidget;
import sysdata.it.core.utils.Utils;

public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.PermissionViewHolder> {

    private List<ToggleUiModel> items;
    private ToggleWidget.ToggleListener listener;

    public PermissionListAdapter(List<ToggleUiModel> items, ToggleWidget.ToggleListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionViewHolder( new ToggleWidget(parent.getContext()) );
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        ToggleUiModel item = this.items.get(position);

        // The row takes the full parent width, and its height comes from its content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.getWidget().setLayoutParams(params);

        // 10dp is converted to pixels for the display density, and horizontal padding doubles it,
        // giving 20dp left and right and 10dp top and bottom.
        int padding = (int) Utils.dpToPx(10.0F);
        holder.getWidget().setPadding(padding * 2, padding, padding * 2, padding);

        holder.getWidget().bind(item, this.listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }


    public static final class PermissionViewHolder extends RecyclerView.ViewHolder {

        PermissionViewHolder(ToggleWidget widget) {
            super(widget);
        }

        ToggleWidget getWidget() {
            return (ToggleWidget) this.itemView;
        }

    }


}
