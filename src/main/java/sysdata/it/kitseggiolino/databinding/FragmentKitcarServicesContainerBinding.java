/*
 * Holds the view references and two variables for the services-container layout binding. The
 * subclass supplies every view through the protected constructor, and each final field is set once
 * and never reassigned. The two setters are abstract; the implementation shown here only stores
 * the values in mDashboardCard and mTitle and does not schedule a rebind.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;

public abstract class FragmentKitcarServicesContainerBinding extends ViewDataBinding {
    public final LinearLayout serviceContainer;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final SdButtonWidget retryButton;
    public final RecyclerView serviceList;
    public final LinearLayout noServiceContainer;
    public final TextView noServiceLabel;
    protected DashboardCardUiModel mDashboardCard;
    protected String mTitle;

    /**
     * _localFieldCount is the number of observable slots the base class tracks. The implementation
     * passes 1 and handles slot 0, the dashboard card, in onFieldChange. The views must arrive in
     * this parameter order, because the subclass passes casts of its bindings array positionally.
     */
    protected FragmentKitcarServicesContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout serviceContainer, TextView titleView, ProgressBar progressBar,
        SdButtonWidget retryButton, RecyclerView serviceList, LinearLayout noServiceContainer,
        TextView noServiceLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceContainer = serviceContainer;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.serviceList = serviceList;
        this.noServiceContainer = noServiceContainer;
        this.noServiceLabel = noServiceLabel;
    }

    /**
     * The setter is abstract. The implementation stores the model without marking anything dirty,
     * so setting it alone does not refresh any view.
     */
    public abstract void setDashboardCard(DashboardCardUiModel dashboardCard);

    public abstract void setTitle(String title);
}
