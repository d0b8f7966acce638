/*
 * Shows VehicleUiModel rows, each drawn by a VehicleWidget that is bound to its model and the
 * shared VehicleListener. The view holder registers itself as the widget's click listener when it
 * is created. getVehicles returns the list the adapter reads from, so changes made through it
 * appear after the caller notifies the adapter.
 */
package sysdata.it.kitseggiolino.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.kitseggiolino.ui.widget.model.VehicleUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.VehicleWidget;

/**
 * Adapter per gestire la lista dei {@link VehicleUiModel}
 */
public class VehiclesListAdapter extends RecyclerView.Adapter<VehiclesListAdapter.VehicleViewHolder> {

    /**
     * Held by reference and read by position in onBindViewHolder; the adapter itself never changes
     * its contents.
     */
    @NonNull
    private List<VehicleUiModel> vehicles;

    private VehicleWidget.VehicleListener listener;

    /**
     * Costruttore
     *
     * @param vehicles list of {@link VehicleUiModel}
     * @param listener {@link VehicleWidget.VehicleListener}
     */
    public VehiclesListAdapter(@NonNull final List<VehicleUiModel> vehicles,
                               @Nullable final VehicleWidget.VehicleListener listener) {
        this.vehicles = vehicles;
        this.listener = listener;
    }

    /**
     * @return lista dei veicoli
     */
    public List<VehicleUiModel> getVehicles() {
        return vehicles;
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder,
                                 int position) {
        final VehicleUiModel currentItem = vehicles.get(position);
        // The widget is created with new rather than inflated, so it needs full-width,
        // content-height list params on every bind.
        holder.getWidget().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        holder.getWidget().bind(currentItem, listener);
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        return new VehicleViewHolder(new VehicleWidget(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        // The field is annotated non-null, but this check still reports 0 rows if it is ever null.
        return vehicles == null ? 0 : vehicles.size();
    }

    public final class VehicleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Costruttore
         */
        VehicleViewHolder(@NonNull VehicleWidget vehicleWidget) {
            super(vehicleWidget);
            // Registered once per holder, not per bind, so reused holders keep the same listener.
            vehicleWidget.setOnClickListener(this);
        }

        /**
         * @return il widget dell'item
         */
        VehicleWidget getWidget() {
            return (VehicleWidget) itemView;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
