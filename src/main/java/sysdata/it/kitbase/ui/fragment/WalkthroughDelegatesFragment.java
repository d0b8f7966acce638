/*
 * Shows the walkthrough that introduces delegates and lets the user start adding one. newInstance
 * stores an invitation code and id both in fields and in the arguments bundle, and onCreate reads
 * them back from the bundle. onCreateView inflates the layout and fetches the activity-scoped view
 * models, then setupButton wires the start button and the tutorial pager. On start, any invitation
 * is handed to SystemStatusViewModel before the first add-delegate screen loads, and the same
 * values choose the toolbar layout.
 */
package sysdata.it.kitbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.InvitationKitDTO;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentWalkthroughDescriptionDelegatesBinding;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.viewmodel.WalkthroughDelegatesViewModel;

/**
 * Rappresenta la classe di manager delegation services
 */
public class WalkthroughDelegatesFragment extends BaseApplicationFragment {

    FragmentWalkthroughDescriptionDelegatesBinding binding;
    private WalkthroughDelegatesViewModel walkthroughViewModel;
    private SystemStatusViewModel statusViewModel;
    /**
     * Null means no invitation: onStartClicked then builds no InvitationKitDTO, and
     * createToolbarModel picks the titled toolbar.
     */
    private String invitationCode = null;
    private String invitationId = null;
    private static final String ARG_INVITATION_CODE = "invitationCode";
    private static final String ARG_INVITATION_ID = "invitationId";

    /**
     * createInstance ignores both the Bundle and the Context, so fragments made through this
     * factory have no arguments and both invitation fields stay null.
     */
    public static BaseClassProvider factory = WalkthroughDelegatesFragment::createInstance;

    /**
     * Creazione dell'istanza del fragment utilizzato dal factory
     */
    private static Object createInstance(Bundle args, Context context) {
        return new WalkthroughDelegatesFragment();
    }

    /**
     * The values go into the arguments as well as the fields so that onCreate can restore them
     * when a new instance is created with both fields null.
     */
    public static WalkthroughDelegatesFragment newInstance(String invitationCode, String invitationId) {

        WalkthroughDelegatesFragment walkthroughDelegatesFragment = new WalkthroughDelegatesFragment();
        walkthroughDelegatesFragment.setInvitationCode(invitationCode);
        walkthroughDelegatesFragment.setInvitationId(invitationId);
        Bundle args = new Bundle();
        args.putString(ARG_INVITATION_CODE, invitationCode);
        args.putString(ARG_INVITATION_ID, invitationId);
        walkthroughDelegatesFragment.setArguments(args);

        return walkthroughDelegatesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the fallback, so a key missing from the bundle keeps what
            // a setter stored rather than resetting it to null.
            invitationCode = args.getString(ARG_INVITATION_CODE, invitationCode);
            invitationId = args.getString(ARG_INVITATION_ID, invitationId);
        }
        super.onCreate(savedInstanceState);
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_walkthrough_description_delegates, container, false);
        // Both providers are keyed on the activity, so these view models are shared with other
        // fragments hosted by the same activity.
        walkthroughViewModel = new ViewModelProvider(getActivity()).get(WalkthroughDelegatesViewModel.class);
        statusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        // setupButton reads binding and walkthroughViewModel, so it must run after both are
        // assigned.
        setupButton();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //pulisco la view del binding
        if (binding != null) {
            // The null check covers a fragment destroyed before onCreateView assigned the binding.
            binding.unbind();
        }
    }

    /**
     * Il listener del bottone: se è presente un invitation id allora vuol dire che l'utente bisogna caricarlo con quell'id
     */
    private void setupButton() {

        SdButtonUiModel sdButtonUiModel = new SdButtonUiModel.Builder().setText(CoreApplicationContext.getAppContext().getString(R.string.delegation_flow_new_delegate_start_button_title)).setMaxLines(-1).build();
        binding.startButton.bind(sdButtonUiModel);
        binding.startButton.setOnClickListener(this::onStartClicked);
        binding.walkthroughPager.bindTutorial(walkthroughViewModel.createTutorial());
    }

    private void onStartClicked(View view) {
        // Only the id decides whether an invitation is recorded, and the code is copied as the kit
        // TSP id even when it is null. Navigation to addDelegateStep0 happens either way.
        if (invitationId != null) {
            InvitationKitDTO invitationKitDTO = new InvitationKitDTO();
            invitationKitDTO.setTelematicId(invitationId);
            invitationKitDTO.setKitTspId(invitationCode);
            statusViewModel.setInvitationKit(invitationKitDTO);
        }
        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.addDelegateStep0);
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String currentScreen) {
        // The choice depends on invitationCode, not invitationId: with a code the toolbar shows
        // back and logo, and without one it shows back plus the tutorial title.
        if (invitationCode != null) {
            return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
        }
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, getString(R.string.usage_guide_delegates_tutorial));
    }
}
