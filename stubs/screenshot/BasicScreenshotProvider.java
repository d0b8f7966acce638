/*
 * Stand-in for the shake-to-report library's BasicScreenshotProvider (the library is not served):
 * draws the window into files/bugshaker-internal/latest-screenshot.jpg.
 */
package screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import utilities.Logger;

public class BasicScreenshotProvider implements ScreenshotProvider {
    private final Context context;
    private final Logger logger;

    public BasicScreenshotProvider(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public Uri getScreenshotUri(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File folder = new File(context.getFilesDir(), "bugshaker-internal");
        folder.mkdirs();
        File file = new File(folder, "latest-screenshot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            logger.log("Screenshot failed: " + e);
            return null;
        }
    }
}
