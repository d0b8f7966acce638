/*
 * Builds a three-page tutorial for delegations, with no use cases behind it. createTutorial
 * creates the walkthroughs, each pairing a localized description with a drawable, and turns each
 * into a page. The page indicator is sized by the page count. Text and dot colors come from the
 * configured color set, and everything is rebuilt on each call.
 */
package sysdata.it.kitbase.viewmodel;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.Walkthrough;
import sysdata.it.core.ui.widget.model.SdPageIndicatorUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class WalkthroughDelegatesViewModel extends BaseArchitectureViewModel {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(WalkthroughDelegatesViewModel.class);

    /**
     * createTutorial passes the walkthrough count, which is three here, so the indicator is
     * visible.
     */
    private SdPageIndicatorUiModel createPageIndicator(int size) {
        // With one page or none, the indicator is hidden; the pager opens on the first page.
        // Selected and unselected dots use the same color.
        return new SdPageIndicatorUiModel.Builder()
                .setVisible(size > 1)
                .setSpacing(4)
                .setSelectedColor(Configuration.getColor().getLanguage())
                .setUnselectedColor(Configuration.getColor().getLanguage())
                .build();
    }

    /**
     * The walkthrough's image URL goes into the page's link URL and its drawable id into
     * setGravity. Title, button text and footer are left null.
     */
    private SdTutorialPageUiModel createTutorialPage(Walkthrough walkthrough) {
        return new SdTutorialPageUiModel.Builder()
                .setLinkUrl(walkthrough.getImage())
                .setTitle(null)
                .setGravity(walkthrough.getImageResId())
                .setDescription(walkthrough.getDescription())
                .setButtonText(null)
                .setFooter(null)
                .setTextColor(Configuration.getColor().getLanguage())
                .build();
    }

    /**
     * The descriptions are read from the application context on every call, so they follow the
     * current locale. The page order is fixed: delegation data, delegate data, then sending.
     */
    private List<Walkthrough> createWalkthroughs() {
        List<Walkthrough> walkthroughs = new ArrayList<>();
        walkthroughs.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_deleg_dati_text))
                .setImageResId(R.drawable.del_01_dati_delega));
        walkthroughs.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_deleg_dati_delegato_text))
                .setImageResId(R.drawable.del_02_dati_delegato));
        walkthroughs.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_deleg_dati_send_text))
                .setImageResId(R.drawable.del_03_invio_delega));
        return walkthroughs;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void onRegisterObservers() {
        // No use cases to observe
    }

    /**
     * Creates the UiModel for the walkthrough steps.
     */
    public SdTutorialUiModel createTutorial() {
        List<SdTutorialPageUiModel> pages = new ArrayList<>();
        List<Walkthrough> walkthroughs = createWalkthroughs();
        for (Walkthrough walkthrough : walkthroughs) {
            pages.add(createTutorialPage(walkthrough));
        }
        // With the three walkthroughs above, size is 3, and 3 > 1 makes the indicator visible.
        SdPageIndicatorUiModel indicator = createPageIndicator(walkthroughs.size());
        return new SdTutorialUiModel.Builder()
                .setPages(pages)
                .setIndicator(indicator)
                .build();
    }
}
