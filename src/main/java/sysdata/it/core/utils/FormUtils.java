package sysdata.it.core.utils;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.FormField;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.ui.widget.view.DateField;
import sysdata.it.core.ui.widget.view.EditTextField;
import sysdata.it.core.ui.widget.view.NumberField;
import sysdata.it.core.ui.widget.view.PrivacyField;
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.core.ui.widget.view.SelectLanguageItemField;
import sysdata.it.core.ui.widget.view.UserIdentifySelectPhoneNumberField;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Helper class to manipulate the data structure that represents a Form definition:<br>
 *     <ul>
 *         <li>{@link Form}</li>
 *         <li>{@link FormUiModel}</li>
 *         <li>{@link FormFieldUiModel}</li>
 *     </ul>
 *<br>
 * In many methods we will use the POJO {@link KeyValue} to store the minimum data from a Form or a
 * FormField that must be persisted in order to display the user's preferences like an user supplied
 * text of value for an EditField input element or in order to convert the information back to a
 * {@link FormFieldUiModel}, from which we can display the specific user preference for a concrete field
 * widget.
 */
public class FormUtils {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(FormUtils.class);

    /**
     * Converts a Global Form definition(Form + padding + spacing) to a ui model object.
     *
     * @param form a Form model
     * @param paddingViewSizeId id for the layout padding view
     * @param spacingViewSizeId id for the layout spacing view
     * @return {@link GlobalFormUiModel}
     */
    public static GlobalFormUiModel toGlobalFormModel(Form form,
                                                      int paddingViewSizeId,
                                                      int spacingViewSizeId) {
        // A null form yields a null model rather than an empty one, so callers must null-check the
        // result.
        if (form == null) {
            return null;
        }
        FormUiModel formUiModel = new FormUiModel.Builder()
                .setTitle(form.getTitle())
                .setDescription(form.getDescription())
                .setFields(FormUtils.toFormFieldModels(form.getFields()))
                .build();

        return toGlobalModel(paddingViewSizeId, spacingViewSizeId, formUiModel);
    }

    /**
     * Converts a Form definition to an UserProfile object.
     *
     * @param form the Form model
     * @return {@link UserProfileUiModel}
     */
    public static UserProfileUiModel toUserProfileModel(Form form) {
        if (form == null) {
            return null;
        }
        FormUiModel formUiModel = new FormUiModel.Builder()
                .setTitle(form.getTitle())
                .setDescription(form.getDescription())
                .setFields(FormUtils.toFormFieldModels(form.getFields()))
                .build();

        return new UserProfileUiModel.Builder()
                .setForm(formUiModel)
                .build();
    }

    /**
     * Expects exactly one entry with this key: blockingSingle throws when none or several match,
     * after doOnError has logged the error. A null list returns null. Every key in the list must
     * be non-null.
     */
    public static Object findValueByKey(List<KeyValue> keyValues, String name) {
        if (keyValues != null) {
            return Observable.fromIterable(keyValues)
                    .filter(c -> c.getKey().equals(name))
                    .map(c -> c.getValue())
                    .doOnError(
                            error -> logger.debug(error.getLocalizedMessage())
                    )
                    .blockingSingle();
        }
        return null;
    }

    private static Object resolveValue(FormFieldUiModel field) {

        // Only non-null values of a "LONG" field are converted; every other value passes through
        // unchanged. A non-null value requires a non-null hint.
        if (!(field.getValue() != null && field.getHint().equals("LONG"))) {
            return field.getValue();
        }

        // A String is parsed, so "42" gives 42L and non-numeric text throws NumberFormatException.
        // Any other Number is truncated, so 3.9 gives 3L.
        return field.getValue() instanceof String ?
                Long.valueOf((String) field.getValue()) :
                ((Number) field.getValue()).longValue();

    }

    /**
     * Same lookup as findValueByKey, but returns the whole entry. The exactly-one rule and the
     * null result for a null list are the same.
     */
    public static KeyValue findKeyValue(List<KeyValue> keyValues, String name) {
        if (keyValues != null) {
            return Observable.fromIterable(keyValues)
                    .filter(c -> c.getKey().equals(name))
                    .map(c -> c)
                    .doOnError(
                            error -> logger.debug(error.getLocalizedMessage())
                    )
                    .blockingSingle();
        }
        return null;
    }

