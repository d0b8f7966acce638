/*
 * Maps a layout resource id and its inflated root view to the matching ViewDataBinding for 52
 * layouts. A static SparseIntArray first turns each R.layout id into a local number from 1 to 52.
 * getDataBinder then switches on that number, checks that the root view's tag equals the one exact
 * string expected for that layout, and constructs the binding class. It throws when the tag is
 * missing or different, and returns null for layout ids the table does not hold. A second overload
 * takes several root views and serves only the nine layouts whose bindings take a View array,
 * while collectDependencies names three further mappers.
 */
package sysdata.it.kitseggiolino;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.kitseggiolino.databinding.ActivityAlarmBindingImpl;
import sysdata.it.kitseggiolino.databinding.BabyPadsCollapsedNotificationViewBindingImpl;
import sysdata.it.kitseggiolino.databinding.BabyPadsExpandedNotificationViewBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentAssociateChildSeatBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentBatteryServiceDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentBleConnectionServiceDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentBodyguardDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentCarFinderServicePreviewBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentCarMovedEngineOffDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentCarServicePreviewBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentEngineOnDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentFaqBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentGoogleMapsBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentInfoTripDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentKitcarServicesContainerBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentManageFriendsNumbersBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationBatterySettingBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationCodeBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationConnectBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationLocalizationBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationNameBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationNotificationsBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationNumbersBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationOverlaySettingBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationSelectNumbersBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationVehicleBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentPerimetersManagementBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentSeggiolinoEditKitBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentSeggiolinoManageServiceBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentServiceNotAvailableDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentServiceStatusDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentSettingsBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentSpeedLimitServicePreviewBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentTargetAreaServicePreviewBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentUsageGuideBindingImpl;
import sysdata.it.kitseggiolino.databinding.FragmentVehicleServiceDetailBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutBabyPadItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutContactItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutFaqItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutFaqQuestionItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutFirmwareUpdatingBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutKitCarImageDescriptionBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutKitCarServicesContainerBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutKitcarKitCardContainerBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutManageServiceItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutMapDescriptionBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutSeatStatusBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutSelectedContactItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutSettingsItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutUsageGuideItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.LayoutVehicleItemBindingImpl;
import sysdata.it.kitseggiolino.databinding.StandardNotificationViewBindingImpl;

