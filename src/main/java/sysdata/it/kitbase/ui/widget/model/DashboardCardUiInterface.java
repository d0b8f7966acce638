/*
 * Minimal contract for dashboard cards: a selection flag and an identifier.
 */
package sysdata.it.kitbase.ui.widget.model;

public interface DashboardCardUiInterface {

     boolean isSelected();
     String getId();

}
