/*
 * Stand-in for the vendor push SDK (not served anywhere): the handler the SDK hands each push
 * message to. The app names its handler in the manifest (meta-data "push.messageHandler").
 */
package N4;

import android.content.Context;
import android.os.Bundle;

public interface a_2 {
  void onMessage(Context context, Bundle message);
}
