/*
 * Shows the permission toggles for the new delegate and the success dialog once the delegate has
 * been added. It inflates its own layout into binding2 and takes its own activity-scoped
 * AddDelegateViewModel, so the base class's binding and view model are not used here. Three
 * observers drive the screen: the form resource fills the step container, the toggles build the
 * permission list, and a success on the generic live data opens the congratulations dialog. The
 * base form callbacks are left empty.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentAddDelegateStep2Binding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.adapter.PermissionListAdapter;
import sysdata.it.kitbase.ui.dialog.AddDelegateCongratulationsDialogContentWidget;
import sysdata.it.kitbase.viewmodel.AddDelegateViewModel;

/**
 * Fragment per la selezione dei permessi da assegnare al delegato.
 */
public class AddDelegateStep2Fragment extends AddDelegateBaseFragment {

    /**
     * The same activity-scoped AddDelegateViewModel instance that other fragments of the activity
     * obtain. It is set only when an activity is attached in onCreateView.
     */
    private AddDelegateViewModel viewModel2;
    private FragmentAddDelegateStep2Binding binding2;
    private PermissionListAdapter permissionAdapter;

    /**
     * Binds each form emission into this step's own container, with null for the last two
     * arguments.
     */
    private final Observer<Resource<GlobalFormUiModel>> formObserver2 =
            new LoaderObserver<GlobalFormUiModel>() {
                @Override
                public void onData(GlobalFormUiModel data) {
                    bindForm(data, binding2.stepContainer, null, null);
                }
            }.getResourceObserver();

    /**
     * After showing the dialog it clears the live data, so the value that triggered it is not
     * kept.
     */
    private final Observer<Resource<Object>> congratulationsObserver = new LoaderObserver<Object>() {
        @Override
        public void onData(Object data) {
            displayCongratulationsDialog();
            viewModel2.clearLiveData();
        }
    }.getResourceObserver();

    private final Observer<List<ToggleUiModel>> permissionObserver = this::setupPermissionList;

    /**
     * Configura la lista dei permessi con il relativo adapter.
     *
     * @param permissionList lista dei permessi
     */
    private void setupPermissionList(List<ToggleUiModel> permissionList) {
        // A null or empty list keeps whatever adapter is already shown.
        if (permissionList == null || permissionList.isEmpty()) {
            return;
        }

        // Auto-measure lets the list size itself to its content, since nested scrolling is turned
        // off in onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding2.recyclerView.setLayoutManager(layoutManager);
        binding2.recyclerView.setHasFixedSize(true);

        // Each non-empty emission builds a new adapter, which replaces the previous one and its
        // toggle state.
        permissionAdapter = new PermissionListAdapter(permissionList, null);
        binding2.recyclerView.setAdapter(permissionAdapter);
    }

    private AddDelegateCongratulationsDialogContentWidget createCongratulationsWidget(DialogContentUiModel contentUiModel) {
        AddDelegateCongratulationsDialogContentWidget widget = new AddDelegateCongratulationsDialogContentWidget(getContext());

        widget.bindModel(contentUiModel);

        return widget;
    }

    /**
     * The dialog uses buildSuccessDialog(false) with a custom content widget. Confirming closes it
     * and, when the host is a KitScreen, selects the product at index 0. The dialog is shown only
     * while an activity is attached.
     */
    private void displayCongratulationsDialog() {
        DialogUiModel modelDialog = buildSuccessDialog(false);

        AddDelegateCongratulationsDialogContentWidget contentCustomized = createCongratulationsWidget(modelDialog.getContent());
        dialogScreen = DialogScreen.newInstance(modelDialog);
        dialogScreen.setContent(contentCustomized);

        dialogScreen.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onCancel() {
                // Non è previsto nessun comportamento di Cancel per questo dialog.
            }

            @Override
            public void onConfirm() {
                dismissDialog();
                FragmentActivity activity = getActivity();

                if (activity instanceof KitScreen) {
                    ((KitScreen) activity).selectProduct(0);
                }
            }
        });

        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialogScreen.show(activity.getSupportFragmentManager(), "CongratulationsDialog");
        }
    }

    @Override
    protected void onGlobalFormLoaded() {

    }

    @Override
    protected void onKeyValuesLoaded() {

    }

    @Override
    protected void onConfirmed() {

    }

    @Override
    protected void submitForm() {
    }

    /**
     * Only a visible dialog is dismissed. A dialog that was created but not shown, or is already
     * closed, is left as it is.
     */
    @Override
    public void dismissDialog() {
        if (dialogScreen != null && dialogScreen.isVisible()) {
            dialogScreen.dismiss();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The layout is inflated unattached to the container, which is the usual form for a
        // fragment view.
        binding2 = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_add_delegate_step2,
                container,
                false
        );

        binding2.recyclerView.setNestedScrollingEnabled(false);

        if (getActivity() != null) {
            viewModel2 = new ViewModelProvider(getActivity())
                    .get(AddDelegateViewModel.class);
        }

        viewModel2.getFormResource().observe(getViewLifecycleOwner(), formObserver2);
        viewModel2.getToggles().observe(getViewLifecycleOwner(), permissionObserver);
        viewModel2.getLiveData().observe(getViewLifecycleOwner(), congratulationsObserver);

        // Gives the layout's binding expressions access to the same view model the observers use.
        binding2.setViewModel(viewModel2);

        return binding2.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding2 != null){
            binding2.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class binds the step-0 layout's button, which this step does not inflate.

        SdButtonUiModel nextButtonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_proceed_title))
                .setMaxLines(-1)
                .build();

        // The proceed button is bound here, with its label from the app string resources.
        binding2.nextButton.bind(nextButtonUiModel);

    }
}
