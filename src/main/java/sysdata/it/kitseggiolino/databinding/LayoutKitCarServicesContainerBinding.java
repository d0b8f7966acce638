package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the services container. Only the title's colour and font are bound here.
 */
public abstract class LayoutKitCarServicesContainerBinding extends ViewDataBinding  {

    // views for binding
    public final android.widget.TextView titleText;
    /**
     * No binding pass in this layout sets the list's adapter or items.
     */
    public final androidx.recyclerview.widget.RecyclerView servicesList;

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected LayoutKitCarServicesContainerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView servicesList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.servicesList = servicesList;
    }

}
