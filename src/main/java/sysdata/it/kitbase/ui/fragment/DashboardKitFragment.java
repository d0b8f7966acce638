/*
 * Shows the kit dashboard: a product list widget and a frame that holds the card container
 * fragment of the selected kit. Selection flows through the activity-scoped ProductViewModel. List
 * clicks, the data load and onResume each call selectItem, and kitItemObserver reacts by swapping
 * the matching kit fragment into the frame. Kit fragments come from the dependency manager, keyed
 * by kit value, and are cached per dashboard instance so each kit reuses one object.
 */
package sysdata.it.kitbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.core.viewmodel.UserViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentDashboardKitBinding;
import sysdata.it.kitbase.ui.widget.model.KitListItemUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.view.KitListItemWidget;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

public class DashboardKitFragment extends BaseApplicationFragment implements KitListItemWidget.KitListItemListener {

    private FragmentDashboardKitBinding binding;
    private SystemStatusViewModel systemStatusViewModel;
    private KitViewModel kitViewModel;
    private UserViewModel userViewModel;

    private ProductViewModel productViewModel;
    String currentKitId;
    private Context context;

    /**
     * On data, binds the list, selects the item at the model's offset, hides the host's loader
     * and, when there is a current activity and a logged-in user, requests the profile image. A
     * null or empty list returns early and leaves the loader as it was; the cast means the host
     * must be a BaseApplicationActivity.
     */
    final Observer<Resource<KitListItemUiModel>> vendorProductsObserver = new LoaderObserver<KitListItemUiModel>() {
        @Override
        public void onLoading() {
            super.onLoading();
        }

        @Override
        public void onData(KitListItemUiModel model) {
            if (model == null || model.getItems().isEmpty()) {
                return;
            }

            binding.listItemWidget.bind(model);
            // For example, offset 2 with five items selects the third item, which kitItemObserver
            // then shows.
            productViewModel.selectItem(model.getItems().get(model.getOffset()));

            ((BaseApplicationActivity) requireActivity()).hideLoading();

            if(AndroidArchitectureContext.getInstance().getCurrentActivity() != null && UserUtils.isLoggedIn()) {
                userViewModel.retrieve("RETRIVE_USER_PROFILE_IMAGE");
            }
        }
    }.getResourceObserver();

    /**
     * Cache dei fragment per ogni kit card.
     */
    private Map<String, Fragment> fragmentCache = new HashMap<>();

    /**
     * A null result from the dependency manager is cached too, so a kit with no registered
     * fragment is not looked up again by this instance.
     */
    private Fragment obtainKitFragment(String kitId) {
        if (fragmentCache.containsKey(kitId)) {
            return fragmentCache.get(kitId);
        } else {
            Fragment fragment = DependencyManager.getService(Fragment.class, "KitCardContainerFragment", null, kitId, context);
            fragmentCache.put(kitId, fragment);
            return fragment;
        }
    }

    final Observer<KitItemUiModel> kitItemObserver = new Observer<KitItemUiModel>() {
        @Override
        public void onChanged(KitItemUiModel model) {
            if (model == null) {
                return;
            }
            // The product type's kit value is both the cache key and the transaction tag. Because
            // every replace is added to the back stack, each selection adds one back-stack entry;
            // isAdded stops commits once the fragment has left its activity.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            currentKitId = model.getProductType().getKitValue();
            Fragment f = obtainKitFragment(currentKitId);
            if (f != null && isAdded()) {
                ft.replace(binding.frameLayout.getId(), f, currentKitId).addToBackStack(null).commit();
            }
        }
    };

    @Override
    public void onItemClick(KitItemUiModel item) {
        productViewModel.selectItem(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Asks for permission with code 4 as soon as the fragment is attached;
        // onRequestPermissionsResult then chains codes 4 and 8.
        ensurePermission(4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view models are scoped to the activity, so selection and kit state are shared with
        // other fragments of the same activity. The section is set to DASHBOARD on every create.
        kitViewModel = new ViewModelProvider(getActivity()).get(KitViewModel.class);
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        productViewModel = new ViewModelProvider(getActivity()).get(ProductViewModel.class);
        toolbarViewModel = new ViewModelProvider(getActivity()).get(ToolbarViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        kitViewModel.postSection(KitSection.DASHBOARD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_kit, container, false);

        // Observing with the view lifecycle owner ties these observers to the current view, so
        // recreating the view does not leave duplicates.
        productViewModel.getProductList().observe(getViewLifecycleOwner(), vendorProductsObserver);
        productViewModel.getItemSelection().observe(getViewLifecycleOwner(), kitItemObserver);

        binding.listItemWidget.setKitListItemListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String activityTitle) {
        // toolbarViewModel is assigned from the activity's store in onCreate. The title argument
        // is unused, and the toolbar takes the menu-and-logo layout.
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.MENU_LOGO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A result for code 4 requests code 8, and a result for code 8 requests code 4; other
        // codes are ignored.
        switch (requestCode) {
            case 4:
                ensurePermission(8);
                break;
            case 8:
                ensurePermission(4);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload is requested first, but the last known list is bound at once, so the previous
        // data and selection show without waiting for the new result.
        productViewModel.retrieveData("RETRIVE_VENDOR_PRODUCTS");

        KitListItemUiModel currentProductList = productViewModel.getCurrentList();
        if (currentProductList != null) {
            binding.listItemWidget.bind(currentProductList);
            if (currentProductList.getItems() != null && !currentProductList.getItems().isEmpty()) {
                // The offset is range-checked before use; for example, offset 3 with three items
                // selects nothing.
                if (currentProductList.getOffset() >= 0 && currentProductList.getOffset() < currentProductList.getItems().size()) {
                    productViewModel.selectItem(currentProductList.getItems().get(currentProductList.getOffset()));
                }
            }
        }

        // Clears any pending invitation kit each time the dashboard returns to the foreground.
        systemStatusViewModel.setInvitationKit(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
