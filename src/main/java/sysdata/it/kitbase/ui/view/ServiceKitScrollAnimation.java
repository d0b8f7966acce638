package sysdata.it.kitbase.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import sysdata.it.core.ui.widget.model.KitServiceUiModel;

/**
 * Sizes the service layout inside a scroll view and scrolls to it.
 */
public class ServiceKitScrollAnimation {

    /**
     * Does nothing for a null view; scrollView must not be null. The new params are FrameLayout
     * params, so the view is expected to sit in a FrameLayout or a ScrollView, which extends it.
     */
    public static void matchScrollHeight(View v, ScrollView scrollView) {
        if (v != null) {
            // Ottiene l'altezza dello ScrollView
            int scrollViewHeight = scrollView.getHeight();

            // se l'altezza è uguale a 0 imposta WRAP_CONTENT (standby)
            // se l'altezza è diversa da 0 imposta l'altezza dello ScrollView
            int layoutHeight = scrollViewHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : scrollViewHeight;

            // Crea un nuovo oggetto LayoutParams per la View con la larghezza e l'altezza specificate
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, layoutHeight);

            // Imposta i nuovi LayoutParams sulla View
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * wrap con scroll view al suo contenuto
     */
    public static void setWrapContentHeight(View v) {
        if (v != null) {
            // Imposta i nuovi LayoutParams sulla View con WRAP_CONTENT
            v.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    // Scorri verticalmente il contenuto all'altezza specificata usando animazione fluida
    private static void scrollToY(ScrollView scrollView, int height) {

        scrollView.smoothScrollTo(0, height);
    }

    /**
     * A null kit stretches the layout to the scroll view's height. Otherwise the layout wraps its
     * content, and after 500 ms the scroll moves to the height the layout had before.
     */
    public static void animateToKit(KitServiceUiModel kit, View layoutService, ScrollView detailsScroll) {

        if (kit == null) {
            //todo: Controllare al primo intervento se scrollare sempre in alto
            ServiceKitScrollAnimation.matchScrollHeight(layoutService, detailsScroll);
        } else {
            // otteniamo l'altezza della view del servizio
            int height = layoutService.getHeight();
            // setto il wrap con scroll view
            ServiceKitScrollAnimation.setWrapContentHeight(layoutService);
            // The delay gives the wrap-content params time to be applied before the scroll starts.
            detailsScroll.postDelayed(() -> scrollToY(detailsScroll, height), 500L);
        }
    }
}
