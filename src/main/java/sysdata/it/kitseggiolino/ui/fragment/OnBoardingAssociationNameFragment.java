/*
 * Drives the onboarding step where the user names the seat, then registers the seat kit and
 * decides whether to finish the association or collect contact numbers first. On view creation it
 * observes four association LiveData streams plus the activity-scoped friends list, then requests
 * the name form. Tapping proceed calls validateNameForm. When the key-values stream then delivers
 * data, the POST_SEAT_KIT request is sent. The returned kit id triggers RETRIEVE_ALL_FRIENDS, and
 * the friends count picks between performAssociation and the numbers screen. A true completion
 * result finishes the association and clears the shared friends state.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationNameBinding;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.viewmodel.FriendsNumbersViewModel;

import app.navigation.NavigationManager;

/**
 * This class represents the fragment for the name of the seat
 */

public class OnBoardingAssociationNameFragment extends OnBoardingAssociationFragment {
    public static BaseClassProvider factory = OnBoardingAssociationNameFragment::create;

    private FragmentOnBoardingAssociationNameBinding binding;
    /**
     * Assigned in onCreateView with the activity as scope, so the friends data it holds is shared
     * with other fragments of the same activity and outlives this view.
     */
    private FriendsNumbersViewModel viewModel;

    /**
     * The bundle and context are ignored; each call returns a new fragment for the
     * BaseClassProvider above.
     */
    private static Object create(Bundle bundle, Context context) {
        return new OnBoardingAssociationNameFragment();
    }

//<editor-fold desc="Observers">
    /**
     * This observer change the UI based on the data received for the seat and name form data
     */
    private final Observer<Resource<FormFieldUiModel>> formFieldObserver = new LoaderObserver<FormFieldUiModel>() {

        @Override
        public void onData(FormFieldUiModel data) {
            // Null form data leaves the field binding untouched.
            if (data == null) {
                return;
            }
            // binding is only set in onCreateView. This observer is registered there with the view
            // lifecycle owner, so it is only called while that view exists.
            binding.onBoardingAssociationCode.bind(data);
        }
    }.getResourceObserver();

    /**
     * This observer extract the valued on the name form on the click of the proceed button
     */
    final Observer<Resource<List<KeyValue>>> keyValuesObserver =
            new LoaderObserver<List<KeyValue>>(true) {
                @Override
                @SuppressLint("CheckResult")
                public void onData(List<KeyValue> data) {
                    if (data == null) {
                        return;
                    }
                    // Send the seat id, the typed name and the seat code
                    if (associationViewModel.getBabyPad() != null) {
                        // Raises the pending-request counter before sending. friendsObserver,
                        // contactsObserver and proceedObserver lower it again on errors, on null
                        // data or on completion.
                        systemStatusViewModel.adjustPendingRequests(true);
                        // Arguments in order: the pad's firmware version, the name typed into the
                        // field and the pad's MAC address. Without a pad nothing is sent and the
                        // counter is not raised.
                        associationViewModel.request("POST_SEAT_KIT",
                                associationViewModel.getBabyPad().getFirmwareVersion(),
                                binding.onBoardingAssociationCode.getText(),
                                associationViewModel.getBabyPad().getMacAddress());
                    }
                }

                @Override
                public void onError(List<KeyValue> data,
                                    Throwable throwable) {
                    // Hands the failed key-values, the current form value and the form LiveData to
                    // updateFieldValues. getValue() must already hold a resource here, or the
                    // .data access throws.
                    associationViewModel.updateFieldValues(data,
                            associationViewModel.getNameFormData().getValue().data,
                            associationViewModel.getNameFormData());
                }
            }.getResourceObserver();

    /**
     * This observer requests all the friends once the kit id is received
     */
    private final Observer<Resource<Integer>> friendsObserver = new LoaderObserver<Integer>(true) {
        @Override
        public void onLoading() {
            // nothing to do while loading
        }

        @Override
        public void onError(Integer data, Throwable throwable) {
            super.onError(data, throwable);
            systemStatusViewModel.adjustPendingRequests(false);
        }

        @Override
        public void onData(Integer kitId) {
            // A null kit id ends the chain here, so the counter raised for POST_SEAT_KIT is
            // released.
            if (kitId == null) {
                systemStatusViewModel.adjustPendingRequests(false);
                return;
            }

            // The friends result arrives in contactsObserver through the activity-scoped
            // viewModel.
            viewModel.request("RETRIEVE_ALL_FRIENDS");
        }
    }.getResourceObserver();

