/*
 * Builds the tutorial UI model from the vendor-info use case. When RETRIVE_WALKTHROUGH completes,
 * each walkthrough becomes a page model in the order received, and a page indicator sized to the
 * page count is added. The result is published on tutorialResult. A missing payload or missing
 * walkthrough list yields a resource with null data.
 */
package sysdata.it.core.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.VendorHomePage;
import sysdata.it.core.repository.remote.model.Walkthrough;
import sysdata.it.core.ui.widget.model.SdPageIndicatorUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialUiModel;
import sysdata.it.core.usecase.RetriveVendorInfoUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class TutorialViewModel extends BaseArchitectureViewModel {
    /**
     * logger
     */
    private static final BaseLogger logger = BaseLoggerFactory
            .forClass(TutorialViewModel.class);
    private MutableLiveData<Resource<SdTutorialUiModel>> tutorialResult =
            new MutableLiveData<>();
    /**
     * retrieve tutorials info
     */
    @UCAction(actions = "RETRIVE_WALKTHROUGH")
    private final BaseUsecaseObserver walkthroughObserver =
            BaseUsecaseObserver.builder(RetriveVendorInfoUC.class)
                    .mapTo(tutorialResult, this::toTutorialResource)
                    .build();

    /**
     * The indicator is visible only with more than one page: 1 page hides it, 3 pages show it.
     * Both dot colors come from the configured secondary color.
     */
    private SdPageIndicatorUiModel createPageIndicator(int pagesCount) {
        SdPageIndicatorUiModel.Builder b = new SdPageIndicatorUiModel.Builder();
        b.setVisible(pagesCount > 1)
                .setIndicatorSize(4)
                .setSpacing(0)
                .setSelectedColor(Configuration.getColor().getSecondaryColor())
                .setUnselectedColor(Configuration.getColor().getSecondaryColor());
        return b.build();
    }

    /**
     * Copies the walkthrough's image, title, description and link URL into the page model as wired
     * below. The button label comes from resources and is the same on every page.
     */
    private SdTutorialPageUiModel createTutorialPage(Walkthrough model) {
        SdTutorialPageUiModel.Builder t = new SdTutorialPageUiModel.Builder();
        t.setLinkUrl(model.getImage())
                .setTitle(model.getTitle())
                .setDescription(model.getDescription())
                .setButtonText(CoreApplicationContext.getAppContext()
                        .getString(R.string.common_show_more_button_title))
                .setFooter(model.getLinkUrl());
        return t.build();
    }

    private Resource toTutorialResource(Resource r) {
        Resource result = null;
        // A null payload or null walkthrough list gives null data. A non-null payload must be a
        // VendorHomePage, or the cast fails.
        if (r.data == null || ((VendorHomePage) r.data).getWalkthroughs() == null) {
            result = Resource.withData(r, null);
        } else {
            // An empty walkthrough list gives zero pages and a hidden indicator rather than null
            // data.
            List<SdTutorialPageUiModel> pages = new ArrayList<>();
            List<Walkthrough> models = ((VendorHomePage) r.data).getWalkthroughs();
            // Pages keep the order of the server's walkthrough list.
            for (Walkthrough pageModel : models) {
                pages.add(createTutorialPage(pageModel));
            }
            // The indicator is sized from the walkthrough list, which always matches the page
            // count because exactly one page is added per walkthrough.
            SdPageIndicatorUiModel indicator = createPageIndicator(models
                    .size());
            result = Resource.withData(r,
                    new SdTutorialUiModel.Builder()
                            .setPages(pages)
                            .setIndicator(indicator)
                            .build());
        }
        return result;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only logs; the base class handles the clearing itself.
        logger.debug("on cleared called");
    }

    @Override
    protected void setupUsecaseObservers() {
        // Registers the single observer so the RETRIVE_WALKTHROUGH action key is routed to it.
        addObservers(walkthroughObserver);
    }

    public MutableLiveData<Resource<SdTutorialUiModel>> getTutorialResult() {
        return tutorialResult;
    }

}
