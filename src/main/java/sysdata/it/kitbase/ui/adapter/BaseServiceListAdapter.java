/*
 * Base RecyclerView adapter for service models. Subclasses choose the row view through
 * createWidget, and the base binds each model and attaches the shared listener on every bind.
 * selectService marks items whose type code matches the given model as visible and all others as
 * hidden, then redraws each row so the widgets pick up the flags. The item list is held by
 * reference and changed in place.
 */
package sysdata.it.kitbase.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.kitbase.ui.widget.view.KitServiceWidget;
import sysdata.it.kitbase.ui.widget.view.KitServiceWidgetInterface;

public abstract class BaseServiceListAdapter extends RecyclerView.Adapter<BaseServiceListAdapter.ServiceViewHolder> {

    private KitServiceWidget.KitServiceListener listener;
    protected List<KitServiceUiModel> items;
    private Integer cachedWidth = null;


    public BaseServiceListAdapter(List<KitServiceUiModel> items, KitServiceWidget.KitServiceListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(createWidget(parent.getContext()));
    }

    /**
     * The returned object must also be a View, because ServiceViewHolder casts it to View;
     * otherwise holder creation fails with ClassCastException.
     */
    public abstract KitServiceWidgetInterface createWidget(Context context);


    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        KitServiceUiModel item = this.items.get(position);
        holder.getWidget().bind(item);
        holder.getWidget().setListener(this.listener);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }



    /**
     * A null argument hides every item, and all items sharing the selected type code become
     * visible. For example, codes A, B, A with A selected give visible, hidden, visible. The list
     * and each item's type code must be non-null.
     */
    public void selectService(KitServiceUiModel selectedItem)
    {
        int len = this.items.size();
        for(int i = 0; i < len; i++)
        {
            KitServiceUiModel item = this.items.get(i);
            if(selectedItem != null && item.getTypeCode().equals(selectedItem.getTypeCode()))
                item.setVisible(true);
            else
                item.setVisible(false);

            // Every row is notified, including rows whose flag did not change.
            notifyItemChanged(i);
        }
    }


    public static final class ServiceViewHolder extends RecyclerView.ViewHolder {

        ServiceViewHolder(KitServiceWidgetInterface widget) {
            super((View) widget);
        }

        KitServiceWidgetInterface getWidget() {
            return (KitServiceWidgetInterface) this.itemView;
        }

    }


}
