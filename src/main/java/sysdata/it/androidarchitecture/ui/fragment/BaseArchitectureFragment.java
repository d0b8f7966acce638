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
        // A new container is created each onCreate and disposed in onPause, so subscriptions added
        // here end at the first pause.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
