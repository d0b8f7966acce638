/*
 * Stand-in for nekocode Android-Badge's BadgeDrawable (cn.nekocode:Android-Badge is not served).
 * Only the members the app calls: a number badge built with colours and a typeface, whose text is
 * given as a spannable string carrying the badge as a span.
 */
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class BadgeDrawable extends Drawable {
  public static final int TYPE_NUMBER = 1;

  private final int number;
  private final int badgeColor;
  private final int textColor;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private BadgeDrawable(Builder builder) {
    number = builder.number;
    badgeColor = builder.badgeColor;
    textColor = builder.textColor;
    paint.setTextSize(36f);
    if (builder.typeface != null) {
      paint.setTypeface(builder.typeface);
    }
    int width = (int) Math.max(48f, paint.measureText(String.valueOf(number)) + 24f);
    setBounds(0, 0, width, 48);
  }

  public SpannableString toSpannable() {
    String text = String.valueOf(number);
    SpannableString spannable = new SpannableString(text);
    spannable.setSpan(new ImageSpan(this), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  @Override
  public void draw(Canvas canvas) {
    RectF rect = new RectF(getBounds());
    paint.setColor(badgeColor);
    canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    paint.setColor(textColor);
    paint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(String.valueOf(number), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  public static class Builder {
    private int type = TYPE_NUMBER;
    private int number;
    private int badgeColor;
    private int textColor;
    private Typeface typeface;

    public Builder type(int type) {
      // The type is kept but never read: every badge draws its number, whereas the library's other
      // types draw text instead.
      this.type = type;
      return this;
    }

    public Builder number(int number) {
      this.number = number;
      return this;
    }

    public Builder badgeColor(int color) {
      this.badgeColor = color;
      return this;
    }

    public Builder textColor(int color) {
      this.textColor = color;
      return this;
    }

    public Builder typeFace(Typeface typeface) {
      this.typeface = typeface;
      return this;
    }

    public BadgeDrawable build() {
      return new BadgeDrawable(this);
    }
  }
}
