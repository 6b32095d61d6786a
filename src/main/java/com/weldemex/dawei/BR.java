/*
 * Gives each data-binding name in the app a fixed int id. Android data binding uses these ids to
 * refer to layout variables and bindable properties. The binding setters called in the activities,
 * such as setChangePass, setContact, setCurriculumSystem, setExcellentWork and
 * setExcellentWorkSharing, carry the same names as constants here.
 */
package com.weldemex.dawei;

/**
 * Holds 59 constants whose values run from 0 through 58, each value used once. They are listed by
 * name, not by value, so a new entry must take an unused number.
 */
public class BR {
  /**
   * Id 0 is the data binding library's "all properties" id: notifying a change with it refreshes
   * every binding expression instead of one property.
   */
  public static final int _all = 0;

  public static final int acores = 44;

  public static final int allCouse = 42;

  public static final int changePass = 8;

  public static final int classSchedule = 51;

  public static final int contact = 16;

  public static final int courseCenter = 21;

  public static final int couseDay = 13;

  public static final int curriculumModels = 26;

  public static final int curriculumSystem = 30;

  public static final int datalist = 48;

  public static final int ecBean = 2;

  public static final int ed = 17;

  public static final int endCourse = 10;

  public static final int excellentWork = 27;

  public static final int excellentWorkSharing = 23;

  public static final int excellentWorks = 3;

  public static final int forgetPassword = 4;

  public static final int gf = 45;

  public static final int gps = 25;

  public static final int gs = 50;

  public static final int home = 52;

  public static final int lectureHallBean = 37;

  public static final int liveCourse = 54;

  public static final int liveLesson = 49;

  public static final int live_lesson = 15;

  public static final int messageList = 28;

  public static final int messageListBean = 35;

  public static final int mine = 47;

  public static final int mo = 19;

  public static final int moreTuijian = 22;

  public static final int mountPainting = 11;

  public static final int myMessage = 9;

  public static final int myMessageListBean = 46;

  public static final int oc = 40;

  public static final int od = 41;

  public static final int orde = 12;

  public static final int paid = 56;

  public static final int periodPortfolioBean = 7;

  public static final int pf = 55;

  public static final int portfolio = 14;

  public static final int portfolioBean = 53;

  public static final int recordedCourse = 36;

  public static final int recorded_lesson = 34;

  public static final int refunded = 43;

  public static final int scheduleDetail = 5;

  public static final int share_it = 18;

  public static final int suggestions = 57;

  public static final int sur = 39;

  public static final int tp = 58;

  public static final int uploadWorks = 6;

  public static final int userInfo = 1;

  public static final int videoCrop = 32;

  public static final int workDetails = 31;

  public static final int work_center = 20;

  public static final int work_center_search = 38;

  public static final int worksFramed = 24;

  public static final int yuxi = 29;

  public static final int zhiBo = 33;
}
