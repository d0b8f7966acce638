package sysdata.it.kitseggiolino2.di.dagger;

import i3.s_2;

public final class Injection {
  public static final Injection INSTANCE = new Injection();

  public static SeggiolinoComponent component;

  private Injection() {
  }

  /**
   * Assign component before calling this; a non-null result only ever comes from that field.
   */
  public final SeggiolinoComponent getComponent() {
    SeggiolinoComponent current = component;
    if (current != null) {
      return current;
    } else {
      // component not initialized yet
      s_2.s("seggiolinoComponent");
      return null;
    }
  }
}
