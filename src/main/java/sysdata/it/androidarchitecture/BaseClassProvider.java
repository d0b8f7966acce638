/*
 * Builds an object from arguments and a context when a dependency is resolved.
 */
package sysdata.it.androidarchitecture;

import android.content.Context;
import android.os.Bundle;

public interface BaseClassProvider {
    Object createInstance(Bundle args, Context context);
}
