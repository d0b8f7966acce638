/*
 * Shows kit items in a RecyclerView and tracks one selected position. Each row is inflated from
 * the kit_item data-binding layout. bind sets the model, then tints two images with colours parsed
 * from model strings, using one pair of fields for the selected row and another pair for all other
 * rows. Tapping a row makes it the selection, reports its item to the click listener and redraws
 * every row, so the old and new rows swap tints.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.KitItemBinding;

public class KitListAdapter extends RecyclerView.Adapter<KitListAdapter.KitViewHolder> {

    private List<KitItemUiModel> items;
    /**
     * Boxed so that null can mean no row is selected; onBindViewHolder compares it with each
     * position.
     */
    private Integer selectedPosition;
    private final KitItemClickListener clickListener;

    public KitListAdapter(List<KitItemUiModel> items, Integer selectedPosition, KitItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public KitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToParent is false because the RecyclerView adds the row view itself.
        KitItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.kit_item, parent, false);
        return new KitViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull KitViewHolder holder, int position) {
        KitItemUiModel item = items.get(position);
        // With selectedPosition null, no row is selected. With selectedPosition 2, only the row at
        // position 2 gets the selected tints; the Integer is unboxed only after the null check.
        holder.bind(item, selectedPosition != null && selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    public class KitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final KitItemBinding binding;

        public KitViewHolder(@NonNull KitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(KitItemUiModel uiModel, boolean selected) {
            binding.setModel(uiModel);
            // Applies the new model within this call instead of on the next frame, which matters
            // when a recycled holder is shown with different data.
            binding.executePendingBindings();
            bindIconTint(uiModel, selected);
            bindTextTint(uiModel, selected);
            binding.getRoot().setOnClickListener(this);
        }

        private void bindIconTint(KitItemUiModel uiModel, boolean selected) {
            // Selected rows take the colour from getImageUrl and other rows from getDetailUrl.
            // Color.parseColor throws IllegalArgumentException for a string that is not a colour
            // such as "#RRGGBB".
            String tintColorString = selected ? uiModel.getImageUrl() : uiModel.getDetailUrl();
            int tintColor = Color.parseColor(tintColorString);
            binding.imageBackground.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_ATOP));
        }

        private void bindTextTint(KitItemUiModel uiModel, boolean selected) {
            // This second tint goes to imageView. Selected rows use getLabel and other rows use
            // getSubtitle, parsed the same way.
            String tintColorString = selected ? uiModel.getLabel() : uiModel.getSubtitle();
            int tintColor = Color.parseColor(tintColorString);
            binding.imageView.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_ATOP));
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is NO_POSITION while a layout is pending or after the item was removed;
            // returning avoids an index error.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Writes the outer adapter's selection, which all holders share.
            selectedPosition = position;
            KitItemUiModel item = items.get(KitListAdapter.this.selectedPosition);

            if (clickListener != null) {
                clickListener.onItemClick(item);
            }

            // A full refresh, because both the previously selected row and the new one must be
            // rebound.
            notifyDataSetChanged();
        }
    }

    public interface KitItemClickListener{
        void onItemClick(KitItemUiModel item);
    }
}
