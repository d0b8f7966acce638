/*
 * Horizontal strip of kit items with start and end arrow images whose tint shows whether the row
 * is scrolled to an edge. bind stores the model and adds a scroll listener to the layout's
 * RecyclerView. On each scroll the listener checks whether the first and last items are fully
 * visible and picks the edge or normal arrow colour from Configuration. The static setupList
 * installs a horizontal LinearLayoutManager and a KitListAdapter whose starting selection is the
 * model's offset. Item taps reach a static click listener that forwards them to the static
 * KitListItemListener.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutKitListItemBinding;
import sysdata.it.kitbase.ui.widget.model.KitListItemUiModel;

public class KitListItemWidget extends LinearLayout {

    /**
     * Every adapter built in setupList shares this instance. It forwards a tap to the listener set
     * most recently and drops the tap when none is set.
     */
    static KitListAdapter.KitItemClickListener clickListener = new KitListAdapter.KitItemClickListener() {
        @Override
        public void onItemClick(KitItemUiModel uiModel) {
            if(listener!=null){
              listener.onItemClick(uiModel);
            }
        }
    };

    private LayoutKitListItemBinding binding;
    private KitListItemUiModel uiModel;
    /**
     * Static, so calling setKitListItemListener on any instance replaces the listener for every
     * instance.
     */
    private static KitListItemListener listener;

    public KitListItemWidget(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public KitListItemWidget(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_kit_list_item, this, true);

        setOrientation(HORIZONTAL);
    }

    /**
     * Does nothing for a null model. The model's offset becomes the adapter's selected position,
     * so an offset of 0 selects the first item.
     */
    public static void setupList(RecyclerView recyclerView, KitListItemUiModel uiModel) {
        if (uiModel == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new KitListAdapter(uiModel.getItems(), uiModel.getOffset(),clickListener));

    }

    public void bind(KitListItemUiModel uiModel) {
        this.uiModel = uiModel;
        this.binding.setKitListItem(uiModel);

        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item is
                // fully visible, which leaves the flag false. Example: with 5 items and items 0 to
                // 3 fully visible, start is true and end is false, because end needs position 4.
                final boolean isAtStartOfRow = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                // Reads the model stored by bind; the last index is items.size() - 1.
                final boolean isAtEndOfRow = linearLayoutManager.findLastCompletelyVisibleItemPosition() == KitListItemWidget.this.uiModel.getItems().size() - 1;
                updateColors(isAtStartOfRow, isAtEndOfRow);
            }
        });

    }

    /**
     * The edge colour marks a side with nothing more to scroll to; otherwise the normal arrow
     * colour is used. Both colours are read from Configuration and parsed on every scroll event.
     */
    private void updateColors(boolean isAtStartOfRow, boolean isAtEndOfRow) {
        if (isAtStartOfRow) {
            binding.startImage.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getEdgeArrowColor()), BlendModeCompat.SRC_ATOP));
        } else {
            binding.startImage.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getArrowColor()), BlendModeCompat.SRC_ATOP));
        }

        if (isAtEndOfRow) {
            binding.endImage.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getEdgeArrowColor()), BlendModeCompat.SRC_ATOP));
        } else {
            binding.endImage.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getArrowColor()), BlendModeCompat.SRC_ATOP));
        }
    }

    public interface KitListItemListener{
        void onItemClick(KitItemUiModel item);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.binding != null) {
            // Detaches the binding from its data when the view leaves the window.
            this.binding.unbind();
        }
    }

    public void setKitListItemListener(KitListItemListener listener){
        this.listener=listener;
    }
}
