package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no public views and no model. Only the root is styled.
 */
public abstract class LayoutKitcarKitCardContainerBinding extends ViewDataBinding  {

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected LayoutKitcarKitCardContainerBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
