package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.R;

public class FragmentRegistrationStep3BindingImpl
		extends
			FragmentRegistrationStep3Binding {
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	private final LinearLayout footerLayout;

	private final TextView subtitleText;

	static {
		viewIdMap = new SparseIntArray();

		// Views that have an id but no binding expression take slots 4 to 7. Slots 0 to 3 hold the
		// root and the tagged views bound below, so the count of 8 given to mapBindings must cover
		// both groups.
		viewIdMap.put(R.id.step_container, 4);
		viewIdMap.put(R.id.fields_container, 5);
		viewIdMap.put(R.id.confirm_button, 6);
		viewIdMap.put(R.id.enter_later_button, 7);
	}

	public FragmentRegistrationStep3BindingImpl(DataBindingComponent bindingComponent,
			View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
				viewIdMap));
	}

	private FragmentRegistrationStep3BindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
		// These slot numbers must match viewIdMap and the layout tags. Slots 6 and 7 are the
		// buttons, 5 and 4 the containers, 0 the root header layout and 2 the message text.
		super(bindingComponent, view, 0, (SdButtonWidget) views[6],
				(LinearLayout) views[0], (SdButtonWidget) views[7],
				(LinearLayout) views[5], (LinearLayout) views[4],
				(TextView) views[2]);
		// invalidateAll overwrites this -1 straight away and sets only bit 1.
		dirtyFlags = -1;

		// Clearing the tags removes the binding markers that mapBindings used to locate these
		// views.
		headerLayout.setTag(null);
		footerLayout = (LinearLayout) views[1];
		footerLayout.setTag(null);
		subtitleText = (TextView) views[3];
		subtitleText.setTag(null);
		messageText.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long long_dirty_flags;
		// The flags are copied and cleared under the lock. A invalidateAll that arrives during a
		// pass then sets the flag again and schedules another pass instead of being lost.
		synchronized (this) {
			long_dirty_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		boolean boolean_long_dirty_flags1 = (long_dirty_flags & (long) 1) != 0;
        String stringColorBg = null;
        String stringColorLightBlue = null;
        String stringColorBrand2 = null;
        String stringColorPlaceholder = null;
        Font fontSmallBold = null;
		// Colors and fonts are read from Configuration once per pass and are not observed, so a
		// later configuration change appears only after invalidateAll. If getColor or getFontStyle
		// returns null, the matching values stay null and are still passed to CustomBindings.
		if (boolean_long_dirty_flags1) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
			if (color != null) {
				stringColorBg = color.getBg();
				stringColorLightBlue = color.getLightBlue();
				stringColorBrand2 = color.getBrand2();
				stringColorPlaceholder = color.getPlaceholder();
			}
			if (fontStyle != null) {
				fontSmallBold = fontStyle.getSmallBold();
			}
		}
		if (boolean_long_dirty_flags1) {
			CustomBindings.setBackgroundColor(this.headerLayout, stringColorBg);
			CustomBindings.setBackgroundColor(this.footerLayout, stringColorPlaceholder);
			CustomBindings.setTextColor(this.subtitleText, stringColorLightBlue);
			CustomBindings.setFont(this.subtitleText, fontSmallBold);
			CustomBindings.setTextColor(this.messageText, stringColorBrand2);
			CustomBindings.setFont(this.messageText, fontSmallBold);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Always false because nothing is observed, which matches the field count of 0 given to the
	 * superclass.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
