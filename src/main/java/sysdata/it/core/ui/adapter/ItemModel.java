package sysdata.it.core.ui.adapter;

/**
 * A row of a {@link RendererRecyclerViewAdapter}: its view type picks the {@link ViewRenderer}
 * that draws it.
 */
public interface ItemModel {

    int getViewType();
}
