/*
 * Shows a horizontal scrolling list of delegates between a left and a right icon, and keeps the
 * selected delegate in step with a DelegatesManagementViewModel. bind stores the model and view
 * model, then builds the RecyclerView with a DelegateListItemAdapter that calls back into this
 * widget. It also marks the view model's selected delegate and adds a scroll listener that tints
 * the edge icons. A tap on an item asks the view model to load that delegate's sent invitations,
 * records the delegate as selected and highlights it in the adapter. bind must run before any tap
 * or scroll, since those paths read the stored viewModel and model.
 */
package sysdata.it.kitbase.ui.widget.view;

import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutDelegateListBinding;
import sysdata.it.kitbase.ui.adapter.DelegateListItemAdapter;
import sysdata.it.kitbase.ui.widget.model.DelegateItemUiModel;
import sysdata.it.kitbase.ui.widget.model.DelegateListUiModel;
import sysdata.it.kitbase.viewmodel.DelegatesManagementViewModel;

public class DelegateListWidget extends LinearLayout implements DelegateItemWidget.DelegateItemListener {

    private LayoutDelegateListBinding binding;
    private DelegateListUiModel model;
    private DelegatesManagementViewModel viewModel;

    public DelegateListWidget(Context context) {
        super(context);
        init(context, null);
    }

    public DelegateListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_delegate_list, this, true);
        setOrientation(HORIZONTAL);
    }

    /**
     * A fresh layout manager and adapter are built on each call. setHasFixedSize tells
     * RecyclerView that item changes do not alter the list's own size. The selection is applied
     * last because setItemSelect reads the adapter set just above and the view model stored by
     * bind.
     */
    private void setupList(List<DelegateItemUiModel> items) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(HORIZONTAL);
        binding.list.setLayoutManager(manager);

        DelegateListItemAdapter adapter = new DelegateListItemAdapter(items, this);
        binding.list.setAdapter(adapter);
        binding.list.setHasFixedSize(true);
        // The selected id is an int in the view model and a String in the adapter, so it is
        // converted here; onItemClick converts the other way.
        setItemSelect(String.valueOf(viewModel.getSelectedDelegateId()));
    }

    /**
     * attivo1 tints the left icon and attivo2 the right one. true uses the configured active color
     * and false the inactive one, each applied as an SRC_ATOP filter so the icon's shape keeps
     * only that tint. Both configured colors must be strings Color.parseColor accepts.
     */
    private void updateColors(boolean attivo1, boolean attivo2){
        if(attivo1){
            binding.leftIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getActiveColor()), BlendModeCompat.SRC_ATOP));
        } else{
            binding.leftIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getInactiveColor()), BlendModeCompat.SRC_ATOP));
        }

        if(attivo2){
            binding.rightIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getActiveColor()), BlendModeCompat.SRC_ATOP));
        } else{
            binding.rightIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(Configuration.getColor().getInactiveColor()), BlendModeCompat.SRC_ATOP));
        }
    }

    /**
     * Requires setupList to have installed the DelegateListItemAdapter, since the cast and the
     * call go straight to the list's current adapter.
     */
    private void setItemSelect(String selectedId){
        ((DelegateListItemAdapter)binding.list.getAdapter()).selectItem(selectedId);
    }

    @Override
    public void onItemClick(DelegateItemUiModel model) {
        // model.getId must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise. The invitations are requested before the selection is
        // stored and highlighted.
        viewModel.loadSentInvitations(Integer.parseInt(model.getId()));
        viewModel.setSelectedDelegateId(Integer.parseInt(model.getId()));
        setItemSelect(model.getId());
    }

    /**
     * this.viewModel is assigned before setupList because setupList reads the selected id from it.
     */
    public void bind(DelegateListUiModel model, DelegatesManagementViewModel viewModel) {
        this.model = model;
        this.viewModel = viewModel;
        binding.setModel(model);

        setupList(model.getItems());
        this.binding.list.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // start is true only while item 0 is fully visible, and end only while the last
                // item is. For 6 items with positions 1 to 5 fully visible, start is false and end
                // is true, so the left icon gets the inactive color and the right icon the active
                // one. The item count comes from the model stored by the latest bind.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                boolean start = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                boolean end = layoutManager.findLastCompletelyVisibleItemPosition() == DelegateListWidget.this.model.getItems().size() - 1;

                updateColors(start, end);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
