/*
 * Abstract holder that exposes the layout's WebView through a public final field, filled in by the
 * subclass constructor.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebviewBinding extends ViewDataBinding {

    public final WebView webView;

    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
