/*
 * Base activity that combines back navigation, the lifetime of Rx subscriptions and edge-to-edge
 * window setup. A back press first goes to NavigationManager.goBack, and a double-press-to-exit
 * check runs only when that returns false. The disposables container is created in onCreate and
 * disposed in onDestroy. setupWindowInsets installs a listener that pads the view for the status
 * bar and for the keyboard or navigation bar, turns side navigation insets into margins, and
 * stores the top and total insets in Shared.
 */
package sysdata.it.androidarchitecture.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;
import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.R;
import sysdata.it.androidarchitecture.utils.Shared;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import io.reactivex.disposables.CompositeDisposable;

public class BaseArchitectureActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, which is why onDestroy checks for null before disposing.
     */
    protected CompositeDisposable disposables;

    /**
     * Time in milliseconds of the last press that reached showExitWarning. Starting at 0 means the
     * first press always shows the toast.
     */
    protected long lastBackPressTime = 0;

    private static final BaseLogger logger = BaseLoggerFactory.forClass(BaseArchitectureActivity.class);

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.goBack(this)) {
            showExitWarning(getString(R.string.exit_warning));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new container is created on every onCreate, and onDestroy disposes it, so anything
        // added here lives as long as the activity.
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the navigation state is written into the same bundle as the
        // framework state.
        NavigationManager.saveState(this, outState);
    }

    public void configureSystemBars(ComponentActivity componentActivity, Window window) {
        // Both bars use transparent scrims in light and dark mode, so content draws behind them.
        EdgeToEdge.enable(
                componentActivity,
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        );
        // setNavigationBarContrastEnforced exists only from API 29, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    protected void showExitWarning(String warning) {
        // a second back press within 1500ms really leaves the screen
        if (lastBackPressTime + 1500 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), warning, Toast.LENGTH_SHORT).show();
        }
        // Updated on both branches, so each toast restarts the 1500 ms window.
        lastBackPressTime = System.currentTimeMillis();
    }

    public void setupWindowInsets(View view, int backgroundColor) {
        // The listener runs again whenever the insets change, for example when the keyboard opens
        // or closes.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyWindowInsets(backgroundColor, v, insets));
    }

    private static WindowInsetsCompat applyWindowInsets(int backgroundColor, View v, WindowInsetsCompat insets) {
        logger.info("Setting window insets");
        v.setBackgroundColor(backgroundColor);
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        Insets keyboardInset = insets.getInsets(WindowInsetsCompat.Type.ime());

        // Use the keyboard height when it is showing, otherwise the navigation bar height
        int keyboardHeight = keyboardInset.bottom;
        // A zero or negative value falls back to navigationBars.bottom; for example, keyboardInset.bottom 0
        // with navigationBars.bottom 48 gives 48, while 700 stays 700.
        if (keyboardHeight <= 0) {
            keyboardHeight = navigationBars.bottom;
        }

        int leftMargin = navigationBars.left;
        int rightMargin = navigationBars.right;
        int totalBottomInset = keyboardHeight;

        // Apply insets
        v.setPadding(0, statusBars.top, 0, totalBottomInset);
        // Requires the view's layout params to be MarginLayoutParams, otherwise the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        v.setLayoutParams(layoutParams);

        // Update shared state
        Shared.setTotalInset(statusBars.top + totalBottomInset);
        // Example: statusBars.top 60 with a bottom of 48 stores a total of 108 and a top of 60.
        Shared.setTopInset(statusBars.top);

        // Consuming the insets stops child views from receiving them and padding a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
