/*
 * Process-wide holder for the Dagger component: the static field must be assigned before
 * getComponent is called, since otherwise getComponent throws Kotlin's uninitialized-property
 * exception instead of returning null.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import kotlin.jvm.internal.Intrinsics;

public final class Injection {
  public static final Injection INSTANCE = new Injection();

  public static SeggiolinoComponent component;

  private Injection() {
  }

  public final SeggiolinoComponent getComponent() {
    SeggiolinoComponent current = component;
    if (current != null) {
      return current;
    } else {
      // component not initialized yet
      Intrinsics.throwUninitializedPropertyAccessException("seggiolinoComponent");
      return null;
    }
  }
}
