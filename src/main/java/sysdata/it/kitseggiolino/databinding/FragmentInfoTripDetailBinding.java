/*
 * Declares the base binding for the trip info detail layout, publishing its eight views as final
 * fields. These are the title, date and summary text views, the historical list, the recharge
 * button, the content container, the header widget and the footer text. The constructor stores
 * each argument in the field of the same name and passes the component, root and local field count
 * to ViewDataBinding. It declares no bindable variables of its own.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.ui.widget.view.TextHeaderWidget;

public abstract class FragmentInfoTripDetailBinding extends ViewDataBinding {
    public final TextView tripTitleView;
    public final TextView tripDateView;
    public final RecyclerView historicalList;
    public final TextView tripSummaryView;
    public final SdButtonWidget rechargeButton;
    public final LinearLayout contentContainer;
    public final TextHeaderWidget headerView;
    public final TextView footerView;

    protected FragmentInfoTripDetailBinding(Object __bindingComponent, View __root, int __localFieldCount
        , TextView tripTitleView, TextView tripDateView, RecyclerView historicalList
        , TextView tripSummaryView, SdButtonWidget rechargeButton, LinearLayout contentContainer
        , TextHeaderWidget headerView, TextView footerView) {
        super(__bindingComponent, __root, __localFieldCount);
        this.tripTitleView = tripTitleView;
        this.tripDateView = tripDateView;
        this.historicalList = historicalList;
        this.tripSummaryView = tripSummaryView;
        this.rechargeButton = rechargeButton;
        this.contentContainer = contentContainer;
        this.headerView = headerView;
        this.footerView = footerView;
    }
}