    /**
     * Apply a list of form fields to a resource
     */
    public static void applyResourceValues(List<KeyValue> fields,
                                           MutableLiveData<Resource<GlobalFormUiModel>> liveData) {

        // Every field of the primary form first has its pattern cleared, then takes the first
        // message of the entry with the same key. Only fields with messages end up with a pattern.
        // The resource from e() is passed to o() only on completion; an error is only logged and
        // o() is not called.
        Resource<GlobalFormUiModel> resource = liveData.getValue();
        Observable.just(resource)
                .flatMap(res -> {
                    return loadFormFields(liveData);
                })
                .flatMapIterable(fieldItems -> fieldItems)
                .doOnNext(fieldItem -> {
                    applyValueToModel(fields, resource, fieldItem);
                })
                .subscribe(
                        fieldItem -> logger.debug("onNext"),
                        error -> logger.debug(error.getLocalizedMessage()),
                        () -> {
                            liveData.setValue(resource);
                        }
                );
    }

    private static Iterable<FormFieldUiModel> getFormFieldList(Resource<GlobalFormUiModel> resource) {
        // Requires data, its primary form and its field list to be non-null.
        return resource.data.getPrimaryForm().getFields();
    }

    /**
     * For each entry whose key equals the field's key and that has at least one message, the first
     * message, cast to String, becomes the pattern. When several entries share a key, the last one
     * wins.
     */
    private static void applyValueToModel(List<KeyValue> fields, Resource<GlobalFormUiModel> resource, FormFieldUiModel fieldItem) {
        for (int i = 0, len = fields.size(); i < len; i++) {
            KeyValue field = fields.get(i);
            if (field.getKey().equals(fieldItem.getKey())
                    && field.getMessages() != null
                    && field.getMessages().size() > 0) {
                FormFieldUiModel addressFormFieldModel = (FormFieldUiModel) resource.data.getPrimaryForm().getFields().get(resource.data.getPrimaryForm().getFields().indexOf(fieldItem));
                addressFormFieldModel.setPattern((String) field.getMessages().get(0));
            }
        }
    }

    /**
     * Resets only the pattern; the field's value is left untouched.
     */
    private static FormFieldUiModel clearValue(FormFieldUiModel item) {
        item.setPattern(null);
        return item;
    }

    private static Observable<List<FormFieldUiModel>> loadFormFields(MutableLiveData<Resource<GlobalFormUiModel>> liveData) {
        // Collects the cleared fields into one list, so no pattern is applied until every field
        // has been cleared.
        return Observable.just(liveData.getValue())
                .flatMapIterable(formField -> getFormFieldList(formField))
                .map(fieldItem -> clearValue(fieldItem))
                .toList()
                .toObservable();
    }

    /**
     * Gets a list of KeyValue's from the current form fields. The result list should be used to store (cache,
     * save on db or shared preferences) the user's preferences.
     *
     * @param fields a list of FormFieldUiModels
     * @return a List of {@link KeyValue}
     */
    public static List<KeyValue> toKeyValues(List<FormFieldUiModel> fields) {
        List<KeyValue> keyValues = new ArrayList<>();
        if (fields != null) {
            // Entries keep the input order, with the value converted by resolveValue.
            // blockingSubscribe means the list is complete when this returns. A null input gives
            // an empty list.
            Observable.fromIterable(fields)
                    .map(field -> {
                        return new KeyValue<>(field.getKey(),
                                resolveValue(field),
                                field.getTooltip(),
                                field.isRequired(),
                                field.getHint(),
                                field.getPattern());
                    })
                    .doOnNext(kv -> {
                        keyValues.add(kv);
                    }).blockingSubscribe();
        }

        return keyValues;
    }

    /**
     * Gets a list of KeyValue's from the current form fields. The result list should be used to store (cache,
     * save on db or shared preferences) the user's preferences.
     *
     * @param liveData a live data resource.
     * @return a List of {@link KeyValue}
     */
    public static List<KeyValue> extractFormFields(MutableLiveData<Resource<GlobalFormUiModel>> liveData) {
        List<KeyValue> keyValues = new ArrayList<>();

        // A null anywhere along this chain yields an empty list, never null.
        if (liveData.getValue() != null
                && liveData.getValue().data != null
                && liveData.getValue().data.getPrimaryForm() != null
                && liveData.getValue().data.getPrimaryForm().getFields() != null) {
            keyValues = toKeyValues(liveData.getValue().data.getPrimaryForm().getFields());
        }

        return keyValues;
    }

