/*
 * Row view for one FAQ entry. The constructor inflates its data-binding layout into this vertical
 * LinearLayout and makes the whole row clickable. setModel pushes a FaqUiModel into the binding,
 * and a tap anywhere on the row passes that same model to the listener given by setListener.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.widget.model.FaqUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutFaqItemBinding;

public class FaqItemWidget extends LinearLayout implements View.OnClickListener {
  /**
   * Last model passed to setModel, which is what a click reports.
   */
  private FaqUiModel model;
  private LayoutFaqItemBinding binding;
  private RendererRecyclerViewAdapter.OnItemClickListener listener;

  public FaqItemWidget(Context context) {
    super(context);

    initView(context, null);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    if (mInflater != null) {
      // Passing true for attachToParent adds the inflated layout as a child of this view, so the
      // row is the widget itself.
      binding = DataBindingUtil.inflate(mInflater, R.layout.layout_faq_item, this, true);
    }
    setOrientation(VERTICAL);
    setOnClickListener(this);
  }

  public void setModel(FaqUiModel model) {
    this.model = model;
    binding.setModel(model);
  }

  @Override
  public void onClick(View v) {
    // Until setListener is called with a non-null listener, taps do nothing.
    if (this.listener != null) {
      this.listener.onItemClick(model);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding != null) {
      // Releases the binding's links to its bound data when the row leaves the window.
      binding.unbind();
    }
  }

  public void setListener(RendererRecyclerViewAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }
}
