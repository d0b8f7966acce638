/*
 * Runs the whole app under Robolectric with native graphics. The app runs against a local backend
 * on port 8089 and a local MQTT broker that checks credentials through that backend. The main
 * looper is kept running for a time set by the start.seconds property, after which the visible
 * texts are printed and the decor view is drawn to a PNG.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): plays the host's part only. It starts the backend replacement,
 * has Robolectric create the manifest's Application and launcher activity, lets the app run for a
 * few seconds, then prints the texts of the screen shown and saves a screenshot to
 * target/start/screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(8089);
        // The broker is given the backend's tspCredentialsValid check, so both answer from the
        // same set of credentials.
        stubs.mqtt.LocalBroker.start(backend::tspCredentialsValid);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup moves the activity through create, start, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        // start.seconds defaults to 6, giving 6000 ms; for example, -Dstart.seconds=10 runs for 10
        // s.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 6) * 1000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock by 200 ms and then sleeps 50 ms of real time
            // so that background threads can post work. With the default 6 s there are at most 120
            // passes, so the looper's clock can run up to 24 s ahead of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Screen shown: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        // The size is clamped to at least 1 × 1 because Bitmap.createBitmap rejects a width or
        // height of zero, as on a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first in child order. A hidden view ends the walk for its whole
     * subtree, and TextViews with empty text are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
