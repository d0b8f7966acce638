/*
 * Base fragment for screens: on resume it posts the toolbar model, paints the activity gradient,
 * hides the keyboard and starts listening to the accelerometer so that a hard shake opens the
 * BugShaker, and on pause it stops listening. ensurePermission maps a request code to a permission
 * list and returns true when every permission is held or none is needed on this Android version.
 * Otherwise it requests them, directly or after a rationale dialog, and the results come back
 * through onRequestPermissionsResult or one of the two launchers registered in onAttach.
 * chooseImageSource stores a file key and opens the camera or a picker under request code 101;
 * onActivityResult then uses that key to build the file URI passed to onImageCaptured.
 */
package sysdata.it.core.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.FileUtils;
import sysdata.it.core.utils.ImageUtils;
import sysdata.it.core.utils.bugshaker.SDBugShaker;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.screen.ScreenComponent;

/**
 * Base fragment that sets up the toolbar, applies the activity colors, manages the
 * permission requests (with a rationale dialog when needed) and lets the user capture
 * or pick an image.
 */
public class BaseApplicationFragment extends BaseArchitectureFragment implements ScreenComponent {

    /**
     * Static, so it is shared by every instance and usable from the static logging helpers below.
     */
    private static final BaseLogger logger = BaseLoggerFactory.forClass(BaseApplicationFragment.class);
    // the values for the primary colors
    public static final int[] primaryColors =
            {Color.parseColor(Configuration.getColor().getPrimaryColor())};
    /**
     * Like primaryColors, these arrays are parsed once when the class loads, so Configuration must
     * already hold its colors by then. Color.parseColor throws on a string it cannot parse, which
     * makes class initialization fail.
     */
    public static final int[] gradientColors = {
            Color.parseColor(Configuration.getColor().getHeaderColor()),
            Color.parseColor(Configuration.getColor().getLanguage()),
    };
    public static final int[] accentColors =
            {Color.parseColor(Configuration.getColor().getAccentColor())};

    /**
     * Obtained from the activity's ViewModelProvider, so the host activity and every fragment in
     * it share one instance.
     */
    protected ToolbarViewModel toolbarViewModel;
    /**
     * Taken from the host in onCreate, which casts the host to BaseApplicationActivity.
     */
    protected SdToolbarWidget m_toolbar;

    /**
     * Written only by captureImage and read in onActivityResult as the place the camera wrote to.
     * The picker path leaves it holding whatever the last capture set.
     */
    private Uri mNewImageFileUri;
    /**
     * Set by both capture and pick, and reused in onActivityResult to name the final file. It is a
     * plain field and is not saved in the instance state.
     */
    private String mNewImageFileKey;
    /**
     * Used when CoreApplicationContext is not ready; its results are only logged, so no
     * onPermissionResult call follows.
     */
    private ActivityResultLauncher<String[]> developerPermissionLauncher;
    /**
     * Used after the rationale dialog; a denial in its results sends the user to the app's
     * settings page.
     */
    private ActivityResultLauncher<String[]> userPermissionsLauncher;
    // flag that indicates the request of the BugShaker when checking permissions
    public boolean shakerRequested = false;
    // when a shake last started the BugShaker: each fragment on screen listens, and one shake gives
    // several strong readings, so one start serves them all for two seconds
    private static long lastShakeAt = Long.MIN_VALUE / 2;
    // shake to report: a jolt above 2.7 g on the accelerometer starts the BugShaker
    private final SensorEventListener shakeListener = new SensorEventListener() {
        // Only the three accelerometer axes are read, in m/s².
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // A device at rest reads about 9.81 and the threshold is about 26.5. A reading of (20,
            // 15, 8) gives 26.2 and is ignored, while (20, 18, 5) gives 27.4 and triggers. On the
            // first shake, subtracting Long.MIN_VALUE / 2 adds 2^62, which is large and positive
            // and does not overflow.
            if (Math.sqrt(x * x + y * y + z * z) > 2.7f * SensorManager.GRAVITY_EARTH
                    && SystemClock.elapsedRealtime() - lastShakeAt > 2000) {
                // lastShakeAt is static, so this update blocks every other listening fragment for
                // the next 2000 ms as well.
                lastShakeAt = SystemClock.elapsedRealtime();
                startBugShaker();
            }
        }

