/*
 * Turns lists of delegates, kits, services, products and credit recharges into spinner entries.
 * All five methods follow one pattern. For a non-empty list a method may first add a placeholder
 * entry with id "NULL", then adds one entry per element. For a null or empty list it returns a
 * single "NULL" entry whose text explains the situation. So every returned list has at least one
 * entry, and callers can tell the placeholder from real entries by its "NULL" id.
 */
package sysdata.it.kitbase.utils;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.ServiceRecharge;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitbase.ui.widget.model.KitService;

public class SpinnerItemUtils {


    /**
     * Each entry's id is the person's id as a string and its label is first name, a space, then
     * last name: id 12, first name "A", last name "B" gives ("12", "A B"). On an empty list the
     * fallback reuses the select-delegate placeholder text, not an empty-list message.
     */
    public static List<SpinnerItem> delegateSpinnerItems(List<InvitationDTO> data, boolean withSelectInvitation) {
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        if (data != null && !data.isEmpty()){
            if (withSelectInvitation) {
                final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.delegate_select_delegate_placeholder);
                spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
            }

            for (InvitationDTO invitation : data) {
                spinnerItems.add(new SpinnerItem(String.valueOf(invitation.getPerson().getId()), invitation.getPerson().getFirstName() + " " + invitation.getPerson().getLastName()));
            }
        } else {
            final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.delegate_select_delegate_placeholder);
            spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
        }

        return spinnerItems;
    }



    /**
     * Kit entries take their id and label straight from each contract. When there are no
     * contracts, the single entry shows the empty product list text.
     */
    public static List<SpinnerItem> kitSpinnerItems(List<KitContract> data, boolean withSelectKit) {
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        if (data != null && !data.isEmpty()){
            if (withSelectKit) {
                final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.delegate_select_kit);
                spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
            }

            for (KitContract dto : data) {
                spinnerItems.add(new SpinnerItem(dto.getId(), dto.getLabel()));
            }
        } else {
            final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.product_list_empty);
            spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
        }

        return spinnerItems;
    }

    public static List<SpinnerItem> serviceSpinnerItems(List<KitService> data, boolean hasPlaceholder){
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        if (data != null && !data.isEmpty()){
            if (hasPlaceholder) {
                final String placeholder = CoreApplicationContext.getAppContext().getString(R.string.common_ricaricavas_selezionaservizio);
                spinnerItems.add(new SpinnerItem("NULL", placeholder, true));
            }

            // Null services are skipped, so the result can be shorter than the input. A list
            // holding only nulls yields just the placeholder, or an empty list when hasPlaceholder
            // is false.
            for (KitService item : data){
                if (item != null) {
                    spinnerItems.add(new SpinnerItem(item.getId(), item.getLabel()));
                }
            }

        } else {
            final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.common_card_empty_services);
            spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
        }

        return spinnerItems;
    }

    public static List<SpinnerItem> productSpinnerItems(List<KitItemUiModel> data, boolean hasPlaceholder){
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        if (data != null && !data.isEmpty()){
            if (hasPlaceholder) {
                final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.delegate_select_product);
                spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
            }

            for (KitItemUiModel item : data){
                // The entry id is the product type's toString value, so two products of the same
                // type share an id.
                spinnerItems.add(new SpinnerItem(item.getProductType().toString(), item.getTitle()));
            }
        } else {
            final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.product_list_empty);
            spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
        }

        return spinnerItems;
    }

    public static List<SpinnerItem> creditSpinnerItems(List<ServiceRecharge> data, boolean hasPlaceholder){
        List<SpinnerItem> spinnerItems = new ArrayList<>();

        if (data != null && !data.isEmpty()){
            if (hasPlaceholder) {
                final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.common_ricaricavas_selezionacredito);
                spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
            }

            for (ServiceRecharge credit : data){
                // Formats with the default locale, rounding credits to no decimals and the amount
                // to two. For example 10 credits, 5.5 and "EUR" give "10 Crediti - 5.50 EUR", with
                // the decimal separator following the device locale. Quantity and amount must be
                // floating-point values, or the %f conversions throw.
                final String creditValue = String.format("%1$.0f Crediti - %2$.2f %3$s", credit.getCreditsQuantity(), credit.getAmount(), credit.getCurrency());
                spinnerItems.add(new SpinnerItem(credit.getId(), creditValue));
            }
        } else {
            final String rolePlaceholder = CoreApplicationContext.getAppContext().getString(R.string.credit_list_empty);
            spinnerItems.add(new SpinnerItem("NULL", rolePlaceholder, true));
        }

        return spinnerItems;
    }


}
