/*
 * Declares the kit's navigation links as static BasicScreenLink constants and exposes a subset of
 * them as the screen list of a NavigationConfiguration. Each link pairs a name and a number with a
 * screen object and, as its last argument, another link or null. The static block must therefore
 * build referenced links before the links that use them. The interface methods return fixed
 * values: debug mode and forking are off, getConditions returns null, and getScreenLinks returns
 * the list filled in the static block.
 */
package sysdata.it.kitseggiolino.ui.navigation;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.activity.navigation.screen.OnBoardingSelectNumbersScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.AssociateChildSeatScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.ManageFriendsNumbersScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingBatterySettingScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingConnectScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingLocalizationScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingNameScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingNotificationsScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingNumbersScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.OnBoardingOverlaySettingScreen;
import sysdata.it.kitseggiolino.ui.navigation.screen.SeggiolinoTabKitScreen;

import app.navigation.BasicScreenLink;
import app.navigation.NavigationConfiguration;
import app.navigation.ScreenCondition;
import app.navigation.ScreenLink;

/**
 * Configurazione della navigazione del template kit seggiolino
 */
public class KitSeatConfiguration implements NavigationConfiguration {

    /**
     * Filled once during class initialization and returned as-is by getScreenLinks, so a change
     * one caller makes is seen by every later caller.
     */
    private static final List<ScreenLink> screens;
    private static final KitSeatConfiguration instance;

    public static final BasicScreenLink onBoardingName;
    public static final BasicScreenLink onBoardingLocalization;
    public static final BasicScreenLink onBoardingNotifications;
    public static final BasicScreenLink onBoardingNumbers;
    public static final BasicScreenLink onBoardingSelectNumbers;
    public static final BasicScreenLink onBoardingConnect;
    public static final BasicScreenLink onBoardingOverlaySetting;
    public static final BasicScreenLink onBoardingBatterySetting;
    public static final BasicScreenLink seggiolinoTabKit;
    public static final BasicScreenLink associateChildSeatFragment;
    public static final BasicScreenLink associateChildSeatAlternate;
    public static final BasicScreenLink manageFriendsNumbers;
    public static final BasicScreenLink onBoardingSelectNumbersAlternate;

    static {
        // The two child-seat association links share the name string and screen type; they differ
        // in number and in the KitScreenConfiguration link they refer to.
        associateChildSeatFragment = new BasicScreenLink("AssociateChildSeatFragment", 33, new AssociateChildSeatScreen(), KitScreenConfiguration.dashboard);
        associateChildSeatAlternate = new BasicScreenLink("AssociateChildSeatFragment", 34, new AssociateChildSeatScreen(), KitScreenConfiguration.usageGuide);
        // onBoardingLocalization is the only link built with null as its last argument. The chain
        // grows outward from it: notifications refers to localization, overlay setting to
        // notifications, and both battery setting and connect refer to overlay setting.
        onBoardingLocalization = new BasicScreenLink("OnBoardingLocalization", 29, new OnBoardingLocalizationScreen(), null);
        onBoardingNotifications = new BasicScreenLink("OnBoardingNotifications", 40, new OnBoardingNotificationsScreen(), onBoardingLocalization);
        onBoardingOverlaySetting = new BasicScreenLink("OnBoardingOverlaySetting", 37, new OnBoardingOverlaySettingScreen(), onBoardingNotifications);
        onBoardingBatterySetting = new BasicScreenLink("OnBoardingBatterySetting", 38, new OnBoardingBatterySettingScreen(), onBoardingOverlaySetting);
        onBoardingConnect = new BasicScreenLink("OnBoardingConnect", 30, new OnBoardingConnectScreen(), onBoardingOverlaySetting);
        // Name, numbers and select-numbers extend the chain: select-numbers refers to numbers,
        // numbers to name, and name to connect. Moving any of these assignments above the one it
        // reads would read a blank final before it is set, which Java rejects at compile time.
        onBoardingName = new BasicScreenLink("OnBoardingNameScreen", 26, new OnBoardingNameScreen(), onBoardingConnect);
        onBoardingNumbers = new BasicScreenLink("OnBoardingNumbersScreen", 27, new OnBoardingNumbersScreen(), onBoardingName);
        onBoardingSelectNumbers = new BasicScreenLink("OnBoardingSelectNumbersScreen", 27, new OnBoardingSelectNumbersScreen(), onBoardingNumbers);
        // manageFriendsNumbers and onBoardingSelectNumbersAlternate form a second chain that
        // starts from KitScreenConfiguration.settings; the alternate reuses the select-numbers
        // screen type under a different number.
        manageFriendsNumbers = new BasicScreenLink("ManageFriendsNumbersScreen", 31, new ManageFriendsNumbersScreen(), KitScreenConfiguration.settings);
        onBoardingSelectNumbersAlternate = new BasicScreenLink("OnBoardingSelectNumbersScreen", 32, new OnBoardingSelectNumbersScreen(), manageFriendsNumbers);
        seggiolinoTabKit = new BasicScreenLink("SeggiolinoTabKitFragment", 36, new SeggiolinoTabKitScreen(), KitScreenConfiguration.dashboard);

        // List order follows the add calls below, not the order in which the links were built
        // above.
        screens = new ArrayList<>();
        instance = new KitSeatConfiguration();

        // Ten of the thirteen public links are added; seggiolinoTabKit and both child-seat
        // association links are built but not listed.
        screens.add(onBoardingName);
        screens.add(onBoardingNumbers);
        screens.add(onBoardingSelectNumbers);
        screens.add(onBoardingLocalization);
        screens.add(onBoardingNotifications);
        screens.add(onBoardingConnect);
        screens.add(onBoardingOverlaySetting);
        screens.add(onBoardingBatterySetting);

        screens.add(manageFriendsNumbers);
        screens.add(onBoardingSelectNumbersAlternate);
    }


    /**
     * Private, so the only instance is the one created in the static block.
     */
    private KitSeatConfiguration(){

    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public List<ScreenCondition> getConditions() {
        // Returns null, not an empty list.
        return null;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isForkEnabled() {
        return false;
    }

}
