/*
 * Hosts the live classroom's courseware area. It shows a web page for slide courseware, players
 * for audio, video and AI video, a white board, and two scribble layers: one over the page and one
 * over a hand-writing board. Room view models push commands in through the DocumentView methods.
 * openDoc records each command in docCmdMap by doc id, and later commands use that entry to find
 * the document registered for its type in documentMap. Doodle and courseware permissions are
 * folded into isAuthorize, docAuthorized and lastAuthorize, which decide whether touches reach the
 * page or the scribble layer. When the class supports a Bluetooth pen, a Handler drives scanning,
 * pairing, connecting and retries.
 */
package com.cytato.liveui.smallclass.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.cytato.commonutils.json.JSONUtils;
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
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.media.AudioPlayer;
import com.cytato.media.VideoPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocHandWriterCommand;
import com.cytato.model.DocHandWriterOperateCommand;
import com.cytato.model.DocMessage;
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
 * Serves as the DocumentView that the room's DocumentViewModel drives once setRoom runs, and as
 * the pen service's listener for connection, failure, battery and dot events.
 */
public class SmallClassDocumentFragment extends Fragment implements DocumentView, RobotPenService.OnRobotPenListener {

    /**
     * Preference key for the address of the last pen that connected. saveConnectInfo writes it on
     * success, removeConnectInfo clears it when a connection fails, and initBleRobotPenService
     * reads it to decide between connecting directly and scanning.
     */
    public static final String MAC_ADDRESS_KEY = "macAddressKey";
    @BindView(R2.id.webview)
    WcrWebView webview;
    @BindView(R2.id.cfl_fragment)
    FrameLayout cflFragment;
    @BindView(R2.id.iv_preview_pre_page)
    ImageView ivPrePage;
    @BindView(R2.id.iv_preview_next_page)
    ImageView ivNextPage;
    @BindView(R2.id.tv_page_current)
    TextView tvPage;

    @BindView(R2.id.tv_librarian_connection)
    TextView tvLostConnection;

    @BindView(R2.id.v_handWriter)
    ScribbleView viewHandWriter;
    @BindView(3479)
    View whiteBoardView;

    @BindView(R2.id.sv_scribble_board)
    ScribbleView doodleView;
    @BindView(R2.id.sbl_layout)
    ScribbleBarLayout doodleControlBar;

    @BindView(R2.id.layout_brush)
    View layoutHandWriter;
    @BindView(R2.id.video_player)
    VideoPlayer playerVideo;
    @BindView(R2.id.video_ai_player)
    VideoPlayer playerVideoAI;
    @BindView(R2.id.audio_player)
    AudioPlayer playerAudio;

    /**
     * Inflated root view. Its width and height size the hand-writer board, and switchFullScreen
     * uses its post queue to rescale the board once the new layout has settled.
     */
    View rootView;
    @BindView(R2.id.rl_watermark)
    RelativeLayout rlWatermark;
    @BindView(R2.id.rl_watermark_title)
    TextView tvTitle;
    @BindView(R2.id.iv_watermark_title)
    ImageView ivTitleIcon;
    @BindView(R2.id.iv_hand_writer_laser_pen)
    ImageView laserPen;

    private String docId;
    private RoomLevelConfigInfo configInfo;

    /**
     * Last pen width picked on the bar. setDoodleAuthorize puts it back on the bar each time
     * doodling is granted, so the bar does not reset to its default width.
     */
    private ScribbleBarLayout.PenSize penSize = ScribbleBarLayout.PenSize.MIDDLE;

    /**
     * 画板授权
     */
    private boolean lastAuthorize;
    /**
     * Current slide page. openDoc resets it to 1 for each slide document, and page info and
     * successful jumps update it. The previous and next buttons step from this value.
     */
    private int docCurrentPage;
    /**
     * Stays 0 after a slide opens until docOpened receives page info with at least one page.
     * gotoDocPage writes it into the page label as the total.
     */
    private int totalPage;

    private WcrClassJoinInfo joinInfo;
    private Callback callback;
    private DoodleViewModel doodleViewModel;
    private DocumentViewModel documentViewModel;
    private OnlineUserViewModel userViewModel;
    private RoomViewModel roomViewModel;
    private MessageViewModel messageViewModel;

    /**
     * 手写
     */
    private DocHandWriterOperateCommand scrollCmd;
    /**
     * 手写板宽度
     */
    private int boardWidth;

    /**
     * 缓存信息记录
     */
    private ConcurrentHashMap<String, DocCommand> docCmdMap = new ConcurrentHashMap<>();
    /**
     * 缓存信息记录
     */
    private ConcurrentHashMap<Integer, Document> documentMap = new ConcurrentHashMap<>();

    /**
     * Whether the video players accept taps. It is passed to both players at setup and again on
     * every full-screen switch.
     */
    private boolean isFullScreen = false;

    /**
     * Main-thread queue for pen steps. what 1 shows the pairing dialog, 2 the success toast, 3 the
     * failure toast, 4 connects to penMacAddress, and 5 starts a new scan. Pen and scan callbacks
     * post here instead of touching the UI directly, and destroy drops anything still pending.
     */
    private Handler mHandler;
    private AlertDialog mPenConnectDialog;
    private String penMacAddress;
    private RobotPenService robotPenService;
    /**
     * Number of scans started since the last successful connection. startScan refuses once it
     * passes 3, and onConnected resets it to 0.
     */
    private int retryConnectCount = 0;
    /**
     * True between onConnected and a disconnect or Bluetooth turning off. onDisconnected reads it
     * to decide whether to rescan.
     */
    private boolean connected = false;
    /**
     * Set in init only when the class supports the pen. While it is null, saving and removing the
     * address do nothing and reading returns an empty string.
     */
    private SharedPreferences sp;
    BluetoothStateReceiver bluetoothStateReceiver;
    /**
     * Courseware operation permission from the room. While it is true, the page receives touches
     * unless doodling is on, and taps on the page are not passed to the host.
     */
    private boolean docAuthorized;
    private boolean stopped;
    /**
     * Set when the network monitor reports type 0 and cleared only by the doodle channel's
     * onConnect. While it is set, a doodle grant is remembered in lastAuthorize but not applied.
     */
    private boolean isNetDisconnect;
    private Dialog dialog;
    private NetworkMonitor networkMonitor;
    /**
     * Time of the last slide open. docOpened subtracts it to log and report how long the page took
     * to open.
     */
    private long openTime;
    // 手写板宽度与父宽度之比
    private float boardParentWhRatio = -1;
    /**
     * Most recent command passed to openDoc, kept even when no document handles its type. The
     * screen-share handlers read its type and URL to decide whether to hide or show the page.
     */
    private DocCommand lastOpenCmd;
    /**
     * Activity cached in onAttach. Toasts, network monitoring and reports use it from callbacks
     * that may run long after attach.
     */
    private Activity hostActivity;

