/*
 * Renders one tutorial page from its data-bound layout: it colours the background and title, shows
 * a Base64-decoded image and configures a call-to-action button. bind stores the page model and
 * listener, pushes the model into the binding and then applies the parts set in code. Button
 * clicks are forwarded to the listener together with the current page model. The button's first
 * visibility depends on a saved user flag, but every bind sets it again from the page footer.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutSdTutorialPageBinding;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.utils.Base64Utils;

public class SDTutorialPageLayout extends LinearLayout {

    private LayoutSdTutorialPageBinding binding;
    private SdTutorialPageUiModel mPageModel;
    private SDTutorialPageListener mTutorialPageListener;

    public SDTutorialPageLayout(Context c){
        super(c);
        initView(c, null);
    }

    public SDTutorialPageLayout(Context c, AttributeSet attrs){
        super(c, attrs);
        initView(c, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.layout_sd_tutorial_page, this, true);

        setOrientation(LinearLayout.VERTICAL);

        // This is the state before any bind: the button is shown only when the saved user flag is
        // false.
        if (!PreferencesManager.getSavedUserIsClient()) {
            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }

        binding.button.setOnClickListener(this::onButtonClicked);
    }

    private void onButtonClicked(View v) {
        if (mTutorialPageListener != null) {
            mTutorialPageListener.onPageButtonClick(mPageModel);
        }
    }

    private void applyPageModel() {
        if(mPageModel == null) {
            return;
        }

        final int backgroundColor;
        // Both colours are parsed from strings with Color.parseColor: the text colour comes from
        // getTextColor and the background from getImageUrl, and a string it cannot parse makes it
        // throw.
        int textColor = Color.parseColor(mPageModel.getTextColor());

        backgroundColor = Color.parseColor(mPageModel.getImageUrl());

        setBackgroundColor(backgroundColor);
        Bitmap icon = Base64Utils.decodeBase64Bitmap(mPageModel.getLinkUrl(), Base64Utils.ImageSizeEnum.WALKTHROUGH);
        // When decoding yields no bitmap, the image view keeps whatever it showed before.
        if (icon != null) {
            binding.image.setImageBitmap(icon);
        }

        binding.subtitle.setText(mPageModel.getTitle());
        binding.subtitle.setVisibility(mPageModel.getTitle() == null ? GONE : VISIBLE);

        binding.title.setText(mPageModel.getDescription());
        binding.title.setTextColor(textColor);

        // WRAP_CONTENT (-2) is passed as max lines, and SdButtonWidget.bind uses that value as the
        // button's layout width. The 40 dp left and top paddings are converted to pixels there.
        SdButtonUiModel buttonModel = new SdButtonUiModel.Builder()
                .setText(mPageModel.getButtonText())
                .setMaxLines(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPaddingLeft(40)
                .setPaddingTop(40)
                .setPaddingRight(0)
                .setPaddingBottom(0)
                .build();
        binding.button.bind(buttonModel);

        // This overrides the visibility chosen in initView: the button shows only when the footer
        // is non-null and non-empty.
        binding.button.setVisibility(mPageModel.getFooter() != null && !mPageModel.getFooter().isEmpty() ? View.VISIBLE : GONE);
    }

    public void bind(SdTutorialPageUiModel pageModel, SDTutorialPageListener listener) {
        mPageModel = pageModel;
        mTutorialPageListener = listener;
        binding.setModel(pageModel);
        // Pending bindings run first, so any property also set in applyPageModel ends up with the
        // value set in code.
        binding.executePendingBindings();
        applyPageModel();
    }

    public interface SDTutorialPageListener {
        void onPageButtonClick(SdTutorialPageUiModel pageModel);
    }
}
