/*
 * Shows the status of a car seat by inflating a data-bound layout into a vertical LinearLayout and
 * handing it the bound seat model. Callers construct it and call bind whenever the seat data
 * changes. Detaching from the window unbinds the layout.
 */
package sysdata.it.kitseggiolino.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutSeatStatusBinding;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatUiModel;

public class SeatStatusWidget
    extends LinearLayout {

  @Nullable
  private CarSeatUiModel seatModel;

  @Nullable
  private LayoutSeatStatusBinding binding;


  public SeatStatusWidget(Context context) {
    super(context);

    this.initView(context, null);
  }


  private void initView(Context context, AttributeSet attrs) {
    this.binding = DataBindingUtil.inflate(
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
        R.layout.layout_seat_status,
        this, true);

    this.setOrientation(LinearLayout.VERTICAL);
  }


  /**
   * A null model is not skipped here: it is stored and passed straight to the binding, so the
   * layout expressions receive null.
   */
  public void bind(CarSeatUiModel seatModel) {

    this.seatModel = seatModel;

    //noinspection ConstantConditions
    this.binding.setModel(this.seatModel);

  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.binding != null) this.binding.unbind();
  }

}
