/*
 * Seat-kit version of the base dashboard card. It fills the base class hooks (card model lookup,
 * detail and service fragments, content view) from KitSeggiolinoViewModel and adds three things to
 * the card: a seat status widget, a firmware progress widget and an overlay with an action button.
 * The car seat list and image live data are shared by every card. Each observer therefore filters:
 * images by label against cardId, and seat updates by checking that this card is the one currently
 * selected. View models are taken from the activity in onCreate before super.onCreate runs. Every
 * later hook assumes kitViewModel is set.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.ImageUriWrap;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.utils.ImageManager;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationData;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.ImageDescriptionWidget;
import sysdata.it.kitseggiolino.ui.widget.view.SeatStatusWidget;
import sysdata.it.kitseggiolino.ui.widget.view.UpdateFirmwareWidget;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.OnBoardingAssociationViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class DashboardCardWidget extends sysdata.it.kitbase.ui.fragment.DashboardCardWidget implements View.OnClickListener {

    /**
     * Passes the incoming bundle through newInstance so it becomes the fragment's arguments.
     */
    public static BaseClassProvider provider = DashboardCardWidget::createFragment;

    private final BaseLogger logger = BaseLoggerFactory.forClass(DashboardCardWidget.class);

    private KitSeggiolinoViewModel kitViewModel;
    private OnBoardingAssociationViewModel onBoardingViewModel;

    private SeatStatusWidget seatStatusWidget;
    private UpdateFirmwareWidget firmwareWidget;

    /**
     * Taken from the card model when the view is created, or lazily on the first seat update. The
     * same instance is then mutated and rebound.
     */
    private CarSeatUiModel seatUiModel;

    /**
     * Both references are set together by addOverlayButton and cleared together by updateOverlay,
     * which relies on them to remove the exact views it added.
     */
    private View overlayView;
    private View overlayButton;

    private final Observer<Resource<ImageUriWrap>> imageObserver = this::onImageLoaded;

    private Uri imageUri = null;

    private final Observer<List<CarSeatDTO>> seatsObserver = this::onSeatsChanged;

    public DashboardCardWidget() {
    }

    /**
     * Adds two children to the container, overlay then button. updateOverlay removes them through
     * the stored references. The overlay is clickable and focusable so it takes touches meant
     * for the card underneath.
     */
    private void addOverlayButton(int titleResId, View.OnClickListener listener) {
        // With the fragment detached, nothing is added and both overlay fields stay null.
        Context context = getContext();
        if (context == null) {
            return;
        }

        View overlay = new View(context);
        overlay.setBackgroundColor(ContextCompat.getColor(context, R.color.not_active_overlay_color));
        overlay.setClickable(true);
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        binding.cardView.addView(overlay);
        overlayView = overlay;

        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.overlay_button_horizontal_margin);

        SdButtonWidget button = new SdButtonWidget(context);
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER;
        buttonLayoutParams.leftMargin = horizontalMargin;
        buttonLayoutParams.rightMargin = horizontalMargin;
        button.setLayoutParams(buttonLayoutParams);

        button.bind(new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(titleResId))
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setTypeface(Configuration.getColor().getLanguage())
                .setPadding(context.getResources().getDimensionPixelSize(R.dimen.overlay_button_padding))
                .setMaxLines(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build());

        button.setFont(Configuration.getFontStyle().getPrimaryFont());

        button.setOnClickListener(listener);
        binding.cardView.addView(button);
        overlayButton = button;
    }

    /**
     * True only when a selected card with data exists and its id equals this fragment's cardId.
     * Every other card ignores shared seat updates.
     */
    private boolean isCurrentKit() {
        return kitViewModel.getCarSeatCardLiveData().getValue() != null && kitViewModel.getCarSeatCardLiveData().getValue().data != null
                && kitViewModel.getCarSeatCardLiveData().getValue().data.getId().equals(cardId);
    }

    /**
     * Image results for all cards arrive on one live data. Only results labelled with this cardId
     * that are no longer RUNNING are loaded, with the seat placeholder drawable as fallback.
     */
    private void onImageLoaded(Resource<ImageUriWrap> data) {
        if (data == null) {
            return;
        }

        if (data.data.getLabel().equals(cardId) && data.status != Resource.Status.RUNNING) {
            ImageManager.loadImage(binding.logoIconView, data.data.getUri(), R.drawable.placeholder_seggiolino);
        }
    }

    /**
     * The seat is looked up by the selected card's subtitle through the view model, not taken from
     * the list passed in. The list only acts as a trigger.
     */
    private void onSeatsChanged(List<CarSeatDTO> data) {
        Resource<CarSeatDashboardCardUiModel> resource = kitViewModel.getCarSeatCardLiveData().getValue();

        if (resource == null || resource.data == null || resource.data.getSubtitle() == null) {
            return;
        }

        CarSeatDTO carSeatDTO = kitViewModel.findCarSeatById(resource.data.getSubtitle());



        // Cards other than the selected one stop here, leaving their status and firmware widgets
        // unchanged.
        if (!isCurrentKit()) {
            logger.info("non è il current kit " + resource.data.getSubtitle());
            return;
        } else {
            logger.info("update kit " + resource.data.getSubtitle());

        }

        if (seatUiModel == null) {
            seatUiModel = resource.data.getSeat();
        }
        if (seatUiModel != null) {
            // Example: a found seat with isVentilated true gives CONNECTED; a seat with false, or
            // no seat found, gives DISCONNECTED.
            seatUiModel.setStatus(carSeatDTO != null && carSeatDTO.isVentilated() ? CarSeatUiModel.SeatStatus.CONNECTED : CarSeatUiModel.SeatStatus.DISCONNECTED);
            seatStatusWidget.bind(seatUiModel);
        }

        // While isMassaging is true, the firmware widget shows getMassageLevel as its progress.
        // Otherwise the widget is removed.
        if (carSeatDTO != null && carSeatDTO.isMassaging()) {
            showFirmwareUpdate(carSeatDTO.getMassageLevel());
        }  else {
            removeFirmwareWidget();
        }
    }

    private void onCompleteAssociation(View view) {
        // The card id must parse as a long, or Long.parseLong throws NumberFormatException. The
        // association data is stored in the onboarding view model before the association screen is
        // loaded.
        LightAssociationData lightData = new LightAssociationData(getCardModel().getSubtitle(), Long.parseLong(getCardModel().getId()), getCardModel().getCount2());
        onBoardingViewModel.setLightAssociation(lightData);
        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.associateChildSeatFragment);
    }

    private void onEnableBluetooth(View view) {
        // The loading overlay is shown only when the host is a BaseApplicationActivity; the system
        // Bluetooth settings screen opens in either case.
        if (getActivity() instanceof BaseApplicationActivity) {
            ((BaseApplicationActivity) getActivity()).showLoadingOverlayIfIdle();
        }
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    private static Object createFragment(Bundle params, Context context) {
        return newInstance(params);
    }

    /**
     * Nulling the field lets showFirmwareUpdate build a fresh widget the next time it is needed.
     */
    private void removeFirmwareWidget() {
        if (firmwareWidget != null) {
            binding.cardView.removeView(firmwareWidget);
            firmwareWidget = null;
        }
    }

    /**
     * Runs from both onViewCreated and onResume. Earlier overlay views are removed first, so
     * repeated calls never stack overlays.
     */
    private void updateOverlay() {
        if (cardModel == null || getContext() == null) {
            return;
        }

        // Drop the overlay and button added by a previous call
        if (overlayView != null) {
            binding.cardView.removeView(overlayView);
            binding.cardView.removeView(overlayButton);
            overlayView = null;
            overlayButton = null;
        }
        int buttonText = 0;
        View.OnClickListener listener = null;
        // The terminal status is carried in the card's sort order and mapped by id.
        SeatKit.TerminalStatus status = SeatKit.TerminalStatus.fromId(cardModel.getSortOrder());

        // Only two statuses get an overlay. UNCOMPLETED_ASSOCIATION gets the complete-association
        // button, and BT_OFF gets the enable-Bluetooth button that opens system settings. Any
        // other status leaves the card without an overlay.
        if (status == SeatKit.TerminalStatus.UNCOMPLETED_ASSOCIATION) {
            buttonText = R.string.dashboard_card_title_button_complete_association;
            listener = this::onCompleteAssociation;
        } else if (status == SeatKit.TerminalStatus.BT_OFF) {
            buttonText = R.string.dashboard_card_title_button_enable_bluetooth;
            listener = this::onEnableBluetooth;
        }

        if (listener != null && buttonText != 0) {
            addOverlayButton(buttonText, listener);
        }

    }

    /**
     * A new widget is added on each call. It is bound only when a seat model is already known;
     * onSeatsChanged rebinds it later.
     */
    private void addSeatStatusWidget() {
        seatStatusWidget = new SeatStatusWidget(getContext());
        if (seatUiModel != null) {
            seatStatusWidget.bind(seatUiModel);
        }
        binding.widgetListContainer.addView(seatStatusWidget);
    }

    /**
     * The widget is created once and then only has its progress updated. Making it clickable and
     * focusable makes it take touches over the card, just as the overlay does.
     */
    private void showFirmwareUpdate(int progress) {
        if (firmwareWidget == null) {
            firmwareWidget = new UpdateFirmwareWidget(getContext());
            firmwareWidget.setClickable(true);
            firmwareWidget.setFocusable(true);
            firmwareWidget.setFocusableInTouchMode(true);
            binding.cardView.addView(firmwareWidget);
        }
        firmwareWidget.setProgress(progress);
    }

    @Override
    protected Fragment createDetailFragment() {
        Fragment fragment;
        // The current kit service value must be non-null. A service that is not expanded gets the
        // not-available fragment instead of the preview.
        if (!kitViewModel.getKitServiceLiveData().getValue().isExpanded()) {
            fragment = DependencyManager.getService(Fragment.class,"ServiceNotAvailableDetailFragment",null, "kitseat", getContext());
        } else {
            fragment = DependencyManager.getService(Fragment.class,"CarServicePreviewFragment",null, "kitseat", getContext());
        }
        return fragment;
    }

    @Override
    protected void onBadgeAction(int badgeAction) {
        // The home icon is set on the base KitViewModel before the activity switches to the
        // product index given by the badge action.
        new ViewModelProvider(getActivity()).get(sysdata.it.kitbase.viewmodel.KitViewModel.class).setHomeIconRes(R.drawable.ic_tab_seat);
        ((KitScreen)getActivity()).selectProduct(badgeAction);
    }

    @Override
    protected void onCardClick() {
        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.editFromDashboard);
    }

    public static DashboardCardWidget newInstance(Bundle params) {
        DashboardCardWidget fragment = new DashboardCardWidget();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected CarSeatDashboardCardUiModel createCardModel(String cardId) {
        // Looks the card up by the given id, unlike getCardModel, which returns whichever card is
        // currently selected.
        return (CarSeatDashboardCardUiModel) kitViewModel.findDashboardCard(cardId);
    }

    @Override
    protected CarSeatDashboardCardUiModel getCardModel() {
        // Returns the selected card's data, so it throws when no selection value exists.
        return kitViewModel.getCarSeatCardLiveData().getValue().data;
    }

    @Override
    protected LiveData<KitServiceUiModel> getServiceLiveData() {
        return kitViewModel.getKitServiceLiveData();
    }

    @Override
    public void onClick(View v) {
        // Only layoutCard2 reacts: it clears the selected service and then switches to product 0.
        if (v == binding.layoutCard2) {
            kitViewModel.selectKitServiceModel(null, null);
            onBadgeAction(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        FragmentActivity activity;

        activity = getActivity();
        // With no activity, the view models stay null. onResume checks for this, but the view
        // callbacks do not.
        if (activity != null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
            kitViewModel = viewModelProvider.get(KitSeggiolinoViewModel.class);
            onBoardingViewModel = viewModelProvider.get(OnBoardingAssociationViewModel.class);
        }

        // Called after the view models are set, so hooks run during base setup can already use
        // kitViewModel.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (kitViewModel != null) {
            updateOverlay();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The old firmware widget belonged to the previous view, so the reference is dropped and a
        // widget is re-added only on the next massaging update.
        firmwareWidget = null;
        if (cardModel != null) {
            seatUiModel = ((CarSeatDashboardCardUiModel)cardModel).getSeat();
            // Requests this card's image; the result comes back through imageObserver, filtered by
            // cardId.
            kitViewModel.retrieveKitImage("RETRIVE_KIT_IMAGE_64", cardModel.getProductType(), cardModel.getId());
        }
        kitViewModel.getImageUriLiveData().observe(getViewLifecycleOwner(), imageObserver);
        // The status widget is created before observing car seats, because onSeatsChanged binds
        // seatStatusWidget.
        addSeatStatusWidget();
        updateOverlay();

        kitViewModel.getCarSeatsLiveData().observe(getViewLifecycleOwner(), seatsObserver);
    }

    @Override
    protected Fragment createServiceFragment() {
        DashboardCardUiModel carSeatModel = (DashboardCardUiModel) createCardModel(cardId);
        Bundle extras = new Bundle();
        // The same extras go to the dependency lookup and are also set as the fragment's
        // arguments. The fragment is kept in the base class field extraFragment.
        extras.putString("KEY_CARD_IDENTIFY", carSeatModel.getId());
        extras.putString("KIT_SECTION_KEY", KitSection.DASHBOARD.getValue());
        extras.putInt("TERMINAL_STATUS_KEY", carSeatModel.getSortOrder());

        extraFragment = DependencyManager.getService(Fragment.class,"KitServicesContainerFragment",extras, "kitseat", getContext());

        extraFragment.setArguments(extras);
        return extraFragment;
    }

    @Override
    protected ViewGroup getContentContainer() {
        ViewGroup view = null;
        try {
            // Any failure while building the content is logged, and null is returned as the
            // container.
            CarSeatDashboardCardUiModel carSeatModel = (CarSeatDashboardCardUiModel) createCardModel(cardId);
            logger.debug("getImageDescriptionView: kitId -> " + cardId);
            ImageDescriptionUiModel imageDescriptionUiModel = new ImageDescriptionUiModel.Builder()
                    .setTitle(carSeatModel.getTitle())
                    .setSubtitle(!TextUtils.isEmpty(carSeatModel.getDescription()) ? String.format(getString(R.string.carseat_dashboard_vehicle), carSeatModel.getDescription()) : null)
                    .setOverlayColor(Configuration.getColor().getOverlayColor())
                    .build();
            view = DependencyManager.getService(ViewGroup.class, "ImageDescriptionWidget", null, "kitseat", getContext());
            ((ImageDescriptionWidget) view).bind(imageDescriptionUiModel);
        } catch (Exception exc) {
            logger.error("getImageDescriptionView: exception -> ", exc);
        }
        return view;
    }
}
