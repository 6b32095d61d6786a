/*
 * Hosts the document area of a live class screen. It combines a web view for courseware, audio,
 * video and AI players, a white board layer, a scribble overlay with its toolbar, and an optional
 * Bluetooth smart pen. Document commands from the room's DocumentViewModel reach the DocumentView
 * methods here. They are routed by type through documentMap to a Document wrapper and remembered
 * by doc id in docCmdMap, so later scroll, page, play, activate and close commands find the right
 * wrapper. Drawing rights follow view model events, network state and teacher presence, kept in
 * isAuthorize and restored from lastAuthorize. Pen pairing is sequenced through Handler messages,
 * and the last paired address is kept in activity preferences.
 */
package com.cytato.liveui.one2one.document;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.pen.scan.RobotScanCallback;

import com.orhanobut.logger.Logger;
import com.cytato.DocumentView;
import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.network.NetworkMonitor;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.document.AIDocument;
import com.cytato.document.AbstractDocument;
import com.cytato.document.AudioDocument;
import com.cytato.document.Document;
import com.cytato.document.VideoDocument;
import com.cytato.document.WebDocument;
import com.cytato.document.WhiteBoardDocument;
import com.cytato.listener.DocumentEventListener;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.viewmodel.DocumentViewModel;
import com.cytato.livecore.viewmodel.DoodleViewModel;
import com.cytato.livecore.viewmodel.MessageViewModel;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.media.AudioPlayer;
import com.cytato.media.VideoPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.newservice.RobotPenService;
import com.cytato.scribble.newservice.ScribbleManager;
import com.cytato.scribble.view.ScribbleBarLayout;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link DocumentFragment#newInstance} factory method
 * to create an instance of this fragment.
 */
public class DocumentFragment extends Fragment implements DocumentView, RobotPenService.OnRobotPenListener {
    /**
     * Preference key under which the last paired pen's Bluetooth address is saved on connect and
     * removed on a failed connect.
     */
    public static final String MAC_ADDRESS_KEY = "macAddressKey";

    /**
     * Static, so one value is shared by every instance of this fragment; each newInstance call
     * overwrites it, and init reads it only when the class is still in the prepare state.
     */
    private static boolean                     initDoodleAuthorize = true;

    /**
     * Views bound by ButterKnife in onCreateView; they stay null until that bind, so every method
     * that touches them needs the view to have been created first.
     */
    @BindView(R2.id.ce_web_container)
    FrameLayout                         cflFragment;
    @BindView(R2.id.player_audio)
    AudioPlayer                         playerAudio;
    @BindView(R2.id.player_video)
    VideoPlayer                         playerVideo;
    @BindView(R2.id.doodle_view)
    ScribbleView doodleView;

    @BindView(R2.id.doodle_control_bar)
    ScribbleBarLayout    doodleControlBar;
    @BindView(R2.id.wcr_web_container)
    WcrWebView webview;
    @BindView(R2.id.player_video_ai)
    VideoPlayer                         playerVideoAI;
    @BindView(R2.id.white_board_view)
    View                        whiteBoardView;
    @BindView(R2.id.laser_pen)
    ImageView            laserPen;
    @BindView(R2.id.rl_watermark)
    RelativeLayout rlWatermark;
    @BindView(R2.id.tv_title)
    TextView                     tvTitle;
    @BindView(R2.id.iv_title_icon)
    ImageView                    ivTitleIcon;

    /**
     * Kept from onAttach and used for toasts, reports and the network monitor; the cast there
     * needs the host context to be an Activity.
     */
    private Activity hostActivity;

    /**
     * Read from the fragment arguments in init; many methods dereference it without a check, so
     * they rely on onCreateView having run.
     */
    private WcrClassJoinInfo joinInfo;

    private DocumentViewModel documentViewModel;
    private DoodleViewModel   doodleViewModel;
    private OnlineUserViewModel userViewModel;
    private RoomViewModel     roomViewModel;
    private MessageViewModel  messageViewModel;

    /**
     * Receives a click from either the web container or the doodle view; null means clicks are
     * ignored.
     */
    private Callback                     callback;
    /**
     * Last size picked on the toolbar; setDoodleAuthorize hands it back to the toolbar whenever
     * drawing is granted.
     */
    private ScribbleBarLayout.PenSize    penSize    = ScribbleBarLayout.PenSize.MIDDLE;
    /**
     * Open document commands keyed by doc id, added in openDoc and removed by removeDoc and
     * minDoc; scroll, page, play, adjust and activate look the id up here, so commands for an id
     * that is not open are dropped, and reopening an id replaces the stored command.
     */
    private ConcurrentHashMap<String, DocCommand> docCmdMap  = new ConcurrentHashMap<>();
    /**
     * One wrapper per document type; registering a second wrapper with the same type replaces the
     * first.
     */
    private ConcurrentHashMap<Integer, Document>  documentMap = new ConcurrentHashMap<>();
    /**
     * Id from the latest openDoc call, set even when no wrapper handled it; switchFullScreen asks
     * for a sync of this id.
     */
    private String                                docId;
    /**
     * Whether the video players accept clicks; starts false and is changed only by
     * switchFullScreen.
     */
    private boolean                               isFullScreen;
    /**
     * Local drawing flag read by both touch listeners and by onAuthorize to skip repeated grants
     * or revokes.
     */
    private boolean isAuthorize;
    @BindView(R2.id.tv_lost_connection)
    TextView                           tvLostConnection;
    /**
     * Set when the network monitor reports state 0 and cleared only by the doodle onConnect event;
     * while set, a grant is stored in lastAuthorize instead of being applied.
     */
    private boolean                    isNetDisconnect;
    private NetworkMonitor             networkMonitor;
    // authorization to restore after reconnecting or resuming
    private boolean                    lastAuthorize;
    private long openTime;  // when the web document was opened, for timing

    /**
     * Room configuration taken when the room is entered; until then the docOpened callback sends
     * no watermark.
     */
    private RoomLevelConfigInfo configInfo;