        // Accuracy changes are ignored; only the magnitude matters.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Logical AND fold over the results: once one permission is false, the flag stays false.
     */
    private static void accumulateGranted(AtomicBoolean granted, String permission, Boolean isGranted) {
        granted.set(granted.get() && isGranted);
    }

    /**
     * An empty map leaves the flag true, so the settings screen is not opened.
     */
    private void handlePermissionResults(Map<String, Boolean> permissionResults) {
        final AtomicBoolean allPermissionsGranted = new AtomicBoolean(true);
        permissionResults.forEach((permission, isGranted) -> accumulateGranted(allPermissionsGranted, permission, isGranted));
        openAppSettingsIfDenied(allPermissionsGranted.get());
    }

    /**
     * Nothing is requested if the fragment is no longer attached, but the dialog is dismissed in
     * every case. The launcher path reports to handlePermissionResults, while requestPermissions
     * reports to onRequestPermissionsResult with the same requestCode.
     */
    private void requestPermissionsAfterRationale(String[] permissions, int requestCode, DialogScreen dialogScreen) {
        if (isAdded()) {
            if (!CoreApplicationContext.isReady()) {
                userPermissionsLauncher.launch(permissions);
            } else {
                requestPermissions(permissions, requestCode);
            }
        }
        dialogScreen.dismiss();
    }

    /**
     * Opens this package's app-details settings page in a new task that stays out of recents and
     * history, so the user can grant the permission by hand.
     */
    private void openAppSettingsIfDenied(boolean allGranted) {
        if (!allGranted) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
    }

    /**
     * Same wording as the inline logging in ensurePermission; the upper-case text marks a denial.
     */
    private static void logPermissionResult(String permission, Boolean isGranted) {
        if (isGranted) {
            logger.info("Permission " + permission + " was granted.");
        } else {
            logger.info("PERMISSION " + permission + " WAS NOT GRANTED.");
        }
    }

    /**
     * Callback of developerPermissionLauncher; it only logs each entry.
     */
    private static void logPermissionResults(Map<String, Boolean> permissionResults) {
        permissionResults.forEach((permission, isGranted) -> logPermissionResult(permission, isGranted));
    }

    /**
     * Called by the system with the results of a permission request.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {

        // Only the first grant result is used. For location (4), a request for fine, coarse and
        // background location counts as granted when fine location alone is granted.
        switch (requestCode) {
            // camera
            case 3:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // location
            case 4:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // external storage
            case 2:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // external storage
            case 5:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // call phone
            case 6:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // read contacts
            case 7:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // bluetooth
            case 8:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // bug shaker
            case 9:
                // The BugShaker restarts only when startBugShaker initiated this request. Code 9
                // never calls onPermissionResult.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && shakerRequested) {
                    startBugShaker();
                }
                break;

            // notifications
            case 10:
                onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
                break;

            // Codes that ensurePermission does not produce end up here.
            default:
                logger.warn("response to a permission we don't know how to handle");
        }
    }

    /**
     * Receives the first-result outcome for every handled code except 9. It is not called when the
     * request went through developerPermissionLauncher.
     */
    protected void onPermissionResult(boolean permissionGranted, int permissionCode) {
        // Meant to be overridden
    }

    /**
     * Subclass hook, called for RESULT_OK on request 101 with the URI built from the file
     * key. It is not called when copying a picked image threw an IOException.
     */
    protected void onImageCaptured(Uri imageUri) {
        // Meant to be overridden
    }

    @Override
    public void bindArgs(Object... args) {

    }

    @Override
    public void reset() {

    }

