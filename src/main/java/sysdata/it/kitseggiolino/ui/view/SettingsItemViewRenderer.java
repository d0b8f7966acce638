/*
 * Adapts SettingsUiModel items for a RendererRecyclerViewAdapter list. Each holder gets a new
 * SettingsItemWidget made in code. Each bind sets the item model and the adapter's click listener
 * on that widget, so a reused row always reports the item it currently shows.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel;

public class SettingsItemViewRenderer
  extends ViewRenderer<SettingsUiModel, SettingsItemViewRenderer.SettingsUiModelItemViewHolder> {
  /**
   * Only the base class uses this layout id; rows come from SettingsItemWidget.
   */
  public SettingsItemViewRenderer(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(SettingsUiModel data, SettingsUiModelItemViewHolder holder, RendererRecyclerViewAdapter.OnItemClickListener listener) {
    holder.getWidget().setModel(data);
    holder.getWidget().setListener(listener);
  }

  @Override
  public SettingsUiModelItemViewHolder createViewHolder(ViewGroup parent) {
    return new SettingsUiModelItemViewHolder(new SettingsItemWidget(parent.getContext()));
  }

  static final class SettingsUiModelItemViewHolder extends RecyclerView.ViewHolder {
    SettingsUiModelItemViewHolder(SettingsItemWidget itemView) {
      super(itemView);
    }

    SettingsItemWidget getWidget() {
      // The constructor only accepts a SettingsItemWidget, so this cast always holds.
      return (SettingsItemWidget) itemView;
    }
  }
}
