/*
 * Tab content view with an icon, a title and a badge, built from a data-binding layout. bind hands
 * the tab model to the binding, whose layout expressions use the static binding adapters here to
 * draw the badge and to show or hide the icon and text by tab type. setTabColor tints the icon and
 * title from the model: the background colour for the selected tab and the text colour for the
 * others. bind must run before setTabColor, which reads the stored model.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.FontUtils;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutSdTabCustomBinding;
import sysdata.it.kitbase.ui.widget.model.SdBadgeUiModel;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;

import cn.nekocode.badge.BadgeDrawable;

public class SdTabCustomView extends LinearLayout {

    private TabItemUiModel tabItem;
    private LayoutSdTabCustomBinding binding;

    public SdTabCustomView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The binding stays null if no inflater service is returned; the detach handler checks for
        // that.
        if (inflater != null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_sd_tab_custom,this, true);
        }
        setOrientation(VERTICAL);
    }

    @BindingAdapter("android:setBadge")
    public static void setBadge(TextView textView, SdBadgeUiModel sdBadgeUiModel) {
        // The badge is hidden when there is no model, when it is marked invisible, or when the
        // count is zero or negative. For example, a count of 0 hides it even when visible is true.
        if(sdBadgeUiModel == null || !sdBadgeUiModel.isVisible()|| sdBadgeUiModel.getCount()<=0){
            textView.setVisibility(GONE);
        }else{
            // Both colour strings must be parseable by Color.parseColor, or this throws.
            int backgroundColor = Color.parseColor(sdBadgeUiModel.getColor());
            int textColor = Color.parseColor(sdBadgeUiModel.getTextColor());

            // The count, both parsed colors and the app's bold typeface are passed to the badge
            // builder. Its text is shown wrapped in a SpannableString.
            BadgeDrawable badgeText = new BadgeDrawable.Builder()
                    .type(1)
                    .number(sdBadgeUiModel.getCount())
                    .badgeColor(backgroundColor)
                    .textColor(textColor)
                    .typeFace(FontUtils.getBoldTypeface(CoreApplicationContext.getAppContext())).build();

            // toSpannable gives the drawn badge as spannable text, and a new SpannableString
            // copies it before it is set on the TextView.
            textView.setText(new SpannableString(badgeText.toSpannable()));

            textView.setVisibility(VISIBLE);
        }
    }

    @BindingAdapter("android:setImageType")
    public static void applyTypeToImage(ImageView imageView, TabItemUiModel.TabItemType tabItemType) {
        if (tabItemType == null) {
            return;
        }

        switch (tabItemType) {
            case ONLY_TEXT:
                imageView.setVisibility(GONE);
                break;
            case IMAGE_AND_TEXT:
                imageView.setVisibility(VISIBLE);
                break;
            case ONLY_IMAGE:
                imageView.setVisibility(VISIBLE);
        }
    }

    @BindingAdapter("android:setTextType")
    public static void applyTypeToText(TextView textView, TabItemUiModel.TabItemType tabItemType) {
        if (tabItemType == null) {
            return;
        }

        switch (tabItemType) {
            case ONLY_IMAGE:
                textView.setVisibility(GONE);
                break;
            case IMAGE_AND_TEXT:
            case ONLY_TEXT:
                textView.setVisibility(VISIBLE);
                break;
        }
    }

    public void bind(TabItemUiModel tabItem) {
        this.tabItem = tabItem;
        binding.setTabItem(this.tabItem);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setTabColor(boolean isSelected) {

        // Both strings are parsed on every call. A selected tab uses backgroundColor for both icon
        // and title.
        int backgroundColor = Color.parseColor(tabItem.getBackgroundColor());
        int textColor = Color.parseColor(tabItem.getTextColor());

        if (isSelected) {
            // SRC_IN keeps the icon's shape and replaces its colours with the tint.
            binding.tabIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(backgroundColor, BlendModeCompat.SRC_IN));
            binding.titleText.setTextColor(backgroundColor);
        } else {
            binding.tabIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN));
            binding.titleText.setTextColor(textColor);
        }
        binding.executePendingBindings();
    }
}
