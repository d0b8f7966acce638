/*
 * Builds the add-delegate wizard's forms in code, with no network or mock call: one step has
 * product, kit and delegate selectors, and the other has first name, last name and email. loadForm
 * picks a form from a FormAddDelegate step value, wraps it with a step number in a
 * GlobalFormUiModel, and emits it once as a successful Resource. Every label, placeholder and
 * error text is read from string resources through CoreApplicationContext, so the application
 * context must be available before any form is built. The single instance holds no form state, and
 * each call builds new models.
 */
package sysdata.it.core.repository.repo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;

/**
 * Repository that builds the forms used to add a delegate.
 */

public class FormAddDelegateRepo {

    /**
     * Monitor for the double-checked creation in getInstance. It is a private object, so no
     * outside code can lock on it.
     */
    private static final Object lock = new Object();
    /**
     * volatile, so a thread that reads a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile FormAddDelegateRepo instance;
    private final int stepCount = 2;


    private FormAddDelegateRepo(){

    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static FormAddDelegateRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FormAddDelegateRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Wizard step identifiers. Each constant's text equals its name, so fromText("KIT") returns
     * KIT.
     */
    public enum FormAddDelegate {
        KIT("KIT"),
        DATA("DATA"),
        FUNCTIONALITY("FUNCTIONALITY");

        public static String key = "ADD_DELEGATE_STEP_KEY";

        private final String text;

        /**
         * Raw map from text to constant, filled once by the static block below. That block runs
         * after every constant has been created, so values() is complete there.
         */
        private static final Map lookup = new HashMap();

        FormAddDelegate(String text) {
            this.text = text;
        }

        static {
            for (FormAddDelegate s : FormAddDelegate.values()) {
                // Keys come from toString(), which returns text, so the map holds exactly the
                // strings that fromText is given.
                lookup.put(s.toString(), s);
            }
        }

        /**
         * Returns null for any text other than the three constant texts, including null and case
         * variants such as "kit". The map is raw, so the value needs the cast.
         */
        public static FormAddDelegate fromText(String text) {
            return !lookup.containsKey(text) ? null : (FormAddDelegate) lookup.get(text);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Form for the kit step, which loadForm uses as step 1. It has a title from resources and the
     * three selector fields.
     */
    private FormUiModel createDelegateForm() {
        return new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegate_new_data_head_title))
                .setFields(createDelegateFields())
                .build();
    }

    /**
     * The two required selectors get a "*" label prefix. The delegate selector is built optional,
     * with no prefix; step 0 disables it while the kit has no delegates. The list keeps the order
     * product, kit, delegate.
     */
    private List<FormFieldUiModel> createDelegateFields() {

        // No options are set here, unlike the kit and delegate selectors, so this code gives the
        // product selector no placeholder entry.
        FormFieldUiModel prodField = new FormFieldUiModel.Builder<>().setKey("ADD_DELEGATE_PROD")
                .setHint("TYPE_SELECT_ITEM")
                .setRequired(true)
                .setEditable(true)
                .setErrorText("*" + CoreApplicationContext.getAppContext().getString(R.string.ricarica_vas_prodotto))
                .setPattern(null)
                .setType(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_product))
                .setVisible(true)
                .build();

