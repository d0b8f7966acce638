/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package sysdata.it.core.ui.widget.model;

public class VideoItemUiModel {
}
