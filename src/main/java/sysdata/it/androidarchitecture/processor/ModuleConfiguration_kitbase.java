/*
 * Registers four kitbase components with a dependency loader under the tag "kitbase", using the
 * same lazily created singleton as the other module configurations. Two entries pass the number 2
 * and two pass 1, and configure only forwards these values to addProvider, storing nothing itself.
 */
package sysdata.it.androidarchitecture.processor;

import sysdata.it.androidarchitecture.BaseModuleConfiguration;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.fragment.BaseEditKitFragment;
import sysdata.it.kitbase.ui.fragment.WalkthroughDelegatesFragment;
import sysdata.it.kitbase.ui.widget.view.ImageDescriptionWidget;

/**
 * Classe di configurazione del framework.
 * Una <b>ModuleConfiguration</b> si occupa di registrare i provider del modulo
 * tramite il {@link DependencyManager.ConfigurationDependencyLoader}.
 */
public class ModuleConfiguration_kitbase implements BaseModuleConfiguration {

    private static volatile ModuleConfiguration_kitbase instance;

    /**
     * Private constructor
     */
    private ModuleConfiguration_kitbase() {
    }


    public static ModuleConfiguration_kitbase getInstance() {
        // The unlocked first check skips synchronization on every call once the instance exists,
        // and only the first callers contend for the lock.
        if (instance == null) {
            synchronized (ModuleConfiguration_kitbase.class) {
                if (instance == null) {
                    instance = new ModuleConfiguration_kitbase();
                }
            }
        }
        return instance;
    }


    @Override
    public void configure(DependencyManager.ConfigurationDependencyLoader dependencyManager) {
        // Same key as an entry in the core configuration, but with this module's widget class, the
        // number 2 and another tag; this method does not decide which entry a lookup returns.
        dependencyManager.addProvider("ImageDescriptionWidget", ImageDescriptionWidget.factory, 2, "kitbase");
        dependencyManager.addProvider("BaseEditKitFragment", BaseEditKitFragment.provider, 2, "kitbase");
        dependencyManager.addProvider("WalkthroughDelegatesFragment", WalkthroughDelegatesFragment.factory, 1, "kitbase");
        dependencyManager.addProvider("KitScreen", KitScreen.classProvider, 1, "kitbase");
    }
}
