/*
 * Represents one row of a service management list as an ItemModel with view type 1. The
 * no-argument constructor gives an ITEM row with a configured title, subtitle and action label.
 * The route and destination constructor marks the row as SCREEN instead; field initializers run
 * first in both cases.
 */
package sysdata.it.core.ui.widget.model;

import app.navigation.BasicScreenLink;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

/**
 * Modello della UI per un elemento della gestione dei servizi.
 *
 * */
public class ManageServiceUiModel implements ItemModel {

    private int iconRes = R.drawable.ic_arrow_right_black_24dp;

    private ManageServiceItemType itemType = ManageServiceItemType.ITEM;

    private String title = Configuration.getColor().getPrimaryColor();
    private String subtitle = Configuration.getColor().getHintColor();
    private String actionLabel = Configuration.getColor().getActionColor();
    private String route;

    private BasicScreenLink destination;

    public ManageServiceUiModel() {
    }

    public ManageServiceUiModel(String route, BasicScreenLink destination) {
        this.route = route;
        this.destination = destination;
        this.itemType = ManageServiceItemType.SCREEN;
    }

    /**
     * Fixed at 1, unlike the 0 returned by NavigationDrawerItemUiModel, so a list of ItemModel can
     * tell the two row kinds apart.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public ManageServiceItemType getItemType() {
        return itemType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRoute() {
        return route;
    }

    public enum ManageServiceItemType {
        ITEM,
        SCREEN
    }
}
