/*
 * Builds the static tutorial shown while associating a child seat. buildWalkthroughs lists six
 * steps from local string and drawable resources. buildTutorialModel turns each step into a page
 * and adds a page indicator sized from the step count. No use case or observer is involved, so the
 * model is built synchronously each time buildTutorialModel is called.
 */
package sysdata.it.kitseggiolino.viewmodel;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.Walkthrough;
import sysdata.it.core.ui.widget.model.SdPageIndicatorUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * ViewModel class for Associate Child Seat.
 */
public class AssociateChildSeatViewModel extends BaseArchitectureViewModel
{


    
    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(AssociateChildSeatViewModel.class);





    @Override
    protected void setupObservers()
    {
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        LOGGER.debug("on cleared called");
    }


    /**
     * The indicator is visible only with more than one page; with the six steps built here it is
     * shown. The selected and unselected colours are both the configured primary colour.
     */
    private SdPageIndicatorUiModel createPageIndicator(int numElements){


        return new SdPageIndicatorUiModel.Builder()
                .setVisible(numElements > 1)
                .setIndicatorSize(4)
                .setSpacing(0)
                .setSelectedColor(Configuration.getColor().getPrimaryColor())
                .setUnselectedColor(Configuration.getColor().getPrimaryColor())
                .build();
    }

    /**
     * Title, footer and button text are null, so each page carries only the image fields and a
     * description capped at five lines, in the primary colour.
     */
    private SdTutorialPageUiModel createTutorialPage(Walkthrough step){
        return new SdTutorialPageUiModel.Builder()
                .setLinkUrl(step.getImage())
                .setTitle(null)
                .setGravity(step.getImageResId())
                .setMaxLines(5)
                .setDescription(step.getDescription())
                .setFooter(null)
                .setButtonText(null)
                .setTextColor(Configuration.getColor().getPrimaryColor())
                .build();
    }

    /**
     * Steps in page order: geolocation, notifications, find seat, connect seat, friends' numbers,
     * firmware update. Reordering these calls reorders the tutorial pages.
     */
    private List<Walkthrough> buildWalkthroughs(){
        List<Walkthrough> steps = new ArrayList<>();

        steps.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_assoc_geoloc_text))
                .setImageResId(R.drawable.ass_01_geolocalizzazione)
        );

        steps.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_assoc_notifications_text))
                .setImageResId(R.drawable.ass_06_notifiche)
        );

        steps.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_assoc_find_seat_text))
                .setImageResId(R.drawable.ass_02_trova_seggiolino)
        );

        steps.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_assoc_find_connect_text))
                .setImageResId(R.drawable.ass_03_connessiole_seggiolino)
        );

        steps.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_assoc_insert_friends_text))
                .setImageResId(R.drawable.ass_04_numeri_amici)
        );

        steps.add(new Walkthrough()
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.tutorial_assoc_firmware_text))
                .setImageResId(R.drawable.ass_07_aggiornamento_firmware)
        );

        return steps;
    }

    /**
     * Pages keep the order of the walkthrough list, and the indicator is built from the same
     * list's size, so the page count and indicator count always agree.
     */
    public SdTutorialUiModel buildTutorialModel(){
        List<SdTutorialPageUiModel> pages = new ArrayList<>();

        List<Walkthrough> steps = buildWalkthroughs();

        for(Walkthrough step : steps){
            pages.add(createTutorialPage(step));
        }

        SdPageIndicatorUiModel pageIndicator = createPageIndicator(steps.size());

        return new SdTutorialUiModel.Builder()
                .setPages(pages)
                .setIndicator(pageIndicator)
                .build();
    }
}
