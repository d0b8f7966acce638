/*
 * Stand-in for the vendor push SDK (not served anywhere): the delivery metrics of one push
 * message, built from the message bundle.
 */
package P4;

import android.os.Bundle;

public class a_2 {
  private final Bundle message;

  public a_2(Bundle message) {
    this.message = message;
  }

  public Bundle getMessage() {
    return message;
  }
}
