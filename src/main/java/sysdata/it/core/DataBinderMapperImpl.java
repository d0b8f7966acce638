/*
 * Picks and builds the data-binding object for an inflated layout of this module. A static table
 * turns each of 40 R.layout ints into a case number from 1 to 40. Both getDataBinder overloads
 * look that number up, require the first root view's tag to equal one string of the form
 * "layout/<name>_0", and construct the matching binding class. The single-view overload has all 40
 * cases; the View[] overload has only the 23 whose bindings take a view array. getLayoutId maps a
 * tag back to an R.layout int by reflection, and convertBrIdToString maps an int to a BR field
 * name.
 */
package sysdata.it.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.core.databinding.FragmentDialogScreenBindingImpl;
import sysdata.it.core.databinding.FragmentForgotPasswordBindingImpl;
import sysdata.it.core.databinding.FragmentLoginBindingImpl;
import sysdata.it.core.databinding.FragmentRegistrationStep1BindingImpl;
import sysdata.it.core.databinding.FragmentRegistrationStep2BindingImpl;
import sysdata.it.core.databinding.FragmentResetPasswordBindingImpl;
import sysdata.it.core.databinding.FragmentSplashBindingImpl;
import sysdata.it.core.databinding.FragmentWalkthroughBindingImpl;
import sysdata.it.core.databinding.LayoutAlertItemBindingImpl;
import sysdata.it.core.databinding.LayoutChoosePhotoDialogContentDialogContentBindingImpl;
import sysdata.it.core.databinding.LayoutDateFieldBindingImpl;
import sysdata.it.core.databinding.LayoutDelegateCardBindingImpl;
import sysdata.it.core.databinding.LayoutEditTextBindingImpl;
import sysdata.it.core.databinding.LayoutImageBadgeBindingImpl;
import sysdata.it.core.databinding.LayoutImageDescriptionBindingImpl;
import sysdata.it.core.databinding.LayoutKitServiceBindingImpl;
import sysdata.it.core.databinding.LayoutNavigationDrawerBindingImpl;
import sysdata.it.core.databinding.LayoutNotificationBindingImpl;
import sysdata.it.core.databinding.LayoutNotificationDrawerItemBindingImpl;
import sysdata.it.core.databinding.LayoutNumberFieldBindingImpl;
import sysdata.it.core.databinding.LayoutOneButtonDialogContentBindingImpl;
import sysdata.it.core.databinding.LayoutPhotoItemBindingImpl;
import sysdata.it.core.databinding.LayoutPrivacyFieldBindingImpl;
import sysdata.it.core.databinding.LayoutRatingDialogContentBindingImpl;
import sysdata.it.core.databinding.LayoutSdToolbarBindingImpl;
import sysdata.it.core.databinding.LayoutSdTutorialDescriptionPageBindingImpl;
import sysdata.it.core.databinding.LayoutSdTutorialPageBindingImpl;
import sysdata.it.core.databinding.LayoutSelectFieldBindingImpl;
import sysdata.it.core.databinding.LayoutSelectItemFieldBindingImpl;
import sysdata.it.core.databinding.LayoutSimpleDialogContentBindingImpl;
import sysdata.it.core.databinding.LayoutSpinnerBindingImpl;
import sysdata.it.core.databinding.LayoutStepProgressBindingImpl;
import sysdata.it.core.databinding.LayoutTextHeaderBindingImpl;
import sysdata.it.core.databinding.LayoutToggleBindingImpl;
import sysdata.it.core.databinding.LayoutTwoButtonDialogContentBindingImpl;
import sysdata.it.core.databinding.LayoutUserIdentifySelectPhoneNumberBindingImpl;
import sysdata.it.core.databinding.LayoutVideoItemWidgetBindingImpl;
import sysdata.it.core.databinding.PhoneSpinnerItemBindingImpl;
import sysdata.it.core.databinding.ScreenOnboardingBindingImpl;
import sysdata.it.core.databinding.SpinnerItemBindingImpl;