    @Override
    public boolean consumesBack() {
        return false;
    }

    /**
     * Shared with the activity through the same activity-scoped provider as the toolbar model.
     */
    protected SystemStatusViewModel systemStatusViewModel;
    /**
     * Static, so each onCreate overwrites the value for all instances. captureImage and
     * onActivityResult both build paths from it.
     */
    private static String m_filesDirPath;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Launchers must be registered before the fragment is created, which is why this happens
        // in onAttach rather than at request time.
        developerPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> logPermissionResults(result));
        userPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (result) -> handlePermissionResults(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarViewModel = new ViewModelProvider(getActivity()).get(ToolbarViewModel.class);
        // No instanceof check here, unlike the other host casts in this class: a host that is not
        // a BaseApplicationActivity throws ClassCastException.
        m_toolbar = ((BaseApplicationActivity) getActivity()).getToolbar();

        // Same activity-scoped provider as the toolbar model, so this view model is shared with
        // the host.
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);

        // the path of the files directory, where the images are stored
        m_filesDirPath = getActivity().getFilesDir().getAbsolutePath() + File.separator;
        // made before the activity resumes, so the BugShaker knows the activity in front
        SDBugShaker.getInstance((Application) CoreApplicationContext.getAppContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering mirrors the registration in onResume, so a fragment that is not resumed
        // does not react to shakes.
        DeviceUtils.hideKeyboard(getActivity());
        ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is posted on every resume, so the visible fragment's model replaces the
        // previous fragment's model. The base createToolbarModel ignores its argument.
        toolbarViewModel.postToolbar(createToolbarModel(null));
        applyActivityColors();
        DeviceUtils.hideKeyboard(getActivity());
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Each resumed fragment registers its own listener; the static lastShakeAt keeps one shake
        // from starting the BugShaker several times.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Notifies the hosting activity before an image source is opened.
     */
    protected void setActivityBusy() {
        // Only a BaseApplicationActivity host is told; it is asked to set its app-visible flag
        // before the external app opens.
        if (getActivity() instanceof BaseApplicationActivity) {
            ((BaseApplicationActivity) getActivity()).setAppVisible(true);
        }
    }

    /**
     * Lets the user capture an image with the camera or pick one from the gallery
     *
     * @param choiceCamera <code>true</code> to capture with the camera, <code>false</code> to pick from the gallery
     * @param fileKey      the file key used to retrieve the file name
     */
    public void chooseImageSource(boolean choiceCamera, String fileKey) {
        // The busy notice comes before the external activity starts, whichever source is chosen.
        setActivityBusy();
        if (choiceCamera)
            captureImage(fileKey);
        else
            pickImageFromGallery(fileKey);
    }

    /**
     * Allows the user to capture an image with the camera to be used as image source
     *
     * @param fileKey the file key used to retrieve the file name
     */
    public void captureImage(String fileKey) {
        // The key is stored before anything can fail, so onActivityResult names the file even if
        // the camera result carries no data. Any exception is only printed, and no activity
        // starts.
        try {
            mNewImageFileKey = fileKey;
            File file = new File(m_filesDirPath);
            file.mkdirs();
            mNewImageFileUri = FileUtils.createFileUri(fileKey);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mNewImageFileUri);
            List<ResolveInfo> resInfoList = getContext().getPackageManager()
                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Every activity able to handle the capture intent gets read and write access to the
            // target URI, so whichever camera app runs can write the file.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, mNewImageFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Capture and picking share code 101; onActivityResult tells them apart from the
            // returned Intent.
            startActivityForResult(takePictureIntent, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows the user to pick an image from the gallery to be used as profile image source
     *
     * @param fileKey the file key used to retrieve the file name
     */
    public void pickImageFromGallery(String fileKey) {
        // mNewImageFileUri is not touched here; onActivityResult copies the picked image under
        // this key instead.
        mNewImageFileKey = fileKey;
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        // open a chooser to set which way to get the image
        Intent chooserIntent = Intent.createChooser(galleryIntent, CoreApplicationContext.getAppContext().getString(R.string.profile_button_choose_picture_from_gallery_button_title));
        Intent[] intentArray = {pickIntent};
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, 101);
    }

    protected void applyActivityColors() {

        // Subclasses change the gradient by overriding getPrimaryColors.
        if (getActivity() instanceof BaseApplicationActivity) {
            ((BaseApplicationActivity) getActivity()).applyContainerGradient(getPrimaryColors());

        }
    }

    public void showRationaleDialog(FragmentManager fragmentManager, String[] permissions, int requestCode, String title, String rationale, boolean onlyByDeveloper) {

        // Full screen, not cancelable and not dismissable by an outside touch, so the only way out
        // is the button, which requests the permissions.
        DialogUiModel dialogUiModel = new DialogUiModel.Builder()
                .setFullScreen(true)
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(new OneButtonDialogContentUiModel.Builder()
                        .setExtraText(rationale)
                        .setPrimaryButtonText(Configuration.getColor().getLanguage())
                        .setPrimaryText(Configuration.getColor().getPrimaryColor())
                        .setTertiaryText(CoreApplicationContext.getAppContext().getString(R.string.common_allow))
                        .setButtonText(title)
                        .build())
                .build();

        DialogScreen dialogScreen = DialogScreen.newInstance(dialogUiModel);

        // dialog content
        OneButtonDialogContentWidget dialogWidget = new OneButtonDialogContentWidget(getContext());
        dialogWidget.bind(dialogUiModel.getContent());
        // The lambda captures dialogScreen so that the button handler can dismiss the same dialog
        // after requesting.
        dialogWidget.setListener(() -> this.requestPermissionsAfterRationale(permissions, requestCode, dialogScreen));
        dialogScreen.setContent(dialogWidget);
        dialogScreen.setCancelable(false);

        // show the dialog
        dialogScreen.show(fragmentManager, "mRationaleDialog");
    }

    /**
     * Checks the permissions needed for the given request code and requests the missing ones,
     * logging their status
     *
     * @param permissionCode the permission that is needed
     *
     * @return true if you have the permission required
     */
    public boolean ensurePermission(int permissionCode) {

        // A host that is not a BaseApplicationActivity gets false and no request is made.
        if (getActivity() instanceof BaseApplicationActivity) {
            final FragmentActivity activity = (BaseApplicationActivity) getActivity();

            int permissionCheck;
            String permission;
            String permissionRationale;
            String permissionRationaleTitle;
            final String[] permissionList;

            // Each branch fills the permission list and the rationale texts, or returns early when
            // the Android version needs no runtime permission.
            switch (permissionCode) {
                case 3:
                    permission = Manifest.permission.CAMERA;
                    permissionList = new String[]{permission};
                    permissionRationaleTitle = CoreApplicationContext.getAppContext().getString(R.string.request_permission_camera_rationale_android_title);
                    permissionRationale = CoreApplicationContext.getAppContext().getString(R.string.request_permission_camera_rationale_android);
                    break;

                case 4:
                    // Newer versions add background location, and Android 14 also adds the
                    // foreground-service location permission, so one code can ask for up to four
                    // permissions.
                    if (DeviceUtils.isAndroid14OrAbove()) {
                        permissionList = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                Manifest.permission.FOREGROUND_SERVICE_LOCATION
                        };
                    } else if (DeviceUtils.isAndroid10OrAbove()) {
                        permissionList = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        };
                    } else {
                        permissionList = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        };
                    }
                    permissionRationaleTitle = CoreApplicationContext.getAppContext().getString(R.string.request_permission_fine_location_rationale_android_title);
                    permissionRationale = CoreApplicationContext.getAppContext().getString(R.string.request_permission_fine_location_rationale_android);
                    break;

                // The BugShaker (9) shares the storage permission. From Android 10 on, all three
                // codes return true at once, so startBugShaker goes straight to onShake.
                case 2:
                case 9:
                case 5:
                    // no storage permission is requested on these versions
                    if (DeviceUtils.isAndroid10OrAbove()) {
                        return true;
                    }
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    permissionList = new String[]{permission};
                    permissionRationaleTitle = CoreApplicationContext.getAppContext().getString(R.string.request_permission_external_storage_rationale_android_title);
                    permissionRationale = CoreApplicationContext.getAppContext().getString(R.string.request_permission_external_storage_rationale_android);
                    break;

                case 6:
                    permission = Manifest.permission.CALL_PHONE;
                    permissionList = new String[]{permission};
                    permissionRationaleTitle = CoreApplicationContext.getAppContext().getString(R.string.request_permission_call_phone_rationale_android_title);
                    permissionRationale = CoreApplicationContext.getAppContext().getString(R.string.request_permission_call_phone_rationale_android);
                    break;

                case 7:
                    permission = Manifest.permission.READ_CONTACTS;
                    permissionList = new String[]{permission};
                    permissionRationaleTitle = CoreApplicationContext.getAppContext().getString(R.string.request_permission_read_contacts_rationale_android_title);
                    permissionRationale = CoreApplicationContext.getAppContext().getString(R.string.request_permission_read_contacts_rationale_android);
                    break;

                case 10:
                    // Before Android 13, notifications need no runtime permission, so true is
                    // returned without checking.
                    if (DeviceUtils.isAndroid13OrAbove()) {
                        permission = Manifest.permission.POST_NOTIFICATIONS;
                        permissionList = new String[]{permission};
                        permissionRationaleTitle = CoreApplicationContext.getAppContext().getString(R.string.request_permission_post_notification_rationale_android_title);
                        permissionRationale = CoreApplicationContext.getAppContext().getString(R.string.rationale_notifications_dialog_description);
                    } else {
                        return true;
                    }
                    break;

                case 8:
                    if (DeviceUtils.isAndroid12OrAbove()) {
                        permissionList = new String[]{
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_SCAN
                        };
                        permissionRationaleTitle = CoreApplicationContext.getAppContext()
                                .getString(R.string.request_permission_nearby_bluetooth_devices_title);
                        permissionRationale = CoreApplicationContext.getAppContext()
                                .getString(R.string.request_permission_nearby_bluetooth_devices);
                    } else {
                        // no runtime permission is needed on these versions
                        return true;
                    }
                    break;

                // Returns false without requesting, so callers treat an unknown code as not
                // granted.
                default:
                    logger.warn("requesting a permission we don't know how to handle");
                    return false;
            }

            // The result is granted only if every permission is held; evaluation stops calling
            // checkSelfPermission after the first denial. Example: fine location granted but
            // coarse denied gives false.
            boolean permissionGranted = true;
            for (String permissionString : permissionList) {
                // if no check has already returned false, call the permission
                // and check the result
                permissionGranted = permissionGranted
                        && ContextCompat.checkSelfPermission(activity, permissionString)
                        == PackageManager.PERMISSION_GRANTED;
            }

            if (!permissionGranted) {
                permissionCheck = PackageManager.PERMISSION_DENIED;
            } else {
                permissionCheck = PackageManager.PERMISSION_GRANTED;
            }

            // Granted means true with no request and no callback; callers act at once.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // A logical OR: if any permission in the list wants a rationale, the dialog covers
                // the whole list.
                boolean shouldShowRequestPermissionRationale = false;
                for (String permissionString : permissionList) {
                    shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale
                            || shouldShowRequestPermissionRationale(permissionString);
                }

                // If the last request was denied, we prompt also an alert dialog. Otherwise, we
                // request the permission without informing the user.
                if (shouldShowRequestPermissionRationale) {
                    // The request is deferred until the user taps the dialog button; see
                    // requestPermissionsAfterRationale.
                    showRationaleDialog(activity.getSupportFragmentManager(), permissionList, permissionCode, permissionRationaleTitle, permissionRationale, false);
                } else {
                    // Before CoreApplicationContext is ready, the request goes through the
                    // launcher and is only logged. Afterwards, the framework call returns its
                    // answer to onRequestPermissionsResult with permissionCode.
                    if (!CoreApplicationContext.isReady()) {
                        developerPermissionLauncher.launch(permissionList);
                    } else {
                        requestPermissions(permissionList, permissionCode);
                        // The request is asynchronous, so these lines log the status as it stands
                        // right after issuing it, before the user answers.
                        for (String permissionString : permissionList) {
                            int permissionDebugCheck = ContextCompat.checkSelfPermission(requireContext(), permissionString);
                            if (permissionDebugCheck == PackageManager.PERMISSION_GRANTED) {
                                logger.info("Permission " + permissionString + " was granted.");
                            } else {
                                logger.info("PERMISSION " + permissionString + " WAS NOT GRANTED.");
                            }
                        }
                    }
                }
                // False means the request is pending; the outcome arrives later through
                // onPermissionResult, or through the startBugShaker path for code 9.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the shared static array itself, so changing its contents affects every instance.
     */
    public int[] getPrimaryColors() {
        return primaryColors;
    }

    protected SdToolbarUiModel createToolbarModel(String backgroundTitle) {
        // The base version always uses the LOGO layout and ignores backgroundTitle; subclasses
        // override it for other toolbars.
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.LOGO);
    }

    /**
     * Utility method that starts the BugShaker, also asking for mandatory permissions if they are not
     * granted or requested
     */
    public void startBugShaker() {
        // Set before the check so the code 9 result in onRequestPermissionsResult can call this
        // method again. Example: on Android 9 without storage permission, ensurePermission returns
        // false and the flag stays true. After the grant, case 9 re-enters here, the check passes,
        // the flag is cleared and onShake runs.
        shakerRequested = true;
        // The instance also exists from onCreate, so this call returns the same BugShaker.
        SDBugShaker sdBugShaker = SDBugShaker.getInstance((Application) CoreApplicationContext.getAppContext());
        if (!ensurePermission(9))
            return;
        shakerRequested = false;
        sdBugShaker.onShake();
    }


    /**
     * Processes the result of capturing or picking an image
     *
     * @param requestCode the request code of the activity
     * @param resultCode  the result code of the activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including a cancelled camera or picker, is ignored and the hook is not
        // called.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // the image comes from the camera unless another app returned a picked one
            boolean isImageCapture = data == null || data.getData() == null
                    || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
            Uri uri = null;
            String newFileName = mNewImageFileKey;
            // Built from the stored key in both branches. It is the URI that is normalized,
            // scanned, revoked and handed to onImageCaptured, even when the source URI differs.
            Uri fileUri = FileUtils.createFileUri(newFileName);
            if (isImageCapture) {
                // The camera wrote to the URI that captureImage created and granted.
                uri = mNewImageFileUri;
            } else {
                try {
                    // The picked content is copied into the files directory as key plus ".jpg",
                    // then addressed through the same key-based URI. On IOException the error is
                    // logged and reported to Crashlytics, and the method returns before the hook
                    // runs.
                    InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                    File outputFile = new File(m_filesDirPath, newFileName + ".jpg");
                    FileUtils.copyStreamToFile(in, outputFile);
                    uri = FileUtils.createFileUri(newFileName);
                } catch (IOException e) {
                    logger.error("Error during execute onActivityResult", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            }
            // Normalization is skipped when there is no source URI, for example when captureImage
            // failed before setting mNewImageFileUri.
            if (uri != null)
                ImageUtils.normalizeImageOrientation(getActivity(), uri, fileUri);
            // Asks the media scanner to index the final file.
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            // Withdraws the read and write grants that captureImage gave to the camera apps.
            getContext().revokeUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            onImageCaptured(fileUri);
        }
    }

}