    /**
     * Converts a list of Strings to a list containing SpinnerItem
     *
     * @param values a list of strings
     * @return a List of {@link SpinnerItem}
     */
    public static List<SpinnerItem> toSpinnerItems(List<String> values) {
        List<SpinnerItem> spinnerItems = new ArrayList<>();
        // Ids are the positions as text: ["Red", "Blue"] gives ("0", "Red") and ("1", "Blue"). The
        // list must be non-null, which also holds for the options of every field passed to
        // toFormFieldModels.
        for (int i = 0, len = values.size(); i < len; i++) {
            spinnerItems.add(new SpinnerItem(String.valueOf(i), values.get(i)));
        }
        return spinnerItems;
    }

    /**
     * Converts a list of {@link FormField}(s) elements into a list of {@link FormFieldUiModel}
     * elements
     *
     * @param formFields list of Form Field definitions
     * @return a list of {@link FormFieldUiModel}
     */
    public static List<FormFieldUiModel> toFormFieldModels(List<FormField> formFields) {
        List<FormFieldUiModel> fieldItems = new ArrayList<>();
        if (formFields != null) {
            for (FormField field : formFields) {
                // The hint is the field type's text, which addFieldViews and the validators switch
                // on. Required fields get a leading "*", so "Name" becomes "*Name". The field's
                // pattern (a regex) is not kept: the model's pattern holds the validation message.
                FormFieldUiModel fieldItem = new FormFieldUiModel.Builder()
                        .setKey(field.getKey())
                        .setHint(field.getType().toString())
                        .setRequired(field.isRequired())
                        .setErrorText(field.isRequired() ? "*" + field.getLabel() : field.getLabel())
                        .setTooltip(field.getTooltip())
                        .setEditable(field.isEditable())
                        .setValue(field.getValue())
                        .setOptions(toSpinnerItems(field.getOptions()))
                        .build();
                fieldItems.add(fieldItem);
            }
        }
        return fieldItems;
    }

    public static FormUiModel toFormModel(Form form) {
        List<FormFieldUiModel> formFieldItems = new ArrayList<>();
        // Unlike toFormFieldModels, this sets no spinner items. The form and its field list must
        // be non-null.
        for (FormField field : form.getFields()) {
            formFieldItems.add(new FormFieldUiModel.Builder()
                    .setKey(field.getKey())
                    .setHint(field.getType().toString())
                    .setRequired(field.isRequired())
                    .setErrorText(field.isRequired() ? "*" + field.getLabel() : field.getLabel())
                    .setTooltip(field.getTooltip())
                    .setEditable(field.isEditable())
                    .setValue(field.getValue())
                    .build());
        }
        return new FormUiModel.Builder()
                .setTitle(form.getTitle())
                .setDescription(form.getDescription())
                .setFields(formFieldItems)
                .build();
    }

    public static GlobalFormUiModel toGlobalModel(int paddingViewSizeId,
                                                  int spacingViewSizeId,
                                                  FormUiModel formUiModel) {
        return new GlobalFormUiModel.Builder()
                .setSpacing(spacingViewSizeId)
                .setPadding(paddingViewSizeId)
                .setPrimaryForm(formUiModel)
                .build();
    }

