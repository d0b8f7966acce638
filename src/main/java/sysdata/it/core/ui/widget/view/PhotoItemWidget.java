/*
 * Inflates the photo item layout into a vertical LinearLayout through data binding and makes this
 * widget the click listener of the photo view; the binding is released once the view leaves its
 * window.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutPhotoItemBinding;
import sysdata.it.core.ui.widget.model.PhotoItemUiModel;

public class PhotoItemWidget extends LinearLayout implements OnClickListener {
    private LayoutPhotoItemBinding binding;

    public PhotoItemWidget(Context context) {
        super(context);
        init(context, null);
    }

    public PhotoItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public static void bindImage(ImageView imageView, PhotoItemUiModel imageUri) {
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated layout as a child of this view, and the returned
        // binding wraps it.
        binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_photo_item, this, true);
        setOrientation(LinearLayout.VERTICAL);
        binding.photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            // unbind detaches the binding from observable data so it stops updating this view
            // after detach.
            binding.unbind();
        }
    }
}