        FormFieldUiModel selectKit = new FormFieldUiModel.Builder<>()
                .setKey("ADD_DELEGATE_KIT")
                .setHint("TYPE_SELECT_ITEM")
                .setRequired(true)
                .setEditable(true)
                .setErrorText("*" + CoreApplicationContext.getAppContext().getString(R.string.common_kit_title))
                .setPattern(null)
                .setType(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_kit))
                .setVisible(true)
                .setOptions(createPlaceholderSpinner(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_kit)))
                .build();

        FormFieldUiModel selectDelegate = new FormFieldUiModel.Builder<>()
                .setKey("ADD_DELEGATE_DELEGATE")
                .setHint("TYPE_SELECT_ITEM")
                .setRequired(false)
                .setEditable(true)
                .setErrorText(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_delegate))
                .setPattern(null)
                .setType(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_delegate_placeholder))
                .setVisible(true)
                .setOptions(createPlaceholderSpinner(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_delegate_placeholder)))
                .build();

        List<FormFieldUiModel> fieldList = new ArrayList<>();
        fieldList.add(prodField);
        fieldList.add(selectKit);
        fieldList.add(selectDelegate);

        return fieldList;
    }

    /**
     * Form for the data step, which loadForm uses as step 2. Its title reuses the delegate
     * selector's placeholder string.
     */
    private FormUiModel createPersonalForm() {
        return new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegate_select_delegate_placeholder))
                .setFields(createPersonalFields())
                .build();
    }

    /**
     * Three required, editable text fields with no pattern and no preset value. Only the email
     * field has a different hint, EMAIL, and the list keeps the order first name, last name,
     * email.
     */
    private List<FormFieldUiModel> createPersonalFields() {

        FormFieldUiModel firstName = new FormFieldUiModel.Builder<>()
                .setKey("ADD_DELEGATE_FIRST_NAME")
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*" + CoreApplicationContext.getAppContext().getString(R.string.user_profile_name))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.delegate_add_firstname_placeholder))
                .setPattern(null)
                .setEditable(true)
                .setValue(null)
                .setVisible(true)
                .build();

        FormFieldUiModel lastName = new FormFieldUiModel.Builder<>()
                .setKey("ADD_DELEGATE_LAST_NAME")
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*" + CoreApplicationContext.getAppContext().getString(R.string.user_profile_surname))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.delegate_add_lastname_placeholder))
                .setPattern(null)
                .setEditable(true)
                .setValue(null)
                .setVisible(true)
                .build();

        FormFieldUiModel email = new FormFieldUiModel.Builder<>()
                .setKey("ADD_DELEGATE_EMAIL")
                .setHint("EMAIL")
                .setRequired(true)
                .setErrorText("*" + CoreApplicationContext.getAppContext().getString(R.string.user_profile_mail_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.delegate_add_email_placeholder))
                .setPattern(null)
                .setEditable(true)
                .setValue(null)
                .setVisible(true)
                .build();

        List<FormFieldUiModel> fieldList = new ArrayList<>();
        fieldList.add(firstName);
        fieldList.add(lastName);
        fieldList.add(email);

        return fieldList;
    }

    /**
     * One-entry option list with key "NULL", the given text as its label, and true as the third
     * argument. This matches the shape of the "0" placeholder entry in FormPrivateRepo's feedback
     * subjects.
     */
    private List<SpinnerItem> createPlaceholderSpinner(String text) {
        List<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("NULL", text, true));
        return items;
    }

    /**
     * progress goes to setSpacing and length goes to setPadding. For KIT, loadForm passes 1 and 2,
     * which gives spacing 1 and padding 2.
     */
    private GlobalFormUiModel createGlobalModel(int progress, int length, FormUiModel form) {
        return new GlobalFormUiModel.Builder()
                .setPadding(length)
                .setSpacing(progress)
                .setPrimaryForm(form)
                .build();
    }
    /**
     * The step is compared with ==, so a null argument takes the same path as FUNCTIONALITY: form
     * stays null and the step is 0. DATA gives the personal form at step 2, and KIT gives the
     * delegate form at step 1; length is 2 in every case. Observable.just builds the model at call
     * time and emits that same model to every subscriber.
     */
    public Observable<Resource<GlobalFormUiModel>> loadForm(FormAddDelegate formAddDelegate) {
        FormUiModel form = null;
        int currentStep = 0;
        if (formAddDelegate == FormAddDelegate.DATA) {
            form = createPersonalForm();
            currentStep = 2;
        }else if (formAddDelegate == FormAddDelegate.KIT) {
            form = createDelegateForm();
            currentStep = 1;
        }

        return Observable.just(Resource.success(createGlobalModel(currentStep,2,form)));
    }
}
