/*
 * Builds the static usage guide list and emits it once as a success resource. The list has two
 * sections, each opened by a header row in the configured primary and text colors. The tutorial
 * section has two screen rows that navigate to the seat pairing and delegates tutorials. The guide
 * section has one link row. Row titles come from string resources of the application context.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.UsageGuideUiModel;

public class RetrieveUsageGuideUC extends BaseUseCase<Resource<List<UsageGuideUiModel>>> {

    public RetrieveUsageGuideUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<List<UsageGuideUiModel>>> createObservable(Bundle params) {
        // The list is built when createObservable runs; the bundle is not read.
        return Observable.just(Resource.success(buildUsageGuideItems()));
    }

    private List<UsageGuideUiModel> buildUsageGuideItems() {
        List<UsageGuideUiModel> items = new ArrayList<>();

        //Section usage guide tutorial
        items.add(new UsageGuideUiModel(
                CoreApplicationContext.getAppContext().getString(R.string.usage_guide_tutorial),
                Configuration.getColor().getPrimaryColor(), Configuration.getColor().getTextColor(),
                UsageGuideUiModel.UsageGuideItemType.HEADER));
        // SCREEN rows pair a title with a navigation configuration, taken here from the seat
        // configuration and, in the next row, from the base kit configuration.
        items.add(new UsageGuideUiModel(
                CoreApplicationContext.getAppContext().getString(R.string.usage_guide_pairing_tutorial),
                KitSeatConfiguration.associateChildSeatAlternate,
                UsageGuideUiModel.UsageGuideItemType.SCREEN));
        items.add(new UsageGuideUiModel(
                CoreApplicationContext.getAppContext().getString(R.string.usage_guide_delegates_tutorial),
                KitScreenConfiguration.tutorialDelegatesStandalone,
                UsageGuideUiModel.UsageGuideItemType.SCREEN));

        //Section usage guide
        items.add(new UsageGuideUiModel(
                CoreApplicationContext.getAppContext().getString(R.string.faq_manual_header),
                Configuration.getColor().getPrimaryColor(), Configuration.getColor().getTextColor(),
                UsageGuideUiModel.UsageGuideItemType.HEADER));
        // The link target is built by appending the manual download path string to the application
        // base URL when the list is built. The row uses background and accent colors and an arrow
        // drawable instead of the header colors.
        items.add(new UsageGuideUiModel(
                CoreApplicationContext.getAppContext()
                        .getString(R.string.usage_guide_open_link_usage_manual),
                CoreApplicationContext.getBaseUrl() +
                        CoreApplicationContext.getAppContext()
                                .getString(R.string.faq_manual_download_link),
                Configuration.getColor().getBackgroundColor(),
                Configuration.getColor().getAccentColor(),
                Configuration.getColor().getAccentColor(), R.drawable.ic_arrow_right_black_24dp,
                UsageGuideUiModel.UsageGuideItemType.LINK));

        return items;

    }

}
