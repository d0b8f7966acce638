/*
 * Expandable FAQ row. setModel binds a question model and resets the row to collapsed, with the
 * text hidden and the arrow at 0 degrees. Each tap then flips between that state and an expanded
 * one, where the text shows and the arrow is turned 180 degrees. The expanded state lives only in
 * the text view's visibility, not in the model.
 */
package sysdata.it.kitseggiolino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.ui.widget.model.FaqQuestionUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutFaqQuestionItemBinding;

public class FaqQuestionItemWidget extends LinearLayout implements View.OnClickListener {
  private FaqQuestionUiModel model;
  private LayoutFaqQuestionItemBinding binding;

  public FaqQuestionItemWidget(Context context) {
    super(context);

    initView(context, null);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    if (mInflater != null) {
      binding = DataBindingUtil.inflate(mInflater,
          R.layout.layout_faq_question_item, this, true);
    }
    setOrientation(VERTICAL);
    setOnClickListener(this);
  }

  /**
   * With duration 0 and fillAfter set, the arrow jumps straight to the angle and stays there,
   * turning about the icon's centre. Each call starts from 0, so 0 resets the arrow and 180 flips
   * it, whatever it showed before.
   */
  private void rotateArrow(ImageView arrow, float degrees) {
    Animation animation = new RotateAnimation(0.0f, degrees, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(0);
    animation.setFillAfter(true);
    arrow.startAnimation(animation);
  }

  public void setModel(FaqQuestionUiModel model) {
    this.model = model;
    binding.setModel(model);
    // Hiding the text here closes a recycled view that was expanded for an earlier item.
    binding.questionText.setVisibility(View.GONE);
    rotateArrow(binding.iconView, 0.0f);
  }

  // Expands or collapses the text and turns the arrow to match.
  @Override
  public void onClick(View v) {
    if (binding != null) {
      // Visible text means the row is expanded, so this tap collapses it; otherwise the tap
      // expands it.
      if (binding.questionText.getVisibility()==View.VISIBLE){
        rotateArrow(binding.iconView, 0.0f);
        binding.questionText.setVisibility(View.GONE);
      }
      else{
        binding.questionText.setVisibility(View.VISIBLE);
        rotateArrow(binding.iconView, 180.0f);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding != null) {
      binding.unbind();
    }
  }
}
