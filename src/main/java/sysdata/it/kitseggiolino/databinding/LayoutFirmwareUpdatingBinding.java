/*
 * Holds the views of the firmware-update progress layout: a status text, a progress bar, its
 * container and a percent text. There is no model variable, and the constructor only stores the
 * views it is given.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutFirmwareUpdatingBinding extends ViewDataBinding  {

    // views for binding
    public final android.widget.TextView statusText;
    /**
     * The progress bar and its container are located by id in the subclass, not by tag.
     */
    public final android.widget.ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout progressContainer;
    public final android.widget.TextView percentText;

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected LayoutFirmwareUpdatingBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView statusText
        , android.widget.ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout progressContainer
        , android.widget.TextView percentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.percentText = percentText;
    }

}
