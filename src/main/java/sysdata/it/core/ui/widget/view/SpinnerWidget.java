/*
 * Builds a vertical compound view by inflating a data-bound spinner layout into itself, then tints
 * the spinner's background with one color parsed from the configuration. Construction inflates
 * before it styles, because styling reaches the spinner through the binding. setListener moves the
 * spinner to its first entry without animation and installs a selection callback that reads the
 * chosen item as a SpinnerItem. Detaching from the window unbinds the binding.
 */
package sysdata.it.core.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutSpinnerBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.SpinnerItem;

import androidx.appcompat.content.res.AppCompatResources;

public class SpinnerWidget extends LinearLayout {

    public interface SpinnerListener {}

    /**
     * Assigned by init only when a layout inflater is obtained. styleBackground and setListener
     * read the spinner through it.
     */
    private LayoutSpinnerBinding binding;

    public SpinnerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public SpinnerWidget(Context context) {
        super(context);

        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Passing this with attachToParent true makes the inflated root a child of this
            // layout, so no separate addView is needed.
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_spinner, this, true);
        }
        setOrientation(LinearLayout.VERTICAL);

        styleBackground();
    }

    /**
     * The suppression covers setSupportBackgroundTintList, which AppCompat marks as restricted
     * API.
     */
    @SuppressLint("RestrictedApi")
    private void styleBackground() {
        binding.spinner.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.spinner_background));

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // construction fails when the configured value is not a valid color.
        int primaryColor = Color.parseColor(Configuration.getColor().getLanguage());

        int[] colors = new int[]{primaryColor};
        // A single empty state set matches every state, so the spinner gets the same tint whether
        // pressed, focused or disabled.
        int[][] states = new int[][]{new int[]{}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.spinner.setSupportBackgroundTintList(colorStateList);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers the case where init found no inflater and never assigned the
        // binding.
        if ( binding != null )
            binding.unbind();
    }

    public void setListener(SpinnerListener listener) {
        // The selection is moved to the first entry before the new listener is attached.
        binding.spinner.setSelection(0,false);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the spinner's adapter to hold SpinnerItem objects. Any other
                // item type throws ClassCastException here.
                SpinnerItem selectedItem = (SpinnerItem) binding.spinner.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
}
