/* Stand-in for the app's backend: the handler of every /online/... path the app calls (served by
   path, whatever the host), each doing its work on the Store. Answers use the app's net.Result
   envelope {code, success, message, data} with success as "true"/"false"; a success carries no
   code (SplashActivity takes an empty code as success), a refusal carries code "500". */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Maps each request path to a handler that reads and changes rows of the Store and answers in the
 * success or refusal envelope. find tries the exact path first, then the path cut after its last
 * slash, and the part after that slash reaches the handler as the call's tail. Each route is
 * flagged for whether it needs a logged-in caller, whose user row the handler gets as c.user. No
 * handler here ever sets an order's status to 1, so the payment and status checks report a new
 * order as unpaid; only paid orders already in the Store count as paid.
 */
public class Routes {

    /** One request: parameters (query, form and JSON body merged), the caller, the path's tail. */
    static final class Call {
        final JsonObject p;
        final JsonObject user;
        final String tail;

        Call(JsonObject p, JsonObject user, String tail) {
            this.p = p;
            this.user = user;
            this.tail = tail;
        }

        String s(String key) {
            JsonElement e = p.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        int i(String key, int def) {
            return (int) (s(key) == null || s(key).isEmpty() ? def : d(key));
        }
    }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final String[] TYPE = {"未开始", "上课中", "已结束"};
    private static final String[] CLASS_STATE = {"CLASS_PREPARE", "CLASS_ONGOING", "CLASS_OVER"};
    private static final int[] POSTER = {0xA8D5BA, 0xF4B183, 0xB4A7D6, 0xF4A6B8};

    private final Store store;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();

    Routes(Store store) {
        this.store = store;
        // log-in and account (no session token: the app sends none on these)
        add("/online/user/user/userLogin", false, this::userLogin);
        add("/online/user/user/phoneLogin", false, this::phoneLogin);
        add("/online/user/user/wechatLogin", false, this::wechatLogin);
        add("/online/user/user/phoneCheck", false, this::phoneCheck);
        add("/online/user/user/phoneGetCode", false, this::phoneGetCode);
        add("/online/user/user/forgetPwd", false, this::forgetPwd);
        add("/online/user/register/updatePassword", false, this::updatePassword);
        add("/online/user/register/extraTime", false, this::extraTime);
        add("/online/user/register/bindingPhone", false, this::bindingPhone);
        add("/online/user/user/updateStatus", true, this::bookOpenClass);
        add("/online/user/option/updateHeadPhoto", true, this::updateHeadPhoto);
        add("/online/user/option/oneWay", true, c -> ok(c.user.get("address")));
        add("/online/user/option/setAddress", true, this::setAddress);
        add("/online/user/option/complaints", true, this::complaints);
        add("/online/app/activity/getStatus", true, c -> ok(bool(c.user, "showLogout")));
        // home page
        add("/online/homeschool/advertising/showTopBanner", false, this::banners);
        add("/online/app/homePage/recommendedCourse", true, this::recommendedCourse);
        add("/online/app/homePage/lectureRoom", true, c -> ok(rows("lectureHall")));
        add("/online/app/homePage/courseList", true, this::courseList);
        add("/online/app/homePage/getFreeAuditions", true, this::freeAudition);
        add("/online/app/homePage/groupBookingHome", true, this::groupBookingHome);
        add("/online/adviser/dwsalecourse/showPrepareList", true, this::prepareList);
        add("/online/homeschool/campus/newLessonBoxRenew", false, c -> ok(store.config().get("version")));
        add("/online/app/download/", false, c -> ("apk stand-in " + c.tail).getBytes(StandardCharsets.UTF_8));
        add("/online/homeschool/pushMessage/getAliases/", false, c -> ok(store.aliases(c.tail)));
        // courses and lessons
        add("/online/adviser/dwsalecourse/showzhibo", true, c -> liveCourses(c, "1".equals(c.s("isEnd"))));
        add("/online/adviser/dwsalecourse/showEndLesson", true, c -> liveCourses(c, true));
        add("/online/adviser/dwsalecourse/showLuboLesson", true, this::recordedCourses);
        add("/online/adviser/dwsalecourse/showSurPlus", true, this::surPlus);
        add("/online/adviser/dwsalecourse/showoneInfo", true, this::courseInfo);
        add("/online/adviser/dwsalecourse/showAllTopic", true, this::allTopics);
        add("/online/adviser/dwsalecourse/updateUnlockStatus", true, this::unlockTopic);
        add("/online/adviser/dwsalecourse/updateWatchTimes", true, this::watchTimes);
        add("/online/adviser/dwsalecourse/showOpenLessoninfo", false, this::openClass);
        add("/online/app/course/topicListDtoList", true, this::topicList);
        add("/online/app/course/center/class/schedule", true, this::schedule);
        add("/online/app/course/center/details", true, this::classDetails);
        add("/online/app/course/center/preview", true, this::preview);
        add("/online/app/studentWork/lessonLookBack", true, this::lookBack);
        add("/online/app/attendance/verification/", true, this::verification);
        add("/online/app/check/getToken/", false, this::roomToken);
        add("/online/app/courseTimeTable/inTheClassStatus", true, this::classStatus);
        add("/online/app/appletCourse/insertReview", true, this::lessonReview);
        // works
        add("/online/app/homePage/worksOfSquare", true, this::worksSquare);
        add("/online/app/homePage/workParticulars", true, this::workDetails);
        add("/online/app/homePage/workLike", true, this::workLike);
        add("/online/app/homePage/workList", true, this::workList);
        add("/online/app/homePage/sampleReels", true, this::sampleReels);
        add("/online/app/images/getImage", true, this::poster);
        add("/online/app/studentWork/studentWorkInfo", true, this::workSlots);
        add("/online/app/studentWork/getStudentWork/", true, this::getWork);
        add("/online/app/studentWork/editStudentWork", true, this::editWork);
        add("/online/app/studentWork/share", true, this::shareWork);
        add("/online/app/studentWork/evaluateStudent", true, this::evaluation);
        add("/online/app/studentWork/insertEvaluateTeacher", true, this::evaluateTeacher);
        add("/online/app/oss/stsToken", true, this::stsToken);
        // messages and points
        add("/online/app/pushMessage/messageCount", true, this::messageCount);
        add("/online/app/pushMessage/findList", true, this::messageList);
        add("/online/app/pushMessage/updateRead", true, this::readAll);
        add("/online/app/Integral/queryInfo", true, this::points);
        // orders, paying, group booking
        add("/online/app/myOrder/orderInfoList", true, this::orderList);
        add("/online/app/myOrder/orderParticulars", true, this::orderDetails);
        add("/online/app/myOrder/payment", true, this::payOrder);
        add("/online/app/myOrder/getOrderPaymentStatus", true, this::paymentStatus);
        add("/online/app/activity/getPaymentStatus", true, this::paymentStatus);
        add("/online/app/myOrder/deleteOrder", true, this::deleteOrder);
        add("/online/pay/payService/preOrder", true, this::preOrder);
        add("/online/pay/payService/queryOrder", true, this::queryOrder);
        add("/online/app/groupBooking/groupBookingInfo", true, this::eventDetails);
        add("/online/app/groupBooking/spellGroupDetails", true, this::spellGroupDetails);
        add("/online/app/groupBooking/createOrderCrew", true, this::createOrderCrew);
    }

