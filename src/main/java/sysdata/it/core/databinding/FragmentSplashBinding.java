/*
 * Holds the two logo images of the splash layout; no binding variables are declared, so there is
 * no setter.
 */
package sysdata.it.core.databinding;

import android.view.View;

public abstract class FragmentSplashBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView logoAlfa;
    public final android.widget.ImageView logoMotor;

    protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logoAlfa
        , android.widget.ImageView logoMotor
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoAlfa = logoAlfa;
        this.logoMotor = logoMotor;
    }
}
