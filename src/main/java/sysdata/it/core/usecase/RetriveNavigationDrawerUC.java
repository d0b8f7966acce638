/*
 * Builds the navigation drawer model after the vendor products request for the logged-in user.
 * Each Resource from the repository goes through buildDrawerFlow, which splits it by status:
 * RUNNING passes with its data cleared, while SUCCESS and FAILED each get a full drawer model. The
 * model takes its header, email and version from saved preferences and device info. Its items come
 * from a fixed sequence of NavigationLink entries, with one of them gated and two badged by
 * preference values. Any other status emits nothing.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.ProductInfo;
import sysdata.it.core.repository.repo.VendorProductRepo;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel.NavigationDrawerItemType;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel.NavigationLink;
import sysdata.it.core.ui.widget.model.NavigationDrawerUiModel;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class RetriveNavigationDrawerUC extends BaseUseCase<Resource<NavigationDrawerUiModel>>  {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(RetriveNavigationDrawerUC.class);

    public RetriveNavigationDrawerUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    /**
     * The user id is read when the observable is built. buildDrawerUiModel reads the preferences
     * again for each emitted resource, so the header shows their values at emission time.
     */
    @Override protected Observable<Resource<NavigationDrawerUiModel>> createObservable(Bundle requestValues) {
        String loggedUser = PreferencesManager.getSavedUserId();
        return VendorProductRepo
                .getInstance()
                .getVendorProducts(loggedUser, false)
                .flatMap(this::buildDrawerFlow);
    }

    /**
     * Only one of the three status filters can pass for a given resource, so merge yields zero or
     * one drawer resource per repository emission.
     */
    private ObservableSource<Resource<NavigationDrawerUiModel>> buildDrawerFlow(Resource<List<ProductInfo>> resource) throws Exception {
        Observable<Resource<NavigationDrawerUiModel>> runningFlow = Observable
                .just(resource)
                .filter(RetriveNavigationDrawerUC::isRunning)
                .map(RetriveNavigationDrawerUC::clearRunningPayload);

        Observable<Resource<NavigationDrawerUiModel>> successFlow = Observable
                .just(resource)
                .filter(RetriveNavigationDrawerUC::isSuccess)
                .map(this::mapSuccessDrawer);

        Observable<Resource<NavigationDrawerUiModel>> failedFlow = Observable
                .just(resource)
                .filter(RetriveNavigationDrawerUC::isFailed)
                .map(this::mapFailedDrawer);

        return Observable.merge(runningFlow, successFlow, failedFlow);
    }

    private Resource mapSuccessDrawer(Resource<List<ProductInfo>> resource) throws Exception {
        return Resource.withData(resource, buildDrawerUiModel(resource.data));
    }

    private static boolean isFailed(Resource<List<ProductInfo>> res) throws Exception {
        return res.status == Resource.Status.FAILED;
    }

    /**
     * A failed request still yields a complete drawer, so the header and links are available when
     * loading products fails.
     */
    private Resource mapFailedDrawer(Resource<List<ProductInfo>> resource) throws Exception {
        return Resource.withData(resource, buildDrawerUiModel(resource.data));
    }

    private static boolean isSuccess(Resource<List<ProductInfo>> resource) throws Exception {
        return resource.status == Resource.Status.SUCCESS;
    }

    /**
     * No drawer model is built while the request runs; the subscriber gets the RUNNING resource
     * with null data.
     */
    private static Resource clearRunningPayload(Resource<List<ProductInfo>> res) throws Exception {
        return Resource.withData(res, null);
    }

    private static boolean isRunning(Resource<List<ProductInfo>> resource) throws Exception {
        return resource.status == Resource.Status.RUNNING;
    }

    /**
     * Each call builds a fresh model. The header title joins name and surname with one space, so
     * saved values A and B give "A B"; String.format prints a null preference as "null". The email
     * field receives the saved user id, and the version text is "versione " followed by the device
     * version name.
     */
    private NavigationDrawerUiModel buildDrawerUiModel(List<ProductInfo> data) {
            final String loggedUser = PreferencesManager.getSavedUserId();

            return new NavigationDrawerUiModel.Builder()
                    .setEmail(PreferencesManager.getSavedUserId())
                    .setHeaderTitle(String.format("%s %s",
                            PreferencesManager.getSavedName(), PreferencesManager.getSavedSurname()))
                    .setItems(buildMenuItems(data))
                    .setVersionName(String.format("versione %s", DeviceUtils.getVersionName()))
                    .build();

    }

    /**
     * Produces the items in a fixed order: profile, settings, child seat association, the
     * delegations header, delegate management only for clients, delegate list, the access header,
     * FAQ, usage guide, accessibility statements and logout. That makes 10 items for a non-client
     * and 11 for a client, in a new list on every call.
     */
    private List<ItemModel> buildMenuItems(List<ProductInfo> data) {

        List<ItemModel> links = new ArrayList<>();
        links.add(
            createLinkItem(
                NavigationLink.PROFILE.key, NavigationLink.PROFILE.getTitle(), NavigationLink.PROFILE, 0));
        links.add(
            createLinkItem(
                NavigationLink.SETTINGS.key, NavigationLink.SETTINGS.getTitle(), NavigationLink.SETTINGS, 0));

        links.add(
            createLinkItem(
                NavigationLink.ASSOCIATE_CHILD_SEAT.key,
                NavigationLink.ASSOCIATE_CHILD_SEAT.getTitle(),
                NavigationLink.ASSOCIATE_CHILD_SEAT,
                0));

        // Header titles are upper-cased here; link titles are used as getTitle returns them.
        links.add(
            createHeaderItem(
                NavigationLink.DELEGHE_ROOT.key,
                NavigationLink.DELEGHE_ROOT.getTitle().toUpperCase()));

        // Checked on every rebuild, so a change to the client flag shows at the next drawer build.
        if(PreferencesManager.getSavedUserIsClient()) {
            links.add(
                createLinkItem(
                    NavigationLink.DELEGATE_MANAGEMENT.key,
                    NavigationLink.DELEGATE_MANAGEMENT.getTitle(),
                    NavigationLink.DELEGATE_MANAGEMENT,
                    PreferencesManager.getManageDelegatesBadgeValue()));
        }

        links.add(
            createLinkItem(
                NavigationLink.DELEGATE_LIST.key,
                NavigationLink.DELEGATE_LIST.getTitle(),
                NavigationLink.DELEGATE_LIST,
                PreferencesManager.getDelegationsReceivedBadgeValue()));

        links.add(
            createHeaderItem(
                NavigationLink.ACCESS_ROOT.key,
                NavigationLink.ACCESS_ROOT.getTitle().toUpperCase()));

        links.add(
            createLinkItem(
                NavigationLink.FAQ.key,
                NavigationLink.FAQ.getTitle(),
                NavigationLink.FAQ,
                0));

        links.add(
            createLinkItem(
                NavigationLink.USAGE_GUIDE.key,
                NavigationLink.USAGE_GUIDE.getTitle(),
                NavigationLink.USAGE_GUIDE, 0));

        links.add(
           createLinkItem(
                NavigationLink.ACCESSIBILITY_STATEMENTS.key,
                NavigationLink.ACCESSIBILITY_STATEMENTS.getTitle(),
                NavigationLink.ACCESSIBILITY_STATEMENTS, 0));

        links.add(
            createLinkItem(
                NavigationLink.LOGOUT.key,
                NavigationLink.LOGOUT.getTitle(),
                NavigationLink.LOGOUT,
                0));
        return links;
    }

    /**
     * The badge argument is stored through setPosition. Links without a badge pass 0, and the two
     * delegate links pass their saved badge counts.
     */
    private static NavigationDrawerItemUiModel createLinkItem(String id, String title, NavigationLink link, int badge) {

        return new NavigationDrawerItemUiModel.Builder()
                .setCode(id)
                .setTitle(title)
                .setItemType(NavigationDrawerItemType.SIMPLE_TEXT)
                .setLink(link)
                .setPosition(badge)
                .build();
    }

    /**
     * Header items get only a code, a title and the HEADER type; no link or position is set on
     * them.
     */
    private static NavigationDrawerItemUiModel createHeaderItem(String id, String title) {

        return new NavigationDrawerItemUiModel.Builder()
                .setCode(id)
                .setTitle(title)
                .setItemType(NavigationDrawerItemType.HEADER)
                .build();
    }
}
