// Stand-in for the rating bar library (com.willy.ratingbar, not served on Maven Central): a row of
// five tappable stars; a tap sets the rating (never below the minimum) and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private float rating;
    private float minimumStars;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Always five stars and no XML attributes read, unlike the library, which takes the star
        // count from them.
        for (int i = 0; i < NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(32);
            star.setPadding(8, 0, 8, 0);
            final int stars = i + 1;
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star);
        }
        refresh();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(minimumStars, Math.min(NUM_STARS, value));
        refresh();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
        if (rating < minimumStars) {
            rating = minimumStars;
            refresh();
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            // A fraction lights whole stars: 2.5 fills three, where the library draws a partly
            // filled star.
            star.setText(i < rating ? "\u2605" : "\u2606");
            star.setTextColor(Color.parseColor("#F9A825"));
        }
    }
}
