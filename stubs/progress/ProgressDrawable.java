// Stand-in for the spinner-drawable library the loaders use (SpinKit's Sprite, not served on
// Maven Central), under the alias name the code imports: an indeterminate drawable in one colour
// that draws a rotating arc while it runs.
package progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class ProgressDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    protected ProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        if (size <= 0) {
            return;
        }
        paint.setStrokeWidth(size / 10f);
        float inset = size / 10f;
        RectF oval = new RectF(b.centerX() - size / 2f + inset, b.centerY() - size / 2f + inset,
                b.centerX() + size / 2f - inset, b.centerY() + size / 2f - inset);
        // Every style shares this arc, one turn per second; SpinKit's styles each draw their own
        // shapes through animators.
        float angle = isRunning() ? ((SystemClock.uptimeMillis() - startTime) % 1000L) * 0.36f : 0f;
        canvas.drawArc(oval, angle, 270f, false, paint);
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        startTime = -1;
    }

    @Override
    public boolean isRunning() {
        return startTime >= 0;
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
}
