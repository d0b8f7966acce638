/*
 * Renders one delegate as an image with a colored border and reports taps to a
 * DelegateItemListener. bind first pushes the model into the data-binding layout and flushes it,
 * then installs the click handler, then calls bindModel to size the image and choose its picture
 * and border color. The click handler captures the model passed to that bind call, so a rebound
 * row reports its newest model.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.utils.Base64Utils;
import sysdata.it.core.utils.Utils;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutDelegateItemBinding;
import sysdata.it.kitbase.ui.widget.model.DelegateItemUiModel;

public class DelegateItemWidget extends LinearLayout {

    private LayoutDelegateItemBinding binding;

    public DelegateItemWidget(Context context) {
        super(context);
        inflateBinding(context, null);
    }

    private void inflateBinding(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_delegate_item, this, true);
    }

    private static void notifyItemClicked(DelegateItemListener listener, DelegateItemUiModel model, View view) {
        if (listener != null) {
            listener.onItemClick(model);
        }
    }

    /**
     * A null model returns before any view is touched, so the image keeps whatever size, bitmap
     * and border an earlier bind gave it.
     */
    private void bindModel(DelegateItemUiModel model) {
        if (model == null) {
            return;
        }

        // The getDuration value goes through Utils.dpToPx and is cast to int, dropping any
        // fraction. It is then used for both width and height, so the image stays square.
        int duration = (int) Utils.dpToPx(model.getDuration());
        ViewGroup.LayoutParams params = binding.image.getLayoutParams();
        params.height = duration;
        params.width = duration;
        binding.image.setLayoutParams(params);

        // Selection decides which string becomes the border color: getImagePath when selected,
        // getBackgroundColor otherwise. Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse, so both fields must hold color strings.
        int bColor = Color.parseColor(model.isSelected() ? model.getImagePath() : model.getBackgroundColor());

        // getTitle holds Base64 image data, decoded at PROFILE size. Without it the placeholder
        // resource is shown, which also replaces a bitmap left from an earlier bind.
        if (model.getTitle() != null) {
            binding.image.setImageBitmap(Base64Utils.decodeBase64Bitmap(model.getTitle(), Base64Utils.ImageSizeEnum.PROFILE));
        }
        else
            binding.image.setImageResource(R.drawable.placeholder_user);

        binding.image.setBorderColor(bColor);
    }

    public void bind(DelegateItemUiModel model, DelegateItemListener listener) {
        binding.setModel(model);
        binding.executePendingBindings();

        // The listener may be null; notifyItemClicked then drops the tap.
        setOnClickListener(view -> notifyItemClicked(listener, model, view));
        bindModel(model);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public interface DelegateItemListener {
        void onItemClick(DelegateItemUiModel model);
    }
}
