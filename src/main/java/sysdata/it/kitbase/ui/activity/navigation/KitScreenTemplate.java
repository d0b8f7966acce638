/*
 * Base coordinator for every kit screen. It exposes one content anchor bound to the container view
 * id and picks a configuration id from the device's smallest screen width.
 */
package sysdata.it.kitbase.ui.activity.navigation;

import android.app.Activity;
import android.content.res.Configuration;

import sysdata.it.core.R;

import app.screen.ScreenComponentAnchor;
import app.screen.ScreenCoordinator;

public class KitScreenTemplate extends ScreenCoordinator {

	protected final static ScreenComponentAnchor contentSlot = new ScreenComponentAnchor(R.id.container)
	.setDescription("content");

	private final static ScreenComponentAnchor[] contentSlots = {
			contentSlot
	};

	@Override
	protected ScreenComponentAnchor[] getAllAnchors() {
		return contentSlots;
	}

    @Override
    protected int getConfigurationId(Activity activity){
        Configuration configuration = activity.getResources().getConfiguration();
        // smallestScreenWidthDp does not change with orientation. A 600dp device gets 1 in both
        // orientations, and a 720dp device gets 2.
        if(configuration.smallestScreenWidthDp>=720){
            return 2;
        }
        return 1;
    }
}