    /**
     * Applies a list of KeyValue to a list of FormFieldUiModel
     *
     * @param keyValues   a List of KeyValue
     * @param fieldItems a List of FormFieldUiModel
     */
    public static void applyKeyValues(List<KeyValue> keyValues,
                                      List<FormFieldUiModel> fieldItems) {
        // For each entry, only the first field with the same key is updated. The value is always
        // overwritten, but the pattern only when the entry has messages; otherwise the earlier
        // pattern stays. Field keys must be non-null.
        if (keyValues != null && fieldItems != null) {
            int keyValuesLen = keyValues.size();
            for (int i = 0; i < keyValuesLen; i++) {
                KeyValue keyValue = keyValues.get(i);
                for (int j = 0, fieldItemsLen = fieldItems.size(); j < fieldItemsLen; j++) {
                    FormFieldUiModel fieldItem = fieldItems.get(j);
                    if (fieldItem.getKey().equals(keyValue.getKey())) {
                        fieldItem.setValue(keyValue.getValue());
                        final List<String> messages = keyValue.getMessages();
                        if (messages != null && !messages.isEmpty()) {
                            fieldItem.setPattern(messages.get(0));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds one widget per editable field, in list order, tagged with the field's key so it can be
     * found again by tag. Non-editable fields and unknown hints add nothing, and a null hint
     * throws in the switch. Padding is applied on left, top and right only.
     */
    public static void addFieldViews(List<FormFieldUiModel> fieldItems, ViewGroup targetLayout) {
        if (fieldItems != null && targetLayout != null) {
            // The int cast truncates the dimension to whole pixels, e.g. 12.75 becomes 12.
            final int padding = (int) targetLayout.getContext().getResources().getDimension(R.dimen.login_field_padding);
            for (FormFieldUiModel fieldItem : fieldItems) {
                if (!fieldItem.isEditable()) {
                    continue;
                }
                String hint = fieldItem.getHint();
                switch (hint) {
                    case "PRIVACY":
                    case "CHECKBOX":
                        PrivacyField checkbox = new PrivacyField(targetLayout.getContext());
                        checkbox.setTag(fieldItem.getKey());
                        checkbox.setPadding(padding, padding, padding, 0);
                        checkbox.setModel(fieldItem);
                        targetLayout.addView(checkbox);
                        break;
                    case "PHONE":
                    case "INTEGER":
                    case "LONG":
                        NumberField numberField = new NumberField(targetLayout.getContext());
                        numberField.setTag(fieldItem.getKey());
                        numberField.setPadding(padding, padding, padding, 0);
                        numberField.setModel(fieldItem);
                        targetLayout.addView(numberField);
                        break;
                    case "TIMESTAMP":
                        DateField dateField = new DateField(targetLayout.getContext());
                        dateField.setTag(fieldItem.getKey());
                        dateField.setPadding(padding, padding, padding, 0);
                        // The value is normalised to a Long before binding, e.g. a Double 1.5E12
                        // becomes 1500000000000L. A non-Number value throws ClassCastException.
                        Long value = null;
                        if (fieldItem.getValue() != null) {
                            value = Long.valueOf(((Number) fieldItem.getValue()).longValue());
                        }
                        fieldItem.setValue(value);
                        dateField.bind(fieldItem);
                        targetLayout.addView(dateField);
                        break;
                    case "PASSWORD":
                    case "OLD_PASSWORD":
                    case "CONFIRM_PASSWORD":
                    case "EMAIL":
                    case "STRING":
                        EditTextField editTextField = new EditTextField(targetLayout.getContext());
                        editTextField.setTag(fieldItem.getKey());
                        editTextField.setPadding(padding, padding, padding, 0);
                        editTextField.bind(fieldItem);
                        targetLayout.addView(editTextField);
                        break;
                    case "TYPE_SELECT_ITEM":
                        SelectItemField selectItemField = new SelectItemField(targetLayout.getContext());
                        selectItemField.setTag(fieldItem.getKey());
                        selectItemField.setPadding(padding, padding, padding, 0);
                        selectItemField.bindUiModel(fieldItem);
                        targetLayout.addView(selectItemField);
                        break;
                    case "LANGUAGE":
                        SelectLanguageItemField selectLanguage = new SelectLanguageItemField(targetLayout.getContext());
                        selectLanguage.setTag(fieldItem.getKey());
                        selectLanguage.setPadding(padding, padding, padding, 0);
                        // Preselect the saved language
                        fieldItem.setValue(PreferencesManager.getSavedLanguage());
                        // The saved language replaces any value that came with the form.
                        selectLanguage.bindUiModel(fieldItem);
                        targetLayout.addView(selectLanguage);
                        break;
                    case "TYPE_SELECT_PHONE_NUMBERS":
                        UserIdentifySelectPhoneNumberField selectPhoneField = new UserIdentifySelectPhoneNumberField(targetLayout.getContext());
                        selectPhoneField.setTag(fieldItem.getKey());
                        selectPhoneField.setPadding(padding, padding, padding, 0);
                        selectPhoneField.setField(fieldItem);
                        targetLayout.addView(selectPhoneField);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
