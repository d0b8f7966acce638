/*
 * Holds the Application and hands out its application context, which the generated Context
 * provider reads on each call.
 */
package sysdata.it.baseandroidarchitecture.di.dagger;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {

  private final Application application;

  public ApplicationModule(Application application) {
    this.application = application;
  }

  public Context getContext() {
    return this.application.getApplicationContext();
  }

}
