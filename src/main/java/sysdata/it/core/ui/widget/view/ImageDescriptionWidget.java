/*
 * Builds an image-and-description block that fills itself from ImageDescriptionMock instead of a
 * caller's model. It exposes a static provider that creates it from a Bundle and a Context.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutImageDescriptionBinding;
import sysdata.it.core.ui.widget.mock.ImageDescriptionMock;
import sysdata.it.core.ui.widget.model.ImageDescriptionUiModel;

public class ImageDescriptionWidget extends LinearLayout {

    /**
     * The provider ignores the bundle and returns a new widget for the given context.
     */
    public static BaseClassProvider provider = (bundle, context) -> createInstance(bundle, context);
    private LayoutImageDescriptionBinding binding;

    public ImageDescriptionWidget(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Padding comes from dimension resources, cast down to whole pixels. The background color
     * string from the mock model is parsed with Color.parseColor.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_image_description, this, true);
        setOrientation(VERTICAL);

        int marginHorizontal = (int) getResources().getDimension(R.dimen.image_description_widget__horizontal_padding);
        int marginVertical = (int) getResources().getDimension(R.dimen.image_description_widget__vertical_padding);
        setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical);

        ImageDescriptionUiModel mockupModel = ImageDescriptionMock.createImageDescription();
        binding.setModel(mockupModel);
        setBackgroundColor(Color.parseColor(mockupModel.getBackgroundColor()));
    }

    private static Object createInstance(Bundle data, Context context) {
        return new ImageDescriptionWidget(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
