/*
 * Base fragment for one card on a kit dashboard. Subclasses supply the card model, a service
 * fragment, a detail fragment, optional custom content and click handling, and this class wires
 * them into a shared card layout. onCreate builds the model from the CARD_ID_KEY argument and
 * fetches view models scoped to the hosting KitScreen; if there is no model, it shows a
 * non-cancelable error dialog whose buttons lead to onboarding. onCreateView binds the model,
 * gives the containers fresh ids and loads the service fragment. onViewCreated then observes the
 * service LiveData, to add or remove the detail fragment, and the layout manager's sizes.
 */
package sysdata.it.kitbase.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.core.utils.Utils;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutDashboardCardBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.view.DashboardCardLayoutManager;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public abstract class DashboardCardWidget extends BaseArchitectureFragment implements View.OnClickListener {
    private final static BaseLogger logger = BaseLoggerFactory.forClass(DashboardCardWidget.class);

    /**
     * Built once in onCreate from the card id argument. It stays null if there were no arguments
     * or createCardModel returned null, and every view setup step in onCreateView is skipped in
     * that case.
     */
    protected DashboardCardUiModel cardModel;

    protected KitViewModel kitViewModel;
    protected ProductViewModel productViewModel;

    /**
     * Copied from cardModel in onCreate. The service observer compares it with
     * getCardModel().getId(), so a card reacts only while the subclass's current model still
     * carries this id.
     */
    protected String cardId;

    protected LayoutDashboardCardBinding binding;

    protected DialogScreen dialogScreen;

    protected Fragment extraFragment;

    private Fragment serviceFragment;
    private Fragment detailFragment;

    /**
     * Generated in each onCreateView with View.generateViewId, so each card instance gets
     * container ids distinct from other views, and the child fragment manager targets only its own
     * containers.
     */
    private int serviceContainerId;
    private int detailContainerId;

    /**
     * Assigned only when the context is a KitScreen, while onCreateView and onViewCreated use it
     * directly, so this fragment must be hosted by a KitScreen.
     */
    private DashboardCardLayoutManager layoutManager;

    /**
     * Applies the primary size published by the layout manager as the height of layoutCard; a null
     * value is ignored.
     */
    private final Observer<Integer> iconHeightObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer height) {
            if ((binding != null || cardId.equals(getCardModel().getId())) && height != null) {
                ViewGroup.LayoutParams layoutParams = binding.layoutCard.getLayoutParams();
                layoutParams.height = height;
                binding.layoutCard.setLayoutParams(layoutParams);
                binding.layoutCard.requestLayout();
            }
        }
    };

    /**
     * Works like the icon observer, but the secondary size sets the height of contentLayout, the
     * container that hosts the service fragment.
     */
    private final Observer<Integer> contentHeightObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer height) {
            if ((binding != null || cardId.equals(getCardModel().getId())) && height != null) {
                ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
                layoutParams.height = height;
                binding.contentLayout.setLayoutParams(layoutParams);
                binding.contentLayout.requestLayout();
            }
        }
    };

    /**
     * Acts only while the binding exists and the subclass model still carries this card's id. A
     * null service clears the detail container, and any other value rebuilds the detail fragment
     * from scratch.
     */
    private final Observer<KitServiceUiModel> serviceObserver = new Observer<KitServiceUiModel>() {
        @Override
        public void onChanged(KitServiceUiModel service) {
            if (binding != null) {
                if (cardId != null && cardId.equals(getCardModel().getId())) {
                    if (service == null) {
                        removeDetailFragment();
                    } else {
                        loadDetailFragment();
                    }
                }
            }
        }
    };

    /**
     * Each reload calls these factories again, and the result takes the place of the previous
     * fragment in its container.
     */
    protected abstract Fragment createServiceFragment();
    protected abstract Fragment createDetailFragment();
    protected abstract LiveData<KitServiceUiModel> getServiceLiveData();
    protected abstract DashboardCardUiModel getCardModel();
    protected abstract ViewGroup getContentContainer();

    protected abstract void onBadgeAction(int id);
    protected abstract void onCardClick();
    protected abstract DashboardCardUiModel createCardModel(String id);

    private void onBadgeUpdated(ImageBadgeUiModel badge) {
        // Only highlighted badges trigger the subclass action, always with id 1.
        if (badge.isHighlighted()) {
            onBadgeAction(1);
        }

    }

    private void onContainerClick(View view) {
        onCardClick();
    }

    private void loadServiceFragment() {
        try {
            if(binding == null) {
                return;
            }
            // In a single transaction the tracked service fragment is removed and a new one
            // replaces whatever the container holds. Errors are logged rather than thrown, so a
            // failing subclass factory does not propagate out of onCreateView.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if(serviceFragment != null) {
                ft.remove(serviceFragment);
            }

            serviceFragment = createServiceFragment();
            if(cardId != null) {
                logger.debug("FixDash: LoadServiceContainer " + cardId);
            }
            ft.replace(serviceContainerId, serviceFragment).commit();
        } catch (Throwable t) {
            logger.error("loadServiceDetailView: ", t);
        }
    }

    private void loadDetailFragment() {
        try {
            // There is no binding check here because the only caller, serviceObserver, already
            // checks the binding. The tracked detail fragment is removed, and the new one is added
            // rather than replaced.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if(detailFragment != null) {
                ft.remove(detailFragment);
            }

            detailFragment = createDetailFragment();
            ft.add(detailContainerId, detailFragment).commit();

            View fragmentView = getView();

            if (fragmentView != null) {
                // The container must be made visible again because removeDetailFragment sets it to
                // GONE.
                fragmentView.findViewById(detailContainerId).setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
            logger.error("loadServiceDetailView: ", t);
        }
    }

    private void removeDetailFragment() {
        if(binding == null) {
            return;
        }
        if(detailFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(detailFragment).commit();
        }
        // Besides removing the fragment, leftover child views are cleared and the container is set
        // to GONE, so it takes no space until loadDetailFragment shows it again.
        View fragmentView = getView();

        if(fragmentView != null) {
            ((FrameLayout) fragmentView.findViewById(detailContainerId)).removeAllViews();
            fragmentView.findViewById(detailContainerId).setVisibility(View.GONE);
        }
    }

    private void closeKitScreen() {
        // Only a current activity that is a KitScreen is sent to onboarding; any other activity is
        // left unchanged.
        Activity activity = AndroidArchitectureContext.getInstance().getCurrentActivity();
        if (activity instanceof KitScreen) {
            ((KitScreen) activity).goToOnboarding();
        }
    }

    /**
     * A null model leaves the widget showing whatever it held before; otherwise the widget is
     * bound with no listener.
     */
    public static void bindBadge(ImageBadgeWidget view, ImageBadgeUiModel model) {
        if (model == null) {
            return; // Don't bind to anything
        }
        view.bind(model, null);
    }

    private void setCardRadius(int cornerRadius) {
        // The card position is used as the corner radius in dp and converted to pixels, truncated
        // to an int. For example, position 8 at a density of 2 gives a radius of 16 px.
        int dpPx = (int) Utils.dpToPx(cornerRadius);
        binding.cardView.setRadius(dpPx);
    }

    private void addContentView(View view) {
        // Custom content goes into footerCard, and a tap anywhere on the footer is forwarded to
        // onCardClick.
        binding.footerCard.addView(view);
        binding.footerCard.setOnClickListener(this::onContainerClick);
    }

    private SimpleDialogContentWidget createDialogContent(DialogContentUiModel model) {
        SimpleDialogContentWidget widget = new SimpleDialogContentWidget(getContext());
        widget.bind(model);
        return widget;
    }

    private DialogUiModel createErrorDialog() {
        // The dialog is not cancelable and ignores outside touches, so the user can leave only
        // through its buttons, and both of them call closeKitScreen.
        DialogContentUiModel content = new SimpleDialogContentUiModel.Builder()
                .setMessage("Si è verificato un errore imprevisto").build();
        DialogUiModel dialogModel = new DialogUiModel.Builder()
                .setTitle(getString(R.string.common_warning_show))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(content)
                .setShowProgress(true)
                .setPositiveText(getString(R.string.common_button_close))
                .build();

        return dialogModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // The view models come from the KitScreen's store, so every card and the screen share the
        // same KitViewModel, ProductViewModel and layout manager instances.
        if (context instanceof  KitScreen) {
            KitScreen kitScreen = (KitScreen) context;
            ViewModelProvider viewModelProvider = new ViewModelProvider(kitScreen);
            layoutManager = viewModelProvider.get(DashboardCardLayoutManager.class);
            kitViewModel = viewModelProvider.get(KitViewModel.class);
            productViewModel = viewModelProvider.get(ProductViewModel.class);
        }

        BaseBundle args = getArguments();
        if(args != null) {
            // This local cardId shadows the field. The field is set only below, from the built
            // model, so an id for which createCardModel returns null never reaches it.
            String cardId = args.getString("CARD_ID_KEY");
            cardModel = createCardModel(cardId);
        }

        if (cardModel != null) { // L'id è parte del modello, questo rappresenta l'ultimo controllo sull'integrità della card
            this.cardId = cardModel.getId();
        } else {
            DialogUiModel dialogUiModel = createErrorDialog();
            SimpleDialogContentWidget dialogContentWidget = createDialogContent(dialogUiModel.getContent());
            dialogScreen = DialogScreen.newInstance(dialogUiModel);
            dialogScreen.setContent(dialogContentWidget);
            dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
                @Override
                public void onCancel() {
                    closeKitScreen();
                }

                @Override
                public void onConfirm() {
                    closeKitScreen();
                }
            });

            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Without an activity no dialog is shown, and the fragment goes on with a null
                // cardModel, which onCreateView tolerates.
                dialogScreen.show(activity.getSupportFragmentManager(), "GenericError");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_dashboard_card, container, false);

        if(cardModel != null) {
            binding.setModel(cardModel);
            binding.executePendingBindings();

            if (cardModel != null) {
                setCardRadius(cardModel.getPosition());
                // The navigation area layoutCard2 is shown only for enabled cards, yet its height
                // is still measured below.
                binding.layoutCard2.setVisibility(cardModel.isEnabled() ? View.VISIBLE : View.GONE);
            }

            // The ids must be assigned before loadServiceFragment, which commits into
            // serviceContainerId.
            serviceContainerId = View.generateViewId();
            binding.contentLayout.setId(serviceContainerId);

            detailContainerId = View.generateViewId();
            binding.frameCard.setId(detailContainerId);

            View customContentView = getContentContainer();
            if (customContentView != null) {
                addContentView(customContentView);
            }

            loadServiceFragment();

            binding.layoutCard2.setOnClickListener(this);

            // Reports the measured height of the navigation area to the shared layout manager,
            // whose size LiveData this card observes in onViewCreated.
            layoutManager.setNavigationHeight(Utils.measureHeight(binding.layoutCard2));
            binding.widgetBadgeView.setListener(this::onBadgeUpdated);
        }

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for each new view.
        getServiceLiveData().observe(getViewLifecycleOwner(), serviceObserver);
        layoutManager.getPrimarySize().observe(getViewLifecycleOwner(), iconHeightObserver);
        layoutManager.getSecondarySize().observe(getViewLifecycleOwner(), contentHeightObserver);
    }
}
