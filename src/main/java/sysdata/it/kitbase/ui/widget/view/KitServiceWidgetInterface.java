/*
 * Contract for a kit service view: it accepts a listener for service taps and a model to bind.
 */
package sysdata.it.kitbase.ui.widget.view;

import sysdata.it.core.ui.widget.model.KitServiceUiModel;

public interface KitServiceWidgetInterface {

    void setListener(KitServiceWidget.KitServiceListener listener);

    void bind(KitServiceUiModel model);

}
