/*
 * Language-picker variant of SelectItemField that selects the option whose code equals the model's
 * value. bindItems passes getValue instead of getTooltip. setItems rebuilds the same greyed-out
 * adapter but skips the enabled flags, selects by code through selectMatchingItem and always turns
 * the arrow style on.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;

public class SelectLanguageItemField extends SelectItemField {

    public SelectLanguageItemField(Context context) {
        super(context);
    }

    @Override
    protected void bindItems(FormFieldUiModel<String, SpinnerItem> uiModel) {
        // The model's getValue is the string compared with each item's getCode in
        // selectMatchingItem.
        setItems(uiModel.getOptions(), uiModel.getValue());
        setItemSelectedListener();
    }

    @Override
    public void setItems(List<SpinnerItem> items, String selectedValue) {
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
        binding.spinner.setAdapter(adapter);

        selectMatchingItem(items, selectedValue);

        // Every setItems call ends here, so this variant never shows the plain disabled style.
        enableSpinnerStyle();
    }

    protected void selectMatchingItem(List<SpinnerItem> items, String currentLanguageCode) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // -1 marks no match; in that case the spinner's current selection is left alone rather
        // than falling back to the first item.
        int defaultIndex = -1;

        // There is no break, so the last match wins: codes [it, en, it] with "it" select index 2.
        // Null entries are skipped.
        for (int i = 0, itemsSize = items.size(); i < itemsSize; i++) {
            if (items.get(i) != null && items.get(i).getCode().equals(currentLanguageCode)) {
                defaultIndex = i;
            }
        }

        if (defaultIndex != -1) {
            binding.spinner.setSelection(defaultIndex);
        }
    }
}
