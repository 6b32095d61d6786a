package com.cytato.scribble.newservice;

import android.content.Context;

import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.logger.log.LogManager;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.entity.Action;
import com.cytato.scribble.entity.ScribbleConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whiteboard of the room: the actions of every page of every document, the boards that
 * show them, and the connection to the scribble server (the old or the new one, as the room
 * configures). Actions from the server go to the page they belong to and to the board showing
 * it; actions the user draws go to the server. Main thread only.
 */
public class ScribbleManager implements ScribbleView.OnActionListener {
    private static final String PRE_CLASS_DOC = "0";
    /**
     * volatile makes the double-checked locking in getsInstance work: without it, another thread
     * could see a partly built instance.
     */
    private static volatile ScribbleManager sInstance;
    /**
     * Null until initLogger. log() drops messages before then.
     */
    private static LogManager logger;

    private final ScribbleRoomService newRoomService = new ScribbleRoomService();
    /**
     * There are two services so the room can switch servers. initService stops the one not in use.
     */
    private final ScribbleRoomService oldRoomService = new ScribbleRoomService();
    /**
     * docId -> page -> actions.
     */
    private final Map<String, Map<Integer, List<Action>>> documents = new HashMap<>();
    /**
     * docId -> page shown. A document never turned is at page 0.
     */
    private final Map<String, Integer> currentPages = new HashMap<>();
    /**
     * Each board and the document it shows; the boards are held weakly.
     */
    private final List<Binding> bindings = new ArrayList<>();
    private final Map<String, String> userNames = new HashMap<>();
    /**
     * The last board opened. Back and forward apply only to it.
     */
    private WeakReference<ScribbleView> activeView;
    private ScribbleView.ScribbleListener backForwardListener;
    private RobotPenService robotPenService;
    private ScribbleConfig config;
    /**
     * Read on every send, so it must be set before initService. After a change, actions go to the
     * service not started and are dropped.
     */
    private boolean isNew;

    private static class Binding {
        final WeakReference<ScribbleView> view;
        String docId;

        Binding(ScribbleView view, String docId) {
            this.view = new WeakReference<>(view);
            this.docId = docId;
        }
    }

    private ScribbleManager() {
    }

