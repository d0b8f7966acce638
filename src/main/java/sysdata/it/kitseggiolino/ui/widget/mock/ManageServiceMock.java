/*
 * Builds a form model for a manage-service screen. Its title and description are string resources
 * read through the core application context, so that context must be set before this method is
 * called.
 */
package sysdata.it.kitseggiolino.ui.widget.mock;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.FormUiModel;

public class ManageServiceMock {

    public static FormUiModel createManageServiceForm(){
        return new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.manage_service_form_title))
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.manage_service_form_description))
                .build();
    }
}
