/*
 * Trampoline activity for notification interactions: each incoming intent is forwarded to another
 * activity and then closed. It forces login when the user is not logged in or no current activity
 * is tracked, adds two flags to the intent's extras, and resolves the target class through
 * DependencyManager. The target is OnBoardingScreen from the "default" module or KitScreen from
 * "kitbase". It starts in a new, cleared task, and finishAffinity closes this task with no
 * transition.
 */
package sysdata.it.core.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.core.utils.UserUtils;

/**
 * Crea l'activity proxy per la gestione delle interazioni dalle notifiche (e.g. push service, ecc...)
 */
public class PushProxyActivity extends BaseApplicationActivity {

	/**
	 * createInstance restores params into BaseApplicationActivity's stored extras before the
	 * instance is used.
	 */
	public static BaseClassProvider factory = (params, context) -> {
		return PushProxyActivity.createInstance(params, context);
	};

	private Activity getTargetActivity(boolean gotoLogin) {
		String identifier = gotoLogin ? "OnBoardingScreen" : "KitScreen";
		String moduleName = gotoLogin ? "default" : "kitbase";
		return DependencyManager.getService(Activity.class, identifier, null, moduleName, getApplicationContext());
	}

	private static Object createInstance(Bundle params, Context context) {
		PushProxyActivity newInstace = new PushProxyActivity();
		if (params != null)
			BaseApplicationActivity.restoreIntentExtras(params);
		return newInstace;
	}

	private void routeFromIntent(Intent intent) {
		Bundle intentExtras = new Bundle();
		// Example: a logged-in user with no tracked current activity still gets forceLogin true
		// and is sent to OnBoardingScreen.
		boolean forceLogin = !UserUtils.isLoggedIn() || (AndroidArchitectureContext.getInstance().getCurrentActivity() == null);
		if (intent != null && intent.getExtras() != null) {
			intentExtras = intent.getExtras();
		}
		// Both keys receive the same value; OnBoardingScreen routes to login on the first.
		intentExtras.putBoolean("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", forceLogin);
		intentExtras.putBoolean("FORCE_LOGIN", forceLogin);
		Activity targetActivity = getTargetActivity(forceLogin);
		// If the lookup returns null, nothing is started and this activity stays open.
		if (targetActivity != null) {
			Intent targetIntent = new Intent(PushProxyActivity.this, targetActivity.getClass());
			targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			targetIntent.putExtras(intentExtras);
			startActivity(targetIntent);
			finishAffinity();
			// Zero animation resources suppress the transition.
			overridePendingTransition(0,0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		routeFromIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		routeFromIntent(intent);
	}

}
