/*
 * Fetches rating-popup parameters and posts a user rating through two use-case observers, each
 * bound to an action key. The RETRIEVE_RATING_PARAMS result is mapped into a full-screen dialog
 * model published on ratingDialog. That mapping also stores the server's retry count.
 * preparePostRatingAction later packs that count with the rating and user action into the
 * KEY_POST_RATING bundle. Parameters should therefore be retrieved before a rating is posted, or
 * the default count of 1 is sent.
 */
package sysdata.it.core.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.FeedbackPopupConfiguration;
import sysdata.it.core.repository.remote.model.FeedbackPopupInfo;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.RatingDialogContentUiModel;
import sysdata.it.core.usecase.PostRatingUC;
import sysdata.it.core.usecase.RetriveRatingParamsUC;

/**
 * Rating view model, used to retrieve the rating dialog or post
 * feedback
 */
public class RatingViewModel extends BaseArchitectureViewModel {
    private MutableLiveData<DialogUiModel> ratingDialog = new MutableLiveData<>();
    private MutableLiveData<Resource<SuccessResponse>> postRatingResult = new MutableLiveData<>();
    /**
     * Retry count sent with every posted rating; it starts at 1 and is replaced only by a
     * successful parameters response that has data.
     */
    private int retryTimes = 1;

    /**
     * Post rating
     */
    @UCAction(actions = "KEY_POST_RATING")
    private final BaseUsecaseObserver postRatingObserver =
            BaseUsecaseObserver.builder(PostRatingUC.class)
                    .mapTo(postRatingResult, RatingViewModel::toPostRatingResult)
                    .build();

    /**
     * retrieve rating params, create a popup
     */
    @UCAction(actions = "RETRIEVE_RATING_PARAMS")
    private final BaseUsecaseObserver retrieveParamsObserver =
            BaseUsecaseObserver.builder(RetriveRatingParamsUC.class)
                    .mapTo(ratingDialog, this::buildRatingDialog)
                    .build();

    /**
     * Re-wraps the use-case resource through Resource.withData with its payload cast to
     * SuccessResponse; a null payload passes the cast unchanged.
     */
    private static Resource toPostRatingResult(Resource r) {
        return Resource.withData(r, (SuccessResponse) r.data);
    }

    /**
     * Returns null when the response is not SUCCESS, carries no data, or says the popup must not
     * be opened.
     */
    private DialogUiModel buildRatingDialog(Resource<FeedbackPopupInfo> input) {
        DialogUiModel popup = null;
        if (input.status == Resource.Status.SUCCESS && input.data != null) {
            // Stored before the open-popup check, so the retry count is updated even when no
            // dialog is built.
            retryTimes = input.data.getRetryTimes();
            // A successful response must carry a popup configuration, because its getters are
            // called below without a null check.
            FeedbackPopupConfiguration config = input.data.getPopupConfiguration();
            RatingDialogContentUiModel ratingUiModel = new RatingDialogContentUiModel.Builder()
                    .setTitleText(input.data.getMarketUrl())
                    .setStarCount(input.data.getThreshold())
                    .setSubtitleText(config.getRatingDescription())
                    .setRateNowText(config.getSubmitPositiveDescriptionText())
                    .setThanksText(config.getSubmitNegativeDescriptionText())
                    .setCancelText(config.getSubmitPositiveButtonText())
                    .setReviewHint(config.getSubmitNegativeButtonText())
                    .setFooterText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_button_close)).build();

            // Not cancelable and not dismissed by outside touches, so the user can only leave it
            // through the rating content's own buttons.
            DialogUiModel.Builder d = new DialogUiModel.Builder()
                    .setFullScreen(true)
                    .setCancelable(false)
                    .setDismissOnOutsideTouch(false)
                    .setShowProgress(false)
                    .setContent(ratingUiModel);
            // The builder is always prepared, but the dialog model is built only when the server
            // asks for the popup.
            if (input.data.isOpenPopup()) {
                popup = d.build();
            }
        }
        return popup;
    }

    @Override
    protected void setupUsecaseObservers() {
        // Both observers must be registered here for their action keys to be routed to them.
        addObservers(retrieveParamsObserver,
                postRatingObserver);
    }

    /**
     * Prepare bundle for posting rating
     *
     * @param rating     the rating
     * @param userAction the user action
     * @return a Bundle contains the input for post rating
     */
    @UCPrepareBundle(actionName = "KEY_POST_RATING")
    public Bundle preparePostRatingAction(int rating, String userAction) {
        // Initial capacity 3 matches the three keys put below.
        Bundle b = new Bundle(3);
        b.putInt("RATING", rating);
        b.putString("USER_ACTION", userAction);
        b.putInt("RETRY_TIMES", retryTimes);
        return b;
    }

    public MutableLiveData<DialogUiModel> getRatingDialog() {
        return ratingDialog;
    }

}
