/*
 * Card for one delegate. The widget inflates its data-bound layout vertically, binds a
 * DelegateCardUiModel plus its header sub-model, and forwards taps on the card body and on the
 * title text to a DelegateCardListener. renderToggles rebuilds a container with a divider before
 * each ToggleWidget. loadImage sets an avatar from a Base64 string or a placeholder resource and
 * colors its rounded border. Header taps and toggle events only show short toasts.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutDelegateCardBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.DelegateCardUiModel;
import sysdata.it.core.ui.widget.model.TextHeaderUiModel;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.utils.Base64Utils;
import sysdata.it.core.utils.Utils;

public class DelegateCardWidget extends LinearLayout implements View.OnClickListener,
        ToggleWidget.ToggleListener {

    private LayoutDelegateCardBinding binding;
    private DelegateCardUiModel model;
    private DelegateCardListener listener;

    public DelegateCardWidget(Context context) {
        super(context);
        initView(context, null);
    }

    public DelegateCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * The card view and the title text share this widget as their listener, and onClick tells them
     * apart by identity.
     */
    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_delegate_card, this, true);
        setOrientation(VERTICAL);

        binding.cardView.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    private void onHeaderClick(TextHeaderUiModel headerUiModel) {

        Toast.makeText(getContext(), "onPermessiClick", Toast.LENGTH_SHORT).show();
    }

    /**
     * A null list leaves the layout as it is. Otherwise existing children are removed first, so
     * repeated calls don't stack rows. Each toggle adds a 1dp divider plus a ToggleWidget, so 3
     * toggles give 6 children. The 10dp margin yields 20dp horizontal and 10dp vertical padding
     * per toggle.
     */
    public static void renderToggles(LinearLayout layout, List<ToggleUiModel> toggles) {
        if (toggles == null) return;

        layout.removeAllViews();
        int margin = (int) Utils.dpToPx(10);

        for (int j = 0; j < toggles.size(); j++) {
            View divider = new View(layout.getContext());
            float dividerHeight = Utils.dpToPx(1);
            divider.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) dividerHeight
            ));
            // The divider color is read from Configuration and parsed again for every toggle.
            divider.setBackgroundColor(Color.parseColor(Configuration.getColor().getDividerColor()));
            layout.addView(divider);

            ToggleWidget toggleWidget = new ToggleWidget(layout.getContext());
            toggleWidget.setPadding(margin * 2, margin, margin * 2, margin);
            // Each toggle is bound to its own model with a null listener.
            toggleWidget.bind(toggles.get(j), null);

            layout.addView(toggleWidget);
        }
    }

    /**
     * The border color is parsed from getAvatarUrl. The image is getSubtitle decoded as a Base64
     * bitmap at profile size, or the placeholder resource when getSubtitle is null. The final cast
     * requires imageView to be a RoundedImageView.
     */
    public static void loadImage(ImageView imageView, DelegateCardUiModel model) {
        if (model == null) return;
        int backgroundColor = Color.parseColor(model.getAvatarUrl());
        if (model.getSubtitle() != null) {
            imageView.setImageBitmap(Base64Utils.decodeBase64Bitmap(model.getSubtitle(), Base64Utils.ImageSizeEnum.PROFILE));
        } else {
            imageView.setImageResource(model.getPlaceholderRes());
        }
        RoundedImageView roundedImageView = (RoundedImageView) imageView;
        roundedImageView.setBorderColor(backgroundColor);
    }

    /**
     * Shows the toggle's on-label in a short toast.
     */
    @Override
    public void onToggle(ToggleUiModel toggle) {
        final String msg = "onToggleClick - id: " + toggle.getOnLabel();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The header widget gets its own sub-model and sends its clicks to onHeaderClick. The listener
     * replaces any earlier one, as setListener does.
     */
    public void bind(DelegateCardUiModel model, DelegateCardListener listener) {
        this.model = model;
        binding.setModel(model);
        binding.headerWidget.setModel(model.getHeader());
        binding.headerWidget.setListener(this::onHeaderClick);

        this.listener = listener;
    }

    /**
     * Nothing is forwarded while no listener is set. Title taps report an action and card taps a
     * card click, both with the bound model.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v == binding.titleText) {
                listener.onActionClick(model);
            }
            if (v == binding.cardView) {
                listener.onCardClick(model);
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

    public void setListener(DelegateCardListener listener) {
        this.listener = listener;
    }

    public interface DelegateCardListener {
        void onCardClick(DelegateCardUiModel item);

        void onActionClick(DelegateCardUiModel item);
    }
}
