/*
 * Fragment whose view is a bare, empty View built from the inflater's context, so swapping it into
 * a container leaves nothing visible there.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Utility Fragment used to clean a specific container
 */
public class EmptyFragment extends Fragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
