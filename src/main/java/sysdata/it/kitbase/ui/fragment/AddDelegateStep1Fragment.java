/*
 * Collects the delegate's first name, last name and email in a form whose fields are rebuilt from
 * each form emission. When key values arrive, a confirm dialog shows the typed full name and the
 * kit name. Accepting it copies the three values into the view model and runs ADD_DELEGATE_STEP.
 */
package sysdata.it.kitbase.ui.fragment;

import java.util.List;

import io.reactivex.Observable;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.FormAddDelegateRepo;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.view.EditTextField;
import sysdata.it.core.utils.FormUtils;

/**
 * Fragment per l'inserimento delle informazioni anagrafiche del delegato.
 */
public class AddDelegateStep1Fragment extends AddDelegateBaseFragment {

    /**
     * Removing the current views first means a repeated emission replaces the fields instead of
     * adding them twice.
     */
    private void renderForm(List<FormFieldUiModel> formFields) throws Exception {
        binding.fieldsContainer.removeAllViews();
        FormUtils.addFieldViews(formFields, binding.fieldsContainer);
    }

    @Override
    protected void onGlobalFormLoaded() {

    }

    /**
     * Both tagged text fields must be present. The texts are joined with a single space, so
     * "first" and "last" give "first last".
     */
    @Override
    protected void onKeyValuesLoaded() {
        EditTextField fieldDelegateName = binding.fieldsContainer.findViewWithTag("ADD_DELEGATE_FIRST_NAME");
        EditTextField fieldDelegateSurname = binding.fieldsContainer.findViewWithTag("ADD_DELEGATE_LAST_NAME");

        String delegateNameSurname = fieldDelegateName.getText() + " " + fieldDelegateSurname.getText();
        String kitCode = viewModel.getInvitation().getKit().getKitName();

        showConfirmDialog(
                buildConfirmText(delegateNameSurname, kitCode)
        );
    }

    /**
     * The values are read from the form resource rather than from the views. A key that is absent
     * leaves its value null, and a repeated key keeps its last value. Only the email is trimmed,
     * and it must be non-null because toString is called on it.
     */
    @Override
    protected void onConfirmed() {
        List<KeyValue> list = FormUtils.extractFormFields(viewModel.getFormResource());
        int listSize = list.size();

        String name = null, surname = null, email = null;

        for (int i = 0; i < listSize; i++) {
            String key = list.get(i).getKey();

            switch (key) {
                case "ADD_DELEGATE_FIRST_NAME":
                    name = (String) list.get(i).getValue();
                    break;
                case "ADD_DELEGATE_LAST_NAME":
                    surname = (String) list.get(i).getValue();
                    break;
                case "ADD_DELEGATE_EMAIL":
                    email = list.get(i).getValue().toString().trim();
                    break;
                default:
                    break;
            }

        }

        viewModel.setDelegatePerson(name, surname, email);
        viewModel.executeAction("ADD_DELEGATE_STEP");
    }

    /**
     * Rendering happens as a side effect of each emitted field list, before the list reaches later
     * subscribers.
     */
    @Override
    protected Observable<List<FormFieldUiModel>> mapToFields(Observable<FormUiModel> formUiModelObservable) {
        return super.mapToFields(formUiModelObservable)
                .doOnNext(this::renderForm);
    }

    @Override
    protected void submitForm() {
        viewModel.validateForm();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        saveRetrievedForm(FormAddDelegateRepo.FormAddDelegate.DATA);
    }
}
