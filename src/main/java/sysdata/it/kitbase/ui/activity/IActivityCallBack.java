package sysdata.it.kitbase.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity lifecycle hooks (with the logout), plus delivery of fragment results and new intents.
 */
public interface IActivityCallBack {

    void onCreate(Bundle savedInstanceState, FragmentActivity activity, Intent intent);

    void onLogout();

    void onResume();

    void onFragmentResult(Bundle extras, FragmentActivity fragment, Intent intent);

    void onPause();

    void onStop();

    void onNewIntent(Intent intent);

    void onDestroy();
}
