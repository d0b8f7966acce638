/*
 * Final class with no members, holding no state and exposing nothing.
 */
package sysdata.it.core.ui.widget.view;

public final class VideoItemWidgetHelper {

}
