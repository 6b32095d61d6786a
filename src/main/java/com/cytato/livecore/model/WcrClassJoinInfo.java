/*
 * Models the data a client carries into a class session: a User for the joining person and a
 * ClassInfo for the class, paired by WcrClassJoinInfo. All three types implement Parcelable, and
 * the outer object delegates to the nested ones through writeParcelable and readParcelable. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor must read
 * them back in that same order. Besides plain accessors, the nested types derive a numeric role
 * code, a combined class key, a rounded duration and a large-class flag from their raw fields.
 */
package com.cytato.livecore.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Holds one User and one ClassInfo. Either may be null: both start null with the no-argument
 * constructor and go back to null after reset.
 */
public class WcrClassJoinInfo implements Parcelable {

    private User user;
    private ClassInfo classInfo;

    /**
     * Stores the given references directly, so later changes made through the same User or
     * ClassInfo objects are visible here too.
     */
    public WcrClassJoinInfo(User user, ClassInfo classInfo) {
        this();
        this.user = user;
        this.classInfo = classInfo;
    }

    public WcrClassJoinInfo() {
    }

    /**
     * Drops both references so the holder can be filled again. The User and ClassInfo objects
     * themselves are not changed.
     */
    public void reset() {
        this.user = null;
        this.classInfo = null;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    /**
     * Describes the person joining: identity, token, contact details, group and role. The role is
     * stored as one of the ROLE_ strings and turned into a numeric code on request.
     */
    public static class User implements Parcelable {
        public static final String ROLE_STUDENT = "student";
        public static final String ROLE_TEACHER = "teacher";
        public static final String ROLE_ASSISTANT = "assistant";
        public static final String ROLE_PARENT = "parent";

        private String userName;
        private String userId;
        private String userToken;
        private String userCode;
        private String avatar;
        /**
         * Defaults to ROLE_STUDENT, so a User whose role is never set reports code "2" from
         * getUserRole.
         */
        private String userRole = ROLE_STUDENT;
        /**
         * Starts as an empty string rather than null, but setPhoneNumber stores whatever it is
         * given, null included.
         */
        private String phoneNumber = "";
        private String userEmail = "";
        private int group_id;//组id
        private String group_name;//组名称

        public User() {

        }

        /**
         * Reads the ten values in the order writeToParcel writes them. Adding or reordering a
         * field means changing both methods together, or every later value lands in the wrong
         * field.
         */
        protected User(Parcel in) {
            userName = in.readString();
            userId = in.readString();
            userToken = in.readString();
            userCode = in.readString();
            avatar = in.readString();
            userRole = in.readString();
            phoneNumber = in.readString();
            userEmail = in.readString();
            group_id = in.readInt();
            group_name = in.readString();
        }

        /**
         * Required by the Parcelable contract. Parcel readers use it to rebuild a User and to
         * allocate typed arrays.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * userId must be set first, because equals is called on the field and a null field throws
         * NullPointerException. A null argument simply gives false.
         */
        public boolean isMySelf(String userId) {
            return this.userId.equals(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Maps the stored role to a numeric code: teacher gives "1", student "2", assistant "3"
         * and parent "4".
         */
        public String getUserRole() {

            // A switch on a String throws NullPointerException when the role is null. Any other
            // unknown string, for example "guest", falls through to the fallback below.
            switch (userRole) {
                case ROLE_STUDENT:
                    return "2";
                case ROLE_TEACHER:
                    return "1";
                case ROLE_ASSISTANT:
                    return "3";
                case ROLE_PARENT:
                    return "4";
            }
            // Unrecognised roles are reported as a student, the same as the field's default.
            return "2";
        }

        public String getOriginalRole() {
            return userRole;
        }

        /**
         * Stores the role without checking it against the ROLE_ constants. Only getUserRole
         * interprets it.
         */
        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setUserEmail(String email) {
            // Null or empty input is ignored, so the previous value is kept, which starts as the
            // empty string.
            if (!TextUtils.isEmpty(email)) {
                userEmail = email;
            }
        }

        public String getUserEmail() {
            return userEmail;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        @Override
        public String toString() {
            return "User{" +
                    "userName='" + userName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userToken='" + userToken + '\'' +
                    ", userCode='" + userCode + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", userRole='" + userRole + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", userEmail='" + userEmail + '\'' +
                    ", group_id=" + group_id +
                    ", group_name='" + group_name + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them. group_id goes as an
         * int and every other field as a string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userName);
            dest.writeString(userId);
            dest.writeString(userToken);
            dest.writeString(userCode);
            dest.writeString(avatar);
            dest.writeString(userRole);
            dest.writeString(phoneNumber);
            dest.writeString(userEmail);
            dest.writeInt(group_id);
            dest.writeString(group_name);
        }
    }

    /**
     * Describes the class being joined: ids, titles, teacher, schedule, watermark and logo display
     * flags, and the class type that drives isBigClass. Only duration, the class key and the
     * institution type are derived; other values come back as they were set.
     */
    public static class ClassInfo implements Parcelable {
        private String teacherID;
        private String classID;
        private String courseId;
        /**
         * Starts empty rather than null, as does innerInstId, but their setters and the Parcel
         * constructor can still store null.
         */
        private String classTitle = "";
        private String courseName;
        private String institutionID;
        private String innerInstId = "";
        private String teacherName;
        private String teacherAvatar;
        private String docInitPage;
        /**
         * Parceled by its ordinal, with -1 standing for null. The enum's constant order must
         * therefore match on the writing and reading side.
         */
        private ClassStatus classState;
        /**
         * Holds the raw value as set. getDuration returns it rounded down to a multiple of 60,
         * while writeToParcel keeps the exact value.
         */
        private long duration;
        private int isZhiboyun;
        private String endClassUrl;
        private long estimatedStartTime;
        private String schedualStartTime;
        private String schedualEndTime;
        /**
         * Defaults to 1, like isLogoShow below, so both flags are on unless set otherwise. They
         * are ints, and their is-named getters return the int unchanged.
         */
        private int isWatermarkShow = 1;
        // 是否显示课堂画面中的logo
        private int isLogoShow = 1;
        // 本地资源id
        private int roomLogoResource;
        // 标识是否设置了本地资源id
        private int isSetLogoResource = 0;

        /**
         * Kept apart from classtype. Only classtype drives isBigClass, while course_type is just
         * stored, returned and parceled here.
         */
        private int course_type;
        private boolean isSupportRobotPen;
        /**
         * Parceled as its string form. A null Uri is written as an empty string and read back as
         * null.
         */
        private Uri waterMarkUri;

        // 0:一对一
        public static final int TYPE_ONE_TO_ONE = 0;
        // 1:小班大
        public static final int TYPE_BIG_CLASS = 1;
        // 2:大班大
        public static final int TYPE_BIG_CLASS_2 = 2;

        /**
         * Not listed in isBigClass, so this type reports false there, like TYPE_ONE_TO_ONE and
         * TYPE_GROUP_CLASS.
         */
        public static final int TYPE_SMALL_CLASS = 7;
        // 9:V4大小班
        public static final int TYPE_GROUP_CLASS = 9;

        // 5:一对多口令
        public static final int TYPE_ONE_BIG_CLASS_PWD = 5;
        // 6:一对多兑换码
        public static final int TYPE_ONE_BIG_CLASS_TOKEN = 6;

        private String waitingDocument;

        // 实际上课时间
        private String actualStartClassTime;
        private String actualEndClassTime;

        public ClassInfo() {
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public Uri getWaterMarkUri() {
            return waterMarkUri;
        }

        public void setWaterMarkUri(Uri waterMarkUri) {
            this.waterMarkUri = waterMarkUri;
        }

        public boolean isSupportRobotPen() {
            return isSupportRobotPen;
        }

        public void setSupportRobotPen(boolean supportRobotPen) {
            isSupportRobotPen = supportRobotPen;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public int isWatermarkShow() {
            return isWatermarkShow;
        }

        public void setWatermarkShow(int watermarkShow) {
            isWatermarkShow = watermarkShow;
        }

        public int isLogoShow() {
            return isLogoShow;
        }

        public void setLogoShow(int logoShow) {
            isLogoShow = logoShow;
        }

        public int getRoomLogoResource() {
            return roomLogoResource;
        }

        /**
         * Also raises isSetLogoResource to 1, so callers can tell an explicitly chosen id, even 0,
         * from the unset default. Nothing in this class sets the flag back to 0.
         */
        public void setRoomLogoResource(int roomLogoResource) {
            isSetLogoResource = 1;
            this.roomLogoResource = roomLogoResource;
        }

        public int getSetLogoResource() {
            return isSetLogoResource;
        }

        public String getWaitingDocument() {
            return waitingDocument;
        }

        public void setWaitingDocument(String waitingDocument) {
            this.waitingDocument = waitingDocument;
        }

        public String getActualStartClassTime() {
            return actualStartClassTime;
        }

        public void setActualStartClassTime(String actualStartClassTime) {
            this.actualStartClassTime = actualStartClassTime;
        }

        public String getActualEndClassTime() {
            return actualEndClassTime;
        }

        public void setActualEndClassTime(String actualEndClassTime) {
            this.actualEndClassTime = actualEndClassTime;
        }

        /**
         * Defaults to TYPE_ONE_BIG_CLASS_PWD, so a ClassInfo whose type is never set already
         * counts as a big class in isBigClass.
         */
        private int classtype = TYPE_ONE_BIG_CLASS_PWD;

        public String getEndClassUrl() {
            return endClassUrl;
        }

        public void setEndClassUrl(String endClassUrl) {
            this.endClassUrl = endClassUrl;
        }

        public String getTeacherID() {
            return teacherID;
        }

        /**
         * teacherID must be set first, since equals is called on it and a null field throws
         * NullPointerException.
         */
        public boolean isTeacher(String userId) {
            return teacherID.equals(userId);
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        /**
         * Builds the class key, appending the institution id only when it is a non-zero number.
         * For example, classID "123" with institutionID "45" gives "123_45". With institutionID
         * "0" or empty it gives "123", and an empty classID gives "" whatever the institution.
         */
        public String getClassUUID() {
            if (TextUtils.isEmpty(classID)) {
                return "";
            }

            if (!TextUtils.isEmpty(institutionID)) {
                // institutionID must be a decimal integer here, because a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(institutionID) != 0)
                    return String.format(Locale.ENGLISH, "%s_%s", classID, institutionID);
            }

            return classID;
        }

        /**
         * Returns classID unchanged, without the institution suffix that getClassUUID may add.
         */
        public String getRealClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getInstitutionID() {
            return institutionID;
        }

        public void setInstitutionID(String institutionID) {
            this.institutionID = institutionID;
        }

        public String getDocInitPage() {
            return docInitPage;
        }

        public void setDocInitPage(String docInitPage) {
            this.docInitPage = docInitPage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public ClassStatus getClassState() {
            return classState;
        }

        public void setClassState(ClassStatus classState) {
            this.classState = classState;
        }

        public long getDuration() {
            // Integer division drops the remainder before multiplying back. For example, 125 gives
            // 120 and 59 gives 0.
            return duration / 60 * 60;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getIsZhiboyun() {
            return isZhiboyun;
        }

        public void setIsZhiboyun(int isZhiboyun) {
            this.isZhiboyun = isZhiboyun;
        }

        public long getEstimatedStartTime() {
            return estimatedStartTime;
        }

        public void setEstimatedStartTime(long estimatedStartTime) {
            this.estimatedStartTime = estimatedStartTime;
        }

        public String getSchedualStartTime() {
            return schedualStartTime;
        }

        public void setSchedualStartTime(String schedualStartTime) {
            this.schedualStartTime = schedualStartTime;
        }

        public String getSchedualEndTime() {
            return schedualEndTime;
        }

        public void setSchedualEndTime(String schedualEndTime) {
            this.schedualEndTime = schedualEndTime;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so a new field must go
         * at the same position in both methods.
         */
        protected ClassInfo(Parcel in) {
            teacherID = in.readString();
            classID = in.readString();
            courseId = in.readString();
            classTitle = in.readString();
            courseName = in.readString();
            institutionID = in.readString();
            innerInstId = in.readString();
            teacherName = in.readString();
            teacherAvatar = in.readString();
            docInitPage = in.readString();
            final int state = in.readInt();
            // A value of -1 marks a null state. Any other value is used as an index into
            // ClassStatus.values(), so an out-of-range number throws
            // ArrayIndexOutOfBoundsException.
            classState = state == -1 ? null : ClassStatus.values()[state];
            duration = in.readLong();
            isZhiboyun = in.readInt();
            endClassUrl = in.readString();
            estimatedStartTime = in.readLong();
            schedualStartTime = in.readString();
            schedualEndTime = in.readString();
            waitingDocument = in.readString();
            actualStartClassTime = in.readString();
            actualEndClassTime = in.readString();
            classtype = in.readInt();
            isWatermarkShow = in.readInt();
            isLogoShow = in.readInt();
            roomLogoResource = in.readInt();
            isSetLogoResource = in.readInt();
            course_type = in.readInt();
            // The boolean travels as an int: 1 reads back as true and any other value as false.
            isSupportRobotPen = in.readInt() == 1;
            String maskUrl = in.readString();
            // An empty string is how a null Uri was written, so it becomes null rather than being
            // parsed.
            waterMarkUri = TextUtils.isEmpty(maskUrl) ? null : Uri.parse(maskUrl);
        }

        /**
         * Required by the Parcelable contract. The outer object's Parcel constructor reaches it
         * through readParcelable.
         */
        public static final Parcelable.Creator<ClassInfo> CREATOR = new Parcelable.Creator<ClassInfo>() {
            @Override
            public ClassInfo createFromParcel(Parcel in) {
                return new ClassInfo(in);
            }

            @Override
            public ClassInfo[] newArray(int size) {
                return new ClassInfo[size];
            }
        };

        /**
         * Returns true for TYPE_BIG_CLASS, TYPE_BIG_CLASS_2 and both one-to-many types. Every
         * other value, including TYPE_SMALL_CLASS and TYPE_GROUP_CLASS, gives false.
         */
        public boolean isBigClass() {
            switch (classtype) {
                case TYPE_BIG_CLASS:
                case TYPE_BIG_CLASS_2:
                case TYPE_ONE_BIG_CLASS_PWD:
                case TYPE_ONE_BIG_CLASS_TOKEN:
                    return true;
            }

            return false;
        }

        public int getClasstype() {
            return classtype;
        }

        public void setClasstype(int classtype) {
            this.classtype = classtype;
        }

        public String getInnerInstId() {
            return innerInstId;
        }

        public void setInnerInstId(String innerInstId) {
            this.innerInstId = innerInstId;
        }

        /**
         * Returns 1 whenever institutionID is non-empty, even "0", which getClassUUID treats as no
         * institution. A null or empty id gives 0.
         */
        public int getInstType() {
            return TextUtils.isEmpty(institutionID) ? 0 : 1;
        }

        @Override
        public String toString() {
            return "ClassInfo{" +
                    "teacherID='" + teacherID + '\'' +
                    ", classID='" + classID + '\'' +
                    ", courseId='" + courseId + '\'' +
                    ", classTitle='" + classTitle + '\'' +
                    ", courseName='" + courseName + '\'' +
                    ", institutionID='" + institutionID + '\'' +
                    ", innerInstId='" + innerInstId + '\'' +
                    ", teacherName='" + teacherName + '\'' +
                    ", teacherAvatar='" + teacherAvatar + '\'' +
                    ", docInitPage='" + docInitPage + '\'' +
                    ", classState=" + classState +
                    ", duration=" + duration +
                    ", isZhiboyun=" + isZhiboyun +
                    ", endClassUrl='" + endClassUrl + '\'' +
                    ", estimatedStartTime=" + estimatedStartTime +
                    ", schedualStartTime='" + schedualStartTime + '\'' +
                    ", schedualEndTime='" + schedualEndTime + '\'' +
                    ", isWatermarkShow=" + isWatermarkShow +
                    ", isLogoShow=" + isLogoShow +
                    ", roomLogoResource=" + roomLogoResource +
                    ", isSetLogoResource=" + isSetLogoResource +
                    ", course_type=" + course_type +
                    ", isSupportRobotPen=" + isSupportRobotPen +
                    ", waterMarkUri=" + waterMarkUri +
                    ", waitingDocument='" + waitingDocument + '\'' +
                    ", actualStartClassTime='" + actualStartClassTime + '\'' +
                    ", actualEndClassTime='" + actualEndClassTime + '\'' +
                    ", classtype=" + classtype +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field by field. The nullable enum and Uri are encoded as
         * -1 and "" so a plain int or string can carry them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teacherID);
            dest.writeString(classID);
            dest.writeString(courseId);
            dest.writeString(classTitle);
            dest.writeString(courseName);
            dest.writeString(institutionID);
            dest.writeString(innerInstId);
            dest.writeString(teacherName);
            dest.writeString(teacherAvatar);
            dest.writeString(docInitPage);
            dest.writeInt(classState == null ? -1 : classState.ordinal());
            dest.writeLong(duration);
            dest.writeInt(isZhiboyun);
            dest.writeString(endClassUrl);
            dest.writeLong(estimatedStartTime);
            dest.writeString(schedualStartTime);
            dest.writeString(schedualEndTime);
            dest.writeString(waitingDocument);
            dest.writeString(actualStartClassTime);
            dest.writeString(actualEndClassTime);
            dest.writeInt(classtype);
            dest.writeInt(isWatermarkShow);
            dest.writeInt(isLogoShow);
            dest.writeInt(roomLogoResource);
            dest.writeInt(isSetLogoResource);
            dest.writeInt(course_type);
            dest.writeInt(isSupportRobotPen ? 1 : 0);
            dest.writeString(waterMarkUri == null ? "" : waterMarkUri.toString());
        }
    }

    @Override
    public String toString() {
        return "WCRClassJoinInfo{" +
                "user=" + user +
                ", classInfo=" + classInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to each nested writeToParcel through writeParcelable, which also records a null
     * reference, so either half may be missing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.classInfo, flags);
    }

    /**
     * Reads user and then classInfo, matching the write order. Each nested class's loader is
     * passed so readParcelable can locate its CREATOR.
     */
    protected WcrClassJoinInfo(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.classInfo = in.readParcelable(ClassInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<WcrClassJoinInfo> CREATOR = new Parcelable.Creator<WcrClassJoinInfo>() {
        @Override
        public WcrClassJoinInfo createFromParcel(Parcel source) {
            return new WcrClassJoinInfo(source);
        }

        @Override
        public WcrClassJoinInfo[] newArray(int size) {
            return new WcrClassJoinInfo[size];
        }
    };

}
