/*
 * Compound view that inflates a data-bound layout into itself as a vertical LinearLayout and shows
 * short toasts when its thumbnail or badge image is tapped. Both constructors go through
 * initLayout, which creates the binding and registers this view as the click listener for both
 * images. onClick picks the toast by comparing the tapped view with the bound images, and the
 * binding is released when the view leaves the window.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutVideoItemWidgetBinding;
import sysdata.it.core.ui.widget.model.VideoItemUiModel;

public class VideoItemWidget extends LinearLayout implements View.OnClickListener {
  private LayoutVideoItemWidgetBinding binding;

  public VideoItemWidget(Context context) {
    super(context);
    initLayout(context, null);
  }

  public VideoItemWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout(context, attrs);
  }

  private void initLayout(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as parent with attachToRoot true adds the layout's views as children of this
    // LinearLayout, so the widget itself is the container.
    binding = DataBindingUtil.inflate(inflater, R.layout.layout_video_item_widget, this, true);
    setOrientation(VERTICAL);
    binding.badgeImage.setOnClickListener(this);
    binding.thumbnailImage.setOnClickListener(this);
  }

  public static void bindThumbnail(ImageView view, VideoItemUiModel thumbnailUrl) {
  }

  /**
   * Views are compared by identity: a tap on the thumbnail shows the download toast, a tap on the
   * badge shows the play toast, and any other view does nothing.
   */
  @Override public void onClick(View v) {
    if (v == binding.thumbnailImage) {
      onDownloadButtonClicked();
    }
    if (v == binding.badgeImage) {
      onVideoPlayClicked();
    }
  }

  private void onDownloadButtonClicked() {
    Toast.makeText(getContext(), "onClickDownloadButton", Toast.LENGTH_SHORT).show();
  }

  private void onVideoPlayClicked() {
    Toast.makeText(getContext(), "onClickVideoPlay", Toast.LENGTH_SHORT).show();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Guards against a binding that was never created before unbinding.
    if (binding != null) {
      binding.unbind();
    }
  }
}
