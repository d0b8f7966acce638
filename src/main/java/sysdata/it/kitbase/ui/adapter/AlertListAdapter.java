/*
 * Shows alert models in a RecyclerView, one AlertItemWidget per row. New data comes in through
 * postAlerts, which defers the list swap with a Handler post; setAlerts then replaces the list and
 * redraws every row. Each bound row is given the parent width captured when a holder is created.
 */
package sysdata.it.kitbase.ui.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.ui.widget.view.AlertItemWidget;

public class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.AlertViewHolder> {

    List<AlertItemUiModel> alerts;
    int itemSpacing = 0;
    int parentWidth = 0;

    public static final class AlertViewHolder extends RecyclerView.ViewHolder {
        AlertViewHolder(AlertItemWidget widget) {
            super(widget);
        }

        AlertItemWidget getWidget() {
            return (AlertItemWidget) this.itemView;
        }
    }


    private void setAlerts(List alerts)
    {
        this.alerts = alerts;
        notifyDataSetChanged();
    }


    @Override
    public AlertListAdapter.AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Updated only when a holder is created, so a later change in parent width reaches bound
        // rows only after a new holder is made.
        parentWidth = parent.getWidth();
        return new AlertListAdapter.AlertViewHolder(new AlertItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        AlertItemUiModel item = this.alerts.get(position);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(parentWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.getWidget().setLayoutParams(layoutParams);

        holder.getWidget().bind(item, null);
    }

    @Override
    public int getItemCount() {
        // A null list, before the first post, counts as empty.
        return alerts == null ? 0 : alerts.size();
    }


    public void postAlerts(List<AlertItemUiModel> newAlerts)
    {
        // new Handler() uses the calling thread's Looper, so the caller must run on a thread that
        // has one; the swap runs on a later pass of that loop, not inside this call.
        new Handler().post(() -> setAlerts(newAlerts));
    }



}
