/*
 * Shows the vehicles returned by the vehicle view model as a selectable list, with an add button
 * below. onCreateView inflates the binding, gets the view models, registers the two resource
 * observers and asks for the vehicle list. When the list result arrives, vehicleAllObserver's
 * onData passes it to showVehicles, which builds a fresh adapter with this fragment as the row
 * listener. Row clicks come back through onVehicleClicked, which sends the selection to the view
 * model and updates the connected flags of the adapter's models in place. The binding and adapter
 * fields are set by onCreateView and showVehicles and read by the later callbacks.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentVehicleServiceDetailBinding;
import sysdata.it.kitseggiolino.repository.local.model.VehicleDb;
import sysdata.it.kitseggiolino.repository.remote.model.dto.VehicleListDTO;
import sysdata.it.kitseggiolino.ui.adapter.VehiclesListAdapter;
import sysdata.it.kitseggiolino.ui.widget.model.VehicleUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.VehicleWidget;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.VehicleViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class VehicleServiceDetailFragment extends BaseArchitectureFragment implements VehicleWidget.VehicleListener {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(VehicleServiceDetailFragment.class);

    /**
     * Each call ignores both arguments and returns a new fragment.
     */
    public static BaseClassProvider fragmentFactory = (arguments, context) -> newFragment(arguments, context);

    private FragmentVehicleServiceDetailBinding binding;
    private KitSeggiolinoViewModel kitViewModel;
    private VehicleViewModel vehicleViewModel;
    private VehiclesListAdapter adapter;

    /**
     * Only logs the selection result; the connected state on screen is changed locally in
     * onVehicleClicked, not from this result.
     */
    final Observer<Resource<Boolean>> vehicleSelectedObserver = new LoaderObserver<Boolean>() {

        @Override
        public void onData(Boolean data) {
            logger.log("VehicleSelectedObserver > updateUIInterface: " + data.toString());
        }
    }.getResourceObserver();

    /**
     * getResourceObserver turns the LoaderObserver into an observer of the Resource-wrapped value
     * the LiveData holds.
     */
    final Observer<Resource<VehicleListDTO>> vehicleAllObserver = new LoaderObserver<VehicleListDTO>() {
        @Override
        public void onData(VehicleListDTO data) {
            logger.log("VehicleAllObserver > updateUIInterface: " + data.toString());
            showVehicles(data);
        }
    }.getResourceObserver();

    private static Object newFragment(Bundle arguments, Context context){
        return new VehicleServiceDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_service_detail, container, false);

        // Scoped to the host activity, so the same instance is shared with that activity's other
        // fragments; the vehicle model below is scoped to this fragment only.
        kitViewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        vehicleViewModel = new ViewModelProvider(this).get(VehicleViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // result never reaches a binding from an earlier view.
        vehicleViewModel.getVehicleListResult().observe(getViewLifecycleOwner(), vehicleAllObserver);
        vehicleViewModel.getSelectVehicleResult().observe(getViewLifecycleOwner(), vehicleSelectedObserver);

        // Retrive the vehicle list on db
        vehicleViewModel.execute("RETRIVE_ALL_VEHICLE_FINDER");

        // Must run after the binding is inflated, since it writes to binding.addButton.
        setupAddButton();

        return binding.getRoot();
    }

    /**
     * Update uI for the list of vehicle
     */
    private void showVehicles(VehicleListDTO dto){
        // Rows keep the order of dto.getVehicles(), so two stored vehicles give two rows in that
        // order; an empty list gives an empty adapter.
        List<VehicleUiModel> vehicles = new ArrayList<>();

        for(VehicleDb vehicle : dto.getVehicles()){
            vehicles.add(new VehicleUiModel.Builder().setModel(vehicle.getModel()).setMake(vehicle.getPlate()).build());
        }

        // Each result replaces any previous adapter, and this fragment is its row listener, so
        // clicks reach onVehicleClicked only once adapter is set.
        adapter = new VehiclesListAdapter(vehicles, this);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        // Fixed size tells RecyclerView that content changes don't alter its own dimensions; with
        // nested scrolling off, scrolling is left to the parent.
        binding.list.setHasFixedSize(true);
        binding.list.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null if onCreateView never ran, for example when the fragment is destroyed
        // before it creates a view.
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Setup di the add button of the screen
     */
    private void setupAddButton(){
        SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder().setText(getString(R.string.vehicle_service_add_vehicle)).build();

        binding.addButton.bind(buttonUiModel);
        binding.addButton.setOnClickListener(view -> {
            onAddVehicleClicked(view);
        });
    }

    /**
     * Event to the clic od the add vehicle button
     */
    private void onAddVehicleClicked(View view){
        Toast.makeText(getContext(), "// TODO", Toast.LENGTH_SHORT).show();
    }


    /*------ Clic cell list ------*/

    @Override
    public void onVehicleClicked(VehicleUiModel vehicle) {
        // The model string of the clicked row is the value sent with the selection command.
        vehicleViewModel.execute("SELECT_VEHICLE", vehicle.getModel());

        // Rows are matched by reference, so the clicked row is found only if the listener receives
        // the same instance the adapter holds. The clicked row toggles and every other row is
        // cleared. For example, with A connected, clicking A leaves none connected, and clicking B
        // leaves only B connected.
        for(VehicleUiModel model : adapter.getVehicles()){
            if(model == vehicle){
                model.setConnected(!model.isConnected());
            } else {
                model.setConnected(false);
            }
        }

        // A full refresh is used because one click can change two rows: the toggled one and the
        // one cleared.
        adapter.notifyDataSetChanged();

    }
}