    /**
     * Toolbar actions: each one changes the scribble view or web view and reports a named doodle
     * event.
     */
    private ScribbleBarLayout.ScribbleClickListener controlListener = new ScribbleBarLayout.ScribbleClickListener() {
        @Override
        public void onBushClick(ScribbleBarLayout.PenSize size) {
            // Remembered before applying so setDoodleAuthorize can restore the toolbar to this
            // size.
            penSize = size;
            if (size == ScribbleBarLayout.PenSize.MAX) {
                // MAX draws with width 8, MIDDLE with 5 and MIN with 3; any other value leaves the
                // paint width as it was while penSize still changes.
                doodleView.setPaintSize(8);
            } else if (size == ScribbleBarLayout.PenSize.MIDDLE) {
                doodleView.setPaintSize(5);
            } else if (size == ScribbleBarLayout.PenSize.MIN) {
                doodleView.setPaintSize(3);
            }
            Reporter.getInstance().reportDoodleEvent(getContext(), "width_tap");
        }

        @Override
        public void onColorClick(String color) {
            doodleView.setPaintColor(color);
            Reporter.getInstance().reportDoodleEvent(getContext(), "color_tap");
        }

        @Override
        public void forward() {
            doodleView.forward();
            Reporter.getInstance().reportDoodleEvent(getContext(), "uncancel_tap");
        }

        @Override
        public void back() {
            doodleView.back();
            Reporter.getInstance().reportDoodleEvent(getContext(), "cancel_tap");
        }

        @Override
        public void onFingerClick(boolean canTouch) {
            // Finger mode swaps input: with canTouch true the scribble view stops drawing and the
            // web view takes touches, and false does the reverse.
            doodleView.setAuthorize(!canTouch);
            webview.setCanTouchWeb(canTouch);
            Reporter.getInstance().reportDoodleEvent(getContext(), "drag_tap");
        }

        @Override
        public void setAuthorize() {
            // Grants drawing on the flag and the view only, without showing the toolbar or
            // changing web view touch as setDoodleAuthorize does.
            isAuthorize = true;
            doodleView.setAuthorize(true);
        }

        @Override
        public void refresh() {
            doodleView.offsetTopAndBottom(0);
        }
    };


    /**
     * Lets the host react to a tap on the document; called from both click handlers.
     */
    public interface Callback {
        void onDocClick();
    }