    // 电子白板透明区域的触摸事件
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Always returns false, so each view still handles the touch itself; this listener only
        // toggles the scribble bar. Without doodle permission it hides the bar. With permission it
        // hides the bar when any finger goes down and shows it again when a finger lifts or the
        // gesture is canceled, so the bar stays out of the way of strokes being drawn.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isAuthorize) {
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setVisibility(View.GONE);
                }
                return false;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    doodleControlBar.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    doodleControlBar.setVisibility(View.VISIBLE);
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    doodleControlBar.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    doodleControlBar.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
            return false;
        }
    };
    /**
     * 授权
     */
    private boolean isAuthorize = false;

    /**
     * doodle 初始化授权
     */
    private static boolean initDoodleAuthorize = true;

    /**
     * Stores joinInfo in the arguments, where init reads it back. It also resets the static
     * initDoodleAuthorize to true. That field is shared by every instance, so the value affects
     * any instance that runs init afterwards.
     */
    public static SmallClassDocumentFragment newInstance(WcrClassJoinInfo wcrClassJoinInfo) {
        initDoodleAuthorize = true;
        Bundle arguments = new Bundle();
        arguments.putParcelable("joinInfo", wcrClassJoinInfo);
        SmallClassDocumentFragment smallClassDocumentFragment = new SmallClassDocumentFragment();
        smallClassDocumentFragment.setArguments(arguments);
        return smallClassDocumentFragment;
    }

    /**
     * Same as the one-argument factory, except that the pre-class doodle permission comes from
     * defaultScribble. init applies it only if the class is still in the prepare state.
     */
    public static SmallClassDocumentFragment newInstance(WcrClassJoinInfo wcrClassJoinInfo, boolean defaultScribble) {
        initDoodleAuthorize = defaultScribble;
        Bundle arguments = new Bundle();
        arguments.putParcelable("joinInfo", wcrClassJoinInfo);
        SmallClassDocumentFragment smallClassDocumentFragment = new SmallClassDocumentFragment();
        smallClassDocumentFragment.setArguments(arguments);
        return smallClassDocumentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Codes other than 1 to 5 are consumed and ignored, because the callback always returns
        // true.
        mHandler = new Handler(msg -> {
            if (msg.what == 1) {
                showPenConnectDialog();
            } else if (msg.what == 2) {
                showConnectSuccessToast();
            } else if (msg.what == 3) {
                showConnectFailToast();
            } else if (msg.what == 4) {
                connect(penMacAddress);
            } else if (msg.what == 5) {
                startScan();
            }
            return true;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init reads bound views and the joinInfo argument, so it runs right after ButterKnife has
        // bound this root.
        rootView = inflater.inflate(R.layout.liveui_smallclass_fragment_document, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Takes the room's view models and registers this fragment as the room's document view;
     * documentViewModel also follows the fragment lifecycle. The listeners added here and in
     * initViewModel stay attached to the room and touch bound views. Each call adds another full
     * set of them, and room events are expected only after onCreateView has bound the views.
     */
    public void setRoom(Room room) {
        documentViewModel = room.getViewModel(DocumentViewModel.class);
        doodleViewModel = room.getViewModel(DoodleViewModel.class);
        userViewModel = room.getViewModel(OnlineUserViewModel.class);
        roomViewModel = room.getViewModel(RoomViewModel.class);
        messageViewModel = room.getViewModel(MessageViewModel.class);
        documentViewModel.setDocument(this);
        getLifecycle().addObserver(documentViewModel);
        initViewModel();
        room.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int reason) {
                super.beforeLeave(reason);
                // Only leave reason 1 stops media courseware and returns the page to the waiting
                // screen. For any other reason the document area stays as it is.
                if (reason == 1) {
                    closeMediaDoc();
                    loadWaitingUrl();
                }
            }
        });
        room.registerListener(new Room.SimpleListener() {
            @Override
            public void entered() {
                // Once the room is entered, its config is read and the watermark is pushed into
                // the page. Type 2 sends name and phone joined by a space, 3 the user id, 4 name
                // and user id, and any other type the configured text; for example, type 4 with
                // name u and id 42 sends "u 42". JSONObject.quote turns the text into a JavaScript
                // string literal, and the watermark time is the second argument.
                configInfo = room.getWcrContext().getRoomConfigInfo();
                if (configInfo != null && configInfo.getWatermark_status() == 1) {
                    String watermarkInfo = "javascript:window.sendWatermarkInfo(" + JSONObject.quote(String.valueOf(configInfo.getWatermark_type() == 2 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber()) : configInfo.getWatermark_type() == 3 ? (joinInfo.getUser().getUserId()) : configInfo.getWatermark_type() == 4 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId()) : (configInfo.getWatermark_text()))) + "," + configInfo.getWatermark_time() + ")";
                    webview.evaluateJavascript(watermarkInfo, null);
                } else {
                    // With watermarking off or no config, the page gets empty text and a time of
                    // 0.
                    webview.evaluateJavascript("javascript:window.sendWatermarkInfo('',0)", null);
                }
            }
        });
        room.getViewModel(PlayingViewModel.class).addListener(new PlayingViewModel.SimpleListener() {
            @Override
            public void onScreenShare(WcrUser user) {
                super.onScreenShare(user);
                // Only slide courseware whose URL does not contain the host string checked here is
                // hidden during screen sharing and shown again afterwards. openDoc applies the
                // same host check when it opens a slide.
                if (lastOpenCmd != null && lastOpenCmd.getDocType() == Document.DOC_PPT && !lastOpenCmd.getDocUrl().contains("h5.courseware.example")) {
                    webview.evaluateJavascript("window.webAdapter.WebPageHide()", null);
                }
            }

            @Override
            public void onStopScreenShare(WcrUser user) {
                super.onStopScreenShare(user);
                if (lastOpenCmd != null && lastOpenCmd.getDocType() == Document.DOC_PPT && !lastOpenCmd.getDocUrl().contains("h5.courseware.example")) {
                    webview.evaluateJavascript("window.webAdapter.WebPageShow()", null);
                }
            }
        });
        documentViewModel.addListener(new DocumentViewModel.SimpleListener() {
            @Override
            public void onHandWriter(DocHandWriterCommand command) {
                super.onHandWriter(command);
                // 布局完成后再计算手写板尺寸
                if (rootView.getWidth() == 0) {
                    // The listener removes itself before sizing, so it fires once. Without the
                    // wait, handleBoardSize would size the board from a root of width and height
                    // 0.
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            handleBoardSize(command);
                        }
                    });
                } else {
                    handleBoardSize(command);
                }
            }

            @Override
            public void onHandWriterOperated(DocHandWriterOperateCommand command) {
                super.onHandWriterOperated(command);
                // Same wait on the hand-writer layout, because handleBoardScroll scales by that
                // layout's current width.
                if (layoutHandWriter.getWidth() == 0) {
                    layoutHandWriter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layoutHandWriter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            handleBoardScroll(command);
                        }
                    });
                } else {
                    handleBoardScroll(command);
                }
            }
        });
    }

    /**
     * Sets up both scribble layers, the page doodle layer and the hand-writer layer, through their
     * own initScribble.
     */
    public void initScribbleView() {
        doodleView.initScribble();
        viewHandWriter.initScribble();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Runs from onCreateView with the views bound. Web touch starts off and is turned on only by
     * courseware permission or finger mode. The three players join the fragment lifecycle, the
     * watermark follows the class flag, the waiting page loads, and the bar starts without
     * courseware permission.
     */
    private void init() {
        webview.enableMoveEvent(false);
        webview.disableLongClickable();
        webview.setCanTouchWeb(false);
        getLifecycle().addObserver(playerAudio);
        getLifecycle().addObserver(playerVideo);
        getLifecycle().addObserver(playerVideoAI);
        joinInfo = getArguments().getParcelable("joinInfo");
        if (1 != joinInfo.getClassInfo().isWatermarkShow()) {
            rlWatermark.setVisibility(View.GONE);
        }
        loadWaitingUrl();
        doodleControlBar.setListener(controlListener);
        doodleControlBar.setDocAuthorize(false);
        // Class types 7 and 9 that are already in progress start with no preset scribble color.
        // Every other combination presets blue.
        if (joinInfo.getClassInfo().getClasstype() == 7 && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
            doodleControlBar.setScribbleColor(null);
        } else if (joinInfo.getClassInfo().getClasstype() == 9 && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
            doodleControlBar.setScribbleColor(null);
        } else {
            doodleControlBar.setScribbleColor(ScribbleBarLayout.Colors.BLUE);
        }
        // The scribble manager's undo and redo availability is mirrored onto the bar's back and
        // forward buttons.
        ScribbleManager.getsInstance().setBackForwardListener(new ScribbleView.ScribbleListener() {
            @Override
            public void isBackEnable(boolean enable) {
                doodleControlBar.setBackEnable(enable);
            }

            @Override
            public void isForwardEnable(boolean enable) {
                doodleControlBar.setForwardEnable(enable);
            }
        });


        // Type 0 is handled as a lost network. Doodling is revoked, isNetDisconnect is set so
        // later grants wait for the doodle channel, and the lost-connection label appears. Any
        // other type only hides the label; isNetDisconnect stays set until the doodle channel
        // reconnects.
        networkMonitor = new NetworkMonitor(type -> {
            if (type == 0) {
                setDoodleAuthorize(false);
                isNetDisconnect = true;
                showLostConnectionDialog();
            } else {
                dismissLostConnDialog();
            }
        });
        networkMonitor.startMonitor(hostActivity);

        // The factory's doodle default applies only before class starts. lastAuthorize records it
        // so reconnects and resume can restore it.
        if (ClassStatus.CLASS_PREPARE == joinInfo.getClassInfo().getClassState()) {
            setDoodleAuthorize(initDoodleAuthorize);
            lastAuthorize = initDoodleAuthorize;
        }
        initDocument();
        // sp must be loaded here, before onActivityCreated starts pen setup, because that setup
        // reads the saved address from it.
        if (supportRobotPen()) {
            sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        }
        // The same listener on all three touch surfaces keeps the bar's visibility consistent,
        // whichever layer receives the touch.
        doodleView.setOnTouchListener(touchListener);
        viewHandWriter.setOnTouchListener(touchListener);
        webview.setOnTouchListener(touchListener);
    }

    private void initViewModel() {
        doodleViewModel.addListener(new DoodleViewModel.SimpleListener() {
            @Override
            public void onConnect() {
                super.onConnect();
                // Restores a doodle grant that was lost or held back while the network was down,
                // then allows grants to apply directly again.
                if (lastAuthorize) {
                    setDoodleAuthorize(true);
                }
                isNetDisconnect = false;
            }

            @Override
            public void onAuthorize(boolean authorize) {
                super.onAuthorize(authorize);
                // With courseware permission, web touch is the opposite of doodle permission, so a
                // finger goes either to the page or to the scribble layer.
                if (docAuthorized) {
                    webview.setCanTouchWeb(!authorize);
                    doodleControlBar.setDocAuthorize(true);
                }
                // 状态不一样修改，状态一样忽略
                if (authorize == doodleView.isAuthorize() && authorize == isAuthorize) {
                    return;
                }
                // While offline, a grant is only remembered in lastAuthorize; onConnect applies it
                // once the doodle channel is back. Revocations still pass through immediately.
                if (isNetDisconnect && authorize) {
                    lastAuthorize = authorize;
                    return;
                }
                // Doodle permission also switches the pen's auto drawing, so pen strokes only land
                // while doodling is allowed.
                setDoodleAuthorize(authorize);
                setAutoDraw(authorize);
                lastAuthorize = authorize;
                if (authorize) {
                    Toast.makeText(hostActivity, "你可以使用涂鸦工具了!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "你暂时不可使用涂鸦工具了!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDoodleColor(String color) {
                super.onDoodleColor(color);
                // Color strings the bar does not recognize parse to null and leave the current
                // color unchanged.
                ScribbleBarLayout.Colors colors = ScribbleBarLayout.Colors.parseColor(color);
                if (null != colors)
                    doodleControlBar.setScribbleColor(colors);
            }
        });
        userViewModel.addListener(new OnlineUserViewModel.SimpleListener() {

            @Override
            public void onUserLeft(WcrUser user) {
                super.onUserLeft(user);
                // When the teacher leaves, the hand-writer board, page label and navigation
                // buttons are all hidden.
                if ("teacher".equals(user.getActorType())) {
                    layoutHandWriter.setVisibility(View.GONE);
                    tvPage.setVisibility(View.GONE);
                    ivNextPage.setVisibility(View.GONE);
                    ivPrePage.setVisibility(View.GONE);
                    /**
                     * 小班课上课中老师离开 关闭涂鸦
                     */
                    if (null != joinInfo && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
                        // Permission is revoked and forgotten only if the bar is showing. Auto
                        // drawing is turned off and the waiting page reloaded in any ongoing
                        // class.
                        if (doodleControlBar.getVisibility() == View.VISIBLE) {
                            setDoodleAuthorize(false);
                            lastAuthorize = false;
                            doodleControlBar.setVisibility(View.GONE);
                            Toast.makeText(hostActivity, "您暂时不能使用涂鸦工具", Toast.LENGTH_SHORT).show();
                        }
                        setAutoDraw(false);
                        loadWaitingUrl();
                    }
                    // A teacher leaving also closes the white board and switches the watermark to
                    // its before-class look, which hides the title and icon.
                    if (null != documentMap) {
                        Document document = documentMap.get(Document.DOC_WHITE_BOARD);
                        if (document != null) {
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
                    doodleView.setVisibility(View.VISIBLE);
                    // Before class, the pre-class doodle default set in init is kept. In every
                    // other state, a returning teacher starts with doodling revoked.
                    if (joinInfo.getClassInfo().getClassState() != ClassStatus.CLASS_PREPARE) {
                        setDoodleAuthorize(false);
                    }
                    closeMediaDoc();
                }
            }

            @Override
            public void onUserStatusChanged(WcrUser user, int status) {
                super.onUserStatusChanged(user, status);
                //老师进入教室，视频课件关闭
                if ("teacher".equals(user.getActorType()) && status == 1) {
                    closeMediaDoc();
                }
            }
        });
        roomViewModel.addListener(new RoomViewModel.SimpleListener() {

            @Override
            public void onClassStatusUpdate(int status, String syntax, long timestamp) {
                super.onClassStatusUpdate(status, syntax, timestamp);

                // 关闭涂鸦授权并清除课前涂鸦
                if (status == 0) {
                    setDoodleAuthorize(false);
                    // lastAuthorize is cleared too, so a later reconnect or resume does not bring
                    // the grant back.
                    ScribbleManager.getsInstance().clearPreClassDoodle();
                    lastAuthorize = false;
                }
            }

            @Override
            public void onGatherMode(boolean gather) {
                super.onGatherMode(gather);
                // Entering gather mode stops media courseware and hides the page. Leaving it shows
                // the page again but does not reopen media.
                if (gather) {
                    closeMediaDoc();
                }
                String script = (gather ? "window.webAdapter.WebPageHide()" : "window.webAdapter.WebPageShow()");
                webview.evaluateJavascript(script, null);
            }

            @Override
            public void onDocAuthorize(boolean authorized, String[] names) {
                super.onDocAuthorize(authorized, names);
                // Toasts appear only when the permission really changes. Repeated messages with
                // the same value stay silent.
                if (!docAuthorized && authorized) {
                    Toast.makeText(hostActivity, "你现在可以操作课件了!", Toast.LENGTH_SHORT).show();
                } else if (docAuthorized && !authorized) {
                    Toast.makeText(hostActivity, "你暂时不可操作课件了!", Toast.LENGTH_SHORT).show();
                }
                docAuthorized = authorized;
                webview.setCanTouchWeb(authorized);
                // While the bar is showing, scribble input is turned off whenever courseware is
                // authorized, so a finger drives the page instead.
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setDocAuthorize(authorized);
                    ScribbleManager.getsInstance().setAuthorize(!authorized);
                }
                // Page info is requested again so that the counter, label and navigation buttons
                // match the slide's current page.
                WebDocument document = (WebDocument) documentMap.get(Document.DOC_PPT);
                if (null != document) {
                    document.getPageInfo((totalPage, currentPage) -> {
                        docCurrentPage = currentPage;
                        setPageBtnState(currentPage, totalPage);
                        String text = String.format("%s/%s", currentPage, totalPage);
                        tvPage.setText(text);
                    });
                }
            }
        });
    }

    /* 关闭媒体课件*/
    private void closeMediaDoc() {

        // Removes whichever audio, video and AI video documents are registered, passing an empty
        // id. Their entries in docCmdMap are left in place.
        if (documentMap != null) {
            Document document = documentMap.get(Document.DOC_MP3);
            if (document != null) {
                document.removeDoc("");
            }
            document = documentMap.get(Document.DOC_MP4);
            if (document != null) {
                document.removeDoc("");
            }
            document = documentMap.get(Document.DOC_AI);
            if (document != null) {
                document.removeDoc("");
            }
        }
    }


    /**
     * Builds one document object per courseware kind around the bound views and registers each
     * under the type it reports, which lets openDoc route by command type. The white board's
     * listener shows the watermark in its in-class look when the board opens and hides it when the
     * board closes.
     */
    private void initDocument() {
        WebDocument document = new WebDocument(webview);
        VideoDocument video = new VideoDocument(playerVideo.getPlayer(), playerVideo);
        AudioDocument audio = new AudioDocument(playerAudio.getPlayer(), playerAudio);
        WhiteBoardDocument whiteBoard = new WhiteBoardDocument(whiteBoardView, new WhiteBoardDocument.Listener() {
            @Override
            public void openDoc() {
                setRlWatermarkUI(false);
            }

            @Override
            public void removeDoc() {
                rlWatermark.setVisibility(View.GONE);
            }
        });
        AIDocument aiDocument = new AIDocument(playerVideoAI.getPlayer(), playerVideoAI);
        registerDocument(audio.getDocumentType(), audio);
        registerDocument(video.getDocumentType(), video);
        registerDocument(document.getDocumentType(), document);

        // Class and user details, including the user token and phone number, are handed to the web
        // document. A JSON error is only printed, and any fields already added are kept.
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
        document.setExternalInfo(externalInfo);
        registerDocument(whiteBoard.getDocumentType(), whiteBoard);
        registerDocument(aiDocument.getDocumentType(), aiDocument);
        // Only the web document gets this listener. It feeds back open timing, page counts, page
        // height and scroll, and relays page messages to the room.
        document.registerDocumentListener(new AbstractDocument.SimpleDocumentListener() {
            @Override
            public void docOpened(DocCommand command, boolean open, String message) {
                super.docOpened(command, open, message);
                // openTime is set in openDoc only for slides, so this duration is measured from
                // that open call.
                long time = System.currentTimeMillis() - openTime;
                log("课件打开成功[%s] errorMessage[%s]", open, message);
                log("课件打开回调结果 -> %s", command);
                log("课件打开用时 -> [%s ms], [%s s]", time, time * 1f / 1000);
                if (configInfo != null && configInfo.getWatermark_status() == 1) {
                    String watermarkInfo = "javascript:window.sendWatermarkInfo(" + JSONObject.quote(String.valueOf(configInfo.getWatermark_type() == 2 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber()) : configInfo.getWatermark_type() == 3 ? (joinInfo.getUser().getUserId()) : configInfo.getWatermark_type() == 4 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId()) : (configInfo.getWatermark_text()))) + "," + configInfo.getWatermark_time() + ")";
                    webview.evaluateJavascript(watermarkInfo, null);
                }
                // Page info with no pages is ignored, so the label never shows a total of 0.
                // Otherwise both counters, the label and the buttons are updated.
                document.getPageInfo((totalPage, currentPage) -> {
                    if (totalPage <= 0) return;
                    String text = String.format("%s/%s", currentPage, totalPage);
                    SmallClassDocumentFragment.this.totalPage = totalPage;
                    SmallClassDocumentFragment.this.docCurrentPage = currentPage;
                    tvPage.setText(text);
                    setPageBtnState(currentPage, totalPage);
                });

                if (hostActivity != null) {
                    Reporter.getInstance().reportDocOpenRet(hostActivity, command.getDocId(), "" + command.getDocType(), command.getDocUrl(), "" + time);
                }
            }


            @Override
            public void docGotoPage(GotoDocPageCommand command, boolean open) {
                super.docGotoPage(command, open);
                // Only a successful jump moves docCurrentPage, so the navigation buttons step from
                // the last page the document accepted.
                if (open) {
                    //设置当前页
                    docCurrentPage = command.getPageIndex();
                }
            }

            @Override
            public void docHeight(int height) {
                super.docHeight(height);
                log("课件高度 -> %s", height);
                // The page reports its height in dp. The doodle layer is resized to the same
                // height in pixels so strokes can cover the whole page.
                ViewGroup.LayoutParams params = doodleView.getLayoutParams();
                params.height = (int) DisplayUtils.dpToPixel(height);
                doodleView.setLayoutParams(params);
            }

            @Override
            public void docScrollResult(int scroll) {
                super.docScrollResult(scroll);
                log("课件滚动 -> %s", scroll);
                // Scroll also arrives in dp and is converted to pixels, so the doodle layer moves
                // in step with the page.
                int pixel = (int) DisplayUtils.dpToPixel(scroll);
                doodleView.scrollY(pixel);
            }

            @Override
            public void docMessageSend(DocSendCommand command) {
                super.docMessageSend(command);
                log("课件执行命令回调 -> %s", command);
            }

            @Override
            public void docSendMessageByChannel(String message, String channel) {
                super.docSendMessageByChannel(message, channel);
                log("课件发送信道消息 -> %s to [%s]", message, channel);
                // An empty or null channel broadcasts the message to the room; any other value
                // sends it on that channel only.
                if (TextUtils.isEmpty(channel)) {
                    messageViewModel.broadcastMessage(message);
                } else {
                    messageViewModel.sendMessage(message, channel);
                }
            }
        });
        // Players start tappable only in full screen, and isFullScreen is false when the fragment
        // is created.
        playerVideo.setVideoPlayerCanClick(isFullScreen);
        playerVideoAI.setVideoPlayerCanClick(isFullScreen);
    }


    /**
     * openDoc calls this to put the doodle layer back at the top of the area for each document
     * that gets a scribble page.
     */
    private void setDoodleViewTopMargin(int marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) doodleView.getLayoutParams();
        params.topMargin = marginTop;
        doodleView.setLayoutParams(params);
    }

    /**
     * Loads the waiting page with three query values: beforeclass (1 only while preparing), the
     * class title, and a time range made of the start as full date and time and the end as hour
     * and minute. It then points the doodle layer at scribble document "0", page 0, so pre-class
     * strokes have their own page.
     */
    private void loadWaitingUrl() {
        WcrClassJoinInfo.ClassInfo classInfo = joinInfo.getClassInfo();
        String start = classInfo.getSchedualStartTime();
        String end = classInfo.getSchedualEndTime();
        int beforeClass = classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) ? 1 : 0;
        // The before-class watermark look is applied only while the class is preparing or ongoing.
        if (classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) || classInfo.getClassState().equals(ClassStatus.CLASS_ONGOING)) {
            setRlWatermarkUI(true);
        }
        String time = TimeUtils.getTimebyFormat(start, "yyyy年MM月dd日 HH:mm") + "-" + TimeUtils.getTimebyFormat(end, "HH:mm");
        String loading = String.format(Locale.ENGLISH, "%s?beforeclass=%d&name=%s&time=%s", classInfo.getWaitingDocument(), beforeClass, classInfo.getClassTitle(), time);
        log("加载课前url -> %s", loading);
        webview.loadUrl(loading);
        ScribbleManager.getsInstance().openDoc(doodleView, "0");
        ScribbleManager.getsInstance().showPage("0", 0);
    }

    /**
     * Keeps isAuthorize, the scribble layer and the bar visibility in step. While doodling, the
     * web view is not clickable and web touch is off; otherwise web touch follows courseware
     * authorization.
     */
    private void setDoodleAuthorize(boolean authorize) {
        isAuthorize = authorize;
        ScribbleManager.getsInstance().setAuthorize(authorize);
        // Granting also restores the last chosen pen width on the bar before the bar appears.
        if (authorize) {
            doodleControlBar.setPenSize(penSize);
            doodleControlBar.setVisibility(View.VISIBLE);
        } else {
            doodleControlBar.setVisibility(View.GONE);
        }
        webview.setClickable(!authorize);
        webview.setCanTouchWeb(docAuthorized && !authorize);
        log("涂鸦授权 %s", authorize);
    }

    @Override
    public void registerDocument(int docType, Document document) {
        // Registering a type again replaces the earlier document for that type.
        if (documentMap == null) {
            documentMap = new ConcurrentHashMap<>();
        }
        documentMap.put(docType, document);
    }

    @Override
    public void unRegisterDocument(int docType) {
        // Removal is skipped when the map is missing or empty.
        if (null != documentMap && !documentMap.isEmpty()) {
            documentMap.remove(docType);
        }
    }

    @Override
    public void unRegisterDocument(Document document) {
        if (null != documentMap && !documentMap.isEmpty()) {
            documentMap.remove(document.getDocumentType());
        }
    }

    /**
     * Keyed by doc id, so reopening the same id replaces the earlier command and the type it
     * routes to.
     */
    private void addDocCmd(DocCommand command) {
        if (docCmdMap == null) {
            docCmdMap = new ConcurrentHashMap<>();
        }
        docCmdMap.put(command.getDocId(), command);
    }

    /**
     * Id of the last command passed to openDoc, whether or not a document handled it. The
     * navigation buttons put it into their page jumps.
     */
    @Override
    public String getDocumentId() {
        return docId;
    }

    @Override
    public void registerDocumentListener(DocumentEventListener listener) {
        // Adds the listener to every document registered at call time. Documents registered later
        // do not receive it.
        if (documentMap != null) {
            for (Document lis : documentMap.values()) {
                lis.registerDocumentListener(listener);
            }
        }
    }

    @Override
    public void unRegisterDocumentListener(DocumentEventListener listener) {
        if (documentMap != null) {
            for (Document lis : documentMap.values()) {
                lis.unRegisterDocumentListener(listener);
            }
        }
    }

    @Override
    public void setDocAuthorized(boolean authorized) {

    }

    @Override
    public boolean getDocAuthorized() {
        return false;
    }

    public void setColorGone() {
        if (null != doodleControlBar && doodleControlBar.getVisibility() == View.VISIBLE) {
            doodleControlBar.setColorGone();
        }
    }

    /**
     * Routes by command type. For slides, it sets move events by URL, resets the page counters,
     * shows the page unless the URL contains the host string, closes the white board and starts
     * the open timer. Handled commands are recorded by id for later routing. lastOpenCmd and docId
     * update even when no document handles the type.
     */
    @Override
    public void openDoc(DocCommand command) {
        Document document = documentMap.get(command.getDocType());
        if (document != null) {
            document.openDoc(command);
            log("打开文档 -> %s", command);
            if (command.getDocType() == Document.DOC_WHITE_BOARD) {
                webview.evaluateJavascript("window.webAdapter.WebPageHide()", null);
            }
            if (command.getDocType() == Document.DOC_PPT) {
                if (docNeedMoveEvent(command)) {
                    webview.enableMoveEvent(true);
                } else {
                    webview.enableMoveEvent(false);
                }
                // totalPage stays 0 until docOpened reads page info, so any gotoDocPage label
                // update in between shows a total of 0.
                totalPage = 0;
                docCurrentPage = 1;
                if (!command.getDocUrl().contains("h5.courseware.example")) {
                    webview.evaluateJavascript("window.webAdapter.WebPageShow()", null);
                }
                // This lookup relies on initDocument having registered a white board document.
                documentMap.get(Document.DOC_WHITE_BOARD).removeDoc("");
                openTime = System.currentTimeMillis();
            }
            addDocCmd(command);
            // Every type except 7 and 8 gets its own scribble page, keyed by doc id, and the
            // doodle layer moves back to the top.
            if (8 != command.getDocType() && 7 != command.getDocType()) {
                ScribbleManager.getsInstance().openDoc(doodleView, command.getDocId());
                setDoodleViewTopMargin(0);
            }
            if (hostActivity != null) {
                Reporter.getInstance().reportDocOpen(hostActivity, command.getDocId(), "" + command.getDocType(), command.getDocUrl());
            }
        }
        lastOpenCmd = command;

        docId = command.getDocId();
    }

    //这两种课件需要移动事件
    private boolean docNeedMoveEvent(DocCommand command) {
        // These are plain substring checks on the URL, so any URL containing either host string
        // turns move events on.
        return command.getDocUrl().contains("i.lessons.example") || command.getDocUrl().contains("h5.courseware.example");
    }

    @Override
    public void removeDoc(String docId) {
        // Ids that were never opened, or were already removed or minimized, are ignored.
        DocCommand docCommand = docCmdMap.get(docId);
        if (docCommand != null) {
            log("关闭文档 -> %s", docCommand);
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.removeDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void activeDoc(String docId) {
        // Activating anything other than audio, video or AI video brings the scribble bar above
        // the document so it stays reachable.
        DocCommand docCommand = docCmdMap.get(docId);
        if (docCommand != null) {
            log("激活文档 -> %s", docCommand);
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.activeDoc(docId);
            }
            if (docCommand.getDocType() != Document.DOC_AI && docCommand.getDocType() != Document.DOC_MP4 && docCommand.getDocType() != Document.DOC_MP3) {
                doodleControlBar.bringToFront();
            }
        }
    }

    @Override
    public void sendMessageToDoc(DocSendCommand command) {
        // Commands, gestures and pass-through messages always go to the slide document, whatever
        // doc id is currently active.
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            log("执行课件命令 -> %s", command);
            document.sendMessageToDoc(command);
        }
    }

    @Override
    public void gestureOnDoc(MouseEventCommand command) {
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            log("手势文档 -> %s", command);
            document.gestureOnDoc(command);
        }
    }

    @Override
    public void scrollDoc(DocScrollCommand command) {
        // Scroll, position and playback commands find their document through the type recorded
        // when the doc id was opened. Unknown ids are dropped without a log.
        DocCommand docCommand = docCmdMap.get(command.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                log("滚动文档 -> %s", command);
                document.scrollDoc(command);
            }
        }
    }


    @Override
    public void gotoDocPage(GotoDocPageCommand command) {
        // The page label is updated first, whenever it is visible, even for an unknown doc id. The
        // document jump and the matching scribble page follow only for an opened id.
        DocCommand docCommand = docCmdMap.get(command.getDocId());
        if (tvPage.getVisibility() == View.VISIBLE) {
            String text = String.format("%s/%s", command.getPageIndex(), totalPage);
            tvPage.setText(text);
            setPageBtnState(command.getPageIndex(), totalPage);
        }
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                log("跳转文档 -> %s", command);
                document.gotoDocPage(command);
                ScribbleManager.getsInstance().showPage(command.getDocId(), command.getPageIndex());
            }
        }
    }

    //设置翻页按钮状态不可按
    private void setPageBtnState(int index, int pageCount) {
        if (index != 0 && pageCount != 0) {
            ivPrePage.setEnabled(false);
            ivNextPage.setEnabled(false);
        }
    }

    @SuppressWarnings("unchecked")
    @OnClick(R2.id.iv_preview_pre_page)
    void gotoPrePage() {
        // Builds a jump to one page before docCurrentPage, sends it to the room as DocMessage JSON
        // and applies it locally through gotoDocPage. docCurrentPage moves only when the document
        // reports success, so at page 3 a press sends and shows page 2.
        int index = docCurrentPage - 1;
        GotoDocPageCommand command = new GotoDocPageCommand();
        command.setDocId(docId);
        command.setPageIndex(index);
        command.setActorId(joinInfo.getUser().getUserId());
        command.setCmd("gotoDocPage");
        DocMessage message = new DocMessage();
        message.setCommand(command);
        messageViewModel.sendMessage(JSONUtils.getString(message), null);
        gotoDocPage(command);
    }

    @SuppressWarnings("unchecked")
    @OnClick(R2.id.iv_preview_next_page)
    void gotoNextPage() {
        // Same flow as the previous-page button but with docCurrentPage + 1; from page 3 it sends
        // page 4. The command id is set before the message wraps it.
        int index = docCurrentPage + 1;
        GotoDocPageCommand command = new GotoDocPageCommand();
        command.setDocId(docId);
        command.setPageIndex(index);
        command.setActorId(joinInfo.getUser().getUserId());
        DocMessage message = new DocMessage();
        command.setCmd("gotoDocPage");
        message.setCommand(command);
        messageViewModel.sendMessage(JSONUtils.getString(message), null);
        gotoDocPage(command);
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand command) {
        DocCommand docCommand = docCmdMap.get(command.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                log("重新布局文档 -> %s", command);
                document.adjustDocPosition(command);
            }
        }
    }

    @Override
    public void play(DocPlayControlCommand command) {
        DocCommand docCommand = docCmdMap.get(command.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                log("播放控制文档 -> %s", command);
                document.play(command);
            }
        }
    }

    @Override
    public void setWhiteBoardColor(String color) {
        // Only white board documents receive the color; every other registered type is skipped.
        if (null == documentMap) return;
        for (Document document : documentMap.values()) {
            if (document instanceof WhiteBoardDocument) {
                document.setWhiteBoardColor(color);
            }
        }
    }

    @Override
    public int getDocumentType() {
        return -1;
    }

    @Override
    public void getCurrentPage(Document.PageCurrentCallback callback) {

    }

    @Override
    public void getDocPageCount(Document.PageCountCallback callback) {

    }

    @Override
    public void getPageInfo(Document.PageInfoCallback callback) {

    }

    @Override
    public void minDoc(String docId) {
        // Minimizing also forgets the command, so later commands for this id are ignored until it
        // is opened again.
        DocCommand docCommand = docCmdMap.get(docId);
        if (docCommand != null) {
            log("最小化文档 -> %s", docCommand);
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.minDoc(docId);
            }
            docCmdMap.remove(docId);
        }

    }

    /**
     * 透传
     */
    @Override
    public void penetrateMessage(DocControlMsg msg) {
        // Pass-through control messages go straight to the slide document, and nothing happens if
        // none is registered.
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            document.penetrateMessage(msg);
        }
    }

    /**
     * Updates whether the players accept taps, asks the room to resync the current document if one
     * has been opened, and rescales the hand-writer board once the new layout is in place.
     */
    public void switchFullScreen(boolean isFullScreen) {
        // 区分全屏
        this.isFullScreen = isFullScreen;
        if (playerVideo != null) {
            playerVideo.setVideoPlayerCanClick(isFullScreen);
        }
        if (playerVideo != null) {
            playerVideoAI.setVideoPlayerCanClick(isFullScreen);
        }
        // 发送课件同步消息
        if (!TextUtils.isEmpty(docId)) {
            documentViewModel.sendDocSyncRequest(docId);
        }
        // Posting waits until the root view has its new size before the board is rescaled.
        rootView.post(() -> resetBoardWidthAndScroll());
    }

    // 重置手写板宽度和偏移量
    private void resetBoardWidthAndScroll() {
        // boardParentWhRatio stays -1 until a hand-writer command has been sized, so nothing
        // changes before then. Width is the root width times the ratio, and the last scroll is
        // rescaled to it: with a root of 1280, a ratio of 0.5 and a last command of width 800
        // scrolled 200, the width becomes 640 and the scroll 160.
        if (boardParentWhRatio > 0) {
            int width = (int) (rootView.getWidth()* boardParentWhRatio);
            ViewGroup.LayoutParams layoutParams = layoutHandWriter.getLayoutParams();
            layoutParams.width = width;
            layoutHandWriter.setLayoutParams(layoutParams);
            if (scrollCmd != null) {
                float ratio = width * 1f / scrollCmd.getBoardWidth();
                int scrollY = (int) (scrollCmd.getBoardScrollY() * ratio);
                viewHandWriter.scrollY(scrollY);
            }
        }
    }

    @Override
    public void clearListeners() {
        if (null != documentMap) {
            for (Document document : documentMap.values()) {
                document.clearListeners();
            }
        }
    }

    @OnClick(R2.id.webview)
    void onWebClick() {
        // Taps on the page reach the host only while courseware is not authorized, because an
        // authorized user is operating the page itself.
        if (callback != null && !docAuthorized) {
            callback.onDocClick();
        }
    }

    @OnClick(R2.id.sv_scribble_board)
    void onDoodleClick() {
        if (callback != null) {
            callback.onDocClick();
        }
    }

    @OnClick(R2.id.tv_librarian_connection)
    void onLostConnClick() {
        dismissLostConnDialog();
    }

    @Override
    public void onDestroyView() {
        // destroy runs first, and the network monitor is stopped afterwards with the cached
        // activity.
        super.onDestroyView();
        destroy();
        networkMonitor.stopMonitor(hostActivity);
    }

    /**
     * Tears down in order: hides the lost-connection label, disconnects the pen, drops queued pen
     * messages so no dialog or scan runs later, unregisters the Bluetooth receiver if pen setup
     * created it, destroys the web view, empties both maps and releases the shared scribble
     * manager.
     */
    @Override
    public void destroy() {
        dismissLostConnDialog();
        disconnect();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (bluetoothStateReceiver != null) {
            getContext().unregisterReceiver(bluetoothStateReceiver);
        }
        webview.destroy();
        if (null != documentMap) {
            documentMap.clear();
        }
        if (null != docCmdMap) {
            docCmdMap.clear();
        }
        ScribbleManager.getsInstance().release();
    }

    /**
     * Lets the host react to taps on the page or on the doodle layer.
     */
    public interface Callback {
        void onDocClick();
    }

    /**
     * true shows the watermark without title and icon, false shows both. Classes whose watermark
     * flag is not 1 keep it hidden either way.
     */
    private void setRlWatermarkUI(boolean beforeClass) {
        int watermarkShow = joinInfo.getClassInfo().isWatermarkShow();
        if (1 != watermarkShow) {
            rlWatermark.setVisibility(View.GONE);
        } else {
            rlWatermark.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(beforeClass ? View.GONE : View.VISIBLE);
            ivTitleIcon.setVisibility(beforeClass ? View.GONE : View.VISIBLE);
        }
    }

    protected void log(String log, Object... args) {
        LiveRoomManager.logger().log(log, args);
    }

    /**
     * Wires the shared pen service to the doodle layer and the laser view, and makes this fragment
     * its listener. With a saved address it connects after 3 seconds through message 4; without
     * one it scans at once. A receiver for Bluetooth state changes is registered here, and destroy
     * removes it.
     */
    public void initBleRobotPenService() {
        robotPenService = ScribbleManager.getsInstance().getRobotPenService();
        robotPenService.init(getContext());
        robotPenService.setScribbleView(doodleView, true, true, true);
        //机器人TB8事件
        robotPenService.setOnRobotPenListener(this);
        robotPenService.setLaserPen(laserPen);
        //可以保存的mac地址判断是否可以直接连接
        penMacAddress = getConnectInfo();
        if (TextUtils.isEmpty(penMacAddress)) {
            startScan();
        } else {
            mHandler.sendEmptyMessageDelayed(4, 3000);
        }
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(bluetoothStateReceiver, filter);
    }

    @Override
    public void onConnected(int penType) {
        // Marks the pen connected, posts the success toast, saves the address for direct
        // reconnects next time and restores the full scan budget.
        connected = true;
        mHandler.sendEmptyMessage(2);
        saveConnectInfo(penMacAddress);
        retryConnectCount = 0;
        LiveRoomManager.logger().log("连接成功，penType：%d", penType);
    }

    @Override
    public void onDisconnected() {
        // Rescans after 3 seconds only if a connection had been up. disconnect() clears connected
        // first, so a disconnect that disconnect() itself asked for does not trigger a rescan.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(5, 3000);
        }
        LiveRoomManager.logger().log("断开连接");
    }

    @Override
    public void onConnectFailed(int state) {
        // A failed connection posts the failure toast and forgets the saved address, so the next
        // pen setup scans instead of connecting directly. It also scans again after 3 seconds.
        mHandler.sendEmptyMessage(3);
        removeConnectInfo();
        mHandler.sendEmptyMessageDelayed(5, 3000);
        LiveRoomManager.logger().log("连接失败，reasonCode：%d", state);
    }

    @Override
    public void onReceiveDot(DevicePoint point) {

    }

    @Override
    public void onRemainBattery(int remain) {
        LiveRoomManager.logger().log("剩余电量：%d", remain);
    }

    public void connect(String mac) {
        // Needs the service, a non-empty address and Bluetooth turned on. Otherwise only a debug
        // line is logged and no retry is scheduled.
        if (robotPenService != null && !TextUtils.isEmpty(mac) && robotPenService.isBluetoothEnable()) {
            LiveRoomManager.logger().log("开始连接设备 address:%s", mac);
            robotPenService.connect(mac);
        } else {
            Logger.d("未初始化或蓝牙未开启");
        }
    }

    public void disconnect() {
        if (robotPenService != null) {
            connected = false;
            robotPenService.disconnect();
        }
    }

    public void startScan() {
        // Each scan uses up one unit of the budget. The check passes while retryConnectCount is 0
        // to 3, so at most four scans run before a connection resets it. The first result stops
        // the scan, takes that device's address and shows the pairing dialog; a failure schedules
        // another scan after 3 seconds.
        if (robotPenService != null && retryConnectCount <= 3 && robotPenService.isBluetoothEnable()) {
            retryConnectCount++;
            robotPenService.setScanCallback(new RobotScanCallback() {

                @Override
                public void onResult(BluetoothDevice device, int rssi, boolean isConnectable) {

                    stopScan();
                    penMacAddress = device.getAddress();
                    LiveRoomManager.logger().log("扫描到设备 address:%s", penMacAddress);

                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onFailed(int errorCode) {
                    mHandler.sendEmptyMessageDelayed(5, 3000);
                    LiveRoomManager.logger().log("扫描失败:%d", errorCode);
                }

            });
            robotPenService.startScan();
            LiveRoomManager.logger().log("开始扫描 retryConnectCount:%d", retryConnectCount);
        }
    }

    public void stopScan() {
        if (robotPenService != null) {
            robotPenService.stopScan();
        }
    }

    public void onResumeTips() {
        // Reminds the user of an existing pen connection 800 ms after resume, through message 2.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(2, 800);
        }
    }

    public void setAutoDraw(boolean enable) {
        // Does nothing until pen setup has created the service.
        if (robotPenService != null) {
            robotPenService.setAutoDraw(enable);
        }
    }

    /**
     * 弹窗匹配画板
     */
    private void showPenConnectDialog() {
        // The dialog is built once and reused for later scans. Its match button connects to
        // whatever address penMacAddress holds when tapped. Without an address no dialog appears.
        if (TextUtils.isEmpty(penMacAddress)) return;
        if (mPenConnectDialog == null) {
            mPenConnectDialog = new AlertDialog.Builder(getContext()).setTitle("配对智能笔").setMessage("检测到智能笔TB8，是否匹配").setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton("匹配", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    connect(penMacAddress);
                }
            }).create();
        }
        mPenConnectDialog.show();
    }

    private void showConnectSuccessToast() {
        Context activity = getContext();
        ToastUtils.show(activity, "已匹配到智能笔TB8");
    }

    private void showConnectFailToast() {
        ToastUtils.show(getContext(), "匹配失败");
    }

    /**
     * 保存连接的地址
     */
    private void saveConnectInfo(String address) {
        // The edit is written with apply, so it is saved in the background without blocking.
        if (sp == null) return;
        sp.edit().putString(MAC_ADDRESS_KEY, address).apply();
    }

    private void removeConnectInfo() {
        if (sp == null) return;
        sp.edit().remove(MAC_ADDRESS_KEY).apply();
    }

    private String getConnectInfo() {
        if (sp == null) return "";
        return sp.getString(MAC_ADDRESS_KEY, "");
    }

    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When Bluetooth turns on and no pen is connected, a scan starts after 2 seconds.
            // Turning it off only clears connected, so a later onDisconnected does not schedule a
            // rescan.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    if (!connected) {
                        mHandler.sendEmptyMessageDelayed(5, 2000);
                    }
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    connected = false;
                }
            }
        }
    }

    private void showLostConnectionDialog() {
        // The lost-connection notice is a text view shown in place; tapping it or a restored
        // network hides it.
        tvLostConnection.setVisibility(View.VISIBLE);
    }

    private void dismissLostConnDialog() {
        tvLostConnection.setVisibility(View.GONE);
    }

    private void handleBoardScroll(DocHandWriterOperateCommand command) {
        // Keeps the command for rescaling after resizes, then maps the remote scroll onto the
        // local board. With a local width of 960, a remote board width of 800 and a scroll of 200,
        // the ratio is 1.2 and the layer scrolls 240.
        scrollCmd = command;
        float ratio = layoutHandWriter.getWidth() * 1f / command.getBoardWidth();
        int scrollY = (int) (command.getBoardScrollY() * ratio);
        viewHandWriter.scrollY(scrollY);
    }

    private void handleBoardSize(final DocHandWriterCommand command) {
        // Fits the remote parent's aspect ratio into the root height, caps it at the root width,
        // then takes the board's share. Example: a root of 1920 by 1080, a remote parent of 2000
        // by 1000 and a board of 1000 give an aspect of 2, a fitted width of 2160 capped to 1920,
        // a ratio of 0.5 and a board width of 960.
        int mHeight = rootView.getHeight();
        int mWidth = rootView.getWidth();
        //手写板 文档宽高比
        float hwRatio = command.getParentWidth() * 1f / command.getParentHeight();
        //手写板 宽 和父宽度比 例
        boardParentWhRatio = command.getBoardWidth() * 1f / command.getParentWidth();
        float boardWidth = (int) (mHeight * hwRatio);
        if (1.0f * boardWidth > mWidth) {
            boardWidth = mWidth;
        }
        this.boardWidth = (int) (boardWidth * boardParentWhRatio);

        ViewGroup.LayoutParams lp = layoutHandWriter.getLayoutParams();
        lp.width = this.boardWidth;
        layoutHandWriter.setLayoutParams(lp);
        // An open board gets its own scribble page, page 1 under the command's doc id. A closed
        // board is hidden but keeps its size.
        if (command.isBoardOpen()) {
            layoutHandWriter.setVisibility(View.VISIBLE);
            ScribbleManager.getsInstance().openDoc(viewHandWriter, command.getDocId());
            ScribbleManager.getsInstance().showPage(command.getDocId(), 1);
        } else {
            layoutHandWriter.setVisibility(View.GONE);
        }
    }

    /**
     * Bar actions. The pen sizes map to paint widths 8, 5 and 3 for large, middle and small, and
     * every tap is reported as a doodle event.
     */
    private ScribbleBarLayout.ScribbleClickListener controlListener = new ScribbleBarLayout.ScribbleClickListener() {
        @Override
        public void onBushClick(ScribbleBarLayout.PenSize sizePos) {
            penSize = sizePos;
            if (sizePos == ScribbleBarLayout.PenSize.MAX) {
                ScribbleManager.getsInstance().setPaintSize(8);
            } else if (sizePos == ScribbleBarLayout.PenSize.MIDDLE) {
                ScribbleManager.getsInstance().setPaintSize(5);
            } else if (sizePos == ScribbleBarLayout.PenSize.MIN) {
                ScribbleManager.getsInstance().setPaintSize(3);
            }
            Reporter.getInstance().reportDoodleEvent(getContext(), "width_tap");
        }

        @Override
        public void onColorClick(String color) {
            ScribbleManager.getsInstance().setPaintColor(color);
            Reporter.getInstance().reportDoodleEvent(getContext(), "color_tap");
        }

        @Override
        public void forward() {
            ScribbleManager.getsInstance().forward();
            Reporter.getInstance().reportDoodleEvent(getContext(), "uncancel_tap");
        }

        @Override
        public void back() {
            ScribbleManager.getsInstance().back();
            Reporter.getInstance().reportDoodleEvent(getContext(), "cancel_tap");
        }

        @Override
        public void onFingerClick(boolean moveable) {
            // Finger mode swaps input: while moving, scribble input is off and web touch on, and
            // the reverse otherwise. isAuthorize is left unchanged.
            ScribbleManager.getsInstance().setAuthorize(!moveable);
            webview.setCanTouchWeb(moveable);
            Reporter.getInstance().reportDoodleEvent(getContext(), "drag_tap");
        }

        @Override
        public void setAuthorize() {
            // Grants scribble input and sets isAuthorize without touching the bar, the web view or
            // lastAuthorize, unlike setDoodleAuthorize.
            isAuthorize = true;
            ScribbleManager.getsInstance().setAuthorize(isAuthorize);
        }

        @Override
        public void refresh() {
            doodleView.offsetTopAndBottom(0);
        }
    };

    private boolean supportRobotPen() {
        // Pen support comes from the class info, and it is false before joinInfo has been read in
        // init.
        return joinInfo != null && joinInfo.getClassInfo().isSupportRobotPen();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Pen setup waits until this point so that init has already loaded sp from the activity's
        // preferences.
        super.onActivityCreated(savedInstanceState);
        //自定义TB8处理
        if (supportRobotPen()) {
            initBleRobotPenService();
        }
    }

    @Override
    public void onResume() {
        // The web view resumes before super here and pauses before super in onPause, so page
        // timers run only while the fragment is in the foreground.
        webview.onResume();
        webview.resumeTimers();
        super.onResume();
        // The redraw is posted so it runs after the doodle layer has been laid out.
        doodleView.post(() -> {
            if (doodleView != null)
                doodleView.drawAction(true);
        });
        stopped = false;
        //机器人TB8重连
        onResumeTips();
        // onStop turns auto drawing off, and it comes back here only if doodling was last granted.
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
        setAutoDraw(false);
    }
}