    public static ScribbleManager getsInstance() {
        if (sInstance == null) {
            synchronized (ScribbleManager.class) {
                if (sInstance == null) {
                    sInstance = new ScribbleManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Scribble logs go with the other live-class logs into the app's "futurecloud" folder.
     */
    public static void initLogger(Context context) {
        logger = LogManager.getLogger();
        logger.setFolder(StorageDirUtils.getAppFileDir(context) + "/futurecloud/");
    }

    /**
     * Whether the room uses the new scribble server.
     */
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public ScribbleRoomService getNewRoomService() {
        return newRoomService;
    }

    public ScribbleRoomService getOldRoomService() {
        return oldRoomService;
    }

    /**
     * Enters the configured room on the new or the old server; the room's actions then arrive
     * and fill the pages.
     */
    public void initService(Context context, ScribbleConfig config) {
        this.config = config;
        log("scribble init room %s at %s:%s new %s", config.getRoomId(), config.getServiceUrl(),
                config.getServicePort(), config.isNewService());
        // Boards bound before the config existed get the user id here. openDoc covers boards bound
        // later.
        for (Binding binding : bindings) {
            ScribbleView view = binding.view.get();
            if (view != null) {
                view.setUserId(config.getUserId());
            }
        }
        // Only one server connection at a time. start() restarts the chosen service if it is
        // already running.
        ScribbleRoomService other = roomService() == newRoomService ? oldRoomService : newRoomService;
        other.stop();
        roomService().start(config, this::receive);
    }

    /**
     * Leaves the room and forgets every page; the boards stay bound and show empty pages until
     * the room is entered again.
     */
    public void release() {
        // Both are stopped because isNew may have changed since initService.
        newRoomService.stop();
        oldRoomService.stop();
        // currentPages is kept, so after re-entering the boards return to the same page numbers.
        documents.clear();
        if (robotPenService != null) {
            robotPenService.release();
            robotPenService = null;
        }
        // Each board gets a new empty list from page(). The lists the boards held before are no
        // longer filled.
        refreshBoards();
        log("scribble released");
    }

    /**
     * Empties the waiting page's board (document "0") when the class begins.
     */
    public void clearPreClassDoodle() {
        // The page lists are dropped, not emptied, so refreshBoards hands the board a new list.
        // Later actions for "0" create the document again.
        documents.remove(PRE_CLASS_DOC);
        refreshBoards();
    }

    /**
     * Shows document docId on the board, at the document's current page; the board becomes the
     * one the pen settings and back/forward apply to.
     */
    public void openDoc(ScribbleView view, String docId) {
        // binding() also drops boards that have been collected.
        Binding binding = binding(view);
        if (binding == null) {
            binding = new Binding(view, docId);
            bindings.add(binding);
            view.setOnActionListener(this);
            if (backForwardListener != null) {
                view.setBackForwardListener(backForwardListener);
            }
        }
        // A board already bound only switches document. Its listeners were set when it was first
        // bound.
        binding.docId = docId;
        if (config != null) {
            view.setUserId(config.getUserId());
        }
        activeView = new WeakReference<>(view);
        // The board gets the same list object receive() appends to, which is why page() must keep
        // returning it.
        view.setActions(page(docId, currentPage(docId)));
    }

    /**
     * Turns document docId to page; boards showing it follow.
     */
    public void showPage(String docId, int page) {
        // Stored even when no board shows the document, so a later openDoc opens at this page.
        currentPages.put(docId, page);
        for (Binding binding : bindings) {
            ScribbleView view = binding.view.get();
            // A null docId turns no board.
            if (view != null && docId != null && docId.equals(binding.docId)) {
                view.setActions(page(docId, page));
            }
        }
    }

    public RobotPenService getRobotPenService() {
        if (robotPenService == null) {
            robotPenService = new RobotPenService();
        }
        return robotPenService;
    }

    /**
     * Remembers a user's name, used to tell in the log whose actions arrive.
     */
    public void addUser(String userId, String userName) {
        userNames.put(userId, userName);
    }

    public void setBackForwardListener(ScribbleView.ScribbleListener listener) {
        this.backForwardListener = listener;
        // Boards bound later get this listener in openDoc.
        for (ScribbleView view : views()) {
            view.setBackForwardListener(listener);
        }
    }

    /**
     * Lets the user draw on every board, or stops it.
     */
    public void setAuthorize(boolean authorize) {
        for (ScribbleView view : views()) {
            view.setAuthorize(authorize);
        }
    }

    public void setPaintSize(int size) {
        for (ScribbleView view : views()) {
            view.setPaintSize(size);
        }
    }

    public void setPaintColor(String color) {
        for (ScribbleView view : views()) {
            view.setPaintColor(color);
        }
    }

    public void forward() {
        ScribbleView view = activeView != null ? activeView.get() : null;
        if (view != null) {
            view.forward();
        }
    }

    public void back() {
        ScribbleView view = activeView != null ? activeView.get() : null;
        if (view != null) {
            view.back();
        }
    }

    /**
     * An action the user finished on a board: it belongs to the board's document and current
     * page, and goes to the server.
     */
    @Override
    public void onAction(ScribbleView view, Action action) {
        // Actions from a board that is not bound are dropped.
        Binding binding = binding(view);
        if (binding == null) {
            return;
        }
        action.setDocId(binding.docId);
        // The page is the document's current page at the time the action finishes.
        action.setPage(currentPage(binding.docId));
        // Before initService there is no config and nothing is sent. Once started, send() queues
        // the action until the room is entered.
        if (config != null) {
            roomService().send(action);
        }
    }

    /**
     * An action from the server, the user's own ones included when the room history is replayed;
     * an action already on its page is skipped.
     */
    private void receive(Action action) {
        // Without a document there is no page to put it on, and it is dropped.
        if (action == null || action.getDocId() == null) {
            return;
        }
        List<Action> page = page(action.getDocId(), action.getPage());
        // Linear scan of the page. An action whose known copy has a null id is never matched, so
        // it can be added twice.
        for (Action known : page) {
            if (known.getId() != null && known.getId().equals(action.getId())) {
                return;
            }
        }
        if (action.getType() == Action.CLEAR) {
            log("scribble clear of %s page %s by %s", action.getDocId(), action.getPage(),
                    userNames.get(String.valueOf(action.getUserId())));
        }
        // Appended to the list the boards hold. drawAction(true) then only asks the boards showing
        // this page to draw.
        page.add(action);
        for (Binding binding : bindings) {
            ScribbleView view = binding.view.get();
            if (view != null && action.getDocId().equals(binding.docId)
                    && action.getPage() == currentPage(binding.docId)) {
                view.drawAction(true);
            }
        }
    }

    private ScribbleRoomService roomService() {
        return isNew ? newRoomService : oldRoomService;
    }

    private int currentPage(String docId) {
        Integer page = currentPages.get(docId);
        return page != null ? page : 0;
    }

    /**
     * Creates and keeps an empty page on first use. Later calls for the same document and page
     * return the very same list.
     */
    private List<Action> page(String docId, int page) {
        Map<Integer, List<Action>> pages = documents.get(docId);
        if (pages == null) {
            pages = new HashMap<>();
            documents.put(docId, pages);
        }
        List<Action> actions = pages.get(page);
        if (actions == null) {
            actions = new ArrayList<>();
            pages.put(page, actions);
        }
        return actions;
    }

    private void refreshBoards() {
        for (Binding binding : bindings) {
            ScribbleView view = binding.view.get();
            if (view != null) {
                view.setActions(page(binding.docId, currentPage(binding.docId)));
            }
        }
    }

    /**
     * Matches by identity and removes collected boards as it goes. Returns null when the board is
     * not bound.
     */
    private Binding binding(ScribbleView view) {
        Iterator<Binding> it = bindings.iterator();
        Binding found = null;
        while (it.hasNext()) {
            Binding binding = it.next();
            ScribbleView bound = binding.view.get();
            if (bound == null) {
                it.remove();
            } else if (bound == view) {
                found = binding;
            }
        }
        return found;
    }

    /**
     * A snapshot of the boards still alive, safe to loop over while bindings changes.
     */
    private List<ScribbleView> views() {
        List<ScribbleView> views = new ArrayList<>();
        for (Binding binding : bindings) {
            ScribbleView view = binding.view.get();
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    private static void log(String format, Object... args) {
        if (logger != null) {
            logger.log(format, args);
        }
    }
}
