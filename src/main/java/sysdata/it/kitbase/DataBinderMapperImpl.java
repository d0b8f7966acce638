/*
 * Turns an inflated root view plus an Android layout resource id into the matching ViewDataBinding
 * subclass for this package's layouts. A static SparseIntArray is filled once when the class loads
 * and only read afterwards. It translates each R.layout id into a dense constant from 1 to 43.
 * getDataBinder switches on that constant, checks the root view's tag against the one exact string
 * expected for that layout, and constructs the binding. The View[] overload does the same for the
 * four layouts whose bindings take an array of root views. Layout ids missing from the map give
 * null, and collectDependencies returns two further mappers.
 */
package sysdata.it.kitbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.kitbase.databinding.FragmentAccesibilityStatementsBindingImpl;
import sysdata.it.kitbase.databinding.FragmentAddDelegateStep0BindingImpl;
import sysdata.it.kitbase.databinding.FragmentAddDelegateStep1BindingImpl;
import sysdata.it.kitbase.databinding.FragmentAddDelegateStep2BindingImpl;
import sysdata.it.kitbase.databinding.FragmentAlertTabScreenBindingImpl;
import sysdata.it.kitbase.databinding.FragmentBaseEditKitBindingImpl;
import sysdata.it.kitbase.databinding.FragmentContactBindingImpl;
import sysdata.it.kitbase.databinding.FragmentContainerBindingImpl;
import sysdata.it.kitbase.databinding.FragmentDashboardKitBindingImpl;
import sysdata.it.kitbase.databinding.FragmentDelegateListBindingImpl;
import sysdata.it.kitbase.databinding.FragmentDelegatesManagementBindingImpl;
import sysdata.it.kitbase.databinding.FragmentDelegatesTabBindingImpl;
import sysdata.it.kitbase.databinding.FragmentDelegationsReceivedBindingImpl;
import sysdata.it.kitbase.databinding.FragmentDelegationsReceivedTabBindingImpl;
import sysdata.it.kitbase.databinding.FragmentEditKitBindingImpl;
import sysdata.it.kitbase.databinding.FragmentManageServiceBindingImpl;
import sysdata.it.kitbase.databinding.FragmentNotificationsManagerBindingImpl;
import sysdata.it.kitbase.databinding.FragmentRegistrationStep3BindingImpl;
import sysdata.it.kitbase.databinding.FragmentRegistrationStep4BindingImpl;
import sysdata.it.kitbase.databinding.FragmentReportAProblemBindingImpl;
import sysdata.it.kitbase.databinding.FragmentSensorCategoriesBindingImpl;
import sysdata.it.kitbase.databinding.FragmentSensorDetailBindingImpl;
import sysdata.it.kitbase.databinding.FragmentSensorsByCategoryBindingImpl;
import sysdata.it.kitbase.databinding.FragmentServiceRechargesBindingImpl;
import sysdata.it.kitbase.databinding.FragmentTabKitBindingImpl;
import sysdata.it.kitbase.databinding.FragmentTheftProtectionBindingImpl;
import sysdata.it.kitbase.databinding.FragmentUserProfileBindingImpl;
import sysdata.it.kitbase.databinding.FragmentWalkthroughDelegatesBindingImpl;
import sysdata.it.kitbase.databinding.FragmentWalkthroughDescriptionDelegatesBindingImpl;
import sysdata.it.kitbase.databinding.FragmentWebviewBindingImpl;
import sysdata.it.kitbase.databinding.KitItemBindingImpl;
import sysdata.it.kitbase.databinding.LayoutAddDelegateCongratulationsDialogContentBindingImpl;
import sysdata.it.kitbase.databinding.LayoutDashboardCardBindingImpl;
import sysdata.it.kitbase.databinding.LayoutDelegateItemBindingImpl;
import sysdata.it.kitbase.databinding.LayoutDelegateListBindingImpl;
import sysdata.it.kitbase.databinding.LayoutDelegationReceivedBindingImpl;
import sysdata.it.kitbase.databinding.LayoutDelegationSentBindingImpl;
import sysdata.it.kitbase.databinding.LayoutHomeTabBindingImpl;
import sysdata.it.kitbase.databinding.LayoutKitBaseImageDescriptionBindingImpl;
import sysdata.it.kitbase.databinding.LayoutKitListItemBindingImpl;
import sysdata.it.kitbase.databinding.LayoutKitbaseKitCardContainerBindingImpl;
import sysdata.it.kitbase.databinding.LayoutSdTabCustomBindingImpl;
import sysdata.it.kitbase.databinding.ScreenKitBindingImpl;