    private void add(String path, boolean auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    /** The route of a path: an exact one, or one ending in "/" that the path extends (its tail). */
    Route find(String path) {
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        int slash = path.lastIndexOf('/');
        return slash > 0 ? routes.get(path.substring(0, slash + 1)) : null;
    }

    // ---- envelopes and JSON helpers ----

    JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    JsonObject ok(Object data, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", "true");
        r.addProperty("message", message);
        r.add("data", tree(data));
        return r;
    }

    static JsonObject fail(String message) {
        return refusal("500", message);
    }

    static JsonObject refusal(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("success", "false");
        r.addProperty("message", message);
        return r;
    }

    private JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : o == null ? JsonNull.INSTANCE : gson.toJsonTree(o);
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], tree(pairs[i + 1]));
        }
        return o;
    }

    private JsonArray rows(String table) {
        JsonArray a = new JsonArray();
        store.table(table).forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject child(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    private static String id(JsonObject o) {
        return str(o, "id");
    }

    private static String date(long t) {
        return Store.format(t, "yyyy-MM-dd");
    }

    private static String clock(long t) {
        return Store.format(t, "HH:mm:ss");
    }

    private static String dateTime(long t) {
        return Store.format(t, "yyyy-MM-dd HH:mm:ss");
    }

    /** 0 before the start, 1 while it runs, 2 once it ended ("at" and "endAt" of a timed row). */
    private static int phase(JsonObject timed) {
        long now = System.currentTimeMillis();
        return now < lng(timed, "at") ? 0 : now < lng(timed, "endAt") ? 1 : 2;
    }

    // ---- lookups ----

    private JsonObject user(String id) {
        return store.find("users", "id", id);
    }

    private JsonObject course(String id) {
        return store.find("courses", "id", id);
    }

    private JsonObject topic(String id) {
        return store.find("topics", "id", id);
    }

    private JsonObject courseOfTopic(String topicId) {
        for (JsonObject course : store.table("courses")) {
            if (has(list(course, "topics"), topicId)) {
                return course;
            }
        }
        return null;
    }

    /** Courses the user owns: those of the user's paid orders, deleted ones too. */
    private Set<String> owned(JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : store.table("orders")) {
            if (id(user).equals(str(o, "userId")) && lng(o, "status") == 1 && str(o, "courseId") != null) {
                ids.add(str(o, "courseId"));
            }
        }
        return ids;
    }

    private List<JsonObject> classes(JsonObject user) {
        return withStudent("classes", user);
    }

    /** The rows of classes or of liveRooms (the class types no lesson has) with the user as a student. */
    private List<JsonObject> withStudent(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : store.table(table)) {
            if (has(list(k, "students"), id(user))) {
                out.add(k);
            }
        }
        return out;
    }

    private JsonObject classOf(JsonObject user, String courseId) {
        for (JsonObject k : classes(user)) {
            if (courseId.equals(str(k, "courseId"))) {
                return k;
            }
        }
        return null;
    }

    private List<JsonObject> lessons(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.table("lessons")) {
            if (classId.equals(str(l, "classId"))) {
                out.add(l);
            }
        }
        out.sort(Comparator.comparingLong(l -> lng(l, "at")));
        return out;
    }

    /** A class lesson, an open class or a live room by its classRoomId. */
    private JsonObject room(String classRoomId) {
        JsonObject l = store.find("lessons", "classRoomId", classRoomId);
        l = l != null ? l : store.find("openClasses", "classRoomId", classRoomId);
        return l != null ? l : store.find("liveRooms", "classRoomId", classRoomId);
    }

    private JsonObject workFor(JsonObject user, String scheduleId) {
        JsonObject found = null;
        for (JsonObject w : store.table("works")) {
            if (id(user).equals(str(w, "userId")) && scheduleId.equals(str(w, "courseScheduleId"))) {
                found = w;
            }
        }
        return found;
    }

    private JsonObject ownWork(Call c, String workId) {
        JsonObject w = store.find("works", "id", workId);
        return w != null && id(c.user).equals(str(w, "userId")) ? w : null;
    }

    private JsonObject parentReview(JsonObject user, String scheduleId) {
        for (JsonObject r : store.table("parentReviews")) {
            if (id(user).equals(str(r, "userId")) && scheduleId.equals(str(r, "courseScheduleId"))) {
                return r;
            }
        }
        return null;
    }

    private int topicStatus(JsonObject user, String topicId) {
        JsonObject set = child(user, "topicStatus");
        if (set.has(topicId)) {
            return set.get(topicId).getAsInt();
        }
        JsonObject course = courseOfTopic(topicId);
        if (course == null || !owned(user).contains(id(course))) {
            return 2;
        }
        return list(course, "topics").get(0).getAsString().equals(topicId) ? 1 : 2;
    }

    // ---- log-in and account ----

    private JsonObject userBean(JsonObject u, String token) {
        return obj("id", id(u), "token", token, "name", str(u, "name"), "imgPath", str(u, "imgPath"),
                "sex", lng(u, "sex"), "birthday", str(u, "birthday"), "result", true);
    }

    private JsonObject newUser(String phone, String name, int sex, String img) {
        JsonObject u = obj("id", store.newId("u"), "phone", phone, "name", empty(name) ? phone : name,
                "sex", sex, "imgPath", img, "hashCode", 72000 + store.table("users").size());
        store.table("users").add(u);
        return u;
    }

    private Object userLogin(Call c) {
        String password = store.decrypt(c.s("cipherText"));
        JsonObject u = store.find("users", "phone", c.s("phone"));
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            return fail("账号或密码错误");
        }
        return ok(userBean(u, store.issueToken(id(u))), "登录成功");
    }

    private Object phoneLogin(Call c) {
        JsonObject u = store.find("users", "phone", c.s("phone"));
        if (u == null) {
            return fail("该手机号尚未注册");
        }
        if (!store.useCode(c.s("phone"), c.s("code"))) {
            return fail("验证码错误");
        }
        return ok(userBean(u, store.issueToken(id(u))), "登录成功");
    }

    /** An openid bound to no account logs in without a token; the app then asks to bind a phone. */
    private Object wechatLogin(Call c) {
        if (empty(c.s("openid"))) {
            return fail("微信授权失败");
        }
        JsonObject u = store.find("users", "openId", c.s("openid"));
        if (u == null) {
            return ok(obj("name", c.s("nickname"), "imgPath", c.s("headimgurl"), "sex", c.i("sex", 1), "result", true), "请绑定手机号");
        }
        return ok(userBean(u, store.issueToken(id(u))), "登录成功");
    }

    private Object bindingPhone(Call c) {
        if (empty(c.s("phone")) || empty(c.s("openId"))) {
            return fail("参数错误");
        }
        if (!store.useCode(c.s("phone"), c.s("code"))) {
            return fail("验证码错误");
        }
        JsonObject u = store.find("users", "phone", c.s("phone"));
        if (u == null) {
            u = newUser(c.s("phone"), c.s("name"), c.i("sex", 1), c.s("headImgUrl"));
        }
        u.addProperty("openId", c.s("openId"));
        return ok(obj("result", true, "token", store.issueToken(id(u)), "name", str(u, "name")), "绑定成功");
    }

    /** Open-class booking from the dialog: checks the SMS code, logs in (a new phone gets an account). */
    private Object phoneCheck(Call c) {
        if (!store.useCode(c.s("phone"), c.s("code"))) {
            return fail("验证码错误");
        }
        JsonObject u = store.find("users", "phone", c.s("phone"));
        if (u == null) {
            u = newUser(c.s("phone"), c.s("name"), 1, null);
        }
        JsonObject oc = store.find("openClasses", "id", c.s("classId"));
        if (oc != null && !has(list(oc, "subscribers"), id(u))) {
            list(oc, "subscribers").add(id(u));
        }
        return ok(userBean(u, store.issueToken(id(u))), "预约成功");
    }

    private Object phoneGetCode(Call c) {
        if (empty(c.s("phone"))) {
            return fail("请输入手机号");
        }
        store.sendCode(c.s("phone"));
        return ok(null, "验证码已发送");
    }

    private Object forgetPwd(Call c) {
        JsonObject u = store.find("users", "phone", c.s("phone"));
        String password = store.decrypt(c.s("cipherText"));
        if (u == null) {
            return fail("该手机号尚未注册");
        }
        if (!store.useCode(c.s("phone"), c.s("code"))) {
            return fail("验证码错误");
        }
        if (empty(password)) {
            return fail("密码不能为空");
        }
        u.addProperty("password", password);
        return ok("修改成功", "修改成功");
    }

    /**
     * The forced change after logging in with the initial password: the app sends no token, so only
     * an account still on the initial password may change it here. The whole body is read as
     * UpdataPassBean {data, message}.
     */
    private Object updatePassword(Call c) {
        JsonObject u = store.find("users", "phone", c.s("phone"));
        String password = store.decrypt(c.s("cipherText"));
        String initial = store.config().get("initialPassword").getAsString();
        String refusal = u == null ? "账号不存在" : !initial.equals(str(u, "password")) ? "请通过忘记密码修改"
                : empty(password) || initial.equals(password) ? "新密码不能为初始密码" : null;
        if (refusal != null) {
            JsonObject r = fail(refusal);
            r.addProperty("data", false);
            return r;
        }
        u.addProperty("password", password);
        return ok(true, "修改成功");
    }

    private Object extraTime(Call c) {
        String token = store.renew(c.s("token"));
        return token == null ? refusal("405", "登录已失效，请重新登录") : ok(token, "续期成功");
    }

    private Object updateHeadPhoto(Call c) {
        if (!id(c.user).equals(c.s("studentId")) || empty(c.s("path"))) {
            return fail("头像修改失败");
        }
        c.user.addProperty("imgPath", c.s("path"));
        return ok(obj("path", c.s("path")));
    }

    private Object setAddress(Call c) {
        if (empty(c.s("consigneeName")) || empty(c.s("consigneePhone")) || empty(c.s("consigneeArea"))
                || empty(c.s("consigneeAddress"))) {
            return fail("请填写完整的收货地址");
        }
        c.user.add("address", obj("consigneeName", c.s("consigneeName"), "consigneePhone", c.s("consigneePhone"),
                "consigneeArea", c.s("consigneeArea"), "consigneeAddress", c.s("consigneeAddress")));
        return ok(obj("success", true));
    }

    private Object complaints(Call c) {
        if (empty(c.s("contentInfo"))) {
            return ok(obj("success", false, "message", "请填写反馈内容"));
        }
        store.table("suggestions").add(obj("userId", id(c.user), "typeId", c.s("typeId"), "contentInfo", c.s("contentInfo"),
                "contact", c.s("contact"), "imageArray", c.s("imageArray"), "at", System.currentTimeMillis()));
        return ok(obj("success", true, "message", "感谢您的建议"));
    }

    // ---- home page ----

    private Object banners(Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject b : store.table("banners")) {
            if (String.valueOf(lng(b, "type")).equals(c.s("type")) && String.valueOf(lng(b, "scope")).equals(c.s("scope"))) {
                a.add(obj("banner", str(b, "banner"), "linkePath", str(b, "linkePath")));
            }
        }
        return ok(a);
    }

    private JsonObject courseCard(JsonObject course) {
        return obj("courseId", id(course), "courseName", str(course, "name"), "courseSurfacePlot", str(course, "cover"),
                "coursePrice", dbl(course, "price"), "topicNum", list(course, "topics").size(), "peopleBuy", lng(course, "peopleBuy"));
    }

    private Object recommendedCourse(Call c) {
        JsonArray a = new JsonArray();
        JsonObject titles = store.config().getAsJsonObject("categories");
        for (JsonObject course : store.table("courses")) {
            if (bool(course, "recommended")) {
                JsonObject dto = courseCard(course);
                dto.addProperty("type", str(titles, String.valueOf(lng(course, "category"))));
                a.add(obj("courseDto", dto));
            }
        }
        return ok(a);
    }

    private Object courseList(Call c) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject course : store.table("courses")) {
            // type 1: the recommended courses, 2: the live ones (lessonType 1), 3: the recorded ones (lessonType 2)
            if ("1".equals(c.s("type")) ? bool(course, "recommended") : String.valueOf(lng(course, "lessonType") + 1).equals(c.s("type"))) {
                cards.add(courseCard(course));
            }
        }
        return ok(obj("dataList", page(cards, c.i("pageNum", 1), c.i("pageSize", 20))));
    }

    private Object freeAudition(Call c) {
        if (!store.useCode(c.s("phone"), c.s("code"))) {
            return fail("验证码错误");
        }
        if (store.find("auditions", "phone", c.s("phone")) != null) {
            return ok(false, "该手机号已领取过试听课");
        }
        store.table("auditions").add(obj("phone", c.s("phone"), "userId", id(c.user), "at", System.currentTimeMillis()));
        return ok(true, "领取成功");
    }

    private Object prepareList(Call c) {
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> preview = new ArrayList<>();
        List<JsonObject> review = new ArrayList<>();
        for (JsonObject k : classes(c.user)) {
            JsonObject lastOver = null;
            boolean previewed = false;
            for (JsonObject l : lessons(id(k))) {
                int phase = phase(l);
                if (phase == 1) {
                    live.add(task(c.user, k, l, 3));
                } else if (phase == 0 && !previewed) {
                    preview.add(task(c.user, k, l, 1));
                    previewed = true;
                } else if (phase == 2) {
                    lastOver = l;
                }
            }
            if (lastOver != null) {
                review.add(task(c.user, k, lastOver, 2));
            }
        }
        for (JsonObject r : withStudent("liveRooms", c.user)) {
            if (phase(r) == 1) {
                long at = lng(r, "at");
                live.add(obj("type", 3, "topicName", str(r, "name"), "classRoomId", str(r, "classRoomId"),
                        "courseName", str(r, "name"), "className", str(r, "name"), "teacherName", str(r, "teacher"),
                        "teacherHashCode", lng(r, "teacherHashCode"), "studentHashCode", lng(c.user, "hashCode"),
                        "isBigClass", lng(r, "classType"), "beginDate", date(at), "startTime", clock(at),
                        "endTime", clock(lng(r, "endAt"))));
            }
        }
        live.addAll(preview);
        live.addAll(review);
        JsonArray a = new JsonArray();
        live.forEach(a::add);
        return ok(a);
    }

    private JsonObject task(JsonObject user, JsonObject k, JsonObject l, int type) {
        JsonObject t = topic(str(l, "topicId"));
        JsonObject work = workFor(user, id(l));
        long at = lng(l, "at");
        return obj("type", type, "topicId", id(t), "topicName", str(t, "name"), "topicIcon", str(t, "icon"),
                "workId", work == null ? null : id(work), "checkId", id(l), "classRoomId", str(l, "classRoomId"),
                "courseName", str(course(str(k, "courseId")), "name"), "className", str(k, "name"),
                "teacherName", str(k, "teacher"), "teacherHashCode", lng(k, "teacherHashCode"),
                "studentHashCode", lng(user, "hashCode"), "isBigClass", lng(l, "classType"),
                "beginDate", date(at), "startTime", clock(at), "endTime", clock(lng(l, "endAt")));
    }

    // ---- courses and lessons ----

    private JsonObject zhiBo(JsonObject user, JsonObject course, JsonObject k, JsonObject lesson) {
        JsonObject z = obj("courseId", id(course), "courseName", str(course, "name"), "lessonImg", str(course, "cover"),
                "countTopic", list(course, "topics").size(), "studentIdHashCode", lng(user, "hashCode"));
        if (k != null) {
            z.add("classId", tree(id(k)));
            z.add("className", tree(str(k, "name")));
            z.add("teacherName", tree(str(k, "teacher")));
            z.addProperty("teacherIdHashCode", lng(k, "teacherHashCode"));
        }
        if (lesson != null) {
            long at = lng(lesson, "at");
            z.add("classRoomId", tree(str(lesson, "classRoomId")));
            z.addProperty("type", TYPE[phase(lesson)]);
            z.addProperty("startTime", clock(at));
            z.addProperty("endTime", clock(lng(lesson, "endAt")));
            z.addProperty("startTimes", dateTime(at));
        } else if (lng(course, "lessonType") == 1) {
            z.addProperty("type", TYPE[0]);
        }
        return z;
    }

    /** Owned live courses with their current or next lesson, or (ended) those whose lessons all ended. */
    private Object liveCourses(Call c, boolean ended) {
        JsonArray a = new JsonArray();
        for (String courseId : owned(c.user)) {
            JsonObject course = course(courseId);
            if (course == null || lng(course, "lessonType") != 1) {
                continue;
            }
            JsonObject k = classOf(c.user, courseId);
            List<JsonObject> ls = k == null ? new ArrayList<>() : lessons(id(k));
            JsonObject next = null;
            for (JsonObject l : ls) {
                if (phase(l) < 2) {
                    next = l;
                    break;
                }
            }
            boolean over = !ls.isEmpty() && next == null;
            if (over == ended) {
                a.add(zhiBo(c.user, course, k, over ? ls.get(ls.size() - 1) : next));
            }
        }
        return ok(a);
    }

    private Object recordedCourses(Call c) {
        JsonArray a = new JsonArray();
        for (String courseId : owned(c.user)) {
            JsonObject course = course(courseId);
            if (course != null && lng(course, "lessonType") == 2) {
                a.add(zhiBo(c.user, course, null, null));
            }
        }
        return ok(a);
    }

    /** Lessons still to come of each owned live course. */
    private Object surPlus(Call c) {
        JsonArray a = new JsonArray();
        for (String courseId : owned(c.user)) {
            JsonObject course = course(courseId);
            if (course == null || lng(course, "lessonType") != 1) {
                continue;
            }
            JsonObject k = classOf(c.user, courseId);
            int left = k == null ? list(course, "topics").size() : 0;
            if (k != null) {
                for (JsonObject l : lessons(id(k))) {
                    left += phase(l) < 2 ? 1 : 0;
                }
            }
            a.add(obj("surPlus", left));
        }
        return ok(a);
    }

    private Object courseInfo(Call c) {
        JsonObject course = course(c.s("id"));
        if (course == null) {
            return fail("课程不存在");
        }
        return ok(obj("id", id(course), "courseName", str(course, "name"), "coursePrice", dbl(course, "price"),
                "courseType", lng(course, "category"), "lessonType", lng(course, "lessonType"),
                "topic_num", list(course, "topics").size(), "years", str(course, "years"), "reamrk", str(course, "remark"),
                "isBuy", owned(c.user).contains(id(course))));
    }

    private Object topicList(Call c) {
        JsonObject course = course(c.s("courseId"));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonArray a = new JsonArray();
        int n = 1;
        for (JsonElement t : list(course, "topics")) {
            a.add(obj("indexTopicName", "第" + (n++) + "课", "topicName", str(topic(t.getAsString()), "name")));
        }
        return ok(a);
    }

    private Object allTopics(Call c) {
        JsonObject course = course(c.s("id"));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonArray a = new JsonArray();
        int n = 1;
        for (JsonElement id : list(course, "topics")) {
            JsonObject t = topic(id.getAsString());
            a.add(obj("indexTopicName", "第" + (n++) + "课", "topicName", str(t, "name"), "topicId", id(t),
                    "topicUrl", str(t, "url"), "type", 2, "unlockStatus", topicStatus(c.user, id(t))));
        }
        return ok(a);
    }

    private Object unlockTopic(Call c) {
        String topicId = c.s("topicId");
        int status = topicStatus(c.user, topicId);
        if (status == 2) {
            return fail("请先学完上一课");
        }
        child(c.user, "topicStatus").addProperty(topicId, 0);
        return ok(status == 1 ? "解锁成功" : "已解锁");
    }

    /** Records the watched time; the first time a video is watched to its end the next topic unlocks. */
    private Object watchTimes(Call c) {
        String topicId = c.s("topicId");
        JsonObject watched = child(c.user, "topicWatch");
        long best = Math.max((long) Math.max(c.d("cumulativeTime"), c.d("playProgress")), lng(watched, topicId));
        watched.addProperty(topicId, best);
        long total = (long) c.d("totalTime");
        JsonArray done = list(c.user, "topicDone");
        if (total <= 0 || best < total || has(done, topicId) || topicStatus(c.user, topicId) != 0) {
            return ok(false);
        }
        done.add(topicId);
        String next = c.s("nxTopicId");
        if (empty(next)) {
            JsonArray topics = list(courseOfTopic(topicId), "topics");
            for (int i = 0; i + 1 < topics.size(); i++) {
                if (topics.get(i).getAsString().equals(topicId)) {
                    next = topics.get(i + 1).getAsString();
                }
            }
        }
        if (!empty(next) && topicStatus(c.user, next) == 2) {
            child(c.user, "topicStatus").addProperty(next, 1);
        }
        return ok(true);
    }

    private Object openClass(Call c) {
        JsonObject oc = store.find("openClasses", "id", c.s("classId"));
        if (oc == null) {
            return fail("公开课不存在");
        }
        JsonObject student = user(c.s("studentId"));
        long at = lng(oc, "at");
        long end = lng(oc, "endAt");
        boolean booked = student != null && has(list(oc, "subscribers"), id(student));
        return ok(obj("classRoomId", str(oc, "classRoomId"), "courseName", str(oc, "name"), "lessonImg", str(oc, "img"),
                "reamrk", str(oc, "remark"), "teacherName", str(oc, "teacher"), "idHashCode", lng(oc, "teacherHashCode"),
                "studentIdhashCode", student == null ? 0 : lng(student, "hashCode"), "isBigClass", lng(oc, "isBigClass"),
                "type", TYPE[phase(oc)], "subscribe", booked ? "已预约" : null, "beginDate", date(at),
                "startTime", clock(at), "endTime", clock(end), "startTimes", dateTime(at), "endTimes", dateTime(end)));
    }

    private Object bookOpenClass(Call c) {
        JsonObject oc = store.find("openClasses", "id", c.s("classId"));
        if (oc == null) {
            return fail("公开课不存在");
        }
        if (phase(oc) == 2) {
            return fail("公开课已结束");
        }
        if (!has(list(oc, "subscribers"), id(c.user))) {
            list(oc, "subscribers").add(id(c.user));
        }
        return ok("预约成功");
    }

    private Object schedule(Call c) {
        String from = c.s("startDate");
        String to = c.s("endDate");
        // {class, lesson, course}: a live room is its own class and course
        List<JsonObject[]> rooms = new ArrayList<>();
        for (JsonObject k : classes(c.user)) {
            for (JsonObject l : lessons(id(k))) {
                rooms.add(new JsonObject[] {k, l, course(str(k, "courseId"))});
            }
        }
        for (JsonObject r : withStudent("liveRooms", c.user)) {
            rooms.add(new JsonObject[] {r, r, r});
        }
        List<JsonObject> entity = new ArrayList<>();
        for (JsonObject[] room : rooms) {
            JsonObject k = room[0];
            JsonObject l = room[1];
            long at = lng(l, "at");
            String day = date(at);
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                entity.add(obj("classRoomId", str(l, "classRoomId"), "courseName", str(room[2], "name"),
                        "className", str(k, "name"), "teacherName", str(k, "teacher"),
                        "teacherIdHashCode", lng(k, "teacherHashCode"), "studentIdHashCode", lng(c.user, "hashCode"),
                        "classType", lng(l, "classType"), "beginDate", day, "startTime", clock(at),
                        "endTime", clock(lng(l, "endAt")), "classState", CLASS_STATE[phase(l)], "at", at));
            }
        }
        entity.sort(Comparator.comparingLong(e -> lng(e, "at")));
        entity.forEach(e -> e.remove("at"));
        return ok(obj("pages", obj("entity", page(entity, c.i("page", 1), c.i("size", 1000)))));
    }

    private Object classDetails(Call c) {
        JsonObject k = store.find("classes", "id", c.s("classId"));
        if (k == null || !has(list(k, "students"), id(c.user))) {
            return fail("班级不存在");
        }
        JsonArray models = new JsonArray();
        JsonObject next = null;
        for (JsonObject l : lessons(id(k))) {
            models.add(obj("beginDate", date(lng(l, "at")), "checkIn", has(list(l, "attended"), id(c.user))));
            if (next == null && phase(l) < 2) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(lng(l, "at"));
                int week = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                next = obj("weekTime", String.valueOf(week), "startTime", clock(lng(l, "at")), "endTime", clock(lng(l, "endAt")));
            }
        }
        return ok(obj("nextClassSchedule", next, "curriculumModels", models));
    }

    private Object preview(Call c) {
        JsonObject t = topic(c.s("topicId"));
        if (t == null) {
            return fail("课程主题不存在");
        }
        JsonArray resources = new JsonArray();
        if (str(t, "animation") != null) {
            JsonArray urls = new JsonArray();
            urls.add(str(t, "animation"));
            resources.add(obj("typeName", "动画预告", "urls", urls));
        }
        resources.add(obj("typeName", "作画工具", "urls", list(t, "tools")));
        JsonArray notices = new JsonArray();
        if (str(t, "advanceNotice") != null) {
            notices.add(str(t, "advanceNotice"));
        }
        return ok(obj("data", obj("topicId", id(t), "emphasis", str(t, "emphasis"), "advanceNotice", str(t, "advanceNotice"),
                "prompt", str(t, "prompt"), "resourcesList", resources, "advanceNoticeList", notices,
                "emphasisImgList", list(t, "emphasisImgs"), "paintingToolsImgList", list(t, "tools"),
                "demonstrationImgList", list(t, "demonstrations"))));
    }

    /** A lesson's review; a recorded topic's slot id ("userId-topicId") plays the topic video instead. */
    private Object lookBack(Call c) {
        String scheduleId = c.s("courseScheduleId");
        JsonObject lesson = store.find("lessons", "id", scheduleId);
        String topicId = lesson != null ? str(lesson, "topicId")
                : scheduleId != null && scheduleId.startsWith(id(c.user) + "-") ? scheduleId.substring(id(c.user).length() + 1) : null;
        JsonObject t = topic(topicId);
        if (t == null) {
            return fail("课程不存在");
        }
        String replay = lesson == null ? str(t, "url") : phase(lesson) == 2 ? str(lesson, "lookBack") : null;
        return ok(obj("topicName", str(t, "name"), "topicUrl", str(t, "icon"), "emphasis", str(t, "emphasis"),
                "lookBack", replay, "guidanceList", list(t, "guidance"), "paintingToolsList", list(t, "tools"),
                "demonstrationImgList", list(t, "demonstrations")));
    }

    /** Whether the room can still be entered (its lesson has not ended). */
    private Object verification(Call c) {
        JsonObject r = room(c.tail);
        return r == null ? fail("课程不存在") : ok(phase(r) < 2);
    }

    /** The raw room token (the app reads the whole body as text); empty for an unknown room. */
    private Object roomToken(Call c) {
        return room(c.tail) == null ? "" : store.issueRoomToken(c.tail);
    }

    /** Entering (type 1) or leaving (type 2) a class room; entering marks the lesson attended. */
    private Object classStatus(Call c) {
        JsonObject r = room(c.s("classRoomId"));
        if (r == null) {
            return fail("课程不存在");
        }
        if ("1".equals(c.s("type")) && !has(list(r, "attended"), id(c.user))) {
            list(r, "attended").add(id(c.user));
        }
        JsonArray a = new JsonArray();
        JsonObject k = store.find("classes", "id", str(r, "classId"));
        if (k != null) {
            a.add(zhiBo(c.user, course(str(k, "courseId")), k, r));
        }
        return ok(a);
    }

    private Object lessonReview(Call c) {
        String roomId = c.s("classRoomId");
        if (room(roomId) == null) {
            return fail("课程不存在");
        }
        for (JsonObject r : store.table("reviews")) {
            if (roomId.equals(str(r, "classRoomId")) && id(c.user).equals(str(r, "userId"))) {
                return fail("您已评价过这节课");
            }
        }
        store.table("reviews").add(obj("userId", id(c.user), "classRoomId", roomId, "type", c.s("type"),
                "comment", c.s("comment"), "labelList", c.p.get("labelList"), "at", System.currentTimeMillis()));
        return ok(true, "评价成功");
    }

    // ---- works ----

    private JsonObject square(Call c, JsonObject w) {
        JsonObject owner = user(str(w, "userId"));
        JsonArray likes = list(w, "likes");
        return obj("workId", id(w), "workName", str(w, "workName"), "workUrl", str(w, "workUrl"),
                "studentName", str(owner, "name"), "studentUrl", str(owner, "imgPath"), "like", likes.size(),
                "isLike", has(likes, id(c.user)));
    }

    private Object worksSquare(Call c) {
        List<JsonObject> shared = new ArrayList<>();
        for (JsonObject w : store.table("works")) {
            if (bool(w, "shared")) {
                shared.add(square(c, w));
            }
        }
        shared.sort(Comparator.comparingLong(o -> -lng(store.find("works", "id", str(o, "workId")), "at")));
        return ok(page(shared, c.i("pageNum", 1), c.i("pageSize", 20)));
    }

    private Object workDetails(Call c) {
        JsonObject w = store.find("works", "id", c.s("id"));
        if (w == null) {
            return fail("作品不存在");
        }
        JsonObject s = square(c, w);
        return ok(obj("workName", str(w, "workName"), "workUrl", str(w, "workUrl"), "workUser", s.get("studentName"),
                "like", s.get("like"), "isLike", s.get("isLike"), "creation", lng(w, "creation"),
                "classroomPerformance", lng(w, "classroomPerformance")));
    }

    /** Likes the work, or takes the like back when the caller already likes it. */
    private Object workLike(Call c) {
        JsonObject w = store.find("works", "id", c.s("id"));
        if (w == null) {
            return fail("作品不存在");
        }
        JsonArray likes = list(w, "likes");
        if (!likes.remove(tree(id(c.user)))) {
            likes.add(id(c.user));
        }
        return ok(true);
    }

    private Object workList(Call c) {
        JsonArray noShare = new JsonArray();
        JsonArray shared = new JsonArray();
        for (JsonObject w : store.table("works")) {
            if (id(c.user).equals(str(w, "userId"))) {
                (bool(w, "shared") ? shared : noShare).add(obj("workId", id(w)));
            }
        }
        return ok(obj("noShare", noShare, "accomplishShare", shared));
    }

    /** The caller's works grouped by upload day, newest first. */
    private Object sampleReels(Call c) {
        TreeMap<String, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
        int count = 0;
        for (JsonObject w : store.table("works")) {
            if (id(c.user).equals(str(w, "userId"))) {
                days.computeIfAbsent(date(lng(w, "at")), d -> new JsonArray()).add(obj("url", str(w, "workUrl")));
                count++;
            }
        }
        JsonArray periods = new JsonArray();
        days.forEach((day, reels) -> periods.add(obj("date", day, "reelsBeanList", reels)));
        return ok(obj("count", count, "list", periods));
    }

    /** A share poster for the work: a PNG of a plain solid card, Base64, in one of four styles. */
    private Object poster(Call c) throws Exception {
        if (store.find("works", "id", c.s("id")) == null) {
            return fail("作品不存在");
        }
        int type = Math.max(1, Math.min(4, c.i("type", 1)));
        BufferedImage img = type <= 2 ? new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(POSTER[type - 1]));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.fillRect(30, 30, img.getWidth() - 60, img.getHeight() - 60);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return ok(Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    private JsonObject slot(JsonObject user, String scheduleId, String unlockId, JsonObject course, JsonObject k,
                            JsonObject t, String when) {
        JsonObject work = workFor(user, scheduleId);
        boolean teacher = work != null && store.find("teacherReviews", "workId", id(work)) != null;
        return obj("id", work == null ? null : id(work), "courseScheduleId", scheduleId, "topicUnlockInfoId", unlockId,
                "topicUrl", str(t, "icon"), "courseName", str(course, "name"), "className", k == null ? "" : str(k, "name"),
                "topicName", str(t, "name"), "teacherName", k == null ? "" : str(k, "teacher"), "classDateTime", when,
                "workName", work == null ? null : str(work, "workName"), "success", work != null,
                "studentEvaluation", parentReview(user, scheduleId) != null, "teacherEvaluation", teacher);
    }

    /** The caller's work slots: type 1 one per ended live lesson, type 2 one per unlocked recorded topic. */
    private List<JsonObject> slots(JsonObject user, int type) {
        List<JsonObject> out = new ArrayList<>();
        if (type == 1) {
            for (JsonObject k : classes(user)) {
                for (JsonObject l : lessons(id(k))) {
                    if (phase(l) == 2) {
                        out.add(slot(user, id(l), "", course(str(k, "courseId")), k, topic(str(l, "topicId")),
                                date(lng(l, "at")) + " " + clock(lng(l, "at"))));
                    }
                }
            }
            // newest first across all classes
            out.sort(Comparator.comparing((JsonObject s) -> str(s, "classDateTime")).reversed());
            return out;
        }
        for (String courseId : owned(user)) {
            JsonObject course = course(courseId);
            if (course == null || lng(course, "lessonType") != 2) {
                continue;
            }
            for (JsonElement t : list(course, "topics")) {
                if (topicStatus(user, t.getAsString()) == 0) {
                    String unlockId = id(user) + "-" + t.getAsString();
                    out.add(slot(user, unlockId, unlockId, course, null, topic(t.getAsString()), ""));
                }
            }
        }
        return out;
    }

    private Object workSlots(Call c) {
        String name = c.s("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : slots(c.user, c.i("type", 1))) {
            if (empty(name) || (str(s, "topicName") + str(s, "courseName") + str(s, "workName")).contains(name.trim())) {
                found.add(s);
            }
        }
        return ok(obj("dataList", page(found, c.i("pageNum", 1), c.i("pageSize", 20))));
    }

    private Object getWork(Call c) {
        JsonObject w = ownWork(c, c.tail);
        if (w == null) {
            return fail("作品不存在");
        }
        return ok(obj("workName", str(w, "workName"), "workUrl", str(w, "workUrl"), "urlType", lng(w, "urlType"),
                "videoUrl", str(w, "videoUrl")));
    }

    /** Saves a work: the given one, else the slot's existing work, else a new one for the slot. */
    private Object editWork(Call c) {
        String scheduleId = c.s("courseScheduleId");
        if (empty(c.s("workUrl"))) {
            return fail("请上传作品图片");
        }
        if (empty(c.s("workName"))) {
            return fail("请填写作品名称");
        }
        String workId = "null".equals(c.s("id")) ? null : c.s("id"); // the app sends "null" for no work yet
        JsonObject w = empty(workId) ? null : ownWork(c, workId);
        if (w == null && !empty(workId)) {
            return fail("作品不存在");
        }
        if (w == null && !empty(scheduleId)) {
            w = workFor(c.user, scheduleId);
        }
        if (w == null) {
            JsonObject lesson = store.find("lessons", "id", scheduleId);
            boolean mine = lesson != null ? classes(c.user).contains(store.find("classes", "id", str(lesson, "classId")))
                    : scheduleId != null && scheduleId.startsWith(id(c.user) + "-")
                    && topicStatus(c.user, scheduleId.substring(id(c.user).length() + 1)) == 0;
            if (!mine) {
                return fail("课程不存在");
            }
            w = obj("id", store.newId("w"), "userId", id(c.user), "courseScheduleId", scheduleId, "shared", false,
                    "likes", new JsonArray());
            store.table("works").add(w);
        }
        w.addProperty("workName", c.s("workName"));
        w.addProperty("workUrl", c.s("workUrl"));
        w.addProperty("urlType", c.i("urlType", 0));
        w.addProperty("videoUrl", c.s("videoUrl") == null ? "" : c.s("videoUrl"));
        w.addProperty("topicUnlockInfoId", c.s("topicUnlockInfoId"));
        w.addProperty("at", System.currentTimeMillis());
        return ok(true, "上传成功");
    }

    /** Sharing a work publishes it to the works square. */
    private Object shareWork(Call c) {
        JsonObject w = ownWork(c, c.s("id"));
        if (w == null) {
            return fail("作品不存在");
        }
        w.addProperty("shared", true);
        return ok("分享成功");
    }

    private JsonArray dimensions(JsonObject review, String key) {
        JsonArray out = new JsonArray();
        if (review == null) {
            return out;
        }
        for (JsonElement e : list(review, key)) {
            JsonObject d = e.getAsJsonObject();
            JsonArray labels = new JsonArray();
            int sort = 0;
            for (JsonElement le : list(d, "labels")) {
                JsonObject label = le.getAsJsonObject();
                labels.add(obj("dimensionalityId", str(d, "dimensionalityId"), "labelId", str(label, "labelId"),
                        "labelInfo", str(label, "labelInfo"), "sort", sort++, "checked", bool(label, "checked")));
            }
            out.add(obj("dimensionalityId", str(d, "dimensionalityId"), "dimensionalityName", str(d, "dimensionalityName"),
                    "labelDtoList", labels));
        }
        return out;
    }

    /** The teacher's review of a work, the dimensions to rate the teacher, and the parent's rating if given. */
    private Object evaluation(Call c) {
        JsonObject w = ownWork(c, c.s("workId"));
        if (w == null) {
            return fail("作品不存在");
        }
        JsonObject review = store.find("teacherReviews", "workId", id(w));
        JsonObject parent = parentReview(c.user, str(w, "courseScheduleId"));
        return ok(obj("studentName", str(c.user, "name"), "studentWorkUrl", str(w, "workUrl"),
                "studentWorkName", str(w, "workName"), "studentWorkVoice", str(review, "studentWorkVoice"),
                "comment", str(review, "comment"), "commentVoice", str(review, "commentVoice"),
                "urlType", lng(w, "urlType"), "videoUrl", str(w, "videoUrl"),
                "writingEvaluationList", dimensions(review, "writing"), "classRoomAssessmentList", dimensions(review, "classroom"),
                "parentsEvaluateTeacherDtoList", rows("teacherDimensions"),
                "evaluateTeacherComment", str(parent, "evaluateTeacherComment"),
                "parentsEvaluateTeacherDtoUpdateList", parent == null ? null : parent.get("parentsEvaluateTeacherDtoUpdateList")));
    }

    /** The parent rates the teacher: per dimension, the level and labels the app sends checked. */
    private Object evaluateTeacher(Call c) {
        String scheduleId = c.s("courseScheduleId");
        if (empty(scheduleId) || workFor(c.user, scheduleId) == null) {
            return fail("作品不存在");
        }
        if (parentReview(c.user, scheduleId) != null) {
            return fail("您已评价过老师");
        }
        JsonElement sent = c.p.get("parentsEvaluateTeacherDtoList");
        JsonArray update = new JsonArray();
        for (JsonElement de : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject d = de.getAsJsonObject();
            for (JsonElement le : list(d, "levelList")) {
                JsonArray checked = new JsonArray();
                for (JsonElement xe : list(le.getAsJsonObject(), "labelList")) {
                    JsonObject x = xe.getAsJsonObject();
                    if (bool(x, "checked")) {
                        checked.add(obj("dimensionalityId", str(d, "dimensionalityId"), "labelId", str(x, "labelId"),
                                "info", str(x, "info"), "checked", true));
                    }
                }
                if (checked.size() > 0) {
                    update.add(obj("dimensionalityId", str(d, "dimensionalityId"), "hint", str(d, "hint"),
                            "level", str(le.getAsJsonObject(), "level"), "parentsEvaluateLabel", checked));
                }
            }
        }
        if (update.size() == 0) {
            return fail("请对老师进行评价");
        }
        store.table("parentReviews").add(obj("userId", id(c.user), "courseScheduleId", scheduleId,
                "evaluateTeacherComment", c.s("evaluateTeacherComment"), "parentsEvaluateTeacherDtoUpdateList", update));
        return ok(true, "提交成功");
    }

    /** Temporary OSS credentials; the OSS stand-in accepts uploads signed with a token it handed out. */
    private Object stsToken(Call c) {
        return ok(obj("AccessKeyId", "STS." + store.randomText(8), "AccessKeySecret", store.randomText(16),
                "ossToken", store.issueStsToken(), "Expiration", Store.utc(System.currentTimeMillis() + 3600000)));
    }

    // ---- messages and points ----

    private List<JsonObject> messages(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.table("messages")) {
            if (id(user).equals(str(m, "userId"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong(m -> -lng(m, "at")));
        return out;
    }

    private Object messageCount(Call c) {
        TreeMap<Long, int[]> counts = new TreeMap<>();
        for (JsonObject m : messages(c.user)) {
            int[] n = counts.computeIfAbsent(lng(m, "pushType"), k -> new int[2]);
            n[0] += bool(m, "read") ? 0 : 1;
            n[1]++;
        }
        JsonArray a = new JsonArray();
        counts.forEach((type, n) -> a.add(obj("pushType", type, "count", n[0], "total", n[1])));
        return ok(a);
    }

    /** The messages of one push type, newest first; listing them marks them read. */
    private Object messageList(Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject m : messages(c.user)) {
            if (String.valueOf(lng(m, "pushType")).equals(c.s("type"))) {
                a.add(obj("messageComment", str(m, "messageComment"), "createTime", Store.format(lng(m, "at"), "yyyy-MM-dd'T'HH:mm:ss"),
                        "incidental", str(m, "incidental")));
                m.addProperty("read", true);
            }
        }
        return ok(a);
    }

    private Object readAll(Call c) {
        messages(c.user).forEach(m -> m.addProperty("read", true));
        return ok(true);
    }

    private Object points(Call c) {
        String month = c.s("date");
        long balance = 0;
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject p : store.table("points")) {
            if (id(c.user).equals(str(p, "userId"))) {
                long value = lng(p, "value");
                balance += value;
                if (dateTime(lng(p, "at")).startsWith(month + "-")) {
                    records.add(obj("createTime", dateTime(lng(p, "at")), "ruleName", str(p, "ruleName"),
                            "value", (value >= 0 ? "+" : "") + value, "at", lng(p, "at")));
                }
            }
        }
        records.sort(Comparator.comparingLong(r -> -lng(r, "at")));
        records.forEach(r -> r.remove("at"));
        return ok(obj("balance", balance, "list", page(records, 1, records.size())));
    }

    // ---- orders, paying, group booking ----

    private JsonObject ownOrder(Call c) {
        JsonObject o = store.find("orders", "id", c.s("orderId") != null ? c.s("orderId") : c.s("orderNo"));
        return o != null && id(c.user).equals(str(o, "userId")) && !o.has("deleted") ? o : null;
    }

    private JsonObject event(JsonObject order) {
        return store.find("events", "id", str(order, "eventId"));
    }

    private double price(JsonObject o) {
        if (o.has("payable")) {
            return dbl(o, "payable");
        }
        JsonObject e = event(o);
        if (e != null) {
            return lng(o, "kind") == 1 ? dbl(e, "spellGroupPrice") : dbl(e, "payable");
        }
        return dbl(course(str(o, "courseId")), "price");
    }

    private String orderKind(JsonObject o) {
        if (event(o) != null) {
            return "拼团课";
        }
        return lng(course(str(o, "courseId")), "lessonType") == 1 ? "直播课" : "录播课";
    }

    /** An order to pay is valid until it expires; paid and refunded ones always are. */
    private static boolean valid(JsonObject o) {
        return lng(o, "status") != 0 || !o.has("expiresAt") || System.currentTimeMillis() < lng(o, "expiresAt");
    }

    private Object orderList(Call c) {
        String status = c.s("orderStatus");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            if (id(c.user).equals(str(o, "userId")) && !o.has("deleted")
                    && (empty(status) || status.equals(String.valueOf(lng(o, "status"))))) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong(o -> -lng(o, "at")));
        JsonArray a = new JsonArray();
        for (JsonObject o : mine) {
            a.add(obj("orderId", id(o), "orderType", lng(o, "orderType"), "type", orderKind(o), "payable", price(o),
                    "orderStatus", lng(o, "status"), "valid", valid(o)));
        }
        return ok(a);
    }

    private Object orderDetails(Call c) {
        JsonObject o = ownOrder(c);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject e = event(o);
        JsonObject course = course(str(o, "courseId"));
        double full = e != null ? dbl(e, "payable") : dbl(course, "price");
        double payable = price(o);
        return ok(obj("name", e != null ? str(e, "name") : str(course, "name"), "orderNo", id(o), "type", orderKind(o),
                "topicNum", course == null ? 0 : list(course, "topics").size(), "freebie", "", "price", full,
                "payable", full - payable, "amountOfGoods", full, "couponAmount", full - payable,
                "createOrderTime", dateTime(lng(o, "at")), "orderPayment", str(o, "payment"),
                "practicalMoney", lng(o, "status") == 0 ? 0 : payable, "deductMoney", 0, "remark", "",
                "addressEntity", c.user.get("address")));
    }

    /** A WeChat prepay for the order; the order stays unpaid (billing is not rebuilt). */
    private JsonObject prepay(JsonObject o) {
        String appId = store.config().get("wxAppId").getAsString();
        String prepayId = "wx" + store.randomText(14);
        String nonce = store.randomText(8);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        list(o, "prepayIds").add(prepayId);
        // A WeChat Pay prepay's sign is computed over these fields with the merchant key; here the
        // sign is random text and partnerId is a fixed string, so nothing the app sends on with
        // them can complete a payment.
        return obj("appId", appId, "partnerId", "stand-in", "prepayId", prepayId, "wxPackage", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", time, "sign", store.randomText(16));
    }

    private String unpayable(JsonObject o) {
        return o == null ? "订单不存在" : lng(o, "status") == 1 ? "订单已支付" : lng(o, "status") == 2 ? "订单已退款"
                : !valid(o) ? "订单已失效" : null;
    }

    private Object payOrder(Call c) {
        JsonObject o = ownOrder(c);
        String refusal = unpayable(o);
        return refusal != null ? fail(refusal) : ok(obj("orderId", id(o), "wxOrderInfo", prepay(o)));
    }

    private Object paymentStatus(Call c) {
        JsonObject o = ownOrder(c);
        if (o == null) {
            return fail("订单不存在");
        }
        return lng(o, "status") == 1 ? ok("已支付", "已支付") : fail("订单未支付");
    }

    private Object deleteOrder(Call c) {
        JsonObject o = ownOrder(c);
        if (o == null) {
            return fail("订单不存在");
        }
        o.addProperty("deleted", true); // gone from the user's lists, still counted as owned
        return ok("删除成功");
    }

    /** Buying a course from its detail page: a new order to pay plus its WeChat prepay. */
    private Object preOrder(Call c) {
        JsonObject course = course(c.s("courseId"));
        if (course == null) {
            return fail("课程不存在");
        }
        if (owned(c.user).contains(id(course))) {
            return fail("您已购买该课程");
        }
        if (Math.abs(c.d("orderAmount") - dbl(course, "price")) > 0.001) {
            return fail("订单金额有误");
        }
        long expires = System.currentTimeMillis() + 15 * 60000;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            f.setLenient(false);
            expires = f.parse(c.s("expireTime")).getTime();
        } catch (Exception ignored) {
            // an expiry the app could not format (hour "24") keeps the default 15 minutes
        }
        JsonObject o = obj("id", store.newId("o"), "userId", id(c.user), "orderType", 1, "courseId", id(course),
                "status", 0, "at", System.currentTimeMillis(), "expiresAt", expires, "payment", "0",
                "payable", dbl(course, "price"));
        store.table("orders").add(o);
        JsonObject pay = prepay(o);
        pay.addProperty("orderId", id(o));
        return ok(pay);
    }

    /** status 0 means paid; any other value unpaid. */
    private Object queryOrder(Call c) {
        JsonObject o = ownOrder(c);
        if (o == null) {
            return fail("订单不存在");
        }
        boolean paid = lng(o, "status") == 1;
        return ok(obj("status", paid ? 0 : 1), paid ? "支付成功" : "订单未支付");
    }

    private String eventState(JsonObject e) {
        long now = System.currentTimeMillis();
        return now < lng(e, "at") ? "未开始" : now < lng(e, "endAt") ? "进行中" : "已结束";
    }

    private JsonObject paidEventOrder(JsonObject user, JsonObject e) {
        for (JsonObject o : store.table("orders")) {
            if (id(user).equals(str(o, "userId")) && id(e).equals(str(o, "eventId")) && lng(o, "status") == 1) {
                return o;
            }
        }
        return null;
    }

    /** 1 group formed (or a single purchase), 0 waiting for members, 2 the event ended without a group. */
    private int crewStatus(JsonObject order, JsonObject e) {
        if (lng(order, "kind") != 1) {
            return 1;
        }
        long members = lng(e, "joined");
        for (JsonObject o : store.table("orders")) {
            members += id(e).equals(str(o, "eventId")) && lng(o, "kind") == 1 && lng(o, "status") == 1 ? 1 : 0;
        }
        return members >= lng(e, "groupSize") ? 1 : phase(e) == 2 ? 2 : 0;
    }

    private Object eventDetails(Call c) {
        JsonObject e = store.find("events", "id", c.s("id"));
        if (e == null) {
            return fail("活动不存在");
        }
        JsonObject order = paidEventOrder(c.user, e);
        int crew = order == null ? 0 : crewStatus(order, e);
        long left = Math.max(0, (lng(e, "endAt") - System.currentTimeMillis()) / 1000);
        return ok(obj("id", id(e), "name", str(e, "name"), "payable", dbl(e, "payable"), "spellGroupPrice", dbl(e, "spellGroupPrice"),
                "startTime", dateTime(lng(e, "at")), "endTime", dateTime(lng(e, "endAt")), "surfacePlot", str(e, "surfacePlot"),
                "timeEnd", String.valueOf(left), "introduce", str(e, "introduce"), "particulars", str(e, "particulars"),
                "isCommodityDetails", bool(e, "isCommodityDetails"), "groupBookingStatus", eventState(e),
                "isOriginalPrice", order != null && lng(order, "kind") != 1, "status", order == null ? 0 : crew == 1 ? 2 : 1,
                "crewStatus", crew, "orderId", order == null ? null : id(order), "soldOut", bool(e, "soldOut")));
    }

    private Object spellGroupDetails(Call c) {
        JsonObject e = store.find("events", "id", c.s("id"));
        if (e == null) {
            return fail("活动不存在");
        }
        return ok(obj("discountAmount", dbl(e, "payable") - dbl(e, "spellGroupPrice"),
                "startTime", dateTime(lng(e, "at")), "endTime", dateTime(lng(e, "endAt")),
                "timeEnd", Math.max(0, (lng(e, "endAt") - System.currentTimeMillis()) / 1000),
                "commodityInfoBean", obj("name", str(e, "name"), "surfacePlot", str(e, "surfacePlot"),
                        "payable", dbl(e, "payable"), "spellGroupPrice", dbl(e, "spellGroupPrice")),
                "guideAndGroupBean", e.get("guide")));
    }

    private Object groupBookingHome(Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject e : store.table("events")) {
            a.add(obj("id", id(e), "title", str(e, "name"), "surfacePlot", str(e, "surfacePlot"),
                    "startTime", dateTime(lng(e, "at")), "status", paidEventOrder(c.user, e) != null ? "已购买" : eventState(e)));
        }
        return ok(a);
    }

    /** Joining a group (typeOfPayment 1, group price) or buying alone (2, full price): a new order to pay. */
    private Object createOrderCrew(Call c) {
        JsonObject e = store.find("events", "id", c.s("id"));
        if (e == null) {
            return fail("活动不存在");
        }
        int kind = "1".equals(c.s("typeOfPayment")) ? 1 : 2;
        String state = eventState(e);
        String refusal = "已结束".equals(state) ? "活动已结束" : bool(e, "soldOut") ? "活动已售罄"
                : kind == 1 && "未开始".equals(state) ? "活动未开始" : paidEventOrder(c.user, e) != null ? "您已参加过该活动"
                : Math.abs(c.d("actuallyPaid") - dbl(e, "payable")) > 0.001
                && Math.abs(c.d("actuallyPaid") - dbl(e, "spellGroupPrice")) > 0.001 ? "支付金额有误" : null;
        if (refusal != null) {
            return fail(refusal);
        }
        JsonObject o = obj("id", store.newId("o"), "userId", id(c.user), "orderType", 2, "eventId", id(e), "kind", kind,
                "courseId", str(e, "courseId"), "status", 0, "at", System.currentTimeMillis(),
                "expiresAt", System.currentTimeMillis() + 15 * 60000, "payment", "0", "payable", c.d("actuallyPaid"));
        store.table("orders").add(o);
        return ok(obj("orderId", id(o), "wxOrderInfo", prepay(o)));
    }
}
