/*
 * Builds an image-and-description row whose content depends on the product currently selected in
 * the activity's ProductViewModel. All the work happens at construction: the layout is inflated,
 * padding is applied and the selection is read. A sample model is bound only for
 * PRODUCT_SEGGIOLINO, and its overlay color also becomes the background. The static factory lets
 * BaseClassProvider users create the widget from a Context.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutKitBaseImageDescriptionBinding;
import sysdata.it.kitbase.ui.widget.mock.ImageDescriptionMock;
import sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

public class ImageDescriptionWidget extends LinearLayout {
    private LayoutKitBaseImageDescriptionBinding binding;
    private ProductViewModel viewModel;

    public ImageDescriptionWidget(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_kit_base_image_description, this, true);
        setOrientation(HORIZONTAL);

        int padding =(int) getResources().getDimension(R.dimen.image_description_widget__horizontal_padding);
        int topPadding =(int)getResources().getDimension(R.dimen.image_description_widget__vertical_padding);

        setPadding(padding, topPadding, padding, topPadding);
        // The view model is scoped to the hosting AppCompatActivity, so it is the same instance
        // other code in that activity gets. The context must be an AppCompatActivity, and the item
        // selection must already hold a value, or construction throws.
        viewModel = new ViewModelProvider((AppCompatActivity) getContext()).get(ProductViewModel.class);
        Product.ProductType kitItemUiModel = viewModel.getItemSelection().getValue().getProductType();

        ImageDescriptionUiModel model;
        switch (kitItemUiModel){
            case PRODUCT_SEGGIOLINO:
                model = ImageDescriptionMock.createSample();
                break;
            default:
                model = null;
                break;
        }
        binding.setImageDescription(model);
        // Other product types bind null and leave the background as it was.
        if (model != null) {
            setBackgroundColor(Color.parseColor(model.getOverlayColor()));
        }
    }

    public static BaseClassProvider factory = ImageDescriptionWidget::createWidget;

    private static Object createWidget(Bundle bundle, Context context) {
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
