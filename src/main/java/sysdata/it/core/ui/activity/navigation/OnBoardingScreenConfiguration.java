/*
 * Static navigation graph for the onboarding flow, exposed through a single shared instance. Seven
 * screen links are declared, each with a name, 0, a screen instance and a parent link. The static
 * block then registers them in a list that getScreenLinks returns. Splash and walkthrough have no
 * parent; the registration, login and password screens chain back to the walkthrough. Debug mode
 * and forking are off, and getConditions returns null rather than an empty list.
 */
package sysdata.it.core.ui.activity.navigation;

import java.util.ArrayList;
import java.util.List;

import app.navigation.BasicScreenLink;
import app.navigation.NavigationConfiguration;
import app.navigation.ScreenCondition;
import app.navigation.ScreenLink;
import sysdata.it.core.ui.activity.navigation.screen.ForgotPasswordScreen;
import sysdata.it.core.ui.activity.navigation.screen.LoginScreen;
import sysdata.it.core.ui.activity.navigation.screen.RegistrationStep1Screen;
import sysdata.it.core.ui.activity.navigation.screen.RegistrationStep2Screen;
import sysdata.it.core.ui.activity.navigation.screen.ResetPasswordScreen;
import sysdata.it.core.ui.activity.navigation.screen.SplashScreen;
import sysdata.it.core.ui.activity.navigation.screen.WalkthroughScreen;

public class OnBoardingScreenConfiguration implements NavigationConfiguration {

    @Override
    public boolean isDebugMode() {
        return false;
    }

    /**
     * A null parent marks the splash screen as a root with no screen behind it.
     */
    public static final BasicScreenLink splashScreenConfig =
            new BasicScreenLink("SplashScreen", 0,
                    new SplashScreen(), null);

    public static final BasicScreenLink walkthroughScreenConfig =
            new BasicScreenLink("WalkthroughScreen", 0,
                    new WalkthroughScreen(), null);

    public static final BasicScreenLink registrationStep1Config =
            new BasicScreenLink("RegistrationStep1Screen", 0,
                    new RegistrationStep1Screen(), walkthroughScreenConfig);

    /**
     * Parent chains form the back path: resetPassword leads to forgotPassword, then login, then
     * walkthrough.
     */
    public static final BasicScreenLink registrationStep2Config =
            new BasicScreenLink("RegistrationStep2Screen", 0,
                    new RegistrationStep2Screen(), registrationStep1Config);

    public static final BasicScreenLink loginScreenConfig =
            new BasicScreenLink("LoginScreen", 0,
                    new LoginScreen(), walkthroughScreenConfig);

    public static final BasicScreenLink forgotPasswordScreenConfig =
            new BasicScreenLink("ForgotPasswordScreen", 0,
                    new ForgotPasswordScreen(), loginScreenConfig);

    public static final BasicScreenLink resetPasswordScreenConfig =
            new BasicScreenLink("ResetPasswordScreen", 0,
                    new ResetPasswordScreen(), forgotPasswordScreenConfig);

    /**
     * Static initialisers run in textual order, so this list and every link exist before the
     * static block below adds them.
     */
    private static final List<ScreenLink> screenConfigs = new ArrayList<>();

    /**
     * The private constructor makes this the only instance.
     */
    private static final OnBoardingScreenConfiguration instance = new OnBoardingScreenConfiguration();

    private OnBoardingScreenConfiguration() {

    }

    public static OnBoardingScreenConfiguration getInstance() {
        return instance;
    }

    static {
        screenConfigs.add(splashScreenConfig);
        screenConfigs.add(walkthroughScreenConfig);
        screenConfigs.add(registrationStep1Config);
        screenConfigs.add(registrationStep2Config);

        screenConfigs.add(loginScreenConfig);
        screenConfigs.add(forgotPasswordScreenConfig);
        screenConfigs.add(resetPasswordScreenConfig);
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // The same list object is returned on every call, so any change a caller makes is seen by
        // all users of the configuration.
        return screenConfigs;
    }

    @Override
    public boolean isForkEnabled() {
        return false;
    }

    @Override
    public List<ScreenCondition> getConditions() {
        return null;
    }

}
