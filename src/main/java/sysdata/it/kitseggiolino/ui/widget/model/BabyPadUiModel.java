/*
 * Holds a title, a description and an enabled flag behind getters, and inherits data-binding
 * observability from BaseObservable.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import androidx.databinding.BaseObservable;

public class BabyPadUiModel extends BaseObservable {

    private String title;
    private String description;
    private boolean enabled;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
