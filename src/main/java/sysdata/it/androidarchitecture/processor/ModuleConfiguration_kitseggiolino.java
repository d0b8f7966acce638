/*
 * Registers thirty-two providers from the kitseggiolino packages with a dependency loader. Each
 * addProvider call passes a string key, a static member taken from the component class, the number
 * 1 or 2, and a tag: eleven entries pass 2 and twenty-one pass 1, and every tag is "kitseat"
 * except the user activity callback's, which is "core". As in the other module configurations,
 * getInstance lazily builds one shared object and configure holds no state, so calling it again
 * sends the same thirty-two calls once more.
 */
package sysdata.it.androidarchitecture.processor;

import sysdata.it.androidarchitecture.BaseModuleConfiguration;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;
import sysdata.it.kitseggiolino.ui.ActivityCallBack;
import sysdata.it.kitseggiolino.ui.UserActivityCallBackImpl;
import sysdata.it.kitseggiolino.ui.fragment.AlertSeatTabScreen;
import sysdata.it.kitseggiolino.ui.fragment.AssociateChildSeatFragment;
import sysdata.it.kitseggiolino.ui.fragment.BatteryServiceDetailFragment;
import sysdata.it.kitseggiolino.ui.fragment.BleConnectionServiceDetailFragment;
import sysdata.it.kitseggiolino.ui.fragment.CarServicePreviewFragment;
import sysdata.it.kitseggiolino.ui.fragment.DashboardCardWidget;
import sysdata.it.kitseggiolino.ui.fragment.DelegatesSeggiolinoTabFragment;
import sysdata.it.kitseggiolino.ui.fragment.FaqFragment;
import sysdata.it.kitseggiolino.ui.fragment.FaqQuestionFragment;
import sysdata.it.kitseggiolino.ui.fragment.HomeTabWidget;
import sysdata.it.kitseggiolino.ui.fragment.KitCardContainerFragment;
import sysdata.it.kitseggiolino.ui.fragment.KitServicesContainerFragment;
import sysdata.it.kitseggiolino.ui.fragment.ManageFriendsNumbersFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationBatterySettingFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationConnectFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationLocalizationFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNameFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNotificationsFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNumbersFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationOverlaySettingFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationSelectNumbersFragment;
import sysdata.it.kitseggiolino.ui.fragment.SeggiolinoEditKitFragment;
import sysdata.it.kitseggiolino.ui.fragment.SeggiolinoManageServiceFragment;
import sysdata.it.kitseggiolino.ui.fragment.ServiceNotAvailableDetailFragment;
import sysdata.it.kitseggiolino.ui.fragment.ServiceStatusDetailFragment;
import sysdata.it.kitseggiolino.ui.fragment.SettingsFragment;
import sysdata.it.kitseggiolino.ui.fragment.UsageGuideFragment;
import sysdata.it.kitseggiolino.ui.fragment.VehicleServiceDetailFragment;
import sysdata.it.kitseggiolino.ui.widget.view.ImageDescriptionWidget;

/**
 * Classe di configurazione del framework.
 * Una <b>ModuleConfiguration</b> si occupa di registrare i provider del modulo
 * tramite il {@link DependencyManager.ConfigurationDependencyLoader}.
 */
public class ModuleConfiguration_kitseggiolino implements BaseModuleConfiguration {

    /**
     * Volatile, so the instance written inside the synchronized block is seen fully constructed by
     * threads that read it without taking the lock.
     */
    private static volatile ModuleConfiguration_kitseggiolino instance;

    /**
     * Private constructor
     */
    private ModuleConfiguration_kitseggiolino() {
    }


