/*
 * Supplies form models to the UI as Observables of Resource, either built here or loaded remotely.
 * The global activation form and the kit form go through NetworkBoundResourceObs. Their network
 * call maps each Retrofit response through GsonUtils.toResource. Their mock call reads a raw JSON
 * file through MockUtils and is chosen when AndroidArchitectureContext.isDemo() is true. The
 * feedback form is assembled from string resources and values saved in PreferencesManager, and its
 * subject options depend on whether the saved user is a client. Each conversion of a remote Form
 * into a GlobalFormUiModel here calls FormUtils.toGlobalFormModel with 1 and 4.
 */
package sysdata.it.core.repository.repo;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

/**
 * Private repository that provides forms.
 */

public class FormPrivateRepo
        extends BasePrivateRepo {

    /**
     * Monitor for the double-checked creation in getInstance.
     */
    private final static Object lock = new Object();

    /**
     * volatile, so an instance read outside the lock is seen fully constructed.
     */
    private static volatile FormPrivateRepo instance;

    private FormPrivateRepo() {
    }

    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static FormPrivateRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FormPrivateRepo();
                }
            }
        }
        return instance;
    }

    /**
     * The local and fetch predicates are fixed to true and false, and the mock predicate reads
     * only the demo flag. The network path passes name to the API. The mock path reads the single
     * customer activation file whatever name is passed.
     */
    public Observable<Resource<GlobalFormUiModel>> getGlobalForm(String name) {
	    return new NetworkBoundResourceObs.Builder<GlobalFormUiModel>() //
		    .shouldUseLocal(form -> (true)) //
		    .shouldFetch(local -> false) //
		    .networkCall(() -> fetchGlobalForm(name)) //
		    .useMock(response -> AndroidArchitectureContext.isDemo()) //
		    .mockCall(this::loadCustomerActivationForm) //
		    .build() //
		    ;
    }

    /**
     * Emits the Form as parsed, not a global model. formKey, languageCode and arg reach only the
     * network call, while the mock loads the kit detail file. isOnline returns the demo flag, so
     * demo mode selects the mock.
     */
    public Observable<Resource<Form>> getForm(String formKey, String languageCode, String arg) {
        return new NetworkBoundResourceObs.Builder<Form>() //
	        .shouldUseLocal(form -> shouldUseLocalForm(form)) //
                .shouldFetch(form -> shouldFetchRemoteForm(form)) //
                .networkCall(() -> fetchForm(formKey, languageCode, arg)) //
                .useMock(form -> isOnline(form)) //
                .mockCall(this::loadKitDetailForm) //
                .build();
    }

	/**
	 * Calls the activation form endpoint and converts each response through
	 * parseGlobalFormResponse.
	 */
	private Observable fetchGlobalForm(String name) {
		return api.getActivationForm(name).map(response -> parseGlobalFormResponse(response));

	}

	/**
	 * Converts the response into a resource holding the global form model, when data is present.
	 */
	private static Resource parseGlobalFormResponse(Response response) throws Exception {

		// GsonUtils.toResource builds the Resource from the response. Only a resource with
		// non-null data is converted; any other resource is returned unchanged, with its own
		// status.
		Resource resource = GsonUtils.toResource(response);
		if (resource.data !=null){
			// Replaces the resource with a new success that holds the global model instead of the
			// Form. If data is not a Form, the cast throws ClassCastException inside the stream.
			return Resource.success(FormUtils.toGlobalFormModel((Form) resource.data, 1,4));
		}else {
			return resource;
		}
	}

	/**
	 * buildFeedbackModel runs on each call, so current saved preferences are read each time. The
	 * model is emitted once as success.
	 */
	public Observable<Resource<GlobalFormUiModel>> getFeedbackForm() {
        return Observable.just(Resource.success(buildFeedbackModel()));
    }

    /**
     * Create a form for the feedback.
     *
     * @return the ui model corresponding to the form.
     */
    private static FormUiModel createFeedbackForm() {
        Context context = CoreApplicationContext.getAppContext();
        return new FormUiModel.Builder()
                .setTitle(context.getString(R.string.feedback_send_feedback_title))
                .setDescription(context.getString(R.string.feedback_send_feedback_description))
                .setFields(createFeedbackFields())
                .build();
    }

    /**
     * Builds the list of fields of the Feedback form.
     *
     * @return the fields of the form.
     */
    private static List<FormFieldUiModel> createFeedbackFields() {
        // The context is read once and shared by every field below. Name and surname are prefilled
        // from PreferencesManager and are neither editable nor required. Email is required but
        // prefilled with the saved credentials username. Phone, subject and message start empty
        // and are required, and the message is limited to four lines.
        Context context = CoreApplicationContext.getAppContext();
        // Name field
        FormFieldUiModel nameField = new FormFieldUiModel.Builder<>()
                .setKey("REPORT_PROBLEM_NAME_KEY")
                .setHint("STRING")
                .setRequired(false)
                .setEditable(false)
                .setErrorText(context.getString(R.string.user_profile_name))
                .setType(context.getString(R.string.user_profile_placeholder_name))
                .setPattern(null)
                .setValue(PreferencesManager.getSavedName())
                .setVisible(true)
                .build();
        // Surname field
        FormFieldUiModel surnameField = new FormFieldUiModel.Builder<>()
                .setKey("REPORT_PROBLEM_SURNAME_KEY")
                .setHint("STRING")
                .setRequired(false)
                .setEditable(false)
                .setErrorText(context.getString(R.string.user_profile_surname))
                .setType(context.getString(R.string.user_profile_placeholder_surname))
                .setPattern(null)
                .setValue(PreferencesManager.getSavedSurname())
                .setVisible(true)
                .build();

        // Clients get eleven subject options and other users get two. Both lists start with the
        // placeholder entry keyed "0" and flagged true.
        boolean isClient = PreferencesManager.getSavedUserIsClient();
        List<SpinnerItem> objectItems = new ArrayList<>();
        objectItems.add(new SpinnerItem("0", context.getString(R.string.feedback_form_object_placeholder), true));
        if (isClient) {
            objectItems.add(new SpinnerItem("1", context.getString(R.string.feedback_form_object_1)));
            objectItems.add(new SpinnerItem("2", context.getString(R.string.feedback_form_object_2)));
            objectItems.add(new SpinnerItem("3", context.getString(R.string.feedback_form_object_3)));
            objectItems.add(new SpinnerItem("4", context.getString(R.string.feedback_form_object_4)));
            objectItems.add(new SpinnerItem("5", context.getString(R.string.feedback_form_object_5)));
            objectItems.add(new SpinnerItem("6", context.getString(R.string.feedback_form_object_6)));
            objectItems.add(new SpinnerItem("7", context.getString(R.string.feedback_form_object_7)));
            objectItems.add(new SpinnerItem("8", context.getString(R.string.feedback_form_object_8)));
            objectItems.add(new SpinnerItem("9", context.getString(R.string.feedback_form_object_9)));
            objectItems.add(new SpinnerItem("10", context.getString(R.string.feedback_form_object_10)));
            objectItems.add(new SpinnerItem("11", context.getString(R.string.feedback_form_object_11)));
        } else {
            // Keys restart at 1 here. For a non-client, key "1" carries the text of
            // feedback_form_object_10, while for a client it carries feedback_form_object_1. The
            // same key therefore names different subjects for the two user types.
            objectItems.add(new SpinnerItem("1", context.getString(R.string.feedback_form_object_10)));
            objectItems.add(new SpinnerItem("2", context.getString(R.string.feedback_form_object_11)));
        }

        // Phone number field
        FormFieldUiModel phoneNumberField = new FormFieldUiModel.Builder<>()
                .setKey("REPORT_PROBLEM_PHONE_KEY")
                .setHint("PHONE")
                .setRequired(true)
                .setEditable(true)
                .setErrorText(context.getString(R.string.feedback_form_phonenumber))
                .setType(context.getString(R.string.feedback_form_phonenumber_placeholder))
                .setPattern(null)
                .setVisible(true)
                .build();
        // Email field
        FormFieldUiModel emailField = new FormFieldUiModel.Builder<>()
                .setKey("REPORT_PROBLEM_EMAIL_KEY")
                .setHint("EMAIL")
                .setRequired(true)
                .setEditable(true)
                .setErrorText(context.getString(R.string.feedback_form_email))
                .setType(context.getString(R.string.feedback_form_email_placeholder))
                .setValue(PreferencesManager.getSavedCredentialsUsername())
                .setPattern(null)
                .setVisible(true)
                .build();
        // Object field
        FormFieldUiModel objectField = new FormFieldUiModel.Builder<>()
                .setKey("REPORT_PROBLEM_OBJECT_KEY")
                .setHint("TYPE_SELECT_ITEM")
                .setRequired(true)
                .setEditable(true)
                .setErrorText(context.getString(R.string.feedback_form_object_title))
                .setPattern(null)
                .setType(context.getString(R.string.feedback_form_object_placeholder))
                .setOptions(objectItems)
                .setVisible(true)
                .build();
        // Message field
        FormFieldUiModel messageField = new FormFieldUiModel.Builder<>()
                .setKey("REPORT_PROBLEM_MESSAGE_KEY")
                .setHint("STRING")
                .setRequired(true)
                .setEditable(true)
                .setErrorText(context.getString(R.string.feedback_form_message_title))
                .setType(context.getString(R.string.feedback_form_message_placeholder))
                .setPattern(null)
                .setValue(null)
                .setMaxLines(4)
                .setVisible(true)
                .build();
        // Construct the fields list
        List<FormFieldUiModel> fields = new ArrayList<>();
        // The order differs from construction order: email comes before phone, so the form shows
        // name, surname, email, phone, subject, message.
        fields.add(nameField);
        fields.add(surnameField);
        fields.add(emailField);
        fields.add(phoneNumberField);
        fields.add(objectField);
        fields.add(messageField);
        return fields;
    }

    /**
     * Build the whole {@link GlobalFormUiModel model} necessary to build the form.
     *
     * @return the global model necessary to build the form.
     */
    public static GlobalFormUiModel buildFeedbackModel() {
        // Both padding and spacing are 0, whereas the add-delegate wizard passes a step number and
        // a length.
        FormUiModel form = createFeedbackForm();
        return new GlobalFormUiModel.Builder()
                .setPadding(0)
                .setSpacing(0)
                .setPrimaryForm(form)
                .build();
    }

	/**
	 * Kit form request. Each response is only parsed into a Resource and is not converted to a
	 * global model.
	 */
	private Observable fetchForm(String formKey, String languageCode, String arg) {
		return api.getKitForm(formKey, languageCode, arg) //
		          .map(response -> parseResource(response));
	}

	private static Resource parseResource(Response response) throws Exception {
		return GsonUtils.toResource(response);
	}


	private Observable loadKitDetailForm() {
        // The anonymous TypeToken subclass keeps the full generic type JF4UResponse<Form>, which a
        // plain class literal would lose to erasure. That type is passed to MockUtils.fromRawFile.
        TypeToken<JF4UResponse<Form>> type = new TypeToken<JF4UResponse<Form>>() {
        };
        // The parsed body is wrapped as success, the same element type that getForm's network path
        // emits.
        return MockUtils.fromRawFile("getkitdetailformusingget", type.getType()) //
                .map(FormPrivateRepo::extractFormResource);
    }

    private Observable loadCustomerActivationForm() {
        TypeToken<JF4UResponse<Form>> type = new TypeToken<JF4UResponse<Form>>() {
        };
        // Body extracted, converted by toGlobalModel, then wrapped as success, matching what
        // parseGlobalFormResponse emits for a response with data.
        return MockUtils.fromRawFile("getcustomeractivationformusingget", type.getType()) //
                .map(FormPrivateRepo::extractForm) //
                .map(FormPrivateRepo::toGlobalModel) //
                .map(FormPrivateRepo::wrapResource);
    }

    /**
     * Both predicates ignore their argument: local use always returns true and fetching always
     * returns false.
     */
    private static boolean shouldUseLocalForm(Form form) {
	    return true;
    }

	private static boolean shouldFetchRemoteForm(Form form) { return false; }

	private static boolean isOnline(Object form) {
        // Returns the demo flag and checks no connectivity. getForm uses it to choose the mock
        // call.
        return AndroidArchitectureContext.isDemo();
    }

    // region Utility

    private static Resource extractFormResource(Object response) throws Exception {
        // Unchecked cast from the mock stream's element. Any other type throws ClassCastException,
        // and a null body is still wrapped as success.
        return Resource.success(((JF4UResponse<Form>) response).getBdy());
    }

    private static Form extractForm(Object response) throws Exception {
        return ((JF4UResponse<Form>) response).getBdy();
    }

    private static GlobalFormUiModel toGlobalModel(Form form) throws Exception {
        // Uses the same 1 and 4 arguments as parseGlobalFormResponse, so the mock and network
        // paths build alike.
        return FormUtils.toGlobalFormModel(form, 1, 4);
    }

    private static Resource wrapResource(GlobalFormUiModel data) throws Exception {
        return Resource.success(data);
    }

    // endregion
}
