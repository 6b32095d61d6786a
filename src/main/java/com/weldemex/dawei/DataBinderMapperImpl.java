/*
 * Turns an Android layout resource id plus its inflated root view into the matching binding
 * object, and answers the reverse and name lookups the data binding library asks of a mapper.
 * getDataBinder first maps the resource id to a small index through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the view's tag against the expected "layout/<name>_0" string, then constructs the binding
 * class for that index. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString maps numeric ids to names through InnerBrLookup.
 * All three tables are static, filled once in static initializers and only read by the methods
 * here.
 */
package com.weldemex.dawei;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.databinding.ActivityChangePassBindingImpl;
import com.weldemex.dawei.databinding.ActivityContactBindingImpl;
import com.weldemex.dawei.databinding.ActivityCurriculumSystemBindingImpl;
import com.weldemex.dawei.databinding.ActivityEventDetailsBindingImpl;
import com.weldemex.dawei.databinding.ActivityExcellentWorkBindingImpl;
import com.weldemex.dawei.databinding.ActivityExcellentWorkSharingBindingImpl;
import com.weldemex.dawei.databinding.ActivityForgetPasswordBindingImpl;
import com.weldemex.dawei.databinding.ActivityGroupFailedBindingImpl;
import com.weldemex.dawei.databinding.ActivityGroupPaymentSuccessfulBindingImpl;
import com.weldemex.dawei.databinding.ActivityGroupSuccessBindingImpl;
import com.weldemex.dawei.databinding.ActivityMessageListBindingImpl;
import com.weldemex.dawei.databinding.ActivityMoreTuijianBindingImpl;
import com.weldemex.dawei.databinding.ActivityMyAcoresBindingImpl;
import com.weldemex.dawei.databinding.ActivityMyMessageBindingImpl;
import com.weldemex.dawei.databinding.ActivityMyOrderBindingImpl;
import com.weldemex.dawei.databinding.ActivityOrderConfirmationBindingImpl;
import com.weldemex.dawei.databinding.ActivityOrderDetailsBindingImpl;
import com.weldemex.dawei.databinding.ActivityPaymentFailedBindingImpl;
import com.weldemex.dawei.databinding.ActivityPortfolioBindingImpl;
import com.weldemex.dawei.databinding.ActivityScheduleDetailBindingImpl;
import com.weldemex.dawei.databinding.ActivityShareItBindingImpl;
import com.weldemex.dawei.databinding.ActivitySuggestionsBindingImpl;
import com.weldemex.dawei.databinding.ActivityUploadWorksBindingImpl;
import com.weldemex.dawei.databinding.ActivityUserInfoBindingImpl;
import com.weldemex.dawei.databinding.ActivityVideoCropBindingImpl;
import com.weldemex.dawei.databinding.ActivityWorkCenterSearchBindingImpl;
import com.weldemex.dawei.databinding.ActivityWorkDetailsBindingImpl;
import com.weldemex.dawei.databinding.ActivityWorksFramedBindingImpl;
import com.weldemex.dawei.databinding.FragmentClassScheduleBindingImpl;
import com.weldemex.dawei.databinding.FragmentCourseCenterBindingImpl;
import com.weldemex.dawei.databinding.FragmentEndCourseBindingImpl;
import com.weldemex.dawei.databinding.FragmentHomeBindingImpl;
import com.weldemex.dawei.databinding.FragmentLiveCourseBindingImpl;
import com.weldemex.dawei.databinding.FragmentLiveLessonBindingImpl;
import com.weldemex.dawei.databinding.FragmentMineBindingImpl;
import com.weldemex.dawei.databinding.FragmentOrderBindingImpl;
import com.weldemex.dawei.databinding.FragmentPaidBindingImpl;
import com.weldemex.dawei.databinding.FragmentRecordeLessonBindingImpl;
import com.weldemex.dawei.databinding.FragmentRecordedCourseBindingImpl;
import com.weldemex.dawei.databinding.FragmentRefundeddBindingImpl;
import com.weldemex.dawei.databinding.FragmentToPaidBindingImpl;
import com.weldemex.dawei.databinding.FragmentWorkCenterBindingImpl;
import com.weldemex.dawei.databinding.ItemAcoresBindingImpl;
import com.weldemex.dawei.databinding.ItemAllCousesBindingImpl;
import com.weldemex.dawei.databinding.ItemClassdateBindingImpl;
import com.weldemex.dawei.databinding.ItemCourseTasksBindingImpl;
import com.weldemex.dawei.databinding.ItemCouseDayBindingImpl;
import com.weldemex.dawei.databinding.ItemEndCourseBindingImpl;
import com.weldemex.dawei.databinding.ItemExcellentWorkBindingImpl;
import com.weldemex.dawei.databinding.ItemLiveCourseBindingImpl;
import com.weldemex.dawei.databinding.ItemLiveLessonBindingImpl;
import com.weldemex.dawei.databinding.ItemMessageListBindingImpl;
import com.weldemex.dawei.databinding.ItemMoreTuijianBindingImpl;
import com.weldemex.dawei.databinding.ItemMyMessageBindingImpl;
import com.weldemex.dawei.databinding.ItemOrderBindingImpl;
import com.weldemex.dawei.databinding.ItemPortfolioBindingImpl;
import com.weldemex.dawei.databinding.ItemPortfoliosBindingImpl;
import com.weldemex.dawei.databinding.ItemRecordedCourseBindingImpl;
import com.weldemex.dawei.databinding.ItemRessonLessonBindingImpl;
import com.weldemex.dawei.databinding.ItemSurplusCouseBindingImpl;
import com.weldemex.dawei.databinding.ItemWorksFramedBindingImpl;
import com.weldemex.dawei.databinding.ItemXiaoweiLectureHallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's 62 bindable layouts. Lookups for layouts outside that set return null
 * or 0 instead of throwing, so a caller holding several mappers, such as the one returned by
 * collectDependencies, can move on to the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 62 without gaps and serve only as switch labels in getDataBinder.
   * They start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept to mean
   * "not one of these layouts" and the localizedLayoutId > 0 test depends on no constant ever
   * being 0. A new layout needs an unused positive value here, a put in the static block, a case
   * in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASS = 1;

  private static final int LAYOUT_ACTIVITYCONTACT = 2;

  private static final int LAYOUT_ACTIVITYCURRICULUMSYSTEM = 3;

  private static final int LAYOUT_ACTIVITYEVENTDETAILS = 4;

  private static final int LAYOUT_ACTIVITYEXCELLENTWORK = 5;

  private static final int LAYOUT_ACTIVITYEXCELLENTWORKSHARING = 6;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYGROUPFAILED = 8;

  private static final int LAYOUT_ACTIVITYGROUPPAYMENTSUCCESSFUL = 9;

  private static final int LAYOUT_ACTIVITYGROUPSUCCESS = 10;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 11;

  private static final int LAYOUT_ACTIVITYMORETUIJIAN = 12;

  private static final int LAYOUT_ACTIVITYMYACORES = 13;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 14;

  private static final int LAYOUT_ACTIVITYMYORDER = 15;

  private static final int LAYOUT_ACTIVITYORDERCONFIRMATION = 16;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 17;

  private static final int LAYOUT_ACTIVITYPAYMENTFAILED = 18;

  private static final int LAYOUT_ACTIVITYPORTFOLIO = 19;

  private static final int LAYOUT_ACTIVITYSCHEDULEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYSHAREIT = 21;

  private static final int LAYOUT_ACTIVITYSUGGESTIONS = 22;

  private static final int LAYOUT_ACTIVITYUPLOADWORKS = 23;

  private static final int LAYOUT_ACTIVITYUSERINFO = 24;

  private static final int LAYOUT_ACTIVITYVIDEOCROP = 25;

  private static final int LAYOUT_ACTIVITYWORKCENTERSEARCH = 26;

  private static final int LAYOUT_ACTIVITYWORKDETAILS = 27;

  private static final int LAYOUT_ACTIVITYWORKSFRAMED = 28;

  /**
   * Fragment layouts take indices 29 to 42, right after the 28 activity layouts; the grouping is
   * only an ordering, and nothing in the code relies on these ranges.
   */
  private static final int LAYOUT_FRAGMENTCLASSSCHEDULE = 29;

  private static final int LAYOUT_FRAGMENTCOURSECENTER = 30;

  private static final int LAYOUT_FRAGMENTENDCOURSE = 31;

  private static final int LAYOUT_FRAGMENTHOME = 32;

  private static final int LAYOUT_FRAGMENTLIVECOURSE = 33;

  private static final int LAYOUT_FRAGMENTLIVELESSON = 34;

  private static final int LAYOUT_FRAGMENTMINE = 35;

  private static final int LAYOUT_FRAGMENTORDER = 36;

  private static final int LAYOUT_FRAGMENTPAID = 37;

  private static final int LAYOUT_FRAGMENTRECORDELESSON = 38;

  private static final int LAYOUT_FRAGMENTRECORDEDCOURSE = 39;

  private static final int LAYOUT_FRAGMENTREFUNDEDD = 40;

  private static final int LAYOUT_FRAGMENTTOPAID = 41;

  private static final int LAYOUT_FRAGMENTWORKCENTER = 42;

  /**
   * Item layouts take 43 to 62; 62 is the highest index and equals the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ITEMACORES = 43;

  private static final int LAYOUT_ITEMALLCOUSES = 44;

  private static final int LAYOUT_ITEMCLASSDATE = 45;

  private static final int LAYOUT_ITEMCOURSETASKS = 46;

  private static final int LAYOUT_ITEMCOUSEDAY = 47;

  private static final int LAYOUT_ITEMENDCOURSE = 48;

  private static final int LAYOUT_ITEMEXCELLENTWORK = 49;

  private static final int LAYOUT_ITEMLIVECOURSE = 50;

  private static final int LAYOUT_ITEMLIVELESSON = 51;

  private static final int LAYOUT_ITEMMESSAGELIST = 52;

  private static final int LAYOUT_ITEMMORETUIJIAN = 53;

  private static final int LAYOUT_ITEMMYMESSAGE = 54;

  private static final int LAYOUT_ITEMORDER = 55;

  private static final int LAYOUT_ITEMPORTFOLIO = 56;

  private static final int LAYOUT_ITEMPORTFOLIOS = 57;

  private static final int LAYOUT_ITEMRECORDEDCOURSE = 58;

  private static final int LAYOUT_ITEMRESSONLESSON = 59;

  private static final int LAYOUT_ITEMSURPLUSCOUSE = 60;

  private static final int LAYOUT_ITEMWORKSFRAMED = 61;

  private static final int LAYOUT_ITEMXIAOWEILECTUREHALL = 62;

  /**
   * Keys are R.layout resource ids and values are the indices above. The 62 is only an initial
   * capacity for the 62 puts in the static block, and SparseIntArray grows if more are added.
   * Lookups are a binary search over sorted keys, so the order of the puts does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Runs once when the class is initialized, before any instance method can run, so
    // getDataBinder never sees a partly filled table. Example: R.layout.activity_change_pass maps
    // to 1, and getDataBinder then takes the LAYOUT_ACTIVITYCHANGEPASS case. Each resource id must
    // appear only once, because a second put with the same key would overwrite the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pass, LAYOUT_ACTIVITYCHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curriculum_system, LAYOUT_ACTIVITYCURRICULUMSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_details, LAYOUT_ACTIVITYEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excellent_work, LAYOUT_ACTIVITYEXCELLENTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excellent_work_sharing, LAYOUT_ACTIVITYEXCELLENTWORKSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_failed, LAYOUT_ACTIVITYGROUPFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_payment_successful, LAYOUT_ACTIVITYGROUPPAYMENTSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_success, LAYOUT_ACTIVITYGROUPSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_tuijian, LAYOUT_ACTIVITYMORETUIJIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_acores, LAYOUT_ACTIVITYMYACORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_confirmation, LAYOUT_ACTIVITYORDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_failed, LAYOUT_ACTIVITYPAYMENTFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portfolio, LAYOUT_ACTIVITYPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_detail, LAYOUT_ACTIVITYSCHEDULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_it, LAYOUT_ACTIVITYSHAREIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestions, LAYOUT_ACTIVITYSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_works, LAYOUT_ACTIVITYUPLOADWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_crop, LAYOUT_ACTIVITYVIDEOCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_center_search, LAYOUT_ACTIVITYWORKCENTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_details, LAYOUT_ACTIVITYWORKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_works_framed, LAYOUT_ACTIVITYWORKSFRAMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_schedule, LAYOUT_FRAGMENTCLASSSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_center, LAYOUT_FRAGMENTCOURSECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_course, LAYOUT_FRAGMENTENDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_course, LAYOUT_FRAGMENTLIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_lesson, LAYOUT_FRAGMENTLIVELESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paid, LAYOUT_FRAGMENTPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recorde_lesson, LAYOUT_FRAGMENTRECORDELESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recorded_course, LAYOUT_FRAGMENTRECORDEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refundedd, LAYOUT_FRAGMENTREFUNDEDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_to_paid, LAYOUT_FRAGMENTTOPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_center, LAYOUT_FRAGMENTWORKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_acores, LAYOUT_ITEMACORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_couses, LAYOUT_ITEMALLCOUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classdate, LAYOUT_ITEMCLASSDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_tasks, LAYOUT_ITEMCOURSETASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_couse_day, LAYOUT_ITEMCOUSEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_end_course, LAYOUT_ITEMENDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excellent_work, LAYOUT_ITEMEXCELLENTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_course, LAYOUT_ITEMLIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_lesson, LAYOUT_ITEMLIVELESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_tuijian, LAYOUT_ITEMMORETUIJIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_message, LAYOUT_ITEMMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_portfolio, LAYOUT_ITEMPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_portfolios, LAYOUT_ITEMPORTFOLIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recorded_course, LAYOUT_ITEMRECORDEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resson_lesson, LAYOUT_ITEMRESSONLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_surplus_couse, LAYOUT_ITEMSURPLUSCOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_works_framed, LAYOUT_ITEMWORKSFRAMED);
    // After this last entry the table holds 62 keys, matching the 62 cases of the switch in
    // getDataBinder and the 62 tags in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xiaowei_lecture_hall, LAYOUT_ITEMXIAOWEILECTUREHALL);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of this module's
   * layouts. It translates layoutId to a local index, requires a non-null tag on the view, and
   * then lets the switch pick the binding class whose expected tag matches. Example:
   * R.layout.fragment_home gives 32, the view's tag must equal "layout/fragment_home_0", and a
   * FragmentHomeBindingImpl built from component and view is returned. The component argument is
   * passed straight to the binding constructor, and nothing in this method reads it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, the SparseIntArray default. That sends control
    // straight to the final return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view with no tag paired with a foreign layout
      // id still returns null instead of throwing. For a known layout, a root view with no tag
      // throws, because the tag is the only thing checked against the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each index the table can produce, 1 to 62, has exactly one case, and every case returns or
      // throws, so no known layout reaches the final return. Each case calls equals on the string
      // literal, so a tag that is not a String compares unequal and ends in that case's
      // IllegalArgumentException, whose message includes the tag's toString.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPASS: {
          // The literal must be identical to the key for the same layout in InnerLayoutIdLookup so
          // that getLayoutId and getDataBinder agree. The "_0" suffix is part of the expected
          // string, so a tag such as "layout/activity_change_pass_1" fails here.
          if ("layout/activity_change_pass_0".equals(tag)) {
            return new ActivityChangePassBindingImpl(component, view);
          }
          // A mismatched tag is an error rather than a null result. Because the layout id is
          // known, a different tag means the view does not carry that layout's tag, and returning
          // null would hide the mismatch.
          throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRICULUMSYSTEM: {
          if ("layout/activity_curriculum_system_0".equals(tag)) {
            return new ActivityCurriculumSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_curriculum_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAILS: {
          if ("layout/activity_event_details_0".equals(tag)) {
            return new ActivityEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELLENTWORK: {
          if ("layout/activity_excellent_work_0".equals(tag)) {
            return new ActivityExcellentWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excellent_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELLENTWORKSHARING: {
          if ("layout/activity_excellent_work_sharing_0".equals(tag)) {
            return new ActivityExcellentWorkSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excellent_work_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPFAILED: {
          if ("layout/activity_group_failed_0".equals(tag)) {
            return new ActivityGroupFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPPAYMENTSUCCESSFUL: {
          if ("layout/activity_group_payment_successful_0".equals(tag)) {
            return new ActivityGroupPaymentSuccessfulBindingImpl(component, view);
          }
          // Example: passing R.layout.activity_group_payment_successful with a view tagged
          // "layout/activity_group_success_0" ends here, with a message naming
          // activity_group_payment_successful and the received tag.
          throw new IllegalArgumentException("The tag for activity_group_payment_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSUCCESS: {
          if ("layout/activity_group_success_0".equals(tag)) {
            return new ActivityGroupSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if ("layout/activity_message_list_0".equals(tag)) {
            return new ActivityMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORETUIJIAN: {
          if ("layout/activity_more_tuijian_0".equals(tag)) {
            return new ActivityMoreTuijianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_tuijian is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACORES: {
          if ("layout/activity_my_acores_0".equals(tag)) {
            return new ActivityMyAcoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_acores is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGE: {
          if ("layout/activity_my_message_0".equals(tag)) {
            return new ActivityMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDER: {
          if ("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONFIRMATION: {
          if ("layout/activity_order_confirmation_0".equals(tag)) {
            return new ActivityOrderConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTFAILED: {
          if ("layout/activity_payment_failed_0".equals(tag)) {
            return new ActivityPaymentFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPORTFOLIO: {
          if ("layout/activity_portfolio_0".equals(tag)) {
            return new ActivityPortfolioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_portfolio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULEDETAIL: {
          if ("layout/activity_schedule_detail_0".equals(tag)) {
            return new ActivityScheduleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREIT: {
          if ("layout/activity_share_it_0".equals(tag)) {
            return new ActivityShareItBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_it is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTIONS: {
          if ("layout/activity_suggestions_0".equals(tag)) {
            return new ActivitySuggestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADWORKS: {
          if ("layout/activity_upload_works_0".equals(tag)) {
            return new ActivityUploadWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCROP: {
          if ("layout/activity_video_crop_0".equals(tag)) {
            return new ActivityVideoCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKCENTERSEARCH: {
          if ("layout/activity_work_center_search_0".equals(tag)) {
            return new ActivityWorkCenterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_center_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKDETAILS: {
          if ("layout/activity_work_details_0".equals(tag)) {
            return new ActivityWorkDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKSFRAMED: {
          if ("layout/activity_works_framed_0".equals(tag)) {
            return new ActivityWorksFramedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_works_framed is invalid. Received: " + tag);
        }
        // Fragment cases have the same shape as the activity cases: one exact tag string, one
        // binding class, and otherwise an exception naming the layout.
        case  LAYOUT_FRAGMENTCLASSSCHEDULE: {
          if ("layout/fragment_class_schedule_0".equals(tag)) {
            return new FragmentClassScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSECENTER: {
          if ("layout/fragment_course_center_0".equals(tag)) {
            return new FragmentCourseCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDCOURSE: {
          if ("layout/fragment_end_course_0".equals(tag)) {
            return new FragmentEndCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECOURSE: {
          if ("layout/fragment_live_course_0".equals(tag)) {
            return new FragmentLiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVELESSON: {
          if ("layout/fragment_live_lesson_0".equals(tag)) {
            return new FragmentLiveLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAID: {
          if ("layout/fragment_paid_0".equals(tag)) {
            return new FragmentPaidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paid is invalid. Received: " + tag);
        }
        // fragment_recorde_lesson and fragment_recorded_course are separate layouts with indices
        // 38 and 39. Because equals needs the whole string, neither tag satisfies the other's
        // case.
        case  LAYOUT_FRAGMENTRECORDELESSON: {
          if ("layout/fragment_recorde_lesson_0".equals(tag)) {
            return new FragmentRecordeLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recorde_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDEDCOURSE: {
          if ("layout/fragment_recorded_course_0".equals(tag)) {
            return new FragmentRecordedCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recorded_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDEDD: {
          if ("layout/fragment_refundedd_0".equals(tag)) {
            return new FragmentRefundeddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refundedd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPAID: {
          if ("layout/fragment_to_paid_0".equals(tag)) {
            return new FragmentToPaidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_to_paid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKCENTER: {
          if ("layout/fragment_work_center_0".equals(tag)) {
            return new FragmentWorkCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_center is invalid. Received: " + tag);
        }
        // Item layout cases work the same way. Each call builds a fresh binding object, and
        // nothing is cached here.
        case  LAYOUT_ITEMACORES: {
          if ("layout/item_acores_0".equals(tag)) {
            return new ItemAcoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acores is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLCOUSES: {
          if ("layout/item_all_couses_0".equals(tag)) {
            return new ItemAllCousesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_couses is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSDATE: {
          if ("layout/item_classdate_0".equals(tag)) {
            return new ItemClassdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classdate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSETASKS: {
          if ("layout/item_course_tasks_0".equals(tag)) {
            return new ItemCourseTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUSEDAY: {
          if ("layout/item_couse_day_0".equals(tag)) {
            return new ItemCouseDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_couse_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENDCOURSE: {
          if ("layout/item_end_course_0".equals(tag)) {
            return new ItemEndCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_end_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELLENTWORK: {
          if ("layout/item_excellent_work_0".equals(tag)) {
            return new ItemExcellentWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excellent_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECOURSE: {
          if ("layout/item_live_course_0".equals(tag)) {
            return new ItemLiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVELESSON: {
          if ("layout/item_live_lesson_0".equals(tag)) {
            return new ItemLiveLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIST: {
          if ("layout/item_message_list_0".equals(tag)) {
            return new ItemMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORETUIJIAN: {
          if ("layout/item_more_tuijian_0".equals(tag)) {
            return new ItemMoreTuijianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_tuijian is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYMESSAGE: {
          if ("layout/item_my_message_0".equals(tag)) {
            return new ItemMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        // item_portfolio (56) and item_portfolios (57) are distinct entries. Matching is by full
        // string equality with no prefix test, so "layout/item_portfolios_0" fails this case.
        case  LAYOUT_ITEMPORTFOLIO: {
          if ("layout/item_portfolio_0".equals(tag)) {
            return new ItemPortfolioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portfolio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPORTFOLIOS: {
          if ("layout/item_portfolios_0".equals(tag)) {
            return new ItemPortfoliosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portfolios is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDEDCOURSE: {
          if ("layout/item_recorded_course_0".equals(tag)) {
            return new ItemRecordedCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recorded_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESSONLESSON: {
          if ("layout/item_resson_lesson_0".equals(tag)) {
            return new ItemRessonLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_resson_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURPLUSCOUSE: {
          if ("layout/item_surplus_couse_0".equals(tag)) {
            return new ItemSurplusCouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_surplus_couse is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSFRAMED: {
          if ("layout/item_works_framed_0".equals(tag)) {
            return new ItemWorksFramedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_works_framed is invalid. Received: " + tag);
        }
        // This is the last case, index 62. No value above 62 can come out of
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_ITEMXIAOWEILECTUREHALL: {
          if ("layout/item_xiaowei_lecture_hall_0".equals(tag)) {
            return new ItemXiaoweiLectureHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xiaowei_lecture_hall is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the table, since every case above returns or
    // throws.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. In this code every input either returns
   * null or, for a known layout whose first view has no tag, throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null array and a zero-length array both count as nothing to bind. The check must come
    // before views[0] is read, so that read is never out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: absent ids give 0 and skip the tag read
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returned for unknown layouts, and also for known layouts once the tag check above has
    // passed.
    return null;
  }

  /**
   * Maps a root view's tag string to the layout resource id it names, the inverse of the tag check
   * in getDataBinder. A null tag, or a string absent from InnerLayoutIdLookup, returns 0, the same
   * "unknown" value INTERNAL_LAYOUT_ID_LOOKUP uses. Example: "layout/item_order_0" returns
   * R.layout.item_order, and passing that id to getDataBinder with a view tagged with the same
   * string builds an ItemOrderBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Short-circuits null before the map is touched, so the lookup table is not even initialized.
    // The result would be 0 either way, since the map holds no null key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, so a miss gives null, which is turned into 0 here. Unboxing
    // the null directly would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a numeric id, or null when the id has no entry. The keys run from
   * 0 to 58, so 0 gives "_all", 21 gives "courseCenter", and 59 or any negative id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No guard is needed, because SparseArray.get takes a primitive key and reports a miss as
    // null, which is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call. It holds a fresh instance of the data binding
   * library's base adapters mapper, so ids this class answers with null or 0 can still be tried
   * there by a caller that walks the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the id-to-name table in a nested class means it is built when sKeys is first read. In
   * this code that happens only in convertBrIdToString, so getDataBinder and getLayoutId never
   * trigger it.
   */
  private static class InnerBrLookup {
    /**
     * Holds 59 entries with keys 0 to 58; the 60 is only an initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(60);

    static {
      // Key 0 is "_all", and keys 1 to 58 map to names that are not sorted by name. Each key must
      // appear once, because a repeated put replaces the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "userInfo");
      sKeys.put(2, "ecBean");
      sKeys.put(3, "excellentWorks");
      sKeys.put(4, "forgetPassword");
      sKeys.put(5, "scheduleDetail");
      sKeys.put(6, "uploadWorks");
      sKeys.put(7, "periodPortfolioBean");
      sKeys.put(8, "changePass");
      sKeys.put(9, "myMessage");
      sKeys.put(10, "endCourse");
      sKeys.put(11, "mountPainting");
      sKeys.put(12, "orde");
      sKeys.put(13, "couseDay");
      sKeys.put(14, "portfolio");
      sKeys.put(15, "live_lesson");
      sKeys.put(16, "contact");
      sKeys.put(17, "ed");
      sKeys.put(18, "share_it");
      sKeys.put(19, "mo");
      sKeys.put(20, "work_center");
      sKeys.put(21, "courseCenter");
      sKeys.put(22, "moreTuijian");
      sKeys.put(23, "excellentWorkSharing");
      sKeys.put(24, "worksFramed");
      sKeys.put(25, "gps");
      sKeys.put(26, "curriculumModels");
      sKeys.put(27, "excellentWork");
      sKeys.put(28, "messageList");
      sKeys.put(29, "yuxi");
      sKeys.put(30, "curriculumSystem");
      sKeys.put(31, "workDetails");
      sKeys.put(32, "videoCrop");
      sKeys.put(33, "zhiBo");
      sKeys.put(34, "recorded_lesson");
      sKeys.put(35, "messageListBean");
      sKeys.put(36, "recordedCourse");
      sKeys.put(37, "lectureHallBean");
      sKeys.put(38, "work_center_search");
      sKeys.put(39, "sur");
      sKeys.put(40, "oc");
      sKeys.put(41, "od");
      sKeys.put(42, "allCouse");
      sKeys.put(43, "refunded");
      sKeys.put(44, "acores");
      sKeys.put(45, "gf");
      sKeys.put(46, "myMessageListBean");
      sKeys.put(47, "mine");
      sKeys.put(48, "datalist");
      sKeys.put(49, "liveLesson");
      sKeys.put(50, "gs");
      sKeys.put(51, "classSchedule");
      sKeys.put(52, "home");
      sKeys.put(53, "portfolioBean");
      sKeys.put(54, "liveCourse");
      sKeys.put(55, "pf");
      sKeys.put(56, "paid");
      sKeys.put(57, "suggestions");
      // This is the last entry, key 58, and ids above it have no name in this table.
      sKeys.put(58, "tp");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. It also lives in a nested class, so it is built on
   * the first getLayoutId call with a non-null tag. There are 62 keys, one per layout, and each is
   * exactly the string the matching getDataBinder case compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * As with the SparseArray above, 62 here is an initial capacity, not a limit, and the map
     * grows as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a round
      // trip closes. For example, "layout/activity_contact_0" gives R.layout.activity_contact,
      // which maps to index 2 and, with a view carrying that tag, to ActivityContactBindingImpl.
      sKeys.put("layout/activity_change_pass_0", com.weldemex.dawei.R.layout.activity_change_pass);
      sKeys.put("layout/activity_contact_0", com.weldemex.dawei.R.layout.activity_contact);
      sKeys.put("layout/activity_curriculum_system_0", com.weldemex.dawei.R.layout.activity_curriculum_system);
      sKeys.put("layout/activity_event_details_0", com.weldemex.dawei.R.layout.activity_event_details);
      sKeys.put("layout/activity_excellent_work_0", com.weldemex.dawei.R.layout.activity_excellent_work);
      sKeys.put("layout/activity_excellent_work_sharing_0", com.weldemex.dawei.R.layout.activity_excellent_work_sharing);
      sKeys.put("layout/activity_forget_password_0", com.weldemex.dawei.R.layout.activity_forget_password);
      sKeys.put("layout/activity_group_failed_0", com.weldemex.dawei.R.layout.activity_group_failed);
      sKeys.put("layout/activity_group_payment_successful_0", com.weldemex.dawei.R.layout.activity_group_payment_successful);
      sKeys.put("layout/activity_group_success_0", com.weldemex.dawei.R.layout.activity_group_success);
      sKeys.put("layout/activity_message_list_0", com.weldemex.dawei.R.layout.activity_message_list);
      sKeys.put("layout/activity_more_tuijian_0", com.weldemex.dawei.R.layout.activity_more_tuijian);
      sKeys.put("layout/activity_my_acores_0", com.weldemex.dawei.R.layout.activity_my_acores);
      sKeys.put("layout/activity_my_message_0", com.weldemex.dawei.R.layout.activity_my_message);
      sKeys.put("layout/activity_my_order_0", com.weldemex.dawei.R.layout.activity_my_order);
      sKeys.put("layout/activity_order_confirmation_0", com.weldemex.dawei.R.layout.activity_order_confirmation);
      sKeys.put("layout/activity_order_details_0", com.weldemex.dawei.R.layout.activity_order_details);
      sKeys.put("layout/activity_payment_failed_0", com.weldemex.dawei.R.layout.activity_payment_failed);
      sKeys.put("layout/activity_portfolio_0", com.weldemex.dawei.R.layout.activity_portfolio);
      sKeys.put("layout/activity_schedule_detail_0", com.weldemex.dawei.R.layout.activity_schedule_detail);
      sKeys.put("layout/activity_share_it_0", com.weldemex.dawei.R.layout.activity_share_it);
      sKeys.put("layout/activity_suggestions_0", com.weldemex.dawei.R.layout.activity_suggestions);
      sKeys.put("layout/activity_upload_works_0", com.weldemex.dawei.R.layout.activity_upload_works);
      sKeys.put("layout/activity_user_info_0", com.weldemex.dawei.R.layout.activity_user_info);
      sKeys.put("layout/activity_video_crop_0", com.weldemex.dawei.R.layout.activity_video_crop);
      sKeys.put("layout/activity_work_center_search_0", com.weldemex.dawei.R.layout.activity_work_center_search);
      sKeys.put("layout/activity_work_details_0", com.weldemex.dawei.R.layout.activity_work_details);
      sKeys.put("layout/activity_works_framed_0", com.weldemex.dawei.R.layout.activity_works_framed);
      sKeys.put("layout/fragment_class_schedule_0", com.weldemex.dawei.R.layout.fragment_class_schedule);
      sKeys.put("layout/fragment_course_center_0", com.weldemex.dawei.R.layout.fragment_course_center);
      sKeys.put("layout/fragment_end_course_0", com.weldemex.dawei.R.layout.fragment_end_course);
      sKeys.put("layout/fragment_home_0", com.weldemex.dawei.R.layout.fragment_home);
      sKeys.put("layout/fragment_live_course_0", com.weldemex.dawei.R.layout.fragment_live_course);
      sKeys.put("layout/fragment_live_lesson_0", com.weldemex.dawei.R.layout.fragment_live_lesson);
      sKeys.put("layout/fragment_mine_0", com.weldemex.dawei.R.layout.fragment_mine);
      sKeys.put("layout/fragment_order_0", com.weldemex.dawei.R.layout.fragment_order);
      sKeys.put("layout/fragment_paid_0", com.weldemex.dawei.R.layout.fragment_paid);
      sKeys.put("layout/fragment_recorde_lesson_0", com.weldemex.dawei.R.layout.fragment_recorde_lesson);
      sKeys.put("layout/fragment_recorded_course_0", com.weldemex.dawei.R.layout.fragment_recorded_course);
      sKeys.put("layout/fragment_refundedd_0", com.weldemex.dawei.R.layout.fragment_refundedd);
      sKeys.put("layout/fragment_to_paid_0", com.weldemex.dawei.R.layout.fragment_to_paid);
      sKeys.put("layout/fragment_work_center_0", com.weldemex.dawei.R.layout.fragment_work_center);
      sKeys.put("layout/item_acores_0", com.weldemex.dawei.R.layout.item_acores);
      sKeys.put("layout/item_all_couses_0", com.weldemex.dawei.R.layout.item_all_couses);
      sKeys.put("layout/item_classdate_0", com.weldemex.dawei.R.layout.item_classdate);
      sKeys.put("layout/item_course_tasks_0", com.weldemex.dawei.R.layout.item_course_tasks);
      sKeys.put("layout/item_couse_day_0", com.weldemex.dawei.R.layout.item_couse_day);
      sKeys.put("layout/item_end_course_0", com.weldemex.dawei.R.layout.item_end_course);
      sKeys.put("layout/item_excellent_work_0", com.weldemex.dawei.R.layout.item_excellent_work);
      sKeys.put("layout/item_live_course_0", com.weldemex.dawei.R.layout.item_live_course);
      sKeys.put("layout/item_live_lesson_0", com.weldemex.dawei.R.layout.item_live_lesson);
      sKeys.put("layout/item_message_list_0", com.weldemex.dawei.R.layout.item_message_list);
      sKeys.put("layout/item_more_tuijian_0", com.weldemex.dawei.R.layout.item_more_tuijian);
      sKeys.put("layout/item_my_message_0", com.weldemex.dawei.R.layout.item_my_message);
      sKeys.put("layout/item_order_0", com.weldemex.dawei.R.layout.item_order);
      sKeys.put("layout/item_portfolio_0", com.weldemex.dawei.R.layout.item_portfolio);
      sKeys.put("layout/item_portfolios_0", com.weldemex.dawei.R.layout.item_portfolios);
      sKeys.put("layout/item_recorded_course_0", com.weldemex.dawei.R.layout.item_recorded_course);
      sKeys.put("layout/item_resson_lesson_0", com.weldemex.dawei.R.layout.item_resson_lesson);
      sKeys.put("layout/item_surplus_couse_0", com.weldemex.dawei.R.layout.item_surplus_couse);
      sKeys.put("layout/item_works_framed_0", com.weldemex.dawei.R.layout.item_works_framed);
      // This is the last of the 62 keys. A tag for a layout not listed here gets 0 from
      // getLayoutId, even if that layout resource exists.
      sKeys.put("layout/item_xiaowei_lecture_hall_0", com.weldemex.dawei.R.layout.item_xiaowei_lecture_hall);
    }
  }
}