/**
 * Holds no instance state; every answer depends only on the arguments and the static table, and
 * nothing writes to that table after class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers for the switch statements, one per layout, running from 1 to 40 with no gaps.
   * They start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold, and
   * both overloads read 0 as not one of these layouts. Adding a layout takes a fresh positive
   * number here, a put in the static block, and a case in each getDataBinder overload that should
   * build it.
   */
  private static final int LAYOUT_FRAGMENTDIALOGSCREEN = 1;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 2;

  private static final int LAYOUT_FRAGMENTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSTEP1 = 4;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSTEP2 = 5;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTSPLASH = 7;

  private static final int LAYOUT_FRAGMENTWALKTHROUGH = 8;

  private static final int LAYOUT_LAYOUTALERTITEM = 9;

  private static final int LAYOUT_LAYOUTCHOOSEPHOTODIALOGCONTENTDIALOGCONTENT = 10;

  private static final int LAYOUT_LAYOUTDATEFIELD = 11;

  private static final int LAYOUT_LAYOUTDELEGATECARD = 12;

  private static final int LAYOUT_LAYOUTEDITTEXT = 13;

  private static final int LAYOUT_LAYOUTIMAGEBADGE = 14;

  private static final int LAYOUT_LAYOUTIMAGEDESCRIPTION = 15;

  private static final int LAYOUT_LAYOUTKITSERVICE = 16;

  private static final int LAYOUT_LAYOUTNAVIGATIONDRAWER = 17;

  private static final int LAYOUT_LAYOUTNOTIFICATION = 18;

  private static final int LAYOUT_LAYOUTNOTIFICATIONDRAWERITEM = 19;

  private static final int LAYOUT_LAYOUTNUMBERFIELD = 20;

  private static final int LAYOUT_LAYOUTONEBUTTONDIALOGCONTENT = 21;

  private static final int LAYOUT_LAYOUTPHOTOITEM = 22;

  private static final int LAYOUT_LAYOUTPRIVACYFIELD = 23;

  private static final int LAYOUT_LAYOUTRATINGDIALOGCONTENT = 24;

  private static final int LAYOUT_LAYOUTSDTOOLBAR = 25;

  private static final int LAYOUT_LAYOUTSDTUTORIALDESCRIPTIONPAGE = 26;

  private static final int LAYOUT_LAYOUTSDTUTORIALPAGE = 27;

  private static final int LAYOUT_LAYOUTSELECTFIELD = 28;

  private static final int LAYOUT_LAYOUTSELECTITEMFIELD = 29;

  private static final int LAYOUT_LAYOUTSIMPLEDIALOGCONTENT = 30;

  private static final int LAYOUT_LAYOUTSPINNER = 31;

  private static final int LAYOUT_LAYOUTSTEPPROGRESS = 32;

  private static final int LAYOUT_LAYOUTTEXTHEADER = 33;

  private static final int LAYOUT_LAYOUTTOGGLE = 34;

  private static final int LAYOUT_LAYOUTTWOBUTTONDIALOGCONTENT = 35;

  private static final int LAYOUT_LAYOUTUSERIDENTIFYSELECTPHONENUMBER = 36;

  private static final int LAYOUT_LAYOUTVIDEOITEMWIDGET = 37;

  private static final int LAYOUT_PHONESPINNERITEM = 38;

  private static final int LAYOUT_SCREENONBOARDING = 39;

  private static final int LAYOUT_SPINNERITEM = 40;

  /**
   * Keyed by R.layout int and valued by the case numbers above. The initial capacity of 40 equals
   * the number of puts below, so filling it needs no regrowth; a 41st entry would still work and
   * would grow the array once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class is initialized, before any method here can be called. A layout that
    // is not put here is unknown to every method below: getDataBinder returns null for it and
    // getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_dialog_screen, LAYOUT_FRAGMENTDIALOGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_registration_step1, LAYOUT_FRAGMENTREGISTRATIONSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_registration_step2, LAYOUT_FRAGMENTREGISTRATIONSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.fragment_walkthrough, LAYOUT_FRAGMENTWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_alert_item, LAYOUT_LAYOUTALERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_choose_photo_dialog_content_dialog_content, LAYOUT_LAYOUTCHOOSEPHOTODIALOGCONTENTDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_date_field, LAYOUT_LAYOUTDATEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_delegate_card, LAYOUT_LAYOUTDELEGATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_edit_text, LAYOUT_LAYOUTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_image_badge, LAYOUT_LAYOUTIMAGEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_image_description, LAYOUT_LAYOUTIMAGEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_kit_service, LAYOUT_LAYOUTKITSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_navigation_drawer, LAYOUT_LAYOUTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_notification, LAYOUT_LAYOUTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_notification_drawer_item, LAYOUT_LAYOUTNOTIFICATIONDRAWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_number_field, LAYOUT_LAYOUTNUMBERFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_one_button_dialog_content, LAYOUT_LAYOUTONEBUTTONDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_photo_item, LAYOUT_LAYOUTPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_privacy_field, LAYOUT_LAYOUTPRIVACYFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_rating_dialog_content, LAYOUT_LAYOUTRATINGDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_sd_toolbar, LAYOUT_LAYOUTSDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_sd_tutorial_description_page, LAYOUT_LAYOUTSDTUTORIALDESCRIPTIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_sd_tutorial_page, LAYOUT_LAYOUTSDTUTORIALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_select_field, LAYOUT_LAYOUTSELECTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_select_item_field, LAYOUT_LAYOUTSELECTITEMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_simple_dialog_content, LAYOUT_LAYOUTSIMPLEDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_spinner, LAYOUT_LAYOUTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_step_progress, LAYOUT_LAYOUTSTEPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_text_header, LAYOUT_LAYOUTTEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_toggle, LAYOUT_LAYOUTTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_two_button_dialog_content, LAYOUT_LAYOUTTWOBUTTONDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_user_identify_select_phone_number, LAYOUT_LAYOUTUSERIDENTIFYSELECTPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.layout_video_item_widget, LAYOUT_LAYOUTVIDEOITEMWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.phone_spinner_item, LAYOUT_PHONESPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.screen_onboarding, LAYOUT_SCREENONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sysdata.it.core.R.layout.spinner_item, LAYOUT_SPINNERITEM);
  }

  /**
   * Builds the binding for a layout inflated as one root view. Besides success there are three
   * outcomes. An int that is not in the table returns null without reading the view. A known
   * layout whose root has no tag throws RuntimeException. A known layout whose root tag differs
   * from the expected string throws IllegalArgumentException, naming the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys read as 0, so localizedLayoutId is either 0 or one of the case numbers 1 to 40.
    // Example: the R.layout.fragment_login int gives 3, which selects the LAYOUT_FRAGMENTLOGIN
    // case; an int not put above gives 0 and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and is null-checked before the switch, so an untagged root fails the
      // same way for all 40 layouts before any case-specific message is built.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root of a known layout cannot match its one accepted string, so this throws
        // instead of returning null; an unknown layout never gets this far.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/" plus the layout's name plus "_0", compared
      // with equals, so the match is exact and case-sensitive. Every case either returns or
      // throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDIALOGSCREEN: {
          // Example: a root tagged "layout/fragment_dialog_screen_0" builds the binding, while one
          // tagged "layout/fragment_dialog_screen_1" or "layout-land/fragment_dialog_screen_0"
          // reaches the throw below.
          if ("layout/fragment_dialog_screen_0".equals(tag)) {
            return new FragmentDialogScreenBindingImpl(component, view);
          }
          // Reached for any non-null tag that is not the accepted string, including the accepted
          // tag of a different layout; the message is built by string concatenation, which calls
          // toString on the tag.
          throw new IllegalArgumentException("The tag for fragment_dialog_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSTEP1: {
          if ("layout/fragment_registration_step1_0".equals(tag)) {
            return new FragmentRegistrationStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSTEP2: {
          if ("layout/fragment_registration_step2_0".equals(tag)) {
            return new FragmentRegistrationStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALKTHROUGH: {
          if ("layout/fragment_walkthrough_0".equals(tag)) {
            return new FragmentWalkthroughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALERTITEM: {
          if ("layout/layout_alert_item_0".equals(tag)) {
            return new LayoutAlertItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alert_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSEPHOTODIALOGCONTENTDIALOGCONTENT: {
          if ("layout/layout_choose_photo_dialog_content_dialog_content_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root is wrapped in a
            // one-element array. The same layout also has a case in the View[] overload below, and
            // both paths end in this constructor. Each of the 23 layouts wrapped this way here has
            // such a case there.
            return new LayoutChoosePhotoDialogContentDialogContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_choose_photo_dialog_content_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATEFIELD: {
          if ("layout/layout_date_field_0".equals(tag)) {
            return new LayoutDateFieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_date_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELEGATECARD: {
          if ("layout/layout_delegate_card_0".equals(tag)) {
            return new LayoutDelegateCardBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_delegate_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITTEXT: {
          if ("layout/layout_edit_text_0".equals(tag)) {
            return new LayoutEditTextBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEBADGE: {
          if ("layout/layout_image_badge_0".equals(tag)) {
            return new LayoutImageBadgeBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_image_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEDESCRIPTION: {
          if ("layout/layout_image_description_0".equals(tag)) {
            return new LayoutImageDescriptionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_image_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITSERVICE: {
          if ("layout/layout_kit_service_0".equals(tag)) {
            return new LayoutKitServiceBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_kit_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATIONDRAWER: {
          if ("layout/layout_navigation_drawer_0".equals(tag)) {
            // Back to a constructor that takes the root view itself. Layouts built this way have
            // no case in the View[] overload, so asking that overload for them returns null after
            // its tag check.
            return new LayoutNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATION: {
          if ("layout/layout_notification_0".equals(tag)) {
            return new LayoutNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONDRAWERITEM: {
          if ("layout/layout_notification_drawer_item_0".equals(tag)) {
            return new LayoutNotificationDrawerItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_notification_drawer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNUMBERFIELD: {
          if ("layout/layout_number_field_0".equals(tag)) {
            return new LayoutNumberFieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_number_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONEBUTTONDIALOGCONTENT: {
          if ("layout/layout_one_button_dialog_content_0".equals(tag)) {
            return new LayoutOneButtonDialogContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_one_button_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOITEM: {
          if ("layout/layout_photo_item_0".equals(tag)) {
            return new LayoutPhotoItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRIVACYFIELD: {
          if ("layout/layout_privacy_field_0".equals(tag)) {
            return new LayoutPrivacyFieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_privacy_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATINGDIALOGCONTENT: {
          if ("layout/layout_rating_dialog_content_0".equals(tag)) {
            // layout_rating_dialog_content is the only dialog-content layout here built from the
            // root view itself; the other dialog-content bindings take a View array.
            return new LayoutRatingDialogContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rating_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDTOOLBAR: {
          if ("layout/layout_sd_toolbar_0".equals(tag)) {
            return new LayoutSdToolbarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_sd_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDTUTORIALDESCRIPTIONPAGE: {
          if ("layout/layout_sd_tutorial_description_page_0".equals(tag)) {
            // Both tutorial-page layouts use the single-view constructor, so neither appears in
            // the View[] overload.
            return new LayoutSdTutorialDescriptionPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sd_tutorial_description_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDTUTORIALPAGE: {
          if ("layout/layout_sd_tutorial_page_0".equals(tag)) {
            return new LayoutSdTutorialPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sd_tutorial_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTFIELD: {
          if ("layout/layout_select_field_0".equals(tag)) {
            return new LayoutSelectFieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_select_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTITEMFIELD: {
          if ("layout/layout_select_item_field_0".equals(tag)) {
            return new LayoutSelectItemFieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_select_item_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMPLEDIALOGCONTENT: {
          if ("layout/layout_simple_dialog_content_0".equals(tag)) {
            return new LayoutSimpleDialogContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_simple_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPINNER: {
          if ("layout/layout_spinner_0".equals(tag)) {
            return new LayoutSpinnerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTEPPROGRESS: {
          if ("layout/layout_step_progress_0".equals(tag)) {
            return new LayoutStepProgressBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_step_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTHEADER: {
          if ("layout/layout_text_header_0".equals(tag)) {
            return new LayoutTextHeaderBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_text_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOGGLE: {
          if ("layout/layout_toggle_0".equals(tag)) {
            return new LayoutToggleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTWOBUTTONDIALOGCONTENT: {
          if ("layout/layout_two_button_dialog_content_0".equals(tag)) {
            return new LayoutTwoButtonDialogContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_two_button_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERIDENTIFYSELECTPHONENUMBER: {
          if ("layout/layout_user_identify_select_phone_number_0".equals(tag)) {
            return new LayoutUserIdentifySelectPhoneNumberBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_user_identify_select_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOITEMWIDGET: {
          if ("layout/layout_video_item_widget_0".equals(tag)) {
            return new LayoutVideoItemWidgetBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_video_item_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONESPINNERITEM: {
          if ("layout/phone_spinner_item_0".equals(tag)) {
            // Both spinner-item layouts are built from the root view, while layout_spinner above
            // takes a View array; only layout_spinner is listed in the View[] overload.
            return new PhoneSpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENONBOARDING: {
          if ("layout/screen_onboarding_0".equals(tag)) {
            return new ScreenOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            // Last of the 40 cases. A layout added to the table without a matching case here would
            // pass the tag check and then return null, because the switch has no default.
            return new SpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
      }
    }
    // Only an int absent from the table lands here, because every one of the 40 cases returns or
    // throws.
    return null;
  }

  /**
   * Builds the binding for a layout whose inflation produced several sibling roots, passed in
   * order. Only the 23 layouts whose bindings take a View array have cases here. The other 17
   * known layouts pass the tag check and then leave the switch to return null, as does any int
   * that is not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the table is consulted, so views[0] exists from here
    // on.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and compared here; tags on views[1] onward are not
      // checked in this method. Example: for layout_toggle, views[0] must carry
      // "layout/layout_toggle_0", and the whole array, not just its first element, goes to the
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This throws even when the layout has no case in the switch below, because the null check
        // comes first.
        throw new RuntimeException("view must have a tag");
      }
      // Same exact-match rule as the single-view overload: one accepted tag per case, and a throw
      // for any other tag. The lack of a default is how the single-view layouts end up at return
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTCHOOSEPHOTODIALOGCONTENTDIALOGCONTENT: {
          if ("layout/layout_choose_photo_dialog_content_dialog_content_0".equals(tag)) {
            // The caller's array reference is passed straight to the constructor; this method
            // makes no copy of its own.
            return new LayoutChoosePhotoDialogContentDialogContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_choose_photo_dialog_content_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATEFIELD: {
          if ("layout/layout_date_field_0".equals(tag)) {
            return new LayoutDateFieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_date_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELEGATECARD: {
          if ("layout/layout_delegate_card_0".equals(tag)) {
            return new LayoutDelegateCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_delegate_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITTEXT: {
          if ("layout/layout_edit_text_0".equals(tag)) {
            return new LayoutEditTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEBADGE: {
          if ("layout/layout_image_badge_0".equals(tag)) {
            return new LayoutImageBadgeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_image_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEDESCRIPTION: {
          if ("layout/layout_image_description_0".equals(tag)) {
            return new LayoutImageDescriptionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_image_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKITSERVICE: {
          if ("layout/layout_kit_service_0".equals(tag)) {
            return new LayoutKitServiceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_kit_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONDRAWERITEM: {
          if ("layout/layout_notification_drawer_item_0".equals(tag)) {
            return new LayoutNotificationDrawerItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_notification_drawer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNUMBERFIELD: {
          if ("layout/layout_number_field_0".equals(tag)) {
            return new LayoutNumberFieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_number_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONEBUTTONDIALOGCONTENT: {
          if ("layout/layout_one_button_dialog_content_0".equals(tag)) {
            return new LayoutOneButtonDialogContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_one_button_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOITEM: {
          if ("layout/layout_photo_item_0".equals(tag)) {
            return new LayoutPhotoItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRIVACYFIELD: {
          if ("layout/layout_privacy_field_0".equals(tag)) {
            return new LayoutPrivacyFieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_privacy_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDTOOLBAR: {
          if ("layout/layout_sd_toolbar_0".equals(tag)) {
            return new LayoutSdToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sd_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTFIELD: {
          if ("layout/layout_select_field_0".equals(tag)) {
            return new LayoutSelectFieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_select_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTITEMFIELD: {
          if ("layout/layout_select_item_field_0".equals(tag)) {
            return new LayoutSelectItemFieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_select_item_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMPLEDIALOGCONTENT: {
          if ("layout/layout_simple_dialog_content_0".equals(tag)) {
            return new LayoutSimpleDialogContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_simple_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPINNER: {
          if ("layout/layout_spinner_0".equals(tag)) {
            return new LayoutSpinnerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTEPPROGRESS: {
          if ("layout/layout_step_progress_0".equals(tag)) {
            return new LayoutStepProgressBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_step_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTHEADER: {
          if ("layout/layout_text_header_0".equals(tag)) {
            return new LayoutTextHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_text_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOGGLE: {
          if ("layout/layout_toggle_0".equals(tag)) {
            return new LayoutToggleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTWOBUTTONDIALOGCONTENT: {
          if ("layout/layout_two_button_dialog_content_0".equals(tag)) {
            return new LayoutTwoButtonDialogContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_two_button_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERIDENTIFYSELECTPHONENUMBER: {
          if ("layout/layout_user_identify_select_phone_number_0".equals(tag)) {
            return new LayoutUserIdentifySelectPhoneNumberBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_user_identify_select_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOITEMWIDGET: {
          if ("layout/layout_video_item_widget_0".equals(tag)) {
            return new LayoutVideoItemWidgetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_video_item_widget is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an int that is not in the table, or for one of the 17 single-view layouts, whose
    // tag has already been null-checked above.
    return null;
  }

  /**
   * Returns a new one-element ArrayList on each call, holding a fresh instance of the mapper from
   * androidx.databinding.library.baseAdapters. The capacity of 1 matches that single add, and
   * changes a caller makes to the list do not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The layout id for a root tag "layout/<name>_0" of one of this module's layouts, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects three cases before any reflection: null, a tag that does not start with "layout/",
    // and a tag whose last underscore sits before index 7. Since "layout/" is exactly 7 characters
    // and has no underscore, the last test means there is no underscore after the prefix; for
    // example, "layout/toolbar" returns 0 here.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
      return 0;
    }
    try {
      // The name is the text between the 7-character prefix and the last underscore, and it is
      // read as a static int field of R.layout, hence getInt(null). Example:
      // "layout/fragment_login_0" gives "fragment_login" and then that field's int.
      int id = sysdata.it.core.R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // A field that exists but is not in the table still returns 0, so other names in R.layout do
      // not count. For a listed layout, the R.layout int itself is returned, not the case number.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The name of a BR id of this module's bindings, else null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR, including inherited ones, and returns the name of the first
    // whose int value equals localId. Class.getFields returns fields in no particular order, so if
    // two fields held the same value, either name could come back.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads the field as static. Each call reflects afresh, so the cost grows
        // with the number of fields and nothing is cached between calls.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // A field that cannot be read stops the whole search with null instead of moving on to the
        // next field.
        return null;
      }
    }
    // No field matched localId; this includes the case where BR has no public fields at all.
    return null;
  }
}
