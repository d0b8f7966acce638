/*
 * Declares an empty model type with no fields or methods.
 */
package sysdata.it.core.ui.widget.model;

public class PhotoItemUiModel {
}
