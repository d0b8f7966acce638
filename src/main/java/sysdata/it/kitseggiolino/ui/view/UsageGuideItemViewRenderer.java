/*
 * Adapts UsageGuideUiModel items for a RendererRecyclerViewAdapter list. createViewHolder builds a
 * UsageGuideItemWidget in code and wraps it, and bind hands the widget the item model and the
 * adapter's click listener. Both are set again on every bind, so recycled rows report their
 * current item.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.kitseggiolino.ui.widget.model.UsageGuideUiModel;

public class UsageGuideItemViewRenderer
  extends ViewRenderer<UsageGuideUiModel, UsageGuideItemViewRenderer.UsageGuideUiModelItemViewHolder> {
  /**
   * The layout id is only stored by the base class. The row view is the widget, not an inflation
   * of this id.
   */
  public UsageGuideItemViewRenderer(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(UsageGuideUiModel data, UsageGuideUiModelItemViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
    holder.getWidget().setModel(data);
    holder.getWidget().setListener(listener);
  }

  @Override
  public UsageGuideUiModelItemViewHolder createViewHolder(ViewGroup parent) {
    return new UsageGuideUiModelItemViewHolder(new UsageGuideItemWidget(parent.getContext()));
  }

  static final class UsageGuideUiModelItemViewHolder extends RecyclerView.ViewHolder {
    UsageGuideUiModelItemViewHolder(UsageGuideItemWidget itemView) {
      super(itemView);
    }

    UsageGuideItemWidget getWidget() {
      // The cast is always valid, since the holder is only built around a UsageGuideItemWidget.
      return (UsageGuideItemWidget) itemView;
    }
  }
}
