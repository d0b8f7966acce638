/*
 * Shows a star-rating prompt as DialogScreen content and sends the result to the store or to a
 * ReviewListener. bind stores the model, styles the cancel button and builds a hidden submit
 * button. Each rating change then reveals the title, picks texts by comparing the rating with the
 * model's star count, and shows the submit button. A submit click reports the rating and, for a
 * high rating, opens a store address; a cancel click only reports the cancel. The rating and click
 * handlers read model, so bind must run before the user interacts.
 */
package sysdata.it.core.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.willy.ratingbar.BaseRatingBar;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutRatingDialogContentBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.RatingDialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class RatingDialogWidget extends ConstraintLayout implements DialogScreen.DialogContent,  View.OnClickListener {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(RatingDialogWidget.class);

    private LayoutRatingDialogContentBinding binding;
    /**
     * Set by bind and read by every handler below.
     */
    private RatingDialogContentUiModel model;

    private ReviewListener reviewListener;

    public RatingDialogWidget(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_rating_dialog_content, this, true);

        // This is registered before any model exists, so the handler relies on bind having run
        // first.
        binding.ratingBar.setOnRatingChangeListener(this::onRatingChanged);
    }

    private void onRatingChanged(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        logger.debug("Rating changed : " + rating);
        // The comparison is strict. With a star count of 3, a rating of 4 is high and a rating of
        // 3 is not.
        boolean isHigh = rating > model.getStarCount();
        binding.title.setVisibility(VISIBLE);
        // Once the user has rated, the bar no longer lets the rating fall back to zero.
        binding.ratingBar.setMinimumStars(1);
        binding.title.setText(isHigh ? model.getSubmitText() : model.getCancelText());
        // A high rating shows the submit title and review label, and any other rating shows the
        // cancel title and thanks label. In both cases the submit button becomes visible.
        updateActionButton(isHigh ? model.getReviewHint() : model.getThanksText(), true);
    }

    private void openStoreLink() {
        // The subtitle text, when present, is used as the store address.
        String storeLink = model.getSubtitleText();
        if (storeLink != null) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } else {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps")));
            } catch (ActivityNotFoundException e) {
                // No handler for the web store address, try the market scheme instead
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://")));
            }
        }
    }

    public void bind(DialogContentUiModel model) {
        this.model = (RatingDialogContentUiModel) model;
        binding.setModel(this.model);

        // Runs before any rating, so the submit button starts hidden because isRated is false.
        updateActionButton(this.model.getReviewHint(), false);

        // The cancel button always gets the Configuration font family, typeface, icon and
        // elevation. The submit button gets them only for a cancelable model.
        SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(this.model.getFooterText())
                .setMaxLines(-1)
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setTypeface(Configuration.getColor().getLanguage())
                .setIconUrl(Configuration.getColor().getLanguage())
                .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width))
                .build();

        binding.cancelButton.bind(buttonUiModel);

        binding.submitButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    /**
     * Rebuilds the submit button model on every call, so its label and styling follow the latest
     * state. isRated chooses between VISIBLE and GONE.
     */
    public void updateActionButton(String label, boolean isRated){
        SdButtonUiModel.Builder builder = new SdButtonUiModel.Builder()
                .setText(label)
                .setMaxLines(-1);
        if (model.isCancelable()) {
            builder.setTypeface(Configuration.getColor().getLanguage())
                    .setFontFamily(Configuration.getColor().getFontFamily())
                    .setIconUrl(Configuration.getColor().getLanguage())
                    .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width));
        }
        SdButtonUiModel buttonUiModel = builder.build();
        binding.submitButton.bind(buttonUiModel);
        binding.submitButton.setVisibility(isRated ? VISIBLE : GONE);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == binding.submitButton.getId()) {
            // Recomputes the same threshold as onRatingChanged from the bar's current value, so
            // the two always agree.
            boolean isHigh = binding.ratingBar.getRating() > model.getStarCount();
            if (reviewListener != null) {
                // The float rating is truncated. With a star count of 4, a value of 4.5 would be
                // reported as 4 while isHigh is still true.
                reviewListener.onRatingSubmitted((int) binding.ratingBar.getRating(), isHigh);
            }
            if (isHigh) {
                // The store opens only after the listener has been told about the rating.
                openStoreLink();
            }
        } else if (id == binding.cancelButton.getId()) {
            if (reviewListener != null) {
                reviewListener.onCancel();
            }
        }
    }

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public interface ReviewListener {

        void onRatingSubmitted(int rating, boolean isHigh);

        void onCancel();
    }
}
