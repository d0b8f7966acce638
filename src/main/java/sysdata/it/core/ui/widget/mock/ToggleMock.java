/*
 * Wraps ToggleUiModel's builder so that a toggle can be made from its two labels, checked state
 * and enabled flag in one call.
 */
package sysdata.it.core.ui.widget.mock;

import sysdata.it.core.ui.widget.model.ToggleUiModel;

public class ToggleMock {
    public static ToggleUiModel createToggle(String onLabel, String offLabel, boolean checked, boolean enabled){
        return new ToggleUiModel.Builder()
                .setOnLabel(onLabel)
                .setOffLabel(offLabel)
                .setChecked(checked)
                .setEnabled(enabled)
                .build();
    }
}