/**
 * Holds no instance state, only the shared static map, so every instance behaves the same. Each
 * getDataBinder call builds a fresh binding and keeps no reference to it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants run from 1 to 43 with no gaps or repeats. None is 0 because SparseIntArray.get
   * returns 0 for a key it does not hold. Both getDataBinder methods read a result that is not
   * above 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_FRAGMENTACCESIBILITYSTATEMENTS = 1;

  private static final int LAYOUT_FRAGMENTADDDELEGATESTEP0 = 2;

  private static final int LAYOUT_FRAGMENTADDDELEGATESTEP1 = 3;

  private static final int LAYOUT_FRAGMENTADDDELEGATESTEP2 = 4;

  private static final int LAYOUT_FRAGMENTALERTTABSCREEN = 5;

  private static final int LAYOUT_FRAGMENTBASEEDITKIT = 6;

  private static final int LAYOUT_FRAGMENTCONTACT = 7;

  private static final int LAYOUT_FRAGMENTCONTAINER = 8;

  private static final int LAYOUT_FRAGMENTDASHBOARDKIT = 9;

  private static final int LAYOUT_FRAGMENTDELEGATELIST = 10;

  private static final int LAYOUT_FRAGMENTDELEGATESMANAGEMENT = 11;

  private static final int LAYOUT_FRAGMENTDELEGATESTAB = 12;

  private static final int LAYOUT_FRAGMENTDELEGATIONSRECEIVED = 13;

  private static final int LAYOUT_FRAGMENTDELEGATIONSRECEIVEDTAB = 14;

  private static final int LAYOUT_FRAGMENTEDITKIT = 15;

  private static final int LAYOUT_FRAGMENTMANAGESERVICE = 16;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSMANAGER = 17;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSTEP3 = 18;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSTEP4 = 19;

  private static final int LAYOUT_FRAGMENTREPORTAPROBLEM = 20;

  private static final int LAYOUT_FRAGMENTSENSORCATEGORIES = 21;

  private static final int LAYOUT_FRAGMENTSENSORDETAIL = 22;

  private static final int LAYOUT_FRAGMENTSENSORSBYCATEGORY = 23;

  private static final int LAYOUT_FRAGMENTSERVICERECHARGES = 24;

  private static final int LAYOUT_FRAGMENTTABKIT = 25;

  private static final int LAYOUT_FRAGMENTTHEFTPROTECTION = 26;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 27;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHDELEGATES = 28;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHDESCRIPTIONDELEGATES = 29;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 30;

  /**
   * The numbering follows the alphabetical order of the layout resource names: thirty fragment
   * layouts first, then kit_item at 31 and the rest. The constants are private and used only
   * inside this class as map values and switch labels. Any unique positive values would work, so
   * inserting a layout in alphabetical order and renumbering the later constants changes nothing
   * outside this file.
   */
  private static final int LAYOUT_KITITEM = 31;

  private static final int LAYOUT_LAYOUTADDDELEGATECONGRATULATIONSDIALOGCONTENT = 32;

  private static final int LAYOUT_LAYOUTDASHBOARDCARD = 33;

  private static final int LAYOUT_LAYOUTDELEGATEITEM = 34;

  /**
   * layout_delegate_list is one of four layouts whose binding constructor takes View[]. The other
   * three are layout_kit_base_image_description, layout_kit_list_item and layout_sd_tab_custom.
   * Each of the four has a case in both getDataBinder overloads, while the other 39 layouts appear
   * only in the single-view one.
   */
  private static final int LAYOUT_LAYOUTDELEGATELIST = 35;

  private static final int LAYOUT_LAYOUTDELEGATIONRECEIVED = 36;

  private static final int LAYOUT_LAYOUTDELEGATIONSENT = 37;

  private static final int LAYOUT_LAYOUTHOMETAB = 38;

  private static final int LAYOUT_LAYOUTKITBASEIMAGEDESCRIPTION = 39;

  private static final int LAYOUT_LAYOUTKITLISTITEM = 40;

  private static final int LAYOUT_LAYOUTKITBASEKITCARDCONTAINER = 41;

  private static final int LAYOUT_LAYOUTSDTABCUSTOM = 42;

  private static final int LAYOUT_SCREENKIT = 43;

  /**
   * The initial capacity of 43 matches the number of LAYOUT_ constants. Adding a layout means
   * adding a constant, a put in the static block, a case in getDataBinder, and, for a View[]
   * binding, a case in the View[] getDataBinder as well.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(43);

  static {
    // Keys are R.layout resource ids and values are the constants above. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts has no effect on
    // lookups. Putting the same key twice would keep only the later value.
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_accesibility_statements, LAYOUT_FRAGMENTACCESIBILITYSTATEMENTS);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_add_delegate_step0, LAYOUT_FRAGMENTADDDELEGATESTEP0);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_add_delegate_step1, LAYOUT_FRAGMENTADDDELEGATESTEP1);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_add_delegate_step2, LAYOUT_FRAGMENTADDDELEGATESTEP2);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_alert_tab_screen, LAYOUT_FRAGMENTALERTTABSCREEN);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_base_edit_kit, LAYOUT_FRAGMENTBASEEDITKIT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_dashboard_kit, LAYOUT_FRAGMENTDASHBOARDKIT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_delegate_list, LAYOUT_FRAGMENTDELEGATELIST);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_delegates_management, LAYOUT_FRAGMENTDELEGATESMANAGEMENT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_delegates_tab, LAYOUT_FRAGMENTDELEGATESTAB);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_delegations_received, LAYOUT_FRAGMENTDELEGATIONSRECEIVED);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_delegations_received_tab, LAYOUT_FRAGMENTDELEGATIONSRECEIVEDTAB);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_edit_kit, LAYOUT_FRAGMENTEDITKIT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_manage_service, LAYOUT_FRAGMENTMANAGESERVICE);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_notifications_manager, LAYOUT_FRAGMENTNOTIFICATIONSMANAGER);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_registration_step3, LAYOUT_FRAGMENTREGISTRATIONSTEP3);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_registration_step4, LAYOUT_FRAGMENTREGISTRATIONSTEP4);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_report_a_problem, LAYOUT_FRAGMENTREPORTAPROBLEM);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_sensor_categories, LAYOUT_FRAGMENTSENSORCATEGORIES);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_sensor_detail, LAYOUT_FRAGMENTSENSORDETAIL);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_sensors_by_category, LAYOUT_FRAGMENTSENSORSBYCATEGORY);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_service_recharges, LAYOUT_FRAGMENTSERVICERECHARGES);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_tab_kit, LAYOUT_FRAGMENTTABKIT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_theft_protection, LAYOUT_FRAGMENTTHEFTPROTECTION);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_walkthrough_delegates, LAYOUT_FRAGMENTWALKTHROUGHDELEGATES);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_walkthrough_description_delegates, LAYOUT_FRAGMENTWALKTHROUGHDESCRIPTIONDELEGATES);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.kit_item, LAYOUT_KITITEM);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_add_delegate_congratulations_dialog_content, LAYOUT_LAYOUTADDDELEGATECONGRATULATIONSDIALOGCONTENT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_dashboard_card, LAYOUT_LAYOUTDASHBOARDCARD);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_delegate_item, LAYOUT_LAYOUTDELEGATEITEM);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_delegate_list, LAYOUT_LAYOUTDELEGATELIST);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_delegation_received, LAYOUT_LAYOUTDELEGATIONRECEIVED);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_delegation_sent, LAYOUT_LAYOUTDELEGATIONSENT);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_home_tab, LAYOUT_LAYOUTHOMETAB);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_kit_base_image_description, LAYOUT_LAYOUTKITBASEIMAGEDESCRIPTION);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_kit_list_item, LAYOUT_LAYOUTKITLISTITEM);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_kitbase_kit_card_container, LAYOUT_LAYOUTKITBASEKITCARDCONTAINER);
    layoutIdMap.put(sysdata.it.kitbase.R.layout.layout_sd_tab_custom, LAYOUT_LAYOUTSDTABCUSTOM);
    // There are forty-three puts, one per constant, so each constant is reached from exactly one
    // resource id.
    layoutIdMap.put(sysdata.it.kitbase.R.layout.screen_kit, LAYOUT_SCREENKIT);
  }

  /**
   * Returns a new list with two new mapper instances on every call. Layouts that this class
   * answers with null can be resolved through these mappers when the data binding library combines
   * mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 fits the two entries added below exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the base adapters mapper from the AndroidX data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the mapper of the sibling core package, created by fully qualified name because its
    // simple name is the same as this class.
    result.add(new sysdata.it.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. The steps run in a fixed order: map lookup, then the null-tag
   * check, then the per-layout tag comparison. An unknown layout id therefore returns null even
   * when the view has no tag. For a known id the result is either a new binding or an exception.
   * No known id falls through to null, since each of the 43 constants has a case and each case
   * returns or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another package is not a key, so get yields 0, the if is skipped
    // and the method returns null. R.layout.fragment_contact yields 7 and goes on to the tag
    // check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is consulted. It is read once and reused by whichever case
      // matches.
      final Object tag = view.getTag();
      // A missing tag is rejected before any case runs.
      if(tag == null) {
        // A plain RuntimeException is thrown here, unlike the IllegalArgumentException for a tag
        // that is present but wrong, so callers can tell the two failures apart.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case compares the tag with one exact string by calling equals on the string
        // literal. A tag that is not a String, or that differs by any character, fails the test
        // and leads to the throw. The throw's message names the layout and the tag received.
        case  LAYOUT_FRAGMENTACCESIBILITYSTATEMENTS: {
          if ("layout/fragment_accesibility_statements_0".equals(tag)) {
            // A new binding is built on every call for the given component and view, and nothing
            // here caches it.
            return new FragmentAccesibilityStatementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accesibility_statements is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDELEGATESTEP0: {
          if ("layout/fragment_add_delegate_step0_0".equals(tag)) {
            return new FragmentAddDelegateStep0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_delegate_step0 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDELEGATESTEP1: {
          if ("layout/fragment_add_delegate_step1_0".equals(tag)) {
            return new FragmentAddDelegateStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_delegate_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDELEGATESTEP2: {
          if ("layout/fragment_add_delegate_step2_0".equals(tag)) {
            return new FragmentAddDelegateStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_delegate_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTTABSCREEN: {
          if ("layout/fragment_alert_tab_screen_0".equals(tag)) {
            return new FragmentAlertTabScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_tab_screen is invalid. Received: " + tag);
        }
        // fragment_base_edit_kit and fragment_edit_kit are separate keys with separate constants,
        // 6 and 15, and each case accepts only its own tag string.
        case  LAYOUT_FRAGMENTBASEEDITKIT: {
          if ("layout/fragment_base_edit_kit_0".equals(tag)) {
            return new FragmentBaseEditKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_edit_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDKIT: {
          if ("layout/fragment_dashboard_kit_0".equals(tag)) {
            return new FragmentDashboardKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELEGATELIST: {
          if ("layout/fragment_delegate_list_0".equals(tag)) {
            return new FragmentDelegateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delegate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELEGATESMANAGEMENT: {
          if ("layout/fragment_delegates_management_0".equals(tag)) {
            return new FragmentDelegatesManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delegates_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELEGATESTAB: {
          if ("layout/fragment_delegates_tab_0".equals(tag)) {
            return new FragmentDelegatesTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delegates_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELEGATIONSRECEIVED: {
          if ("layout/fragment_delegations_received_0".equals(tag)) {
            return new FragmentDelegationsReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delegations_received is invalid. Received: " + tag);
        }
        // This tag differs from the fragment_delegations_received one only by its suffix. The
        // exact comparison keeps a view inflated from one of the two layouts from being bound as
        // the other.
        case  LAYOUT_FRAGMENTDELEGATIONSRECEIVEDTAB: {
          if ("layout/fragment_delegations_received_tab_0".equals(tag)) {
            return new FragmentDelegationsReceivedTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delegations_received_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITKIT: {
          if ("layout/fragment_edit_kit_0".equals(tag)) {
            return new FragmentEditKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGESERVICE: {
          if ("layout/fragment_manage_service_0".equals(tag)) {
            return new FragmentManageServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSMANAGER: {
          if ("layout/fragment_notifications_manager_0".equals(tag)) {
            return new FragmentNotificationsManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSTEP3: {
          if ("layout/fragment_registration_step3_0".equals(tag)) {
            return new FragmentRegistrationStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSTEP4: {
          if ("layout/fragment_registration_step4_0".equals(tag)) {
            return new FragmentRegistrationStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_step4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTAPROBLEM: {
          if ("layout/fragment_report_a_problem_0".equals(tag)) {
            return new FragmentReportAProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_a_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORCATEGORIES: {
          if ("layout/fragment_sensor_categories_0".equals(tag)) {
            return new FragmentSensorCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORDETAIL: {
          if ("layout/fragment_sensor_detail_0".equals(tag)) {
            return new FragmentSensorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORSBYCATEGORY: {
          if ("layout/fragment_sensors_by_category_0".equals(tag)) {
            return new FragmentSensorsByCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sensors_by_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICERECHARGES: {
          if ("layout/fragment_service_recharges_0".equals(tag)) {
            return new FragmentServiceRechargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_recharges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABKIT: {
          if ("layout/fragment_tab_kit_0".equals(tag)) {
            return new FragmentTabKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHEFTPROTECTION: {
          if ("layout/fragment_theft_protection_0".equals(tag)) {
            return new FragmentTheftProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theft_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALKTHROUGHDELEGATES: {
          if ("layout/fragment_walkthrough_delegates_0".equals(tag)) {
            return new FragmentWalkthroughDelegatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough_delegates is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALKTHROUGHDESCRIPTIONDELEGATES: {
          if ("layout/fragment_walkthrough_description_delegates_0".equals(tag)) {
            return new FragmentWalkthroughDescriptionDelegatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough_description_delegates is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_KITITEM: {
          if ("layout/kit_item_0".equals(tag)) {
            return new KitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDDELEGATECONGRATULATIONSDIALOGCONTENT: {
          if ("layout/layout_add_delegate_congratulations_dialog_content_0".equals(tag)) {
            return new LayoutAddDelegateCongratulationsDialogContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_delegate_congratulations_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDASHBOARDCARD: {
          if ("layout/layout_dashboard_card_0".equals(tag)) {
            return new LayoutDashboardCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dashboard_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELEGATEITEM: {
          if ("layout/layout_delegate_item_0".equals(tag)) {
            return new LayoutDelegateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delegate_item is invalid. Received: " + tag);
        }
        // Unlike the neighbouring cases, this binding receives new View[] {view}, an array of
        // length one. Inside it, element 0 is the view whose tag was checked above.
        case  LAYOUT_LAYOUTDELEGATELIST: {
          if ("layout/layout_delegate_list_0".equals(tag)) {
            return new LayoutDelegateListBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for layout_delegate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELEGATIONRECEIVED: {
          if ("layout/layout_delegation_received_0".equals(tag)) {
            return new LayoutDelegationReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delegation_received is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELEGATIONSENT: {
          if ("layout/layout_delegation_sent_0".equals(tag)) {
            return new LayoutDelegationSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delegation_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMETAB: {
          if ("layout/layout_home_tab_0".equals(tag)) {
            return new LayoutHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITBASEIMAGEDESCRIPTION: {
          if ("layout/layout_kit_base_image_description_0".equals(tag)) {
            // Like layout_delegate_list, this layout's binding takes a View[]. The lone view is
            // wrapped so that the same constructor also serves the View[] getDataBinder.
            return new LayoutKitBaseImageDescriptionBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for layout_kit_base_image_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITLISTITEM: {
          if ("layout/layout_kit_list_item_0".equals(tag)) {
            // This passes an array of length one again. Through the View[] overload the same
            // binding would receive every root view the caller supplied.
            return new LayoutKitListItemBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for layout_kit_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITBASEKITCARDCONTAINER: {
          if ("layout/layout_kitbase_kit_card_container_0".equals(tag)) {
            return new LayoutKitbaseKitCardContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kitbase_kit_card_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDTABCUSTOM: {
          if ("layout/layout_sd_tab_custom_0".equals(tag)) {
            // Wrapped in a one-element array. The same layout can arrive here with one view or
            // through the View[] getDataBinder with several.
            return new LayoutSdTabCustomBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for layout_sd_tab_custom is invalid. Received: " + tag);
        }
        // Constant 43 is the last case. Like every single-view case it returns a binding for the
        // exact tag and throws otherwise.
        case  LAYOUT_SCREENKIT: {
          if ("layout/screen_kit_0".equals(tag)) {
            return new ScreenKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_kit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning layoutId is not one of the 43 keys. The
    // null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Resolves a layout inflated into several root views. Only the four View[] layouts are handled.
   * Any other mapped id passes the lookup and the tag check, matches no case and returns null.
   * Example: R.layout.fragment_contact maps to 7, has no case here and gives null, even though the
   * single-view method would build its binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the map is read, so the views[0] access below is
    // within bounds.
    if (views == null || views.length == 0) {
        return null;
    }
    // This is the same lookup as in the single-view overload: an unknown id gives 0, which skips
    // straight to the final null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of later elements are not read by this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are four cases, listed in a different order from the constants. The order of the
      // cases has no effect on which one matches.
      switch(localizedLayoutId) {
          case LAYOUT_LAYOUTDELEGATELIST: {
            if ("layout/layout_delegate_list_0".equals(tag)) {
              // The whole array is passed on unchanged, so the binding receives every root view
              // the caller supplied.
              return new LayoutDelegateListBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_delegate_list is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSDTABCUSTOM: {
            if ("layout/layout_sd_tab_custom_0".equals(tag)) {
              return new LayoutSdTabCustomBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_sd_tab_custom is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTKITBASEIMAGEDESCRIPTION: {
              if ("layout/layout_kit_base_image_description_0".equals(tag)) {
                  return new LayoutKitBaseImageDescriptionBindingImpl(component, views);
              }
              throw new IllegalArgumentException("The tag for layout_kit_base_image_description is invalid. Received: " + tag);
          }
          // Same pattern as the other array cases: an exact tag match passes the array through,
          // and anything else throws with the received tag.
          case  LAYOUT_LAYOUTKITLISTITEM: {
              if ("layout/layout_kit_list_item_0".equals(tag)) {
                  return new LayoutKitListItemBindingImpl(component, views);
              }
              throw new IllegalArgumentException("The tag for layout_kit_list_item is invalid. Received: " + tag);
          }
      }
    }
    // Null here covers two situations: a layout id not in the map, and a mapped id outside the
    // four array layouts.
    return null;
  }

  /**
   * No layout of this module is bound from its root tag alone, so no tag maps to a layout id here.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag argument is not read, so null or any string gives 0.
    return 0;
  }

  /**
   * Returns null for every id, known or not. This mapper supplies no names for BR field ids.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
