package sysdata.it.androidarchitecture.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public class BaseArchitectureFragment extends Fragment {

    protected String tag = getClass().getSimpleName();

    protected CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new container is created each onCreate and disposed in onDestroy, so subscriptions
        // added here end with the fragment.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
