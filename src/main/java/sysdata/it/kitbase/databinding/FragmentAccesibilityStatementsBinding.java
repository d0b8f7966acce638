/*
 * Declares the binding type that exposes the accessibility statements layout's PDFView to callers,
 * filled once by the protected constructor from the Impl subclass.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class FragmentAccesibilityStatementsBinding extends ViewDataBinding {
	public final PDFView pdfView;

	protected FragmentAccesibilityStatementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			PDFView pdfView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pdfView = pdfView;
	}
}
