/*
 * Labelled spinner form field bound to a FormFieldUiModel of SpinnerItem options. bindUiModel
 * stores the model, removes the arrow style and passes the options to setItems. setItems builds an
 * adapter that greys out and disables the row of the remembered selectedItem, selects the row
 * matching a given id and restyles the spinner by its enabled flag. Chosen items go to the
 * SelectItemFieldListener, and an optional info icon reports its text to an InfoListener.
 * Subclasses override bindItems and setItems to change how the initial selection is found.
 */
package sysdata.it.core.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutSelectItemFieldBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;

import androidx.appcompat.content.res.AppCompatResources;

public class SelectItemField extends LinearLayout {

    protected LayoutSelectItemFieldBinding binding;
    protected String infoText;
    protected FormFieldUiModel<String, SpinnerItem> uiModel;
    protected SpinnerItem selectedItem = null;
    protected SelectItemFieldListener itemListener;

    public SelectItemField(Context context) {
        super(context);
        initLayout(context, null);
    }

    public SelectItemField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public void bindUiModel(FormFieldUiModel<String, SpinnerItem> uiModel) {
        this.uiModel = uiModel;
        binding.setModel(uiModel);
        applySpinnerStyle(false);
        // Passes getTooltip as the value to select, which setItems matches against item ids.
        bindItems(uiModel);
    }

    public void clearItems() {
        // An empty list gives an empty adapter and skips selection; the arrow style is turned back
        // on because setItems always passes enabled.
        setItems(new ArrayList<>(), null);
    }

    protected int getSelectedIndex(List<SpinnerItem> items) {
        // Returns -1 when there is no list or no remembered item, so no adapter row counts as
        // selected; indexOf compares with equals.
        if (items != null && selectedItem != null) {
            return items.indexOf(selectedItem);
        }

        return -1;
    }

    protected void initLayout(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.layout_select_item_field, this, true);

        setOrientation(LinearLayout.VERTICAL);
    }

    @SuppressLint("RestrictedApi")
    protected void enableSpinnerStyle() {
        applySpinnerStyle(true);
    }

    public SpinnerItem getItemSelected() {
        return (SpinnerItem) binding.spinner.getSelectedItem();
    }

    public FormFieldUiModel<String, SpinnerItem> getmUiModel() {
        return uiModel;
    }

    @SuppressLint("RestrictedApi")
    protected void applySpinnerStyle(boolean isEnabled) {
        // When enabled, the arrow background is tinted with the colour string from
        // Configuration.getColor().getLanguage(), and the single empty state set applies it to
        // every state. When disabled, the spinner has no background at all.
        if (isEnabled) {
            binding.spinner.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.spinner_arrow_down));
            int color = Color.parseColor(Configuration.getColor().getLanguage());
            int[] colors = new int[] {color};
            int[][] states = new int[][]{ new int[]{} };
            ColorStateList colorList = new ColorStateList(states ,colors);
            binding.spinner.setSupportBackgroundTintList(colorList);
        } else {
            binding.spinner.setBackground(null);
        }
    }

    protected void bindItems(FormFieldUiModel<String, SpinnerItem> uiModel) {
        setItems(uiModel.getOptions(), uiModel.getTooltip());
        setItemSelectedListener();
    }

    protected void setItemSelectedListener(){
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the item at the new position; this local shadows the
                // selectedItem field, which stays as it was.
                SpinnerItem selectedItem = (SpinnerItem) parent.getItemAtPosition(position);
                if (itemListener != null) {
                    itemListener.onItemChosen(selectedItem);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Utility nella selezione dell'elemento nello spinner corrispondente al valore indicato, altrimenti il primo.
     */
    protected void selectItem(List<SpinnerItem> items, String selectedValue) {
        if (items.size() > 0) {
            // A null value picks index 0, and findItemIndex also falls back to 0 when no id
            // matches, so an unmatched value selects the first item.
            int defaultIndex = selectedValue != null ? findItemIndex(items, selectedValue) : 0;
            if (items.size()>=defaultIndex) {
                binding.spinner.setSelection(defaultIndex);
            }
        }
    }

    public void setInfo(String info, InfoListener listener) {
        infoText = info;
        // The icon shows only for non-empty info, and the click lambda captures this call's
        // listener and text.
        if (info != null && !info.isEmpty()) {
            binding.icon.setVisibility(VISIBLE);
            binding.icon.setOnClickListener(view -> notifyInfoClicked(listener, info, view));
        } else {
            binding.icon.setVisibility(GONE);
        }
    }

    private static void notifyInfoClicked(InfoListener listener, String info, View view) {
        if (listener != null) {
            listener.onInfoClicked(info);
        }
    }

    public void setItems(List<SpinnerItem> items, String selectedValue) {
        setItemsEnabled(items, selectedValue, true);
    }

    public void setItemsEnabled(List<SpinnerItem> items, String selectedValue, boolean enabled) {
        if (items == null) return;
        // select default item
        for (SpinnerItem item : items) {
            if (item.isSelected()) {
                selectedItem = item;
                break;
            }
        }
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(binding.spinner.getContext(), R.layout.spinner_item, items) {
            @Override
            public boolean isEnabled(int position) {
                // A disabled row can't be picked from the drop-down, so the remembered item can't
                // be chosen again from the list.
                return position != getSelectedIndex(items); // Disable the selected item
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == getSelectedIndex(items)) {
                    tv.setTextColor(Color.GRAY); // disabled color
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // set enabled status to the spinner
        binding.spinner.setEnabled(enabled);
        binding.spinner.setClickable(enabled);
        // The adapter is set before selectItem because setSelection refers to positions in this
        // adapter.
        binding.spinner.setAdapter(adapter);

        selectItem(items, selectedValue);

        applySpinnerStyle(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(SelectItemFieldListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Linear search by id that returns the first match, or 0 when none matches: ids [a, b] with b
     * give 1, and with c give 0.
     */
    private int findItemIndex(List<SpinnerItem> list, String ID) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(ID)) {
                return i;
            }
        }
        return 0;
    }

    public interface InfoListener { //NOSONAR
        void onInfoClicked(String info);
    }

    public interface SelectItemFieldListener { //NOSONAR
        void onItemChosen(SpinnerItem item);
    }
}
