/*
 * Row view for one settings entry. The constructor inflates the data-binding layout into this
 * vertical LinearLayout and makes the row clickable. setModel binds a SettingsUiModel, and a tap
 * passes that model to the listener set by setListener.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutSettingsItemBinding;
import sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel;

public class SettingsItemWidget extends LinearLayout implements View.OnClickListener {
  /**
   * Model shown by the binding and sent with each click.
   */
  private SettingsUiModel model;
  private LayoutSettingsItemBinding binding;
  private RendererRecyclerViewAdapter.OnItemClickListener listener;

  public SettingsItemWidget(Context context) {
    super(context);

    initView(context, null);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    // With attachToParent true, the inflated layout is added inside this widget.
    binding = DataBindingUtil.inflate(mInflater, R.layout.layout_settings_item, this, true);
    setOrientation(VERTICAL);
    setOnClickListener(this);
  }

  public void setModel(SettingsUiModel model) {
    this.model = model;
    binding.setModel(model);
  }

  @Override
  public void onClick(View v) {
    // No listener means the tap is dropped.
    if (this.listener != null) {
      this.listener.onItemClick(model);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding != null) {
      // Detaching the row unbinds the layout from its data.
      binding.unbind();
    }
  }

  public void setListener(RendererRecyclerViewAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }
}
