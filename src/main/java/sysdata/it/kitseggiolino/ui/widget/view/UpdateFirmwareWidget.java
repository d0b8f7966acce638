/*
 * Displays firmware update progress as a bar plus a percentage label, both driven by setProgress.
 * setMax records the caller's scale, while the bar itself always runs from 0 to 100. setProgress
 * turns the raw value into a percentage, sets the bar with animation, and posts the label update
 * to the main thread.
 */
package sysdata.it.kitseggiolino.ui.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Locale;

import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutFirmwareUpdatingBinding;

public class UpdateFirmwareWidget
      extends LinearLayout {

  /**
   * The caller's scale, kept as a float so the division in setProgress is floating point. The
   * default of 100 makes progress a direct percentage.
   */
  private float max = 100.0f;
  private int progress;

  private static final DecelerateInterpolator interpolator = new DecelerateInterpolator();

  @Nullable
  private Handler handler;

  private LayoutFirmwareUpdatingBinding binding;

  public UpdateFirmwareWidget(Context context) {
    super(context);
    this.initView(context, null);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_firmware_updating, this, true);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (this.binding != null)
      this.binding.unbind();
  }

  public int getMax() {
    // Rounds the stored float back to the int that setMax received.
    return Math.round(max);
  }

  public void setMax(int max) {
    this.max = max;
    this.binding.progressBar.setMax(100);
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;

    // Re-map the progress to 0-100.
    int percentageProgress = this.max != 0.0f ? Math.round(progress * 100 / max) : 0;

    this.binding.progressBar.setProgress(percentageProgress, true);

    // Created lazily on the main Looper, so the label text is always set on the main thread.
    if (this.handler == null) {
      this.handler = new Handler(Looper.getMainLooper());
    }

    int finalPercentageProgress = percentageProgress;
    this.handler.post(() -> updateProgressText(finalPercentageProgress));
  }

  private void updateProgressText(int percentageProgress) {
    this.binding.percentText.setText(String.format(Locale.getDefault(), "%d%%", percentageProgress));
  }
}
