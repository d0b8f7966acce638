/*
 * Holds the app's navigation graph in one singleton that is built up front and implements
 * NavigationConfiguration. Each BasicScreenLink pairs a name and a number with a fresh screen
 * instance. Its last argument is either another link or null, so links form chains such as
 * editPerimeter to perimetersManagement to home to dashboard. Static fields initialize top to
 * bottom, so every link exists before the static block copies links into the screens list that
 * getScreenLinks returns. Debug mode and forking are off, and no screen conditions are supplied.
 */
package sysdata.it.kitbase.ui.activity.navigation;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.kitbase.ui.activity.navigation.screen.AddDelegateStep0Screen;
import sysdata.it.kitbase.ui.activity.navigation.screen.AddDelegateStep1Screen;
import sysdata.it.kitbase.ui.activity.navigation.screen.AddDelegateStep2Screen;
import sysdata.it.kitbase.ui.activity.navigation.screen.AssociateChildSeatScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.CarServicePreviewScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.ContactScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.DashboardKitScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.DelegatesManagementScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.DelegationsReceivedScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.EditKitScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.EditPerimeterScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.FaqQuestionScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.FaqScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.ManageFriendsNumberScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.ManageServiceScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.NotificationsManagerScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.PerimetersManagementScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.ReportAProblemScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.ServiceRechargeWebViewScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.ServiceRechargesScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.SettingsScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.TabKitScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.TutorialDelegatesScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.UsageGuideScreen;
import sysdata.it.kitbase.ui.activity.navigation.screen.UserProfileScreen;

import app.navigation.BasicScreenLink;
import app.navigation.NavigationConfiguration;
import app.navigation.ScreenCondition;
import app.navigation.ScreenLink;

public class KitScreenConfiguration implements NavigationConfiguration {

	/**
	 * Private so that getInstance is the only way to reach the configuration.
	 */
	private KitScreenConfiguration() {}

	/**
	 * Created when the class initializes, before the link fields below. getScreenLinks reads
	 * screens only when called, and by then class initialization has finished.
	 */
	private static final KitScreenConfiguration instance = new KitScreenConfiguration();

