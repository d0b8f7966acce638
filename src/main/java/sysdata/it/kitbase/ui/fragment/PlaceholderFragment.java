package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.kitbase.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends BaseArchitectureFragment {

    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    public PlaceholderFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_placeholder, container, false);
        final TextView textView = rootView.findViewById(R.id.section_label);
        textView.setText(String.format("Hello World from section: %1$d", getArguments().getInt(ARG_SECTION_NUMBER)));
        return rootView;
    }
}
