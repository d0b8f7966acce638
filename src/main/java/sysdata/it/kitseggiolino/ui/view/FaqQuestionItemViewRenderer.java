/*
 * Adapts FaqQuestionUiModel items for a RendererRecyclerViewAdapter list by creating a
 * FaqQuestionItemWidget per holder and giving it the item model on each bind. The adapter's click
 * listener is not passed on here. The widget handles its own taps by expanding or collapsing.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.core.ui.widget.model.FaqQuestionUiModel;

public class FaqQuestionItemViewRenderer
   extends ViewRenderer<FaqQuestionUiModel, FaqQuestionItemViewRenderer.FaqUiModelItemViewHolder> {
  public FaqQuestionItemViewRenderer(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(FaqQuestionUiModel data, FaqUiModelItemViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
    // Setting the model also collapses the row, so rebinding a recycled holder always shows it
    // closed.
    holder.getWidget().setModel(data);
  }

  @Override
  public FaqUiModelItemViewHolder createViewHolder(ViewGroup parent) {
    return new FaqUiModelItemViewHolder(new FaqQuestionItemWidget(parent.getContext()));
  }

  static final class FaqUiModelItemViewHolder extends RecyclerView.ViewHolder {
    FaqUiModelItemViewHolder(FaqQuestionItemWidget itemView) {
      super(itemView);
    }

    FaqQuestionItemWidget getWidget() {
      // The cast always holds, because the constructor only takes a FaqQuestionItemWidget.
      return (FaqQuestionItemWidget) itemView;
    }
  }
}
