/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer is not served; the
 * served fork renders through a native library). The accessibility-statement layout only declares
 * the view, so this is a plain view with the constructor layout inflation uses.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {
  public PDFView(Context context, AttributeSet set) {
    super(context, set);
  }
}
