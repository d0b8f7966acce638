/*
 * A lazily created singleton. Its initialize registers three module configurations with
 * DependencyManager, configures them all, then initializes Firebase with the application context.
 * It must run after MainApplication.onCreate has assigned appContext.
 */
package sysdata.it.baseandroidarchitecture;

import com.google.firebase.FirebaseApp;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_core;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitbase;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitseggiolino;

public class MainApplicationConfiguration {
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
   * to other threads.
   */
  private static volatile MainApplicationConfiguration instance;
  private MainApplicationConfiguration() {}

  public static MainApplicationConfiguration getInstance() {
    if (instance == null) {
      synchronized (MainApplicationConfiguration.class) {
        if (instance == null) {
          instance = new MainApplicationConfiguration();
        }
      }
    }
    return instance;
  }

  /**
   * Every module is registered before configureAll runs, so configuration sees all three.
   */
  private void registerModules() {
      DependencyManager.register(ModuleConfiguration_core.getInstance());
      DependencyManager.register(ModuleConfiguration_kitbase.getInstance());
      DependencyManager.register(ModuleConfiguration_kitseggiolino.getInstance());
      DependencyManager.configureAll();
  }

  public void initialize() {
      registerModules();
      // Initialize firebase services
      FirebaseApp.initializeApp(MainApplication.getAppContext());
  }
}
