/*
 * Lets a RendererRecyclerViewAdapter show TextHeaderUiModel rows as TextHeaderWidget views.
 * createViewHolder builds a new widget for each holder, and bind passes the row's model to that
 * widget.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.adapter.ViewRenderer;
import sysdata.it.core.ui.widget.model.TextHeaderUiModel;
import sysdata.it.core.ui.widget.view.TextHeaderWidget;

public class TextHeaderViewRenderer extends ViewRenderer<TextHeaderUiModel, TextHeaderViewRenderer.TextHeaderViewHolder> {
    /**
     * The view type is handed to the base renderer.
     */
    public TextHeaderViewRenderer(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(TextHeaderUiModel model, TextHeaderViewHolder viewHolder, RendererRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        TextHeaderWidget v = viewHolder.getWidget();
        v.setModel(model);
    }

    @Override
    public TextHeaderViewHolder createViewHolder(ViewGroup parent) {
        TextHeaderWidget v = new TextHeaderWidget(parent.getContext());
        return new TextHeaderViewHolder(v);
    }

    public static final class TextHeaderViewHolder extends RecyclerView.ViewHolder {

        TextHeaderViewHolder(TextHeaderWidget v) {
            super(v);
        }

        /**
         * The cast holds because the constructor only accepts a TextHeaderWidget as the item view.
         */
        TextHeaderWidget getWidget() {
            return (TextHeaderWidget) itemView;
        }
    }
}
