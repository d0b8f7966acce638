/*
 * Adapts FaqUiModel items for a RendererRecyclerViewAdapter list. createViewHolder builds a
 * FaqItemWidget in code and wraps it in a holder. On every bind, the widget gets the item model
 * and the adapter's click listener, so a recycled row reports taps for the item it now shows.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.core.ui.widget.model.FaqUiModel;

public class FaqItemViewRenderer
   extends ViewRenderer<FaqUiModel, FaqItemViewRenderer.FaqUiModelItemViewHolder> {
  /**
   * The layout id is only handed to the base class. createViewHolder makes its view from the
   * widget rather than inflating this id.
   */
  public FaqItemViewRenderer(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(FaqUiModel data, FaqUiModelItemViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
    holder.getWidget().setModel(data);
    holder.getWidget().setListener(listener);
  }

  @Override
  public FaqUiModelItemViewHolder createViewHolder(ViewGroup parent) {
    return new FaqUiModelItemViewHolder(new FaqItemWidget(parent.getContext()));
  }

  static final class FaqUiModelItemViewHolder extends RecyclerView.ViewHolder {
    FaqUiModelItemViewHolder(FaqItemWidget itemView) {
      super(itemView);
    }

    /**
     * The cast always holds, because the constructor only accepts a FaqItemWidget.
     */
    FaqItemWidget getWidget() {
      return (FaqItemWidget) itemView;
    }
  }
}
