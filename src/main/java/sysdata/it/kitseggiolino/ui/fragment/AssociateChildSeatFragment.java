/*
 * Start screen of the seat-kit association flow: shows a tutorial pager and a start-pairing
 * button. Two activity-scoped view models hold the state: one for the tutorial and one for
 * onboarding, including the light association and seat code. Pressing the button checks the
 * signed-in user's stored kits. If the limit is reached, it shows a max-seats dialog; otherwise it
 * moves to the battery setting step of onboarding. Pressing back clears the onboarding state.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.utils.DialogUtils;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentAssociateChildSeatBinding;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.viewmodel.AssociateChildSeatViewModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.OnBoardingAssociationViewModel;

import app.navigation.NavigationManager;

/**
 * Fragment containing instructions to pair the seat kit and start the onboarding, association phase.
 */
public class AssociateChildSeatFragment extends BaseApplicationFragment {

    /**
     * Factory used to create this screen; bundle and context are not read.
     */
    public static BaseClassProvider provider = (bundle, context) -> {
        return new AssociateChildSeatFragment();
    };

    private AssociateChildSeatViewModel childSeatViewModel;

    private OnBoardingAssociationViewModel onBoardingViewModel;

    private DialogScreen dialog;

    private FragmentAssociateChildSeatBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentActivity activity = requireActivity();
        // Both view models come from the activity, so the onboarding state set here is shared with
        // the later steps of the flow.
        childSeatViewModel = new ViewModelProvider(activity)
                .get(AssociateChildSeatViewModel.class);
        onBoardingViewModel = new ViewModelProvider(activity)
                .get(OnBoardingAssociationViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_associate_child_seat, container, false);
        final SdButtonUiModel startPairingButtonUiModel = new SdButtonUiModel.Builder()
                .setText(getString(R.string.onboarding_association_start_pairing_button))
                .setMaxLines(-1).build();
        binding.beginButton.bind(startPairingButtonUiModel);
        // Registered before the view is returned, so the button works from the first frame.
        binding.beginButton.setOnClickListener(this::startPairing);

        // Must run after inflation, because it writes into the binding just created.
        bindViewModel();

        return binding.getRoot();
    }

    private void bindViewModel() {
        binding.setViewModel(childSeatViewModel);
        // The tutorial pages come from the view model, so they are built again each time the view
        // is created.
        binding.tutorialDescriptionPager.bindTutorial(childSeatViewModel.buildTutorialModel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // Guarded because the binding exists only if onCreateView has run.
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(final String itemId) {
        // Returns null when the inherited toolbarViewModel is not set; otherwise it builds a
        // back-plus-title toolbar.
        return toolbarViewModel != null ? toolbarViewModel.createToolbarWithTitle(
                ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().getString(R.string.usage_guide_pairing_tutorial)
        ) : null;
    }

    private void startPairing(final View v) {
        //check if maximum kit was binded
        final List<SeatKit> seatKitList = CarSeatDatabase.getInstance().seatKitDao().getByUserId(Integer.parseInt(PreferencesManager.getSavedUserId()));

        // The limit check is skipped when the user has no kits. It is also skipped when a light
        // association exists and the first stored kit's terminal status is
        // UNCOMPLETED_ASSOCIATION. Example: with three kits and no light association, the count is
        // 3 and the dialog opens. With three kits, a light association and an unfinished first
        // kit, navigation goes ahead.
        if (!seatKitList.isEmpty() &&
                (!onBoardingViewModel.hasLightAssociation() || KitSeggiolinoViewModel.terminalStatusOf(seatKitList.get(0).getLocalVersion()) != SeatKit.TerminalStatus.UNCOMPLETED_ASSOCIATION)) {
            // Runs the same DAO query again and blocks pairing at three or more kits.
            // Integer.parseInt throws NumberFormatException if the saved user id is not numeric.
            if (CarSeatDatabase.getInstance().seatKitDao().getByUserId(Integer.parseInt(PreferencesManager.getSavedUserId())).size() >= 3) {
                showMaxSeatsDialog();
                return;
            }
        }

        // Reached when the limit check is skipped or passes, and opens the battery setting step.
        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingBatterySetting);
    }

    /**
     * Gives the anonymous dialog listener a way to call the private dismissDialog method.
     */
    static void dismissDialogFrom(final AssociateChildSeatFragment frag) {
        frag.dismissDialog();
    }

    private void dismissDialog() {
        // Dismisses only a dialog that exists and is visible, so calling this repeatedly or before
        // any dialog exists does nothing.
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isVisible();
    }

    /**
     * Method for show max number of Kit binded
     */
    private void showMaxSeatsDialog() {
        // Closes any dialog already open, so at most one max-seats dialog is on screen.
        dismissDialog();
        DialogUiModel dialogUiModel = DialogUtils.buildMaxSeatsDialog();
        SimpleDialogContentWidget simpleDialogContentWidget = DialogUtils.buildContentWidget(dialogUiModel.getContent(), getActivity());

        dialog = DialogScreen.newInstance(dialogUiModel);
        dialog.setContent(simpleDialogContentWidget);
        // Without an activity the dialog is created but not shown.
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "MaxCarSeatsDialog");
        }
        // The listener is set after show is called. Both cancel and confirm just close the dialog
        // and leave this screen unchanged.
        dialog.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onCancel() {
                dismissDialogFrom(AssociateChildSeatFragment.this);
            }

            @Override
            public void onConfirm() {
                dismissDialogFrom(AssociateChildSeatFragment.this);
            }
        });
    }

    @Override
    public boolean consumesBack() {
        // Every back press resets the shared onboarding values for light data, light association
        // and seat code. Returning false lets the back press go through, so the flow starts clean
        // if it is entered again.
        onBoardingViewModel.getPerformLightData().setValue(null);
        onBoardingViewModel.setLightAssociation(null);
        onBoardingViewModel.setSeatCode(null);
        return false;
    }
}
