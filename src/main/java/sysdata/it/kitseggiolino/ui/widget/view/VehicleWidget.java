/*
 * Shows one vehicle row from a data-bound layout and notifies a listener when the row is tapped.
 * Callers construct it, then bind a model and an optional listener. Taps on the inflated root pass
 * the last bound model back, and detaching from the window unbinds.
 */
package sysdata.it.kitseggiolino.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutVehicleItemBinding;
import sysdata.it.kitseggiolino.ui.widget.model.VehicleUiModel;

public class VehicleWidget
    extends LinearLayout
    implements View.OnClickListener {

  @Nullable
  private VehicleListener listener;


  public interface VehicleListener {
    void onVehicleClicked(VehicleUiModel model);
  }


  @Nullable
  private VehicleUiModel model;

  @Nullable
  private LayoutVehicleItemBinding binding;


  public VehicleWidget(Context context) {
    super(context);

    this.initView(context, null);
  }


  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated straight into this widget, so the inflated layout's root is its child. Clicks on
    // that root are handled by this widget's onClick.
    this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_vehicle_item, this,true);
    this.binding.root.setOnClickListener(this);
  }


  public void bind(VehicleUiModel model, @Nullable VehicleListener listener) {
    this.model = model;
    // A null model clears the stored one, which disables onClick, while the binding and listener
    // keep their earlier values.
    if (this.model == null) return;

    //noinspection ConstantConditions
    this.binding.setModel(this.model);

    this.listener = listener;
  }


  @Override
  public void onClick(View view) {
    if (this.listener != null && this.model != null) {
      this.listener.onVehicleClicked(this.model);
    }
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.binding != null) this.binding.unbind();
  }
}