	public static KitScreenConfiguration getInstance() {
		return instance;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public List<ScreenCondition> getConditions() {
		// Callers get null here, not an empty list, so they must check for null before iterating.
		return null;
	}

	@Override
	public List<ScreenLink> getScreenLinks() {
		// Returns the shared static list itself, so anything a caller adds or removes is seen by
		// every later caller.
		return screens;
	}

	@Override
	public boolean isForkEnabled() {
		return false;
	}

	/**
	 * Root of the chains, since its last argument is null. Eleven links pass dashboard as theirs,
	 * among them home, editFromDashboard, userProfile, settings and faq.
	 */
	public final static BasicScreenLink dashboard = new BasicScreenLink("DashboardScreen", 0, new DashboardKitScreen(), null);

	public final static BasicScreenLink home = new BasicScreenLink("HomeScreen", 1, new TabKitScreen(), dashboard);

	/**
	 * Same name, number and screen class as editFromDashboard below. The two differ only in the
	 * last argument: home here, dashboard there.
	 */
	public final static BasicScreenLink editFromHome = new BasicScreenLink("EditScreen", 3, new EditKitScreen(), home);

	/**
	 * Hangs off home, so editPerimeter below reaches dashboard in three steps:
	 * perimetersManagement, then home, then dashboard.
	 */
	public final static BasicScreenLink perimetersManagement = new BasicScreenLink("PerimetersManagementFragment", 18, new PerimetersManagementScreen(), home);
	public final static BasicScreenLink editPerimeter = new BasicScreenLink("EditPerimeterFragment", 19, new EditPerimeterScreen(), perimetersManagement);

	public final static BasicScreenLink reportAProblem = new BasicScreenLink("ReportAProblemScreen", 2, new ReportAProblemScreen(), null);

	/**
	 * Shares number 2 with reportAProblem but has its own name and screen class. Both have null as
	 * the last argument.
	 */
	public final static BasicScreenLink contacts = new BasicScreenLink("ContactsScreen", 2, new ContactScreen(), null);

	public final static BasicScreenLink editFromDashboard = new BasicScreenLink("EditScreen", 3, new EditKitScreen(), dashboard);

	/**
	 * Uses number 3, like both edit links, but takes null as its last argument instead of a link.
	 */
	public final static BasicScreenLink manageService = new BasicScreenLink("ManageServiceScreen", 3, new ManageServiceScreen(), null);

	public final static BasicScreenLink userProfile = new BasicScreenLink("UserProfileScreen", 4, new UserProfileScreen(), dashboard);

	public final static BasicScreenLink serviceRecharges = new BasicScreenLink("ServiceRechargesScreen", 5, new ServiceRechargesScreen(), dashboard);

	public final static BasicScreenLink notificationsManager = new BasicScreenLink("NotificationsManagerScreen", 6, new NotificationsManagerScreen(), dashboard);

	/**
	 * Shares number 6 with notificationsManager. Unlike that link, it has null instead of
	 * dashboard as its last argument.
	 */
	public final static BasicScreenLink carServiceRechargeWebView = new BasicScreenLink("CarServiceRechargeWebViewScreen", 6, new ServiceRechargeWebViewScreen(), null);

	public final static BasicScreenLink delegatesManagement =
			new BasicScreenLink("DelegatesManagementScreen", 15, new DelegatesManagementScreen(), null);

	public final static BasicScreenLink delegationsReceived =
			new BasicScreenLink("DelegationsReceivedScreen", 16, new DelegationsReceivedScreen(), null);

	/**
	 * Same name, number and screen class as tutorialDelegatesStandalone below. This one passes
	 * delegatesManagement, the other passes null.
	 */
	public final static BasicScreenLink tutorialDelegates =
			new BasicScreenLink("WalkthroughSeggiolinoDelegatesFragment", 35, new TutorialDelegatesScreen(), delegatesManagement);

	public final static BasicScreenLink tutorialDelegatesStandalone =
            new BasicScreenLink("WalkthroughSeggiolinoDelegatesFragment", 35, new TutorialDelegatesScreen(), null);

    /**
     * Start of the second add-delegate chain: addDelegateStep1Alt passes this link as its last
     * argument.
     */
    public final static BasicScreenLink addDelegateStep0 =
			new BasicScreenLink("AddDelegateStep0Screen", 12, new AddDelegateStep0Screen(), null);

	/**
	 * Hangs off delegatesManagement. addDelegateStep2 passes this link, not addDelegateStep1Alt,
	 * as its last argument.
	 */
	public final static BasicScreenLink addDelegateStep1 =
			new BasicScreenLink("AddDelegateStep1Screen", 13, new AddDelegateStep1Screen(), delegatesManagement);

	public final static BasicScreenLink addDelegateStep2 =
			new BasicScreenLink("AddDelegateStep2Screen", 14, new AddDelegateStep2Screen(), addDelegateStep1);


	/**
	 * Same name 'AddDelegateStep1Screen' and number 13 as addDelegateStep1, but it chains to
	 * addDelegateStep0 instead of delegatesManagement.
	 */
	public final static BasicScreenLink addDelegateStep1Alt =
			new BasicScreenLink("AddDelegateStep1Screen", 13, new AddDelegateStep1Screen(), addDelegateStep0);


	public final static BasicScreenLink carServicePreview = new BasicScreenLink("CarServicePreviewScreen", 17, new CarServicePreviewScreen(), dashboard);

	public final static BasicScreenLink settings = new BasicScreenLink("SettingsFragment", 20, new SettingsScreen(), dashboard);

	public final static BasicScreenLink associateChildSeat = new BasicScreenLink("AssociateChildSeatFragment", 21, new AssociateChildSeatScreen(), dashboard);

	public static final BasicScreenLink manageFriendsNumber = new BasicScreenLink("ManageFriendsNumberFragment", 22, new ManageFriendsNumberScreen(), dashboard);

	public static final BasicScreenLink faq = new BasicScreenLink("FaqFragment", 23, new FaqScreen(), dashboard);

	/**
	 * Two-step chain: faqQuestion passes faq, and faq passes dashboard.
	 */
	public static final BasicScreenLink faqQuestion = new BasicScreenLink("FaqQuestionFragment", 24, new FaqQuestionScreen(), faq);

	public static final BasicScreenLink usageGuide = new BasicScreenLink("UsageGuideFragment", 25, new UsageGuideScreen(), dashboard);

	/**
	 * Filled once by the static block below. It is declared after the links, so they already exist
	 * when the block runs.
	 */
	private static final List<ScreenLink> screens = new ArrayList<>();

	static {
		// The order of these adds is the order getScreenLinks returns. The block must stay below
		// every field it adds, because static initializers run top to bottom.
		screens.add(dashboard);
		screens.add(home);
		screens.add(reportAProblem);
		screens.add(editFromDashboard);
		screens.add(editFromHome);
		screens.add(userProfile);
		screens.add(serviceRecharges);
		screens.add(notificationsManager);
		screens.add(carServiceRechargeWebView);
		screens.add(addDelegateStep0);
		screens.add(addDelegateStep1);
		screens.add(addDelegateStep1Alt);
		screens.add(addDelegateStep2);
		screens.add(delegatesManagement);
		screens.add(delegationsReceived);
		screens.add(carServicePreview);
		screens.add(perimetersManagement);
		screens.add(editPerimeter);
		screens.add(settings);
		screens.add(associateChildSeat);
		screens.add(manageFriendsNumber);
		screens.add(faq);
		screens.add(usageGuide);
	}
}
