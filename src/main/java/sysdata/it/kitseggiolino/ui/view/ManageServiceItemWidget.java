/*
 * Row view for one manage-service entry. It inflates its data-binding layout into itself as a
 * vertical LinearLayout and listens for taps on the whole row. setModel feeds the model to the
 * binding, and each tap hands that model to the listener set through setListener.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.widget.model.ManageServiceUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutManageServiceItemBinding;

public class ManageServiceItemWidget extends LinearLayout implements View.OnClickListener {
  /**
   * Kept so onClick can report the model currently on screen.
   */
  private ManageServiceUiModel model;
  private LayoutManageServiceItemBinding binding;
  private RendererRecyclerViewAdapter.OnItemClickListener listener;

  public ManageServiceItemWidget(Context context) {
    super(context);

    initView(context, null);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with attachToParent true, so the layout becomes this view's child.
    binding = DataBindingUtil.inflate(mInflater, R.layout.layout_manage_service_item, this, true);
    setOrientation(VERTICAL);
    setOnClickListener(this);
  }

  public void setModel(ManageServiceUiModel model) {
    this.model = model;
    binding.setModel(model);
  }

  @Override
  public void onClick(View v) {
    // Without a listener, taps are ignored.
    if (this.listener != null) {
      this.listener.onItemClick(model);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding != null) {
      // Drops the binding's links to its data once the row is detached.
      binding.unbind();
    }
  }

  public void setListener(RendererRecyclerViewAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }
}
