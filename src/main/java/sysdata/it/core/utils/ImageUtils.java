/*
 * Rewrites a camera or gallery photo as an upright JPEG. The EXIF orientation is read first, then
 * the pixels are decoded, rotated by 90, 180 or 270 degrees as the tag says, and written to the
 * target uri.
 */
package sysdata.it.core.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;
import java.io.OutputStream;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Photo handling for the camera/gallery flow.
 */
public class ImageUtils {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(ImageUtils.class);

    /**
     * Writes the photo at source to target as a JPEG turned upright by its EXIF orientation.
     */
    public static void normalizeImageOrientation(FragmentActivity activity, Uri source, Uri target) {
        ContentResolver resolver = activity.getContentResolver();
        try {
            int orientation;
            // The source is opened twice because reading the EXIF consumes the stream; the second
            // stream gives the decoder the data from the start.
            try (InputStream in = resolver.openInputStream(source)) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // A source that cannot be decoded ends here, and nothing is written to the target.
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // Any other orientation, the mirrored ones included, leaves the matrix as identity, so
            // the photo is only re-encoded, at quality 90.
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (OutputStream out = resolver.openOutputStream(target)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            // Any failure, from opening the streams to compressing, is only logged; the caller
            // gets no signal.
            logger.error("normalizeImageOrientation: ", e);
        }
    }
}
