/*
 * Inflates its data-binding layout into itself as a vertical LinearLayout and fills it from an
 * SdTutorialPageUiModel. setUiModel hands the model to the binding and runs pending bindings at
 * once; updateViews then sets the background and text colors, the image, the description's line
 * count and its text directly on the bound views.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutSdTutorialDescriptionPageBinding;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.utils.Base64Utils;

public class SDTutorialDescriptionPageLayout extends LinearLayout {

    private LayoutSdTutorialDescriptionPageBinding binding;

    private SdTutorialPageUiModel uiModel;

    public SDTutorialDescriptionPageLayout(Context context) {
        super(context);
        initBinding(context, null);
    }

    public SDTutorialDescriptionPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater)
            getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // attachToParent true adds the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.layout_sd_tutorial_description_page, this, true);
        setOrientation(VERTICAL);
    }

    private void updateViews() {
        // Until setUiModel is first called there is no model and nothing changes.
        if (uiModel == null) {
            return;
        }

        // Both colors go through Color.parseColor, which throws IllegalArgumentException for a
        // string it cannot parse.
        final int color = Color.parseColor(uiModel.getImageUrl());
        final int textColor = Color.parseColor(uiModel.getTextColor());
        setBackgroundColor(color);
        // A decoded bitmap takes precedence; otherwise a nonzero getGravity value is used as a
        // drawable resource id, and with neither the image is left as it was.
        final Bitmap bitmap = Base64Utils.decodeBase64Bitmap(uiModel.getLinkUrl(),
            Base64Utils.ImageSizeEnum.WALKTHROUGH);
        if (bitmap != null) {
            binding.image.setImageBitmap(bitmap);
        } else if (uiModel.getGravity() != 0) {
            binding.image.setImageDrawable(ContextCompat.getDrawable(getContext(),
                uiModel.getGravity()));
        }
        // -1 leaves the description's line count unchanged.
        if (uiModel.getMaxLines() != -1) {
            binding.description.setLines(uiModel.getMaxLines());
        }
        binding.description.setText(uiModel.getDescription());
        binding.description.setTextColor(textColor);
    }

    public void setUiModel(final SdTutorialPageUiModel uiModel) {
        this.uiModel = uiModel;
        binding.setModel(uiModel);
        // Running the bindings synchronously here means the values updateViews sets afterwards are
        // applied last.
        binding.executePendingBindings();
        updateViews();
    }

}
