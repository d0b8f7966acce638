/*
 * A clickable navigation drawer row: the constructor inflates the item layout through data
 * binding, stacks it vertically and makes the whole row its own click target. setUiModel both
 * stores the item and pushes it into the binding, so a click reports the item last bound, and
 * clicks reach the adapter's item listener only after setListener has supplied one.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutNotificationDrawerItemBinding;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;

public class NavigationDrawerItemWidget extends LinearLayout implements OnClickListener {
    private LayoutNotificationDrawerItemBinding binding;
    private NavigationDrawerItemUiModel uiModel;
    private RendererRecyclerViewAdapter.OnItemClickListener listener;
    private NavigationDrawerViewModel viewModel;

    public NavigationDrawerItemWidget(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflaterService != null) {
            binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_notification_drawer_item, this, true);
        }
        setOrientation(LinearLayout.VERTICAL);
        // The cast needs the context to be an AppCompatActivity; any other context throws
        // ClassCastException. The view model is scoped to that activity, so every row in it gets
        // the same instance.
        viewModel = new ViewModelProvider((AppCompatActivity) getContext()).get(NavigationDrawerViewModel.class);
        setOnClickListener(this);
    }

    public void setUiModel(NavigationDrawerItemUiModel uiModel) {
        this.uiModel = uiModel;
        binding.setModel(uiModel);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the stored model, which is still null if no setUiModel call came before the
            // click.
            listener.onItemClick(uiModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(RendererRecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
