/*
 * Adapts ManageServiceUiModel items for a RendererRecyclerViewAdapter list. createViewHolder
 * creates a ManageServiceItemWidget in code and wraps it in a holder. bind gives the widget the
 * item model and the adapter's click listener, and resets both each time so reused rows stay in
 * step with their item.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.core.ui.widget.model.ManageServiceUiModel;

public class ManageServiceItemViewRenderer
  extends ViewRenderer<ManageServiceUiModel, ManageServiceItemViewRenderer.ManageServiceUiModelItemViewHolder> {
  /**
   * The base class keeps the layout id. The view used here comes from the widget instead.
   */
  public ManageServiceItemViewRenderer(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(ManageServiceUiModel data, ManageServiceUiModelItemViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
    holder.getWidget().setModel(data);
    holder.getWidget().setListener(listener);
  }

  @Override
  public ManageServiceUiModelItemViewHolder createViewHolder(ViewGroup parent) {
    return new ManageServiceUiModelItemViewHolder(new ManageServiceItemWidget(parent.getContext()));
  }

  static final class ManageServiceUiModelItemViewHolder extends RecyclerView.ViewHolder {
    ManageServiceUiModelItemViewHolder(ManageServiceItemWidget itemView) {
      super(itemView);
    }

    ManageServiceItemWidget getWidget() {
      // The cast holds because the holder can only be built around a ManageServiceItemWidget.
      return (ManageServiceItemWidget) itemView;
    }
  }
}
