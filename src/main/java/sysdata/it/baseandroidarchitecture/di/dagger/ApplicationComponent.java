/*
 * Root Dagger graph entry that exposes only a builder for the seggiolino subcomponent.
 */
package sysdata.it.baseandroidarchitecture.di.dagger;

import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoComponent;

public interface ApplicationComponent {
  SeggiolinoComponent.Builder seggiolinoComponentBuilder();
}
