package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.repository.remote.model.FormField;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.kitbase.ui.activity.KitScreen;

/** Test driver: runs the app's main looper while its IO threads talk to the backend replacement. */
final class AppDriver {

    private AppDriver() {
    }

    /**
     * The backend replacement on the app's port, taken over afresh for each test: another test
     * process (started later) may have had the previous one hand the port over.
     */
    static BackendServer backend() throws Exception {
        java.lang.reflect.Field running = BackendServer.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(null, null);
        return BackendServer.start(8089);
    }

    /**
     * The screens a test launches, closed (paused, stopped, destroyed) after it: a screen left
     * resumed keeps its timers (the splash's), which would move the next test's screen through the
     * navigation manager its activity class shares.
     */
    static final class Screens extends ExternalResource {
        private final List<ActivityController<?>> launched = new ArrayList<>();

        /** Creates, starts and resumes the activity. */
        <T extends Activity> T launch(Class<T> type, Intent intent) {
            return build(type, intent).setup().get();
        }

        /** The activity not yet created, for a test that checks it between its steps; closed after the test. */
        <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
            ActivityController<T> screen = Robolectric.buildActivity(type, intent);
            launched.add(screen);
            return screen;
        }

        /**
         * The app's own login from the launcher: the login screen's fields typed, its button tapped,
         * then the kit screen it starts, resumed before the finished login screen stops (as on a phone).
         */
        KitScreen logIn(String email, String password) {
            PreferencesManager.clearPreferences(); // kept for the JVM: a new install has none
            Application application = RuntimeEnvironment.getApplication();
            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())
                    .putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true);
            ActivityController<OnBoardingScreen> login = build(OnBoardingScreen.class, intent).setup();
            View root = login.get().getWindow().getDecorView();
            type(root, "email", email);
            type(root, "password", password);
            root.findViewById(sysdata.it.core.R.id.login_button).performClick();
            Intent next = await("kit screen", () -> shadowOf(login.get()).getNextStartedActivity());
            login.pause();
            KitScreen kit = launch(KitScreen.class, next);
            login.stop();
            return kit;
        }

        /** Turns the phone: as Android does, the shown activity is made anew in the other orientation. */
        @SuppressWarnings("unchecked")
        <T extends Activity> T turn(T shown) {
            for (ActivityController<?> screen : launched) {
                if (screen.get() == shown) {
                    Configuration turned = new Configuration(shown.getResources().getConfiguration());
                    turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
                    screen.configurationChange(turned);
                    screen.visible(); // the new activity's window, attached as the phone shows it
                    return (T) screen.get();
                }
            }
            throw new IllegalStateException("not launched here");
        }

        @Override
        protected void after() {
            for (int i = launched.size() - 1; i >= 0; i--) {
                launched.get(i).close();
            }
        }
    }

    /** The phone as a seat's user leaves it: notification, location and Bluetooth permissions granted, Bluetooth on. */
    static Application phoneReadyForSeats() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        return app;
    }

    /** Idles the main looper until the supplier gives a non-null value (or 45 s pass: longer than the app's HTTP timeouts). */
    static <T> T await(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 45_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
        return null;
    }

    /** Lets the app run for a while (a screen's start-up requests and delayed work). */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await("settling", () -> System.currentTimeMillis() > end ? true : null);
    }

    /** The finished (not running) resource a live value holds. */
    static <T> Resource<T> done(String what, Supplier<Resource<T>> value) {
        return await(what, () -> {
            Resource<T> r = value.get();
            return r == null || r.status == Resource.Status.RUNNING ? null : r;
        });
    }

    /** Whether a shown view under root displays this text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The window of the dialog shown last. */
    static View latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the shown view under root that displays this text (or the clickable view holding it), then idles. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the view has a size and, scrolled to as a user would scroll, lies whole in its
     * window: a view a finger can find. Returns the view.
     */
    static <T extends View> T onScreen(T view) {
        for (int wait = 0; wait < 100 && (view.getWidth() == 0 || view.getHeight() == 0); wait++) {
            settle(50); // the screen's loading and layout passes, as a user waits for them
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            fail(String.format("%s is %dx%d px", view, view.getWidth(), view.getHeight()));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight()) {
            fail(String.format("%s shows %s of its %dx%d px", view, shown.toShortString(), view.getWidth(), view.getHeight()));
        }
        return view;
    }

    /**
     * A finger's tap on the middle of the view, once it is on screen: the window gets the touch,
     * and whichever view under the finger takes taps handles it.
     */
    static void tap(View view) {
        int[] at = new int[2];
        onScreen(view).getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under this one that displays the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fails when a shown text under the view is a value the screen holds, not a text: a colour code, a pattern, a field type name. */
    static void showsNoCodes(View view) {
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (text.startsWith("#") || text.startsWith("^") || java.util.Arrays.stream(FormField.TypeEnum.values()).anyMatch(t -> t.name().equals(text))) {
                fail("shown as text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showsNoCodes(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Fails when a shown text (words or numbers, not a symbol such as a star) under the view can't
     * be read: under 3:1 contrast with the colour behind it.
     */
    static void readable(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().chars().anyMatch(Character::isLetterOrDigit)) {
            int text = ((TextView) view).getCurrentTextColor();
            int behind = Color.WHITE; // a window's
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                Drawable background = ((View) v).getBackground();
                ColorStateList tint = ((View) v).getBackgroundTintList();
                if (background instanceof ColorDrawable) {
                    int color = ((ColorDrawable) background).getColor();
                    if (tint != null) { // drawn over the colour (src_over), else in its place
                        color = ((View) v).getBackgroundTintMode() == PorterDuff.Mode.SRC_OVER
                                ? ColorUtils.compositeColors(tint.getDefaultColor(), color) : tint.getDefaultColor();
                    }
                    if (Color.alpha(color) == 255) {
                        behind = color;
                        break;
                    }
                }
                if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
                    behind = ((GradientDrawable) background).getColor().getDefaultColor();
                    break;
                }
                if (v instanceof CardView) {
                    behind = ((CardView) v).getCardBackgroundColor().getDefaultColor();
                    break;
                }
            }
            double lighter = Math.max(luminance(text), luminance(behind)), darker = Math.min(luminance(text), luminance(behind));
            if ((lighter + 0.05) / (darker + 0.05) < 3) {
                fail(String.format("unreadable: \"%s\" #%06X on #%06X", ((TextView) view).getText(), text & 0xFFFFFF, behind & 0xFFFFFF));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                readable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static double luminance(int color) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** The shown views of this type under the view, in tree order. */
    static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Picks the item with this label in the form's select field, as the user's choice does. */
    static void choose(View root, String fieldTag, String label) {
        View field = await(fieldTag, () -> root.findViewWithTag(fieldTag));
        Spinner spinner = all(field, Spinner.class, new ArrayList<>()).get(0);
        int position = await(label + " in " + fieldTag, () -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (label.equals(((SpinnerItem) spinner.getItemAtPosition(i)).getLabel())) return i;
            }
            return null;
        });
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Types the text into the form's text field. */
    static void type(View root, String fieldTag, String text) {
        View field = await(fieldTag, () -> root.findViewWithTag(fieldTag));
        all(field, EditText.class, new ArrayList<>()).get(0).setText(text);
    }
}