    /**
     * Use the {@link DocumentFragment#newInstance} factory method to
     * create an instance of this fragment.
     */
    public DocumentFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DocumentFragment.
     */
    public static DocumentFragment newInstance(WcrClassJoinInfo wcrClassJoinInfo) {
        // The one-argument factory resets the shared flag to true, so a false left by the other
        // overload does not carry over.
        initDoodleAuthorize = true;
        Bundle bundle = new Bundle();
        // Stored under the key "joinInfo", which init reads back with the same key.
        bundle.putParcelable("joinInfo", wcrClassJoinInfo);
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DocumentFragment newInstance(WcrClassJoinInfo wcrClassJoinInfo, boolean initAuthorize) {
        // Sets the shared static flag, which also affects any other instance whose view has not
        // been created yet.
        initDoodleAuthorize = initAuthorize;
        Bundle bundle = new Bundle();
        bundle.putParcelable("joinInfo", wcrClassJoinInfo);
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate on the main thread, so pen callbacks that post here get their dialogs,
        // toasts, scans and connects run on that thread; unknown message codes are ignored and
        // still reported as handled.
        mHandler = new Handler(msg -> {
            if (msg.what == MSG_SHOW_DIALOG) {
                showPenConnectDialog();
            } else if (msg.what == MSG_SHOW_SUCCESS) {
                showConnectSuccessToast();
            } else if (msg.what == MSG_SHOW_FAIL) {
                showConnectFailToast();
            } else if (msg.what == MSG_CONNECT) {
                // Uses penMacAddress as it is when the message runs, not when it was sent.
                connect(penMacAddress);
            } else if (msg.what == MSG_SCAN) {
                startScan();
            }
            return true;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.liveui_fragment_document, container, false);
        // Binding must come before init, which uses the bound views at once.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so joinInfo and the preferences set in init are already
        // available to the pen setup.
        if (supportRobotPen()) {
            initBleRobotPenService();
        }
    }

    @Override
    public void onResume() {
        webview.onResume();
        webview.resumeTimers();
        super.onResume();
        // Posted so the redraw runs from the view's queue after pending layout work; the null
        // check guards the lambda when it finally runs.
        doodleView.post(() -> {
            if (doodleView != null) {
                doodleView.drawAction(true);
            }
        });
        stopped = false;

        onResumeTips();
        // onStop turns pen auto-draw off, so it is turned back on here only if drawing was held
        // before.
        if (lastAuthorize) {
            setAutoDraw(true);
        }
    }

    @Override
    public void onPause() {
        webview.onPause();
        webview.pauseTimers();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        // Pen strokes stop being drawn automatically while the fragment is not visible.
        setAutoDraw(false);
    }

    private boolean supportRobotPen() {
        // True only when joinInfo is set and its class info reports pen support; before init
        // joinInfo is null and this is false.
        return !(null == joinInfo || !joinInfo.getClassInfo().isSupportRobotPen());
    }

    /**
     * Must be called after onCreateView, because the room listeners and view model events
     * registered here use bound views and joinInfo.
     */
    public void setRoom(Room room) {
        documentViewModel = room.getViewModel(DocumentViewModel.class);
        doodleViewModel = room.getViewModel(DoodleViewModel.class);
        userViewModel = room.getViewModel(OnlineUserViewModel.class);
        roomViewModel = room.getViewModel(RoomViewModel.class);
        messageViewModel = room.getViewModel(MessageViewModel.class);
        // Hands this fragment to the document view model as the target of its document commands.
        documentViewModel.setDocument(this);
        room.registerListener(new Room.SimpleListener(){
            @Override
            public void entered() {
                configInfo = room.getWcrContext().getRoomConfigInfo();
                // Watermark status 1 turns the watermark on: type 2 sends name and phone, type 3
                // the user id, type 4 name and id separated by a space, and any other type the
                // configured text; for example name Ann, id 42 and type 4 give "Ann 42".
                if (null != configInfo && configInfo.getWatermark_status() == 1) {
                    String watermark_info = "";
                    if (configInfo.getWatermark_type() == 2) {
                        watermark_info = joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber();
                    } else if (configInfo.getWatermark_type() == 3) {
                        watermark_info = joinInfo.getUser().getUserId();
                    } else if (configInfo.getWatermark_type() == 4) {
                        watermark_info = joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId();
                    } else {
                        watermark_info = configInfo.getWatermark_text();
                    }
                    // JSONObject.quote adds double quotes and escapes the text so it is a valid
                    // script string; with "Ann 42" and time 30 the call is
                    // window.sendWatermarkInfo("Ann 42",30).
                    String js = "javascript:window.sendWatermarkInfo" + "(" + JSONObject.quote(watermark_info) + "," + configInfo.getWatermark_time() + ")";
                    webview.evaluateJavascript(js, null);
                } else {
                    // With no config or status other than 1, the page gets empty text and a time
                    // of zero.
                    String js = "javascript:window.sendWatermarkInfo('',0)";
                    webview.evaluateJavascript(js, null);
                }
            }
        });
        // The document view model receives this fragment's lifecycle events.
        getLifecycle().addObserver(documentViewModel);
        initViewModel();
        room.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int reason) {
                super.beforeLeave(reason);
                // Only leave reason 1 closes the media players and shows the waiting page again.
                if (reason == 1) {
                    DocumentFragment.this.closeMediaDoc();
                    DocumentFragment.this.loadWaitingUrl();
                }
            }
        });
    }

    public void initScribbleView(){
        doodleView.initScribble();
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void init() {
        // The web view starts with no move events, no long click and no touch; openDoc and
        // setDoodleAuthorize change these later.
        webview.enableMoveEvent(false);
        webview.disableLongClickable();
        webview.setCanTouchWeb(false);
        getLifecycle().addObserver(playerAudio);
        getLifecycle().addObserver(playerVideo);
        getLifecycle().addObserver(playerVideoAI);
        joinInfo = getArguments().getParcelable("joinInfo");


        // The watermark layout stays hidden unless class info reports watermark show as 1.
        if(joinInfo.getClassInfo().isWatermarkShow()!=1){
            rlWatermark.setVisibility(View.GONE);
        }
        // The waiting page is loaded at once so the web view shows something before any document
        // command arrives.
        loadWaitingUrl();

        doodleControlBar.setListener(controlListener);
        // For class types 7 and 9 while the class is ongoing the toolbar gets no preset color; all
        // other cases start with blue.
        if (joinInfo.getClassInfo().getClasstype() == 7 && joinInfo.getClassInfo().getClassState() ==
                ClassStatus.CLASS_ONGOING) {
            doodleControlBar.setScribbleColor(null);
        } else if (joinInfo.getClassInfo().getClasstype() == 9 && joinInfo.getClassInfo().getClassState() == ClassStatus
                .CLASS_ONGOING) {
            doodleControlBar.setScribbleColor(null);
        } else {
            doodleControlBar.setScribbleColor(ScribbleBarLayout.Colors.BLUE);
        }
        // The toolbar's undo and redo buttons follow the scribble view's history.
        doodleView.setBackForwardListener(new ScribbleView.ScribbleListener() {
            @Override
            public void isBackEnable(boolean enable) {
                doodleControlBar.setBackEnable(enable);
            }

            @Override
            public void isForwardEnable(boolean enable) {
                doodleControlBar.setForwardEnable(enable);
            }
        });

        // State 0 revokes drawing, marks the network as lost and shows the banner; any other state
        // only hides the banner, and drawing comes back through the doodle onConnect event.
        networkMonitor = new NetworkMonitor(state -> {
            if (state == 0) {
                setDoodleAuthorize(false);
                isNetDisconnect = true;
                showLostConnectionDialog();
            } else {
                dismissLostConnDialog();
            }
        });
        networkMonitor.startMonitor(hostActivity);

        // Only before class starts is the initial drawing right taken from the factory flag;
        // lastAuthorize is set too so resume and reconnect restore it.
        if (ClassStatus.CLASS_PREPARE == joinInfo.getClassInfo().getClassState()) {
            setDoodleAuthorize(initDoodleAuthorize);

            lastAuthorize = initDoodleAuthorize;
        }

        // Runs after joinInfo is read, since the web document's external info is built from it.
        initDocument();

        // Preferences exist only with pen support; without them the save and remove calls do
        // nothing and getConnectInfo returns an empty string.
        if (supportRobotPen()) {
            // remembers the last paired pen address
            sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        }


        // hide the toolbar while drawing, show it again when the touch ends
        doodleView.setOnTouchListener((v, event) -> {
            // Without drawing rights the toolbar is just hidden; with them it hides on any finger
            // down and shows on up, cancel or an extra finger lifting, so lifting one of two
            // fingers already shows it. Returning false leaves the touch to the view.
            if (!isAuthorize) {
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setVisibility(View.GONE);
                }
            } else {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        doodleControlBar.setVisibility(View.GONE);

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        doodleControlBar.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        doodleControlBar.setVisibility(View.VISIBLE);
                        break;
                }
            }

            return false;
        });
        // Same toolbar rule as the doodle view, applied to touches on the web view.
        webview.setOnTouchListener((v, event) -> {
            if (!isAuthorize) {
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setVisibility(View.GONE);
                }
            } else {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        doodleControlBar.setVisibility(View.GONE);

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        doodleControlBar.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        doodleControlBar.setVisibility(View.VISIBLE);
                        break;
                }
            }

            return false;
        });
    }


    private void initViewModel() {
        doodleViewModel.addListener(new DoodleViewModel.SimpleListener() {
            @Override
            public void onConnect() {
                super.onConnect();
                // After the doodle channel reconnects, drawing is restored if it was held before,
                // and the network flag is cleared.
                if (lastAuthorize) {
                    setDoodleAuthorize(true);
                }
                isNetDisconnect = false;
            }

            @Override
            public void onAuthorize(boolean authorize) {
                super.onAuthorize(authorize);
                // Both the view and the flag already match the request, so nothing changes and no
                // toast is shown.
                if (authorize == doodleView.isAuthorize() && authorize == isAuthorize) {
                    return;
                }
                // A grant while offline is only remembered for onConnect to apply; a revoke is
                // always applied at once.
                if (isNetDisconnect && authorize) {
                    // applied once the connection is back
                    lastAuthorize = authorize;
                } else {
                    setDoodleAuthorize(authorize);
                    setAutoDraw(authorize);

                    lastAuthorize = authorize;

                    if (authorize) {
                        Toast.makeText(hostActivity, "\u4f60\u53ef\u4ee5\u4f7f\u7528\u9ed1\u677f\u5de5\u5177\u4e86!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(hostActivity, "\u8001\u5e08\u6536\u56de\u9ed1\u677f\u5de5\u5177\u4e86!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDoodleColor(String value) {
                super.onDoodleColor( value);
                // parseColor gives null for a value it does not know, and then the toolbar color
                // is left unchanged.
                ScribbleBarLayout.Colors color = ScribbleBarLayout.Colors.parseColor(value);
                if(null != color){
                    doodleControlBar.setScribbleColor(color);
                }
            }
        });

        userViewModel.addListener(new OnlineUserViewModel.SimpleListener() {
            @Override
            public void onUserLeft(WcrUser user) {
                super.onUserLeft(user);
                // When the teacher leaves an ongoing class, drawing is revoked only if the toolbar
                // was showing, but auto-draw is always turned off and the waiting page reloaded;
                // the white board is closed in any class state.
                if ("teacher".equals(user.getActorType())) {
                    if(null != joinInfo && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING){
                        if (doodleControlBar.getVisibility() == View.VISIBLE) {
                            setDoodleAuthorize(false);
                            lastAuthorize = false;
                            doodleControlBar.setVisibility(View.GONE);
                            Toast.makeText(hostActivity, "\u60a8\u6682\u65f6\u4e0d\u80fd\u4f7f\u7528\u6d82\u9e26\u5de5\u5177", Toast.LENGTH_SHORT).show();
                        }
                        setAutoDraw(false);
                        loadWaitingUrl();
                    }
                    if(null != documentMap){
                        Document document = documentMap.get(Document.DOC_WHITE_BOARD);
                        if(null != document){
                            document.removeDoc("");
                            setRlWatermarkUI(true);
                        }
                    }
                }

            }

            @Override
            public void onUserJoined(WcrUser user) {
                super.onUserJoined(user);
                if ("teacher".equals(user.getActorType())) {
                    // When the teacher joins, the overlay is shown and media closed; the unbraced
                    // if applies only to revoking drawing, which is skipped before class starts.
                    doodleView.setVisibility(View.VISIBLE);
                    if(joinInfo.getClassInfo().getClassState() != ClassStatus.CLASS_PREPARE)
                    setDoodleAuthorize(false);
                    closeMediaDoc();
                }
            }

            @Override
            public void onUserStatusChanged(WcrUser user, int status) {
                super.onUserStatusChanged(user, status);
                if ("teacher".equals(user.getActorType())) {
                    // A teacher status of 1 closes the media players.
                    if (status == 1) {
                        closeMediaDoc();
                    }
                }
            }
        });

        roomViewModel.addListener(new RoomViewModel.SimpleListener() {
            @Override
            public void onClassStatusUpdate(int oldStatus, String newStatus, long timestamp) {
                super.onClassStatusUpdate(oldStatus, newStatus, timestamp);

                // A change away from old status 0 revokes drawing, clears the pre-class doodle and
                // forgets the saved right so resume does not restore it.
                if (oldStatus == 0) {
                    setDoodleAuthorize(false);
                    ScribbleManager.getsInstance().clearPreClassDoodle();

                    lastAuthorize = false;
                }
            }

            @Override
            public void onGatherMode(boolean enable) {
                super.onGatherMode(enable);
                // Turning gather mode on closes the media players; turning it off does nothing
                // here.
                if (enable) {
                    closeMediaDoc();
                }
            }

        });
    }

    /**
     * The audio, video and AI players this fragment registers are closed; the web and white
     * board documents stay open.
     */
    private void closeMediaDoc(){
        // Each wrapper is looked up by type and skipped when none is registered.
        if (documentMap != null) {
            Document audioDocument = documentMap.get(Document.DOC_MP3);
            if (audioDocument != null) audioDocument.removeDoc("");

            Document videoDocument = documentMap.get(Document.DOC_MP4);
            if (videoDocument != null) videoDocument.removeDoc("");

            Document aiDocument = documentMap.get(Document.DOC_AI);
            if (aiDocument != null) aiDocument.removeDoc("");
        }
    }

    private void initDocument() {
        WebDocument webDocument = new WebDocument(webview);
        Document videoDocument = new VideoDocument(playerVideo.getPlayer(), playerVideo);
        Document audioDocument = new AudioDocument(playerAudio.getPlayer(), playerAudio);
        // Opening the white board shows the watermark with its title and icon; closing it hides
        // the whole watermark layout.
        Document whiteBoardDocument = new WhiteBoardDocument(whiteBoardView, new WhiteBoardDocument.Listener() {

            @Override
            public void openDoc() {
                setRlWatermarkUI(false);
            }

            @Override
            public void removeDoc() {
                rlWatermark.setVisibility(View.GONE);
            }
        });
        Document aiDocument = new AIDocument(playerVideoAI.getPlayer(), playerVideoAI);

        // Each wrapper is keyed by its own getDocumentType, so two wrappers reporting the same
        // type would leave only the later one.
        registerDocument(audioDocument.getDocumentType(), audioDocument);
        registerDocument(videoDocument.getDocumentType(), videoDocument);
        registerDocument(webDocument.getDocumentType(), webDocument);

        // Class and user fields, including the user token and phone, are passed to the web
        // document; a JSONException is only printed, keeping the fields put before it.
        JSONObject externalInfo = new JSONObject();
        try {
            externalInfo.put("InstitutionId", joinInfo.getClassInfo().getInstitutionID());
            externalInfo.put("classId", joinInfo.getClassInfo().getRealClassID());
            externalInfo.put("classTitle", joinInfo.getClassInfo().getClassTitle());
            externalInfo.put("classType", joinInfo.getClassInfo().getClasstype());
            externalInfo.put("userAvatar", joinInfo.getUser().getAvatar());
            externalInfo.put("userId", joinInfo.getUser().getUserId());
            externalInfo.put("userName", joinInfo.getUser().getUserName());
            externalInfo.put("teacherId", joinInfo.getClassInfo().getTeacherID());
            externalInfo.put("token", joinInfo.getUser().getUserToken());
            externalInfo.put("phone", joinInfo.getUser().getPhoneNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webDocument.setExternalInfo(externalInfo);


        registerDocument(whiteBoardDocument.getDocumentType(), whiteBoardDocument);
        registerDocument(aiDocument.getDocumentType(), aiDocument);

        webDocument.registerDocumentListener(new AbstractDocument.SimpleDocumentListener() {
            @Override
            public void docOpened(DocCommand docCommand, boolean success, String eMsg) {
                super.docOpened(docCommand, success, eMsg);

                // openTime is set in openDoc only for DOC_PPT commands; opened at 1000 and called
                // back at 3500, cost is 2500 ms, logged as 2.5 s.
                long cost = System.currentTimeMillis() - openTime;
                log("\u8bfe\u4ef6\u6253\u5f00\u6210\u529f[%s] errorMessage[%s]", success, eMsg);
                log("\u8bfe\u4ef6\u6253\u5f00\u56de\u8c03\u7ed3\u679c -> %s", docCommand);
                log("\u8bfe\u4ef6\u6253\u5f00\u7528\u65f6 -> [%s ms], [%s s]", cost, cost * 1.f / 1000);
                        // The watermark is sent again after each document opens, using the same
                        // rule as on room entry, but unlike entry there is no empty fallback.
                        if (null != configInfo && configInfo.getWatermark_status() == 1) {
                            String watermark_info = "";
                            if (configInfo.getWatermark_type() == 2) {
                                watermark_info = joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber();
                            } else if (configInfo.getWatermark_type() == 3) {
                                watermark_info = joinInfo.getUser().getUserId();
                            } else if (configInfo.getWatermark_type() == 4) {
                                watermark_info = joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId();
                            } else {
                                watermark_info = configInfo.getWatermark_text();
                            }
                            String js = "javascript:window.sendWatermarkInfo" + "(" + JSONObject.quote(watermark_info) + "," + configInfo.getWatermark_time() + ")";
                            webview.evaluateJavascript(js, null);
                        }



                // The open result is reported only while hostActivity is set.
                if (hostActivity != null) {
                    Reporter.getInstance().reportDocOpenRet(hostActivity, docCommand.getDocId(), docCommand
                            .getDocType() + "", docCommand.getDocUrl(), cost + "");
                }
            }

            @Override
            public void docHeight(int height) {
                super.docHeight(height);
                log("\u8bfe\u4ef6\u9ad8\u5ea6 -> %s", height);
                // The overlay is resized to the document height converted from dp to pixels, so
                // strokes can cover the whole document.
                ViewGroup.LayoutParams layoutParams = doodleView.getLayoutParams();
                int docHeight = (int) DisplayUtils.dpToPixel(height);
                layoutParams.height = docHeight;
                doodleView.setLayoutParams(layoutParams);
            }

            @Override
            public void docScrollResult(int scrollY) {
                super.docScrollResult(scrollY);
                log("\u8bfe\u4ef6\u6eda\u52a8 -> %s", scrollY);
                // The scroll is negated, so scrolling the document down moves the overlay up by
                // the same pixel amount through a negative top margin.
                int scroll = (int) -DisplayUtils.dpToPixel(scrollY);
                setDoodleViewTopMargin(scroll);
            }

            @Override
            public void docMessageSend(DocSendCommand docSendCommand) {
                super.docMessageSend(docSendCommand);
                log("\u8bfe\u4ef6\u6267\u884c\u547d\u4ee4\u56de\u8c03 -> %s", docSendCommand);
            }

            @Override
            public void docSendMessageByChannel(String message, String toActor) {
                super.docSendMessageByChannel(message, toActor);

                log("\u8bfe\u4ef6\u53d1\u9001\u4fe1\u9053\u6d88\u606f -> %s to [%s]", message, toActor);

                // An empty target broadcasts the message to the room; otherwise it goes only to
                // that actor.
                if (TextUtils.isEmpty(toActor)) {
                    messageViewModel.broadcastMessage(message);
                } else {
                    messageViewModel.sendMessage(message, toActor);
                }
            }
        });

        // Both video players start unclickable because isFullScreen is still false here.
        playerVideo.setVideoPlayerCanClick(isFullScreen);
        playerVideoAI.setVideoPlayerCanClick(isFullScreen);
    }

    /**
     * Needs the doodle view's layout params to be margin params, or the cast throws.
     */
    private void setDoodleViewTopMargin(int scroll) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) doodleView.getLayoutParams();
        params.topMargin = scroll;
        doodleView.setLayoutParams(params);
    }


    /**
     * Builds the waiting page URL from the class's waiting document with beforeclass 1 in the
     * prepare state and 0 otherwise, the class title and a "start-end" time; Locale.ENGLISH keeps
     * the %d digits ASCII.
     */
    private void loadWaitingUrl() {
        WcrClassJoinInfo.ClassInfo classInfo = joinInfo.getClassInfo();
        String schedualStartTime = classInfo.getSchedualStartTime();
        String schedualEndTime = classInfo.getSchedualEndTime();
        int beforeClass = classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) ? 1 : 0;

        if (classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) ||
                classInfo.getClassState().equals(ClassStatus.CLASS_ONGOING)) {
            // Before or during class the watermark shows in waiting mode, without title or icon.
            setRlWatermarkUI(true);
        }

        // The start is formatted with a full date pattern and the end with HH:mm only, so the time
        // reads as one date with a time range.
        String strStartTime = TimeUtils.getTimebyFormat(schedualStartTime, "yyyy\u5e74MM\u6708dd\u65e5 HH:mm");
        String strEndTime = TimeUtils.getTimebyFormat(schedualEndTime, "HH:mm");
        String time = strStartTime + "-" + strEndTime;

        String url = String.format(Locale.ENGLISH, "%s?beforeclass=%d&name=%s&time=%s", classInfo
                .getWaitingDocument(), beforeClass, classInfo.getClassTitle(), time);
        log("\u52a0\u8f7d\u8bfe\u524durl -> %s", url);
        webview.loadUrl(url);

        // the waiting page uses doodle document "0"
        ScribbleManager.getsInstance().openDoc(doodleView, "0");
        // The overlay shows page 0 of that waiting document.
        ScribbleManager.getsInstance().showPage("0", 0);
    }

    /**
     * Sets both the local flag and the view, restores the pen size and shows the toolbar on grant,
     * hides it on revoke; the web view is clickable only while drawing is off.
     */
    private void setDoodleAuthorize(boolean authorize) {
        isAuthorize = authorize;
        doodleView.setAuthorize(authorize);
        if (authorize) {
            doodleControlBar.setPenSize(penSize);

            doodleControlBar.setVisibility(View.VISIBLE);
        } else {
            doodleControlBar.setVisibility(View.GONE);
        }

        webview.setClickable(!authorize);
        webview.setCanTouchWeb(authorize);
        log("\u6d82\u9e26\u6388\u6743 %s", authorize);
    }

    @Override
    public void registerDocument(int type, Document document) {
        if (documentMap == null) {
            documentMap = new ConcurrentHashMap<>();
        }
        // put replaces any wrapper already registered for this type.
        documentMap.put(type, document);
    }

    @Override
    public void unRegisterDocument(int type) {
        // With nothing registered there is nothing to remove, so it returns early.
        if (documentMap == null || documentMap.isEmpty()) {
            return;
        }
        documentMap.remove(type);
    }

    @Override
    public void unRegisterDocument(Document document) {
        if (documentMap == null || documentMap.isEmpty()) {
            return;
        }
        documentMap.remove(document.getDocumentType());
    }

    /**
     * Keyed by doc id, so reopening the same id replaces its command.
     */
    private void addDocCmd(DocCommand docCommand) {
        if (docCmdMap == null) {
            docCmdMap = new ConcurrentHashMap<>();
        }
        docCmdMap.put(docCommand.getDocId(), docCommand);
    }

    @Override
    public String getDocumentId(){
        return this.docId;
    }



    /**
     * Adds the listener to the wrappers registered at this moment; wrappers registered later do
     * not get it.
     */
    @Override
    public void registerDocumentListener(DocumentEventListener docListener) {
        if (documentMap == null) return;
        for (Document document : documentMap.values()) {
            document.registerDocumentListener(docListener);
        }
    }

    @Override
    public void unRegisterDocumentListener(DocumentEventListener docListener) {
        if (documentMap == null) return;
        for (Document document : documentMap.values()) {
            document.unRegisterDocumentListener(docListener);
        }
    }

    public void setColorGone() {
        if (doodleControlBar != null && doodleControlBar.getVisibility() == View.VISIBLE) {
            doodleControlBar.setColorGone();
        }
    }

    @Override
    public void openDoc(DocCommand cmd) {
        // With no wrapper for the type nothing opens, but docId still changes below.
        Document document = documentMap.get(cmd.getDocType());
        if (document != null) {
            document.openDoc(cmd);
            log("\u6253\u5f00\u6587\u6863 -> %s", cmd);
            if (cmd.getDocType() == Document.DOC_PPT) {
                // PPT documents get move events only when the URL contains either of two host
                // strings; otherwise they are turned off.
                if (docNeedMoveEvent(cmd)) {
                    webview.enableMoveEvent(true);
                } else {
                    webview.enableMoveEvent(false);
                }

                Document whiteBoardDocument = documentMap.get(Document.DOC_WHITE_BOARD);
                // Opening courseware closes the white board and starts the timer read in
                // docOpened.
                whiteBoardDocument.removeDoc("");

                openTime = System.currentTimeMillis();
            }
            addDocCmd(cmd);

            // Every type except audio and video switches the overlay to this doc id's doodle and
            // resets the overlay's scroll offset.
            if (cmd.getDocType() != Document.DOC_MP3 && cmd.getDocType() != Document.DOC_MP4) {
                ScribbleManager.getsInstance().openDoc(doodleView, cmd.getDocId());

                setDoodleViewTopMargin(0);
            }

            if (hostActivity != null) {
                Reporter.getInstance().reportDocOpen(hostActivity, cmd.getDocId(), cmd.getDocType() + "", cmd
                        .getDocUrl());
            }
        }
        docId = cmd.getDocId();
    }

    private boolean docNeedMoveEvent(DocCommand cmd) {
        // Plain substring match anywhere in the URL, including path and query.
        return (cmd.getDocUrl().contains("i.lesson-platform.example") || cmd.getDocUrl()
                                                                     .contains("h5.partner-school.example"));

    }

    @Override
    public void removeDoc(String docId) {
        // Only ids opened through openDoc can be closed; the command is forgotten after the
        // wrapper closes it.
        DocCommand cmd = docCmdMap.get(docId);

        if (cmd != null) {
            log("\u5173\u95ed\u6587\u6863 -> %s", cmd);
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                document.removeDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void activeDoc(String docId) {
        DocCommand cmd = docCmdMap.get(docId);
        if (cmd != null) {
            log("\u6fc0\u6d3b\u6587\u6863 -> %s", cmd);
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                document.activeDoc(docId);
            }

            // For documents other than AI, video and audio, the toolbar is raised above them.
            if (cmd.getDocType() != Document.DOC_AI && cmd.getDocType() != Document.DOC_MP4 && cmd
                    .getDocType() != Document.DOC_MP3) {
                doodleControlBar.bringToFront();
            }
        }
    }

    @Override
    public void sendMessageToDoc(DocSendCommand docSendCommand) {
        // Always goes to the PPT wrapper, whatever document is active; nothing happens if none is
        // registered.
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            log("\u6267\u884c\u8bfe\u4ef6\u547d\u4ee4 -> %s", docSendCommand);
            document.sendMessageToDoc(docSendCommand);
        }
    }

    @Override
    public void gestureOnDoc(MouseEventCommand mouseEventCommand) {
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            log("\u624b\u52bf\u6587\u6863 -> %s", mouseEventCommand);
            document.gestureOnDoc(mouseEventCommand);
        }
    }

    @Override
    public void scrollDoc(DocScrollCommand docScrollCommand) {
        // The wrapper is found through the doc id's open command, so scrolls for a closed or
        // unknown id are dropped.
        DocCommand cmd = docCmdMap.get(docScrollCommand.getDocId());
        if (cmd != null) {
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                log("\u6eda\u52a8\u6587\u6863 -> %s", docScrollCommand);
                document.scrollDoc(docScrollCommand);
            }
        }
    }

    @Override
    public void gotoDocPage(GotoDocPageCommand gotoDocPageCommand) {
        DocCommand cmd = docCmdMap.get(gotoDocPageCommand.getDocId());
        if (cmd != null) {
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                log("\u8df3\u8f6c\u6587\u6863 -> %s", gotoDocPageCommand);
                document.gotoDocPage(gotoDocPageCommand);

                // The overlay page follows the document page, only when a wrapper handled the
                // jump.
                ScribbleManager.getsInstance().showPage(gotoDocPageCommand.getDocId(), gotoDocPageCommand.getPageIndex());
            }
        }
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand command) {
        DocCommand cmd = docCmdMap.get(command.getDocId());
        if (cmd != null) {
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                log("\u91cd\u65b0\u5e03\u5c40\u6587\u6863 -> %s", command);
                document.adjustDocPosition(command);
            }
        }
    }

    @Override
    public void play(DocPlayControlCommand command) {
        DocCommand cmd = docCmdMap.get(command.getDocId());
        if (cmd != null) {
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                log("\u64ad\u653e\u63a7\u5236\u6587\u6863 -> %s", command);
                document.play(command);
            }
        }
    }

    @Override
    public void setWhiteBoardColor(String color) {
        if (documentMap == null) {
            return;
        }
        for (Document document : documentMap.values()) {
            // Picks wrappers by class, not by type key.
            if (document instanceof WhiteBoardDocument) {
                document.setWhiteBoardColor(color);
            }
        }
    }

    @Override
    public void minDoc(String docId) {
        // Like removeDoc, the id is forgotten, so further commands for it are dropped until it is
        // opened again.
        DocCommand cmd = docCmdMap.get(docId);
        if (cmd != null) {
            log("\u6700\u5c0f\u5316\u6587\u6863 -> %s", cmd);
            Document document = documentMap.get(cmd.getDocType());
            if (document != null) {
                document.minDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void penetrateMessage(DocControlMsg docControlMsg) {
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            document.penetrateMessage(docControlMsg);
        }
    }

    /**
     * After switching, a sync of the current document is requested, if one was ever opened.
     */
    public void switchFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (playerVideo != null) playerVideo.setVideoPlayerCanClick(isFullScreen);
        if (playerVideo != null) playerVideoAI.setVideoPlayerCanClick(isFullScreen);

        if (!TextUtils.isEmpty(docId)) {
            documentViewModel.sendDocSyncRequest(docId);
        }
    }

    @Override
    public void clearListeners() {
        if (documentMap == null) {
            return;
        }
        for (Document document : documentMap.values()) {
            document.clearListeners();
        }
    }

    /**
     * Page queries do nothing here and never call the callback.
     */
    @Override
    public void getDocPageCount(Document.PageCountCallback callback) {

    }

    @Override
    public void getCurrentPage(Document.PageCurrentCallback callback) {

    }

    @Override
    public void getPageInfo(Document.PageInfoCallback callback) {

    }

    /**
     * Constant answers: type -1 and not authorized; setDocAuthorized ignores its argument.
     */
    @Override
    public int getDocumentType() {
        return -1;
    }

    @Override
    public boolean getDocAuthorized() {
        return false;
    }

    @Override
    public void setDocAuthorized(boolean authorized) {

    }

    /**
     * Both the web container and the overlay forward taps to the same callback.
     */
    @OnClick(R2.id.wcr_web_container)
    void onWebClick() {
        if (callback != null) callback.onDocClick();
    }

    @OnClick(R2.id.doodle_view)
    void onDoodleClick() {
        if (callback != null) callback.onDocClick();
    }

    @OnClick(R2.id.tv_lost_connection)
    void onLostConnClick() {
        // Tapping the lost connection banner hides it.
        dismissLostConnDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down pen, handler, receiver, web view and maps before stopping the network monitor
        // started in init.
        destroy();
        networkMonitor.stopMonitor(hostActivity);
    }

    @Override
    public void destroy() {
        // Removing pending messages after disconnecting keeps a delayed scan or connect from
        // firing after teardown; the receiver exists only when pen support was set up.
        dismissLostConnDialog();

        disconnect();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (bluetoothStateReceiver != null) {
            getContext().unregisterReceiver(bluetoothStateReceiver);
        }

        webview.destroy();

        if (documentMap != null) {
            documentMap.clear();
        }

        if (docCmdMap != null) {
            docCmdMap.clear();
        }
        // Releases the shared scribble manager after the maps are cleared.
        ScribbleManager.getsInstance().release();
    }

    /**
     * All document logs go through the live room manager's logger with format arguments.
     */
    protected void log(String format, Object... vars) {
        LiveRoomManager.logger().log(format, vars);
    }

    /**
     * With watermark show 1 the layout is visible, and waiting mode hides title and icon; any
     * other value hides the whole layout.
     */
    private void setRlWatermarkUI(boolean isWaitClass) {
        if(joinInfo.getClassInfo().isWatermarkShow()!=1){
            rlWatermark.setVisibility(View.GONE);
        }else{
            rlWatermark.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(isWaitClass ? View.GONE : View.VISIBLE);
            ivTitleIcon.setVisibility(isWaitClass ? View.GONE : View.VISIBLE);

        }
    }


    /**
     * True from onConnected until disconnect or Bluetooth turns off; onResumeTips and the receiver
     * read it.
     */
    private boolean                    connected;
    private AlertDialog mPenConnectDialog;
    /**
     * Counts scans since the last successful connect; startScan runs while it is at most 3, so at
     * most four scans start, and onConnected resets it to 0.
     */
    private          int     retryConnectCount = 0;

    /**
     * Handler message codes read by the callback built in onCreate.
     */
    private static final int MSG_SHOW_FAIL   = 3;
    private              SharedPreferences sp;

    private BluetoothStateReceiver bluetoothStateReceiver;
    private Handler                mHandler;

    private String      penMacAddress;
    private boolean stopped;

    private static final int    MSG_SHOW_DIALOG  = 1;
    private static final int    MSG_SHOW_SUCCESS = 2;
    private              RobotPenService robotPenService;
    private static final int    MSG_CONNECT      = 4;
    private static final int MSG_SCAN = 5;

    /**
     * Uses the pen service shared through ScribbleManager, wiring it to the overlay, this listener
     * and the laser pen image. With a saved address it connects after 3 seconds; with none it
     * scans at once. It then listens for Bluetooth state changes.
     */
    public void initBleRobotPenService() {
        robotPenService = ScribbleManager.getsInstance().getRobotPenService();
        robotPenService.init(getContext());
        robotPenService.setScribbleView(doodleView,true,true,true);
        robotPenService.setOnRobotPenListener(this);
        robotPenService.setLaserPen(laserPen);

        penMacAddress = getConnectInfo();
        // reconnect to the last pen if known, otherwise scan
        if (TextUtils.isEmpty(penMacAddress)) {
            startScan();
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_CONNECT, 3000);
        }

        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    @Override
    public void onReceiveDot(DevicePoint dot) {

    }

    @Override
    public void onConnected(int penType) {
        // The success toast, saving the address and the retry reset all follow a successful
        // connect.
        connected = true;
        mHandler.sendEmptyMessage(MSG_SHOW_SUCCESS);
        saveConnectInfo(penMacAddress);
        retryConnectCount = 0;
        LiveRoomManager.logger().log("\u8fde\u63a5\u6210\u529f\uff0cpenType\uff1a%d",penType);
    }

    @Override
    public void onDisconnected() {
        // A rescan in 3 seconds is scheduled only if the connected flag is still set.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(MSG_SCAN, 3000);
        }
        LiveRoomManager.logger().log("\u65ad\u5f00\u8fde\u63a5");
    }

    @Override
    public void onConnectFailed(int reasonCode) {
        // A failed connect forgets the saved address, so the next start scans, and a rescan
        // follows in 3 seconds, still bounded by the retry count.
        mHandler.sendEmptyMessage(MSG_SHOW_FAIL);
        removeConnectInfo();
        mHandler.sendEmptyMessageDelayed(MSG_SCAN, 3000);
        LiveRoomManager.logger().log("\u8fde\u63a5\u5931\u8d25\uff0creasonCode\uff1a%d",reasonCode);
    }

    @Override
    public void onRemainBattery(int i) {
        LiveRoomManager.logger().log("\u5269\u4f59\u7535\u91cf\uff1a%d",i);
    }

    public void connect(String macAddress){
        // Returns without connecting when the service is missing, the address is empty or
        // Bluetooth is off.
        if (robotPenService == null || TextUtils.isEmpty(macAddress) || !robotPenService
                .isBluetoothEnable()) {
            Logger.d("\u672a\u521d\u59cb\u5316\u6216\u84dd\u7259\u672a\u5f00\u542f");
            return;
        }
        LiveRoomManager.logger().log("\u5f00\u59cb\u8fde\u63a5\u8bbe\u5907 address:%s",macAddress);
        robotPenService.connect(macAddress);
    }

    public void disconnect(){
        if (robotPenService != null) {
            // The flag is cleared before the service call.
            connected = false;
            robotPenService.disconnect();
        }
    }

    public void startScan(){
        // Each call installs a new scan callback: a found device stops the scan, becomes
        // penMacAddress and triggers the pairing dialog; a failure schedules another scan in 3
        // seconds, which counts against the retry limit.
        if(robotPenService!=null && retryConnectCount <= 3 && robotPenService.isBluetoothEnable()){
            retryConnectCount++;
            robotPenService.setScanCallback(new RobotScanCallback() {
                @Override
                public void onResult(BluetoothDevice bluetoothDevice, int rssi, boolean b) {
                    stopScan();
                    penMacAddress = bluetoothDevice.getAddress();
                    LiveRoomManager.logger().log("\u626b\u63cf\u5230\u8bbe\u5907 address:%s",penMacAddress);
                    mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
                }

                @Override
                public void onFailed(int errorCode) {
                    mHandler.sendEmptyMessageDelayed(MSG_SCAN, 3000);
                    LiveRoomManager.logger().log("\u626b\u63cf\u5931\u8d25:%d",errorCode);
                }
            });
            robotPenService.startScan();
            LiveRoomManager.logger().log("\u5f00\u59cb\u626b\u63cf retryConnectCount:%d", retryConnectCount);
        }
    }

    public void stopScan(){
        if(robotPenService!=null){
            robotPenService.stopScan();
        }
    }

    public void onResumeTips() {
        // Repeats the success toast 800 ms after resuming, only while connected.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS, 800);
        }
    }

    public void setAutoDraw(boolean autoDraw) {
        if(robotPenService!=null){
            robotPenService.setAutoDraw(autoDraw);
        }
    }

    private void showPenConnectDialog() {
        // Without a found address there is nothing to pair, so no dialog appears.
        if (TextUtils.isEmpty(penMacAddress)) {
            return;
        }
        // Built once and reused; it cannot be dismissed by back or outside taps, the negative
        // button only closes it, and the positive button connects with the address current at
        // click time.
        if (mPenConnectDialog == null) {
            mPenConnectDialog = new AlertDialog.Builder(getContext())
                    .setTitle("\u914d\u5bf9\u667a\u80fd\u7b14")
                    .setMessage("\u68c0\u6d4b\u5230\u667a\u80fd\u7b14TB8\uff0c\u662f\u5426\u5339\u914d")
                    .setCancelable(false)
                    .setNegativeButton("\u53d6\u6d88", (dialog, id) -> {
                    })
                    .setPositiveButton("\u5339\u914d", (dialogInterface, i) -> {
                        connect(penMacAddress);
                    }).create();

        }
        mPenConnectDialog.show();
    }

    private void showConnectSuccessToast() {
        ToastUtils.show(getContext(), "\u5df2\u5339\u914d\u5230\u667a\u80fd\u7b14TB8");
    }

    private void showConnectFailToast() {
        ToastUtils.show(getContext(), "\u5339\u914d\u5931\u8d25");
    }

    private void saveConnectInfo(String mac) {
        if (sp == null) {
            return;
        }
        // apply writes the address in the background.
        sp.edit().putString(MAC_ADDRESS_KEY, mac).apply();

    }

    private void removeConnectInfo() {
        if (sp == null) {
            return;
        }
        sp.edit().remove(MAC_ADDRESS_KEY).apply();
    }

    /**
     * Returns an empty string without preferences or a saved key, which initBleRobotPenService
     * takes as a reason to scan.
     */
    private String getConnectInfo() {
        if (sp == null) {
            return "";
        }
        return sp.getString(MAC_ADDRESS_KEY, "");
    }

    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra reads as ERROR and is ignored, as are states other than on and
            // off.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if(blueState == BluetoothAdapter.STATE_ON){
                    // When Bluetooth turns on and no pen is connected, a scan starts after 2
                    // seconds.
                    if (!connected) {
                        mHandler.sendEmptyMessageDelayed(MSG_SCAN, 2000);
                    }
                }else if(blueState == BluetoothAdapter.STATE_OFF){
                    connected = false;
                }
            }
        }
    }

    private void showLostConnectionDialog() {
        // The lost connection notice is a banner view, not a dialog.
        tvLostConnection.setVisibility(View.VISIBLE);
    }
    private void dismissLostConnDialog() {
        tvLostConnection.setVisibility(View.GONE);
    }
}
