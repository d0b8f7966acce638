/*
 * Registers four components of the core module with a dependency loader, each under a string key
 * with the number 1 and the tag "default". Callers take the one shared instance from getInstance
 * and pass the loader to configure, and the class keeps no other state.
 */
package sysdata.it.androidarchitecture.processor;

import sysdata.it.androidarchitecture.BaseModuleConfiguration;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.activity.PushProxyActivity;
import sysdata.it.core.ui.widget.view.ImageDescriptionWidget;
import sysdata.it.core.ui.widget.view.StepProgressWidget;

/**
 * Classe di configurazione del framework.
 * Una <b>ModuleConfiguration</b> si occupa di registrare i provider del modulo
 * tramite il {@link DependencyManager.ConfigurationDependencyLoader}.
 */
public class ModuleConfiguration_core implements BaseModuleConfiguration {

    /**
     * Volatile, so a thread that reads this outside the lock sees a fully built object rather than
     * a reference published before construction ended.
     */
    private static volatile ModuleConfiguration_core instance;

    /**
     * Private constructor
     */
    private ModuleConfiguration_core() {
    }


    public static ModuleConfiguration_core getInstance() {
        if (instance == null) {
            synchronized (ModuleConfiguration_core.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited, and a second object would then be made.
                if (instance == null) {
                    instance = new ModuleConfiguration_core();
                }
            }
        }
        return instance;
    }


    @Override
    public void configure(DependencyManager.ConfigurationDependencyLoader dependencyManager) {
        // The key is a plain string, and kitbase and kitseggiolino register the same key with
        // their own widget classes.
        dependencyManager.addProvider("ImageDescriptionWidget", ImageDescriptionWidget.provider, 1, "default");
        dependencyManager.addProvider("StepProgressWidget", StepProgressWidget.provider, 1, "default");
        dependencyManager.addProvider("PushProxyActivity", PushProxyActivity.factory, 1, "default");
        dependencyManager.addProvider("OnBoardingScreen", OnBoardingScreen.factory, 1, "default");
    }
}
