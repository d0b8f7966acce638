package sysdata.it.kitbase.ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import sysdata.it.core.utils.Utils;

/**
 * Transformer utilizzato per le transizioni nel viewpager
 */
public class AlfaStackTransformerPager implements ViewPager2.PageTransformer {

    /**
     * Horizontal step between stacked pages: 40dp converted to pixels.
     */
    private final float offset = Utils.dpToPx(40);

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setTranslationZ(0f);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            page.setAlpha(0.5f + (1 - Math.abs(position)) * 0.5f);

            // Cancels the pager's own slide so the page stays stacked behind the current one,
            // shifted right by offset * position. With width 1000, offset 100 and position 0.5:
            // -500 + 50 = -450.
            page.setTranslationX(-position * (pageWidth / 1) + (offset - (offset * (1.00f - Math.abs(position)))));
            page.setTranslationZ(-1f);
            float scaleFactor = 0.85f + (1 - Math.abs(position)) * 0.15f;
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else if (position <= 2.001f) { // (1, 2]
            // Fade the page out.
            page.setAlpha((0f + (2 - Math.abs(position)) * 0.5f));
            // Second page back: the shift grows from offset at position 1 to 1.2 * offset at
            // position 2. At position 1, alpha 0.5 and scale 0.85 match the branch above, so there
            // is no jump between branches.
            page.setTranslationX(-position * (pageWidth / 1) + (offset + (offset / 5) - ((offset / 5) * (2 - Math.abs(position)))));
            page.setTranslationZ(-2f);
            float scaleFactor = 0.765f + (2 - Math.abs(position)) * 0.085f;
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else { // (2,+Infinity]

            // This page is way off-screen to the right.
            page.setAlpha(0);
        }

    }
}
