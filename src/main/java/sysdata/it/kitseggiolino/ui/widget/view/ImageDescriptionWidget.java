/*
 * Builds a horizontal, padded row from a data-bound image-description layout whose background
 * colour comes from the bound model. It can be made in code, from XML attributes, or through the
 * static factory, which a BaseClassProvider consumer calls with a Bundle and a Context. After
 * creation, bind sets the background and pushes the model into the binding. setTitle writes the
 * description text directly, bypassing the model.
 */
package sysdata.it.kitseggiolino.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutKitCarImageDescriptionBinding;
import sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel;

public class ImageDescriptionWidget
    extends LinearLayout {

  @Nullable
  private LayoutKitCarImageDescriptionBinding binding;


  /**
   * The Bundle argument is ignored, so every instance comes from the single-Context constructor.
   */
  public static BaseClassProvider factory = (b, ctx) -> ImageDescriptionWidget.create(b, ctx);

  public ImageDescriptionWidget(Context context) {
    super(context);

    this.initView(context, null);
  }


  public ImageDescriptionWidget(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.initView(context, attrs);
  }


  private void initView(Context context, AttributeSet attrs) {
    this.binding = DataBindingUtil.inflate(
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
        R.layout.layout_kit_car_image_description,
                                              this, true);

    this.setOrientation(HORIZONTAL);

    // getDimension returns pixels as a float, and the cast truncates, so 12.7px becomes 12.
    int paddingHorizontal = (int) this.getResources().getDimension(R.dimen.image_description_widget__horizontal_padding);
    int paddingVertical = (int) this.getResources().getDimension(R.dimen.image_description_widget__vertical_padding);
    this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
  }


  private static Object create(Bundle b, Context ctx) {
    return new ImageDescriptionWidget(ctx);
  }


  /**
   * getOverlayColor must return a string that Color.parseColor accepts, such as "#RRGGBB" or
   * "#AARRGGBB". Otherwise it throws IllegalArgumentException before the binding is touched.
   * executePendingBindings then applies the model at once rather than on the next frame.
   */
  public void bind(ImageDescriptionUiModel model) {
    //noinspection ConstantConditions
    this.setBackgroundColor(Color.parseColor(model.getOverlayColor()));

    //noinspection ConstantConditions
    this.binding.setModel(model);
    //noinspection ConstantConditions
    this.binding.executePendingBindings();
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (this.binding != null) this.binding.unbind();
  }


  public void setTitle(String title) {
    this.binding.descriptionText.setText(title);
  }

}