    /**
     * Observer for the complete of the association
     */
    private final Observer<Resource<Boolean>> proceedObserver = new LoaderObserver<Boolean>(true) {
        @Override
        public void onLoading() {
            // nothing to do while loading
        }

        @Override
        public void onError(Boolean data, Throwable throwable) {
            super.onError(data, throwable);
            systemStatusViewModel.adjustPendingRequests(false);
        }

        @Override
        public void onData(Boolean completed) {
            systemStatusViewModel.adjustPendingRequests(false);
            // Only Boolean.TRUE completes; null or false leave the screen as it is once the
            // counter has been lowered. completeAssociation runs before onAssociationComplete
            // resets the view models.
            if (completed != null && completed) {
                completeAssociation();
                onAssociationComplete();
            }
        }
    }.getResourceObserver();
    private final Observer<Resource<List<ContactUiModel>>> contactsObserver =
            new LoaderObserver<List<ContactUiModel>>(true) {
                @Override
                public void onLoading() {
                    // nothing to do while loading
                }

                @Override
                public void onError(List<ContactUiModel> data, Throwable throwable) {
                    super.onError(data, throwable);
                    systemStatusViewModel.adjustPendingRequests(false);
                }

                @Override
                public void onData(List<ContactUiModel> list) {
                    if (list == null) {
                        systemStatusViewModel.adjustPendingRequests(false);
                        return;
                    }

                    // Clears the key-values stream. LiveData replays its last value to new
                    // observers, so a stale list would otherwise reach keyValuesObserver again and
                    // resend POST_SEAT_KIT.
                    associationViewModel.getKeyValuesData().setValue(null);
                    // Example: if MIN_FRIENDS were 2, a list of two contacts would associate
                    // straight away, while a list of one or an empty list would open the numbers
                    // screen.
                    if (list.size() >= FriendDb.FriendsLimits.MIN_FRIENDS.getValue()) {
                        performAssociation(null);
                    } else {
                        //auto navigate to numbers add
                        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingNumbers);
                    }
                }
            }.getResourceObserver();
//</editor-fold>

//<editor-fold desc="Click listeners">
    /**
     * Validates the name form when the proceed button is clicked
     */
    private void onProceedClick(View view) {
        // Only validation happens here; the seat request itself is sent from keyValuesObserver
        // once key-values are delivered.
        associationViewModel.validateNameForm();
    }
//</editor-fold>

//<editor-fold desc="Life cycle methods">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_association_name,
                container, false);

        addStepProgress(binding.stepContainer, "RETRIEVE_NAMING_STEP");
        // Data initialisation - Observers
        associationViewModel.getNameFormData().observe(getViewLifecycleOwner(), formFieldObserver);
        // Every stream is observed with the view lifecycle owner, so the observers detach when the
        // view is destroyed and are attached afresh on the next onCreateView.
        associationViewModel.getKeyValuesData().observe(getViewLifecycleOwner(), keyValuesObserver);
        associationViewModel.getKitIdData().observe(getViewLifecycleOwner(), friendsObserver);
        associationViewModel.getPutKitData().observe(getViewLifecycleOwner(), proceedObserver);

        // Scopes the model to the activity, so getActivity() must be non-null at this point.
        viewModel = new ViewModelProvider(getActivity()).get(FriendsNumbersViewModel.class);
        viewModel.getFriendsLiveData()
                .observe(getViewLifecycleOwner(), contactsObserver);
        // Its result is delivered to formFieldObserver, which binds it to the name field.
        associationViewModel.request("RETRIVE_SEAT_NAME_FORM");

        SdButtonUiModel buttonUiModel =
                new SdButtonUiModel.Builder().setText(getString(R.string.common_button_proceed_title))
                        .setMaxLines(-1)
                        .build();
        binding.button.bind(buttonUiModel);
        binding.button.setOnClickListener(this::onProceedClick);

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the window from resizing for the keyboard while this screen is attached; onDetach
        // restores ADJUST_RESIZE.
        if (getActivity() != null) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    protected void onAssociationComplete() {
        // After the inherited reset, both friends streams are set to null so that a later observer
        // does not receive a replayed list or delete result.
        resetViewModels();

        viewModel.getFriendsLiveData().setValue(null);
        viewModel.getDeleteFriendLiveData().setValue(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        // Restored before super.onDetach, while getActivity() still returns the host.
        if (getActivity() != null) {
            getActivity().getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onDetach();
    }
//</editor-fold>

}
