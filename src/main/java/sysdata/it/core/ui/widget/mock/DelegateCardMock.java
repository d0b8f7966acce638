/*
 * Builds a fixed list of five toggles, each pairing a code as on-label with a text as off-label
 * and a preset checked state; the enabled argument is applied to all of them.
 */
package sysdata.it.core.ui.widget.mock;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.core.ui.widget.model.ToggleUiModel;

public class DelegateCardMock {

    public static List<ToggleUiModel> createToggleList(boolean enabled) {
        List<ToggleUiModel> result = new ArrayList<>();
        result.add(ToggleMock.createToggle("T001", "Arma disarma",true, enabled));
        result.add(ToggleMock.createToggle("T002", "Visualizza sensori",false, enabled));
        result.add(ToggleMock.createToggle("T003", "Streaming telecamera",true, enabled));
        result.add(ToggleMock.createToggle("T004", "Download video",false, enabled));
        result.add(ToggleMock.createToggle("T005","Alert e Notifiche",false, enabled));

        return result;
    }
}
