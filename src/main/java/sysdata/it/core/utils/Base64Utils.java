/*
 * Converts images between Base64 text and Android bitmaps and reads the raw bytes behind a content
 * URI. decodeBase64Bitmap decodes in two passes: first only the bounds, then the pixels at a
 * power-of-two sample size chosen against an ImageSizeEnum target, so large images load already
 * shrunk. encodeToBase64 and readUriBytes open the URI through the application's ContentResolver
 * and delegate to private helpers on the INSTANCE singleton. They return null when opening or
 * reading fails.
 */
package sysdata.it.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class Base64Utils {
    /**
     * Get the logger of the current class.
     */
    private static final BaseLogger logger = BaseLoggerFactory.forClass(Base64Utils.class);

    /**
     * Target decode sizes, each passed through Utils.dpToPx and truncated to int.
     */
    public enum ImageSizeEnum {
        WALKTHROUGH((int) Utils.dpToPx(360), (int) Utils.dpToPx(200)),
        PROFILE((int) Utils.dpToPx(300), (int) Utils.dpToPx(300)),
        KIT((int) Utils.dpToPx(360), (int) Utils.dpToPx(200));

        private final int width;
        private final int height;

        ImageSizeEnum(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    public static final Base64Utils INSTANCE = new Base64Utils();

    private Base64Utils() {
    }

    /**
     * Keeps doubling the sample size while both halved dimensions, divided by it, still reach the
     * target. For example, a 1600-wide, 800-high image against 400x200 has halves 800 and 400; the
     * test passes at 1 and 2 and fails at 4 (400/4 = 100 < 200), so 4 is returned and the decoded
     * bitmap is 400x200. An image already within the target returns 1.
     */
    private final int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
        int sampleSize = 1;
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        if (imageHeight > requiredHeight || imageWidth > requiredWidth) {
            for (int halfHeight = imageHeight / 2, halfWidth = imageWidth / 2; (halfHeight / sampleSize) >= requiredHeight && (halfWidth / sampleSize) >= requiredWidth; sampleSize *= 2)
                ;
        }
        return sampleSize;
    }

    public static final Bitmap decodeBase64Bitmap(String base64, ImageSizeEnum imagesize) {
        if (base64 == null)
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight, which
        // calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        byte[] decodedBytes = Base64.decode(base64, Base64.NO_WRAP);
        // read only the image bounds to compute the sample size
        BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
        options.inSampleSize = INSTANCE.calculateInSampleSize(options, imagesize.getWidth(), imagesize.getHeight());
        // Must be cleared before the second decode, otherwise it would again return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
        return decodedBitmap;
    }

    /**
     * Returns the JPEG Base64 text of the image at uri, or null when the URI cannot be opened or
     * closed, or when encoding throws.
     */
    public static final String encodeToBase64(Uri uri) {
        try (InputStream stream = CoreApplicationContext.getAppContext().getContentResolver().openInputStream(uri)) {
            return INSTANCE.encodeStreamToBase64(stream);
        } catch (FileNotFoundException e) {
            logger.error("encode: ", e);
            return null;
        } catch (IOException e) {
            logger.error("encode: ", e);
            return null;
        }
    }

    public static final byte[] readUriBytes(Uri uri) {
        try (InputStream stream = CoreApplicationContext.getAppContext().getContentResolver().openInputStream(uri)) {
            return INSTANCE.readStream(stream);
        } catch (FileNotFoundException e) {
            logger.error("encode: ", e);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the stream as RGB_565, recompresses it as JPEG at quality 50 and encodes it without
     * line breaks. If the stream is not a decodable image, the bitmap is null and nothing is
     * written before encoding. Any Throwable yields null.
     */
    private final String encodeStreamToBase64(InputStream stream) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] bytesToEncode = baos.toByteArray();
            String base64 = Base64.encodeToString(bytesToEncode, Base64.NO_WRAP);
            return base64;
        } catch (Throwable t) {
            if (t.getMessage() != null)
                logger.debug(t.getMessage());
            return null;
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1; the caller closes
     * the stream.
     */
    private final byte[] readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = stream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byte[] bytes = byteBuffer.toByteArray();
        return bytes;
    }
}
