/*
 * Holds three shared interpolators (linear, fast-out-slow-in and decelerate) as static constants,
 * so animations can reuse the same instances instead of building new ones.
 */
package sysdata.it.core.utils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator customInterpolator = new FastOutSlowInInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

}