    public static ModuleConfiguration_kitseggiolino getInstance() {
        // The first check avoids locking once the instance exists, and the second check under the
        // lock stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (ModuleConfiguration_kitseggiolino.class) {
                if (instance == null) {
                    instance = new ModuleConfiguration_kitseggiolino();
                }
            }
        }
        return instance;
    }


    @Override
    public void configure(DependencyManager.ConfigurationDependencyLoader dependencyManager) {
        // The key is shared with the core and kitbase configurations, but the provider comes from
        // this module's own widget class and is tagged "kitseat" with the number 2; how the loader
        // treats the repeated key is not settled here.
        dependencyManager.addProvider("ImageDescriptionWidget", ImageDescriptionWidget.factory, 2, "kitseat");
        // Registered under "UserActivityCallback" with the provider of the Impl class and the tag
        // "core", unlike every other entry in this method, so a lookup must use exactly this key
        // and tag.
        dependencyManager.addProvider("UserActivityCallback", UserActivityCallBackImpl.provider, 1, "core");
        // Each second argument is a static member whose name varies by class (PROVIDER, factory,
        // fragmentProvider, FRAGMENT_FACTORY, classProvider). Reading it initialises that class
        // during configure, so an exception from any static initialiser ends configure and skips
        // the registrations after it.
        dependencyManager.addProvider("SeggiolinoManageServiceFragment", SeggiolinoManageServiceFragment.PROVIDER, 2, "kitseat");
        // The key drops the "s" of ManageFriendsNumbersFragment; keys are plain strings, so
        // callers must ask for this spelling, and renaming the class leaves the key unchanged.
        dependencyManager.addProvider("ManageFriendsNumberFragment", ManageFriendsNumbersFragment.factory, 1, "kitseat");
        dependencyManager.addProvider("FaqFragment", FaqFragment.fragmentProvider, 1, "kitseat");
        dependencyManager.addProvider("VehicleServiceDetailFragment", VehicleServiceDetailFragment.fragmentFactory, 2, "kitseat");
        // Registered as "AlertTabScreen" although the class is AlertSeatTabScreen.
        dependencyManager.addProvider("AlertTabScreen", AlertSeatTabScreen.provider, 1, "kitseat");
        dependencyManager.addProvider("UsageGuideFragment", UsageGuideFragment.PROVIDER, 1, "kitseat");
        dependencyManager.addProvider("BatteryServiceDetailFragment", BatteryServiceDetailFragment.provider, 2, "kitseat");
        dependencyManager.addProvider("KitServicesContainerFragment", KitServicesContainerFragment.fragmentFactory, 2, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationConnectFragment", OnBoardingAssociationConnectFragment.FRAGMENT_FACTORY, 1, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationBatterySettingFragment", OnBoardingAssociationBatterySettingFragment.factory, 1, "kitseat");
        dependencyManager.addProvider("SeggiolinoEditKitFragment", SeggiolinoEditKitFragment.classProvider, 2, "kitseat");
        dependencyManager.addProvider("DashboardCardWidget", DashboardCardWidget.provider, 1, "kitseat");
        dependencyManager.addProvider("KitCardContainerFragment", KitCardContainerFragment.fragmentFactory, 1, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationNumbersFragment", OnBoardingAssociationNumbersFragment.provider, 1, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationSelectNumbersFragment", OnBoardingAssociationSelectNumbersFragment.provider, 1, "kitseat");
        dependencyManager.addProvider("ServiceNotAvailableDetailFragment", ServiceNotAvailableDetailFragment.PROVIDER, 2, "kitseat");
        dependencyManager.addProvider("HomeTabWidget", HomeTabWidget.fragmentProvider, 1, "kitseat");
        dependencyManager.addProvider("SettingsFragment", SettingsFragment.PROVIDER, 1, "kitseat");
        dependencyManager.addProvider("CarServicePreviewFragment", CarServicePreviewFragment.provider, 2, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationOverlaySettingFragment", OnBoardingAssociationOverlaySettingFragment.provider, 1, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationNotificationsFragment", OnBoardingAssociationNotificationsFragment.factory, 1, "kitseat");
        dependencyManager.addProvider("FaqQuestionFragment", FaqQuestionFragment.fragmentProvider, 1, "kitseat");
        // Registered as "DelegatesTabFragment", without the "Seggiolino" of the class name.
        dependencyManager.addProvider("DelegatesTabFragment", DelegatesSeggiolinoTabFragment.fragmentProvider, 1, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationNameFragment", OnBoardingAssociationNameFragment.factory, 1, "kitseat");
        dependencyManager.addProvider("AssociateChildSeatFragment", AssociateChildSeatFragment.provider, 1, "kitseat");
        dependencyManager.addProvider("ServiceStatusDetailFragment", ServiceStatusDetailFragment.PROVIDER, 2, "kitseat");
        dependencyManager.addProvider("OnBoardingAssociationLocalizationFragment", OnBoardingAssociationLocalizationFragment.factory, 1, "kitseat");
        dependencyManager.addProvider("BleConnectionServiceDetailFragment", BleConnectionServiceDetailFragment.provider, 2, "kitseat");
        // This key spells "CallBack" while the entry at the top spells "Callback"; the two are
        // distinct strings naming different classes with different tags.
        dependencyManager.addProvider("ActivityCallBack", ActivityCallBack.provider, 1, "kitseat");
        // The repository is registered through the same call and arguments as the UI entries, so
        // the loader receives nothing that tells it apart from them.
        dependencyManager.addProvider("SeatKitsRepo", SeatKitsRepo.classProvider, 2, "kitseat");
    }
}
