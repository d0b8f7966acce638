/*
 * Holds the state of the navigation drawer for a screen. Two use-case observers, registered in
 * observeUseCases, run each drawer or badge result through a normalizer and then into its own
 * LiveData. updateItemBadge edits the loaded drawer model in place and republishes it. selectItem
 * pushes a chosen item into a separate selection LiveData. Screens read all three streams through
 * the getters, which return the mutable objects themselves.
 */
package sysdata.it.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.livedata.SingleLiveData;
import sysdata.it.core.repository.remote.model.BadgesDTO;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerUiModel;
import sysdata.it.core.usecase.RetrieveBadgesUC;
import sysdata.it.core.usecase.RetriveNavigationDrawerUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class NavigationDrawerViewModel extends BaseArchitectureViewModel {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(NavigationDrawerViewModel.class);

    /**
     * These LiveData fields must stay declared above the observers: Java runs field initializers
     * in order, so bind would otherwise receive a null field.
     */
    private MutableLiveData<Resource<NavigationDrawerUiModel>> drawerLiveData = new MutableLiveData<>();
    private MutableLiveData<Resource<BadgesDTO>> badgesLiveData = new MutableLiveData<>();
    private MutableLiveData<NavigationDrawerItemUiModel> itemSelection;

    /**
     * The annotation tags this observer with its action string, and each result goes through
     * normalizeDrawer before it is stored in drawerLiveData.
     */
    @UCAction(actions = "RETRIVE_NAVIGATION_DRAWER")
    private final BaseUsecaseObserver drawerObserver =
            BaseUsecaseObserver.builder(RetriveNavigationDrawerUC.class).bind(drawerLiveData, NavigationDrawerViewModel::normalizeDrawer).build();

    @UCAction(actions = "RETRIEVE_BADGES")
    private final BaseUsecaseObserver badgesObserver =
            BaseUsecaseObserver.builder(RetrieveBadgesUC.class).bind(badgesLiveData, NavigationDrawerViewModel::normalizeBadges).build();

    /**
     * A resource with data passes through unchanged. One with null data is rebuilt with
     * Resource.withData and null data. normalizeBadges applies the same rule to badge results.
     */
    private static Resource normalizeDrawer(Resource resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        }
        return resource;
    }

    private static Resource normalizeBadges(Resource resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        }
        return resource;
    }

    public void updateItemBadge(NavigationDrawerItemUiModel.NavigationLink link, int badgePosition) {
        if (drawerLiveData != null && drawerLiveData.getValue() != null) {
            NavigationDrawerUiModel uiModel = drawerLiveData.getValue().data;
            // If uiModel is null the loop is skipped, and the republish below keeps the current
            // status with null data; a loaded drawer (also the menu of a failed load) goes out as
            // a success, so the menu shows.
            if (uiModel != null) {
                // Items are searched in list order, and only the first NavigationDrawerItemUiModel
                // whose link is the same object (compared with ==) gets the new position. Other
                // item types are skipped, and with no match nothing is changed.
                Iterator<ItemModel> iterator = uiModel.getItems().iterator();
                while (iterator.hasNext()) {
                    ItemModel model = iterator.next();

                    if (model instanceof NavigationDrawerItemUiModel) {
                        NavigationDrawerItemUiModel navigationItem = (NavigationDrawerItemUiModel) model;
                        if (navigationItem.getLink() == link) {
                            // The item is changed in place, so the model already held in
                            // drawerLiveData carries the new position even before the posted value
                            // is delivered.
                            navigationItem.setPosition(badgePosition);
                            break;
                        }
                    }
                }
            }
            // Re-publish the (possibly updated) drawer model to observers
            drawerLiveData.postValue(uiModel != null ? Resource.success(uiModel) : Resource.withData(drawerLiveData.getValue(), null));
        }
    }

    @Override
    protected void onCleared() {
        // The parent's cleanup runs first, then the call is logged.
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void observeUseCases() {
        registerObservers(drawerObserver, badgesObserver);
    }

    public MutableLiveData<Resource<BadgesDTO>> getBadges() {
        return badgesLiveData;
    }

    /**
     * Created on first use; selectItem goes through this getter rather than the field, so it never
     * meets a null itemSelection. A choice is delivered once, so a screen made anew (a rotation)
     * does not open it again.
     */
    public MutableLiveData<NavigationDrawerItemUiModel> getItemSelection() {
        if (itemSelection == null) {
            itemSelection = new SingleLiveData<>();
        }
        return itemSelection;
    }

    public MutableLiveData<Resource<NavigationDrawerUiModel>> getNavigationDrawer() {
        return drawerLiveData;
    }

    public void selectItem(NavigationDrawerItemUiModel model) {
        // Unlike the postValue used in updateItemBadge, setValue dispatches at once and must be
        // called on the main thread.
        getItemSelection().setValue(model);
    }

}