/**
 * Holds no instance state: the lookup table and the constants are static, so every instance shares
 * one table, filled once when the class is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as a layout outside this table; a constant of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYALARM = 1;

  /**
   * The numbers are consecutive and each names one layout, but they only need to be distinct and
   * positive, since they serve only as values in the lookup table and as switch labels.
   */
  private static final int LAYOUT_BABYPADSCOLLAPSEDNOTIFICATIONVIEW = 2;

  private static final int LAYOUT_BABYPADSEXPANDEDNOTIFICATIONVIEW = 3;

  private static final int LAYOUT_FRAGMENTASSOCIATECHILDSEAT = 4;

  private static final int LAYOUT_FRAGMENTBATTERYSERVICEDETAIL = 5;

  private static final int LAYOUT_FRAGMENTBLECONNECTIONSERVICEDETAIL = 6;

  private static final int LAYOUT_FRAGMENTBODYGUARDDETAIL = 7;

  private static final int LAYOUT_FRAGMENTCARFINDERSERVICEPREVIEW = 8;

  private static final int LAYOUT_FRAGMENTCARMOVEDENGINEOFFDETAIL = 9;

  private static final int LAYOUT_FRAGMENTCARSERVICEPREVIEW = 10;

  private static final int LAYOUT_FRAGMENTENGINEONDETAIL = 11;

  private static final int LAYOUT_FRAGMENTFAQ = 12;

  private static final int LAYOUT_FRAGMENTGOOGLEMAPS = 13;

  private static final int LAYOUT_FRAGMENTINFOTRIPDETAIL = 14;

  private static final int LAYOUT_FRAGMENTKITCARSERVICESCONTAINER = 15;

  private static final int LAYOUT_FRAGMENTMANAGEFRIENDSNUMBERS = 16;

  /**
   * The ten on-boarding association layouts take local numbers 17 to 26, one per step, each with
   * its own tag.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONBATTERYSETTING = 17;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONCODE = 18;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONCONNECT = 19;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONLOCALIZATION = 20;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNAME = 21;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNOTIFICATIONS = 22;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNUMBERS = 23;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONOVERLAYSETTING = 24;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONSELECTNUMBERS = 25;

  private static final int LAYOUT_FRAGMENTONBOARDINGASSOCIATIONVEHICLE = 26;

  private static final int LAYOUT_FRAGMENTPERIMETERSMANAGEMENT = 27;

  private static final int LAYOUT_FRAGMENTSEGGIOLINOEDITKIT = 28;

  private static final int LAYOUT_FRAGMENTSEGGIOLINOMANAGESERVICE = 29;

  private static final int LAYOUT_FRAGMENTSERVICENOTAVAILABLEDETAIL = 30;

  private static final int LAYOUT_FRAGMENTSERVICESTATUSDETAIL = 31;

  private static final int LAYOUT_FRAGMENTSETTINGS = 32;

  private static final int LAYOUT_FRAGMENTSPEEDLIMITSERVICEPREVIEW = 33;

  private static final int LAYOUT_FRAGMENTTARGETAREASERVICEPREVIEW = 34;

  private static final int LAYOUT_FRAGMENTUSAGEGUIDE = 35;

  private static final int LAYOUT_FRAGMENTVEHICLESERVICEDETAIL = 36;

  /**
   * Of the item layouts from here to 50, nine (39, 40, 42, 43, 44, 45, 47, 49, 50) also have a
   * case in the View-array overload; 37, 38, 41, 46 and 48 do not.
   */
  private static final int LAYOUT_LAYOUTBABYPADITEM = 37;

  private static final int LAYOUT_LAYOUTCONTACTITEM = 38;

  private static final int LAYOUT_LAYOUTFAQITEM = 39;

  private static final int LAYOUT_LAYOUTFAQQUESTIONITEM = 40;

  private static final int LAYOUT_LAYOUTFIRMWAREUPDATING = 41;

  private static final int LAYOUT_LAYOUTKITCARIMAGEDESCRIPTION = 42;

  private static final int LAYOUT_LAYOUTKITCARSERVICESCONTAINER = 43;

  private static final int LAYOUT_LAYOUTKITCARKITCARDCONTAINER = 44;

  private static final int LAYOUT_LAYOUTMANAGESERVICEITEM = 45;

  private static final int LAYOUT_LAYOUTMAPDESCRIPTION = 46;

  private static final int LAYOUT_LAYOUTSEATSTATUS = 47;

  private static final int LAYOUT_LAYOUTSELECTEDCONTACTITEM = 48;

  private static final int LAYOUT_LAYOUTSETTINGSITEM = 49;

  private static final int LAYOUT_LAYOUTUSAGEGUIDEITEM = 50;

  private static final int LAYOUT_LAYOUTVEHICLEITEM = 51;

  /**
   * The highest number, 52, equals the table's initial capacity below; a new layout would take 53
   * and need its own put, its own case and, for an array-constructed binding, a case in the second
   * overload.
   */
  private static final int LAYOUT_STANDARDNOTIFICATIONVIEW = 52;

  /**
   * Keyed by R.layout id and valued by local number. The capacity of 52 fits every entry without
   * growth; it is only a size hint, so a mismatch would cost a reallocation, not correctness.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Runs once at class initialization, before any getDataBinder call can read the table. Each
    // put pairs one resource id with one constant; if two puts shared a key, the later value would
    // replace the earlier one, and a layout put here without a switch case would pass the > 0 test
    // and fall out of the switch to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.activity_alarm, LAYOUT_ACTIVITYALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.baby_pads_collapsed_notification_view, LAYOUT_BABYPADSCOLLAPSEDNOTIFICATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.baby_pads_expanded_notification_view, LAYOUT_BABYPADSEXPANDEDNOTIFICATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_associate_child_seat, LAYOUT_FRAGMENTASSOCIATECHILDSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_battery_service_detail, LAYOUT_FRAGMENTBATTERYSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_ble_connection_service_detail, LAYOUT_FRAGMENTBLECONNECTIONSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_bodyguard_detail, LAYOUT_FRAGMENTBODYGUARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_car_finder_service_preview, LAYOUT_FRAGMENTCARFINDERSERVICEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_car_moved_engine_off_detail, LAYOUT_FRAGMENTCARMOVEDENGINEOFFDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_car_service_preview, LAYOUT_FRAGMENTCARSERVICEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_engine_on_detail, LAYOUT_FRAGMENTENGINEONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_google_maps, LAYOUT_FRAGMENTGOOGLEMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_info_trip_detail, LAYOUT_FRAGMENTINFOTRIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_kitcar_services_container, LAYOUT_FRAGMENTKITCARSERVICESCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_manage_friends_numbers, LAYOUT_FRAGMENTMANAGEFRIENDSNUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_battery_setting, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONBATTERYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_code, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_connect, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_localization, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONLOCALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_name, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_notifications, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_numbers, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_overlay_setting, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONOVERLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_select_numbers, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONSELECTNUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_vehicle, LAYOUT_FRAGMENTONBOARDINGASSOCIATIONVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_perimeters_management, LAYOUT_FRAGMENTPERIMETERSMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_seggiolino_edit_kit, LAYOUT_FRAGMENTSEGGIOLINOEDITKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_seggiolino_manage_service, LAYOUT_FRAGMENTSEGGIOLINOMANAGESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_service_not_available_detail, LAYOUT_FRAGMENTSERVICENOTAVAILABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_service_status_detail, LAYOUT_FRAGMENTSERVICESTATUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_speed_limit_service_preview, LAYOUT_FRAGMENTSPEEDLIMITSERVICEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_target_area_service_preview, LAYOUT_FRAGMENTTARGETAREASERVICEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_usage_guide, LAYOUT_FRAGMENTUSAGEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.fragment_vehicle_service_detail, LAYOUT_FRAGMENTVEHICLESERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_baby_pad_item, LAYOUT_LAYOUTBABYPADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_contact_item, LAYOUT_LAYOUTCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_faq_item, LAYOUT_LAYOUTFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_faq_question_item, LAYOUT_LAYOUTFAQQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_firmware_updating, LAYOUT_LAYOUTFIRMWAREUPDATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_kit_car_image_description, LAYOUT_LAYOUTKITCARIMAGEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_kit_car_services_container, LAYOUT_LAYOUTKITCARSERVICESCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_kitcar_kit_card_container, LAYOUT_LAYOUTKITCARKITCARDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_manage_service_item, LAYOUT_LAYOUTMANAGESERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_map_description, LAYOUT_LAYOUTMAPDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_seat_status, LAYOUT_LAYOUTSEATSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_selected_contact_item, LAYOUT_LAYOUTSELECTEDCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_settings_item, LAYOUT_LAYOUTSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_usage_guide_item, LAYOUT_LAYOUTUSAGEGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.layout_vehicle_item, LAYOUT_LAYOUTVEHICLEITEM);
    // Last entry, so the table holds 52 keys matching constants 1 to 52 one to one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.kitseggiolino.R.layout.standard_notification_view, LAYOUT_STANDARDNOTIFICATIONVIEW);
  }

  /**
   * Builds the binding for a single root view: translate layoutId through the table, demand a tag
   * on the view, then match that tag against the one string accepted for the layout. Example: for
   * R.layout.fragment_faq the lookup yields 12, a tag of "layout/fragment_faq_0" matches and a
   * FragmentFaqBindingImpl over that view is returned, while a tag of "layout/fragment_faq_1"
   * throws IllegalArgumentException naming fragment_faq.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, the SparseIntArray default, rather than failing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Tag checks happen only for known layouts, so a view with no tag and an unknown layoutId
    // yields null instead of an exception.
    if(localizedLayoutId > 0) {
      // Read once here and compared by whichever case the switch selects.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch with a plain RuntimeException, distinct from
      // the IllegalArgumentException thrown for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed: the table holds only values 1 to 52, each with a case below,
      // and every case ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALARM: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // match and reaches the throw rather than raising a ClassCastException; its toString
          // then appears in the message.
          if ("layout/activity_alarm_0".equals(tag)) {
            return new ActivityAlarmBindingImpl(component, view);
          }
          // Thrown when the layout is known but the view carries some other tag, such as the tag
          // of a different layout; the message names the expected layout and the tag received.
          throw new IllegalArgumentException("The tag for activity_alarm is invalid. Received: " + tag);
        }
        // The collapsed and expanded notification views are separate layouts, numbers 2 and 3,
        // with separate tags, so a view inflated from one and passed with the other's id throws.
        case  LAYOUT_BABYPADSCOLLAPSEDNOTIFICATIONVIEW: {
          if ("layout/baby_pads_collapsed_notification_view_0".equals(tag)) {
            return new BabyPadsCollapsedNotificationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baby_pads_collapsed_notification_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BABYPADSEXPANDEDNOTIFICATIONVIEW: {
          if ("layout/baby_pads_expanded_notification_view_0".equals(tag)) {
            return new BabyPadsExpandedNotificationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baby_pads_expanded_notification_view is invalid. Received: " + tag);
        }
        // From here through number 36 every case has one shape: single view, one accepted tag, a
        // binding built from the component and the view.
        case  LAYOUT_FRAGMENTASSOCIATECHILDSEAT: {
          if ("layout/fragment_associate_child_seat_0".equals(tag)) {
            return new FragmentAssociateChildSeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_associate_child_seat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERYSERVICEDETAIL: {
          if ("layout/fragment_battery_service_detail_0".equals(tag)) {
            return new FragmentBatteryServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_service_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLECONNECTIONSERVICEDETAIL: {
          if ("layout/fragment_ble_connection_service_detail_0".equals(tag)) {
            return new FragmentBleConnectionServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ble_connection_service_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBODYGUARDDETAIL: {
          if ("layout/fragment_bodyguard_detail_0".equals(tag)) {
            return new FragmentBodyguardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bodyguard_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARFINDERSERVICEPREVIEW: {
          if ("layout/fragment_car_finder_service_preview_0".equals(tag)) {
            return new FragmentCarFinderServicePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_finder_service_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARMOVEDENGINEOFFDETAIL: {
          if ("layout/fragment_car_moved_engine_off_detail_0".equals(tag)) {
            return new FragmentCarMovedEngineOffDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_moved_engine_off_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARSERVICEPREVIEW: {
          if ("layout/fragment_car_service_preview_0".equals(tag)) {
            return new FragmentCarServicePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_service_preview is invalid. Received: " + tag);
        }
        // Number 11. Tags are compared exactly, so a tag with different letter case or an extra
        // suffix does not match and throws.
        case  LAYOUT_FRAGMENTENGINEONDETAIL: {
          if ("layout/fragment_engine_on_detail_0".equals(tag)) {
            return new FragmentEngineOnDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_engine_on_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        // Number 13; the accepted tag is built the same way as every other: "layout/", the layout
        // name, then "_0".
        case  LAYOUT_FRAGMENTGOOGLEMAPS: {
          if ("layout/fragment_google_maps_0".equals(tag)) {
            return new FragmentGoogleMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOTRIPDETAIL: {
          if ("layout/fragment_info_trip_detail_0".equals(tag)) {
            return new FragmentInfoTripDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_trip_detail is invalid. Received: " + tag);
        }
        // Number 15, a different layout from the kit car services container at 43, with its own
        // tag and binding class.
        case  LAYOUT_FRAGMENTKITCARSERVICESCONTAINER: {
          if ("layout/fragment_kitcar_services_container_0".equals(tag)) {
            return new FragmentKitcarServicesContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kitcar_services_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEFRIENDSNUMBERS: {
          if ("layout/fragment_manage_friends_numbers_0".equals(tag)) {
            return new FragmentManageFriendsNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_friends_numbers is invalid. Received: " + tag);
        }
        // First of the on-boarding steps. Their tags share a long common prefix and differ only
        // near the end, so a view from one step passed with another step's id throws.
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONBATTERYSETTING: {
          if ("layout/fragment_on_boarding_association_battery_setting_0".equals(tag)) {
            return new FragmentOnBoardingAssociationBatterySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_battery_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONCODE: {
          if ("layout/fragment_on_boarding_association_code_0".equals(tag)) {
            return new FragmentOnBoardingAssociationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONCONNECT: {
          if ("layout/fragment_on_boarding_association_connect_0".equals(tag)) {
            return new FragmentOnBoardingAssociationConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONLOCALIZATION: {
          if ("layout/fragment_on_boarding_association_localization_0".equals(tag)) {
            return new FragmentOnBoardingAssociationLocalizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_localization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNAME: {
          if ("layout/fragment_on_boarding_association_name_0".equals(tag)) {
            return new FragmentOnBoardingAssociationNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNOTIFICATIONS: {
          if ("layout/fragment_on_boarding_association_notifications_0".equals(tag)) {
            return new FragmentOnBoardingAssociationNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONNUMBERS: {
          if ("layout/fragment_on_boarding_association_numbers_0".equals(tag)) {
            return new FragmentOnBoardingAssociationNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONOVERLAYSETTING: {
          if ("layout/fragment_on_boarding_association_overlay_setting_0".equals(tag)) {
            return new FragmentOnBoardingAssociationOverlaySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_overlay_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONSELECTNUMBERS: {
          if ("layout/fragment_on_boarding_association_select_numbers_0".equals(tag)) {
            return new FragmentOnBoardingAssociationSelectNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_select_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGASSOCIATIONVEHICLE: {
          if ("layout/fragment_on_boarding_association_vehicle_0".equals(tag)) {
            return new FragmentOnBoardingAssociationVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_association_vehicle is invalid. Received: " + tag);
        }
        // Number 27. The view passed in is handed to the binding constructor as is; no copy or
        // re-inflation happens here.
        case  LAYOUT_FRAGMENTPERIMETERSMANAGEMENT: {
          if ("layout/fragment_perimeters_management_0".equals(tag)) {
            return new FragmentPerimetersManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_perimeters_management is invalid. Received: " + tag);
        }
        // Numbers 28 and 29 are the two layouts whose names start with "seggiolino"; each accepts
        // only its own tag.
        case  LAYOUT_FRAGMENTSEGGIOLINOEDITKIT: {
          if ("layout/fragment_seggiolino_edit_kit_0".equals(tag)) {
            return new FragmentSeggiolinoEditKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seggiolino_edit_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEGGIOLINOMANAGESERVICE: {
          if ("layout/fragment_seggiolino_manage_service_0".equals(tag)) {
            return new FragmentSeggiolinoManageServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seggiolino_manage_service is invalid. Received: " + tag);
        }
        // Numbers 30 and 31 are separate detail layouts; a view tagged for one is rejected under
        // the other's id.
        case  LAYOUT_FRAGMENTSERVICENOTAVAILABLEDETAIL: {
          if ("layout/fragment_service_not_available_detail_0".equals(tag)) {
            return new FragmentServiceNotAvailableDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_not_available_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICESTATUSDETAIL: {
          if ("layout/fragment_service_status_detail_0".equals(tag)) {
            return new FragmentServiceStatusDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_status_detail is invalid. Received: " + tag);
        }
        // Number 32, separate from the settings item layout at 49, which is array-constructed.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDLIMITSERVICEPREVIEW: {
          if ("layout/fragment_speed_limit_service_preview_0".equals(tag)) {
            return new FragmentSpeedLimitServicePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_limit_service_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETAREASERVICEPREVIEW: {
          if ("layout/fragment_target_area_service_preview_0".equals(tag)) {
            return new FragmentTargetAreaServicePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_area_service_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSAGEGUIDE: {
          if ("layout/fragment_usage_guide_0".equals(tag)) {
            return new FragmentUsageGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usage_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLESERVICEDETAIL: {
          if ("layout/fragment_vehicle_service_detail_0".equals(tag)) {
            return new FragmentVehicleServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_service_detail is invalid. Received: " + tag);
        }
        // Item layouts begin here. Numbers 37 and 38 take the plain single-view constructor and so
        // have no case in the View-array overload.
        case  LAYOUT_LAYOUTBABYPADITEM: {
          if ("layout/layout_baby_pad_item_0".equals(tag)) {
            return new LayoutBabyPadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_baby_pad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTACTITEM: {
          if ("layout/layout_contact_item_0".equals(tag)) {
            return new LayoutContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_item is invalid. Received: " + tag);
        }
        // First of the nine array-constructed layouts. Its binding takes a View array, so the
        // single view is wrapped in a new one-element array; the same tag is accepted by this
        // layout's case in the array overload.
        case  LAYOUT_LAYOUTFAQITEM: {
          if ("layout/layout_faq_item_0".equals(tag)) {
            return new LayoutFaqItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_faq_item is invalid. Received: " + tag);
        }
        // Number 40, also array-constructed, distinct from the faq item at 39 though its tag
        // string starts the same way.
        case  LAYOUT_LAYOUTFAQQUESTIONITEM: {
          if ("layout/layout_faq_question_item_0".equals(tag)) {
            return new LayoutFaqQuestionItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_faq_question_item is invalid. Received: " + tag);
        }
        // Number 41 uses the single-view constructor, so the array overload returns null for it.
        case  LAYOUT_LAYOUTFIRMWAREUPDATING: {
          if ("layout/layout_firmware_updating_0".equals(tag)) {
            return new LayoutFirmwareUpdatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_firmware_updating is invalid. Received: " + tag);
        }
        // Numbers 42, 43 and 44 are all array-constructed; each wraps this one view the same way
        // as the faq items.
        case  LAYOUT_LAYOUTKITCARIMAGEDESCRIPTION: {
          if ("layout/layout_kit_car_image_description_0".equals(tag)) {
            return new LayoutKitCarImageDescriptionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_kit_car_image_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITCARSERVICESCONTAINER: {
          if ("layout/layout_kit_car_services_container_0".equals(tag)) {
            return new LayoutKitCarServicesContainerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_kit_car_services_container is invalid. Received: " + tag);
        }
        // The tag here is spelled "kitcar", unlike "kit_car" at 42 and 43; the comparison is
        // exact, so the spelling must match the layout name.
        case  LAYOUT_LAYOUTKITCARKITCARDCONTAINER: {
          if ("layout/layout_kitcar_kit_card_container_0".equals(tag)) {
            return new LayoutKitcarKitCardContainerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_kitcar_kit_card_container is invalid. Received: " + tag);
        }
        // Number 45, array-constructed like its neighbours 42 to 44.
        case  LAYOUT_LAYOUTMANAGESERVICEITEM: {
          if ("layout/layout_manage_service_item_0".equals(tag)) {
            return new LayoutManageServiceItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_manage_service_item is invalid. Received: " + tag);
        }
        // Number 46 takes the single-view constructor and has no array-overload case.
        case  LAYOUT_LAYOUTMAPDESCRIPTION: {
          if ("layout/layout_map_description_0".equals(tag)) {
            return new LayoutMapDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_map_description is invalid. Received: " + tag);
        }
        // Number 47, array-constructed; the one-element array has length 1, so the binding sees
        // the root view at index 0.
        case  LAYOUT_LAYOUTSEATSTATUS: {
          if ("layout/layout_seat_status_0".equals(tag)) {
            return new LayoutSeatStatusBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_seat_status is invalid. Received: " + tag);
        }
        // Number 48 is the selected contact item, a separate layout from the contact item at 38;
        // both take a single view.
        case  LAYOUT_LAYOUTSELECTEDCONTACTITEM: {
          if ("layout/layout_selected_contact_item_0".equals(tag)) {
            return new LayoutSelectedContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_selected_contact_item is invalid. Received: " + tag);
        }
        // Numbers 49 and 50 are the last two array-constructed layouts.
        case  LAYOUT_LAYOUTSETTINGSITEM: {
          if ("layout/layout_settings_item_0".equals(tag)) {
            return new LayoutSettingsItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSAGEGUIDEITEM: {
          if ("layout/layout_usage_guide_item_0".equals(tag)) {
            return new LayoutUsageGuideItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_usage_guide_item is invalid. Received: " + tag);
        }
        // Numbers 51 and 52 take a single view and have no array-overload case.
        case  LAYOUT_LAYOUTVEHICLEITEM: {
          if ("layout/layout_vehicle_item_0".equals(tag)) {
            return new LayoutVehicleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_item is invalid. Received: " + tag);
        }
        // Last case, number 52, closing the range that the table's 52 entries cover.
        case  LAYOUT_STANDARDNOTIFICATIONVIEW: {
          if ("layout/standard_notification_view_0".equals(tag)) {
            return new StandardNotificationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for standard_notification_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every positive value from the table is
    // handled above by a return or a throw.
    return null;
  }

  /**
   * Builds a binding over several root views for the nine array-constructed layouts. Example: for
   * R.layout.layout_settings_item the lookup yields 49, and if views[0] carries
   * "layout/layout_settings_item_0" a LayoutSettingsItemBindingImpl is built over the whole array.
   * A known layout without a case here, such as fragment_faq (12), passes the lookup and the tag
   * check, matches no case and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the table or any tag is consulted, so views[0] below
    // is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match; the tags of later views are not read.
      final Object tag = views[0].getTag();
      // Runs for all 52 known layouts, including the 43 with no case below, so such a call with a
      // tagless first view throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The nine cases use the same tag strings and binding classes as the array-wrapping cases of
      // the single-view overload, but pass the caller's array instead of a new one.
      switch(localizedLayoutId) {
        // Numbers 39 and 40; a first view tagged for the faq item passed with the question item's
        // id throws.
        case  LAYOUT_LAYOUTFAQITEM: {
          if ("layout/layout_faq_item_0".equals(tag)) {
            return new LayoutFaqItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_faq_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAQQUESTIONITEM: {
          if ("layout/layout_faq_question_item_0".equals(tag)) {
            return new LayoutFaqQuestionItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_faq_question_item is invalid. Received: " + tag);
        }
        // Numbers 42 to 44 follow, each checking the first view's tag against its own string.
        case  LAYOUT_LAYOUTKITCARIMAGEDESCRIPTION: {
          if ("layout/layout_kit_car_image_description_0".equals(tag)) {
            return new LayoutKitCarImageDescriptionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_kit_car_image_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITCARSERVICESCONTAINER: {
          if ("layout/layout_kit_car_services_container_0".equals(tag)) {
            return new LayoutKitCarServicesContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_kit_car_services_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITCARKITCARDCONTAINER: {
          if ("layout/layout_kitcar_kit_card_container_0".equals(tag)) {
            return new LayoutKitcarKitCardContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_kitcar_kit_card_container is invalid. Received: " + tag);
        }
        // Number 45. A wrong tag on the first view throws even if later views carry the right one.
        case  LAYOUT_LAYOUTMANAGESERVICEITEM: {
          if ("layout/layout_manage_service_item_0".equals(tag)) {
            return new LayoutManageServiceItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_manage_service_item is invalid. Received: " + tag);
        }
        // Number 47; the binding receives every view in the array, not just the first.
        case  LAYOUT_LAYOUTSEATSTATUS: {
          if ("layout/layout_seat_status_0".equals(tag)) {
            return new LayoutSeatStatusBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_seat_status is invalid. Received: " + tag);
        }
        // Numbers 49 and 50 close the set of nine.
        case  LAYOUT_LAYOUTSETTINGSITEM: {
          if ("layout/layout_settings_item_0".equals(tag)) {
            return new LayoutSettingsItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSAGEGUIDEITEM: {
          if ("layout/layout_usage_guide_item_0".equals(tag)) {
            return new LayoutUsageGuideItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_usage_guide_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside the table and for known layouts without an array case: numbers 1 to
    // 38, 41, 46, 48, 51 and 52.
    return null;
  }

  /**
   * Lists the other mappers whose layouts this one does not cover. A new list and new mapper
   * instances are created on every call, so changes a caller makes to the returned list do not
   * carry over to later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The data binding library's base adapters mapper is added first; the ArrayList keeps
    // insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next two are referenced by fully qualified name because each shares the simple name
    // DataBinderMapperImpl with this class and could not be imported alongside it.
    result.add(new sysdata.it.core.DataBinderMapperImpl());
    result.add(new sysdata.it.kitbase.DataBinderMapperImpl());
    // The list holds exactly these three mappers; nothing checks for duplicates.
    return result;
  }

  /**
   * No layout of this module is bound from its root tag alone, so no tag maps to a layout id here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including null, without inspecting it.
    return 0;
  }

  /**
   * Layout variables are set through the bindings' own setters; no BR id is turned back into a name.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Returns null for every id without inspecting it.
    return null;
  }
}
