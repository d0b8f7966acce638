/*
 * Glide transformation that crops an image to a centered square and draws it as a rounded shape
 * with a colored border. The outer rounded rectangle is painted in the border color. The image,
 * through a BitmapShader, then fills a rectangle inset by the border width, with a radius smaller
 * by the same amount. Radius and border width are converted from dp once in the constructor;
 * outWidth and outHeight are not used.
 */
package sysdata.it.core.utils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

public class CircleTransformGlide extends BitmapTransformation {

    private float radius;
    private int color;
    private int borderWidth;

    public CircleTransformGlide(int radius, int color, int borderWidth) {
        this.radius = Utils.dpToPx(radius);
        this.color = color;
        this.borderWidth = (int) Utils.dpToPx(borderWidth);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        // For a 400x300 source, size is 300 and the crop starts at x = 50, y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap mutableBitmap = Bitmap.createBitmap(source, x, y, size, size);

        final Bitmap result = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(result);
        Paint shader = new Paint();
        shader.setShader(new BitmapShader(mutableBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        shader.setAntiAlias(true);

        Paint border = new Paint();
        border.setColor(this.color);
        border.setAntiAlias(true);

        RectF rect = new RectF(0, 0, size, size);
        canvas.drawRoundRect(rect, radius, radius, border);

        // Inner rect, inset by the border width
        rect = new RectF(borderWidth, borderWidth, size - borderWidth, size - borderWidth);
        canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, shader);

        // createBitmap may return the source itself, so only a separate crop is recycled, never
        // the input.
        if (mutableBitmap != source) {
            mutableBitmap.recycle();
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

}
