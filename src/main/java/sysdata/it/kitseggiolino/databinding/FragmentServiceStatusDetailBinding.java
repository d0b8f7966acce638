/*
 * Exposes two views of an inflated layout, an SdButtonWidget and the root LinearLayout, as final
 * public fields. They are set once in the constructor after ViewDataBinding has received the
 * binding component, root and observed-field count.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentServiceStatusDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SdButtonWidget manageButton;

  @NonNull
  public final LinearLayout rootContainer;

  protected FragmentServiceStatusDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SdButtonWidget manageButton, LinearLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageButton = manageButton;
    this.rootContainer = rootContainer;
  }
}
