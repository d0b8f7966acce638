package sysdata.it.core.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Local copies of the user's and the kits' photos (files/images/&lt;type&gt;_&lt;key&gt;.jpg) and
 * their display.
 */
public class ImageManager {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(ImageManager.class);

    public enum ImageType {
        PROFILE,
        KIT
    }

    private static File imageFile(String key, ImageType type) {
        Context context = CoreApplicationContext.getAppContext();
        File folder = new File(context.getFilesDir(), "images");
        folder.mkdirs();
        return new File(folder, type.name().toLowerCase() + "_" + key + ".jpg");
    }

    /**
     * Where the copy for the key is kept; the file may not exist yet. Never null: the repositories
     * emit it as the cached value (RxJava refuses null items).
     */
    public static Uri getImageUri(String key, ImageType type) {
        File file = imageFile(key, type);
        return Uri.fromFile(file);
    }

    /** Writes the bytes as the copy for the key and returns its uri (null when it cannot be written). */
    public static Uri saveImage(byte[] image, String key, ImageType type) {
        File file = imageFile(key, type);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
            return Uri.fromFile(file);
        } catch (IOException | NullPointerException e) {
            logger.error("saveImage: ", e);
            return null;
        }
    }

    /** Shows the image, or the placeholder when there is none; the copy is re-read every time. */
    public static void loadImage(ImageView view, Uri uri, int placeholder) {
        Glide.with(view)
                .load(uri)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }
}
