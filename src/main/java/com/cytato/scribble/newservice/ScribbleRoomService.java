/*
 * Keeps one Connection per start: its reader thread connects, sends EnterRoomMsg, then reads
 * packets and hands acks and actions to the main thread through post. Writes go through one
 * single-thread executor per connection, so packets leave in call order and off the main thread.
 * Actions sent before the enter ack wait in pending and are flushed by onEntered. When a read or
 * connect fails, the reader closes the socket, reports the loss, waits RECONNECT_DELAY and
 * connects again, entering the room anew. stop or a new start closes the connection, and post
 * drops anything the old one still reports.
 */
package com.cytato.scribble.newservice;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.koushikdutta.async.ByteBufferList;
import com.cytato.scribble.entity.Action;
import com.cytato.scribble.entity.ActionMsg;
import com.cytato.scribble.entity.EnterRoomMsg;
import com.cytato.scribble.entity.EnterRoomMsgAck;
import com.cytato.scribble.entity.ExitRoomMsg;
import com.cytato.scribble.entity.ExitRoomMsgAck;
import com.cytato.scribble.entity.Message;
import com.cytato.scribble.entity.ScribbleConfig;
import com.cytato.scribble.utils.ScribbleInteractiveListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP connection to a scribble server: enters the room, sends the user's actions, receives
 * the room's actions, and reconnects and enters again when the connection drops. Packets are the
 * binary messages of scribble.entity. Listener calls and received actions arrive on the main
 * thread; the other methods are called on the main thread too.
 */
public class ScribbleRoomService {
    /**
     * Per connect attempt, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * After a failure the next attempt starts 3 s later, so a down server is tried about every 3 s
     * plus the connect time.
     */
    private static final long RECONNECT_DELAY = 3 * 1000;

    /**
     * Called on the main thread with each action carried by an ActionMsg notify packet.
     */
    interface ActionReceiver {
        void onAction(Action action);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScribbleInteractiveListener listener;
    /**
     * Null before start and after stop; post compares against it to drop results from a replaced
     * connection.
     */
    private Connection connection;

    public void setScribbleInteractiveListener(ScribbleInteractiveListener listener) {
        this.listener = listener;
    }

    /**
     * Starts connecting; a running connection is closed first. Without a server address the
     * room cannot be entered and that is reported at once.
     */
    void start(ScribbleConfig config, ActionReceiver receiver) {
        // Closing first makes the old connection's queued posts fail the connection == this check.
        stop();
        if (TextUtils.isEmpty(config.getServiceUrl())) {
            // Posted rather than called directly, so the listener hears of it on the main thread
            // after start returns, as with a real attempt.
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onConnectStatus(false, null);
                    listener.onEnterRoomStatus(false);
                }
            });
            return;
        }
        connection = new Connection(config, receiver);
        connection.reader.start();
    }

    /**
     * Sends the action now when in the room, else once the room is entered.
     */
    void send(Action action) {
        // Before start or after stop, the action is dropped.
        if (connection == null) {
            return;
        }
        if (connection.inRoom) {
            connection.write(new ActionMsg(action));
        } else {
            // Flushed by onEntered(true); cleared by close.
            connection.pending.add(action);
        }
    }

    /**
     * Leaves the room and closes the connection; nothing is reported after this.
     */
    void stop() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    /**
     * running and socket are volatile because the reader, the writer and the main thread all read
     * them; inRoom, enterReported and pending are touched only on the main thread.
     */
    private class Connection {
        final ScribbleConfig config;
        final ActionReceiver receiver;
        final ExecutorService writer = Executors.newSingleThreadExecutor();
        final Thread reader = new Thread(this::readLoop, "scribble-room");
        final List<Action> pending = new ArrayList<>();
        volatile boolean running = true;
        volatile Socket socket;
        boolean inRoom;
        /**
         * Whether any enter outcome has been reported yet, so that a first failed connect also
         * reports a failed enter.
         */
        boolean enterReported;

        Connection(ScribbleConfig config, ActionReceiver receiver) {
            this.config = config;
            this.receiver = receiver;
            reader.setDaemon(true);
        }

        void close() {
            // Set first so the reader stops looping and post drops everything still queued.
            running = false;
            pending.clear();
            // Null if no connect has succeeded yet; then the exit is not sent at all.
            final Socket s = socket;
            ExitRoomMsg exit = new ExitRoomMsg();
            exit.setRoomId(config.getRoomId() == null ? "" : config.getRoomId());
            final byte[] bytes = exit.write();
            // Runs after writes already queued; closing the socket also ends the reader's blocking
            // read.
            writer.execute(() -> {
                if (s != null) {
                    try {
                        s.getOutputStream().write(bytes);
                        s.getOutputStream().flush();
                    } catch (IOException e) {
                        // closed below anyway
                    }
                    closeQuietly(s);
                }
            });
            // The queued exit task still runs, but write afterwards sees isShutdown and does
            // nothing.
            writer.shutdown();
            // Wakes the reader from the reconnect sleep; a blocking socket read is ended by the
            // close above instead.
            reader.interrupt();
        }

        void write(Message message) {
            final Socket s = socket;
            // Messages are not queued while unconnected; they are simply dropped.
            if (s == null || writer.isShutdown()) {
                return;
            }
            final byte[] bytes = message.write();
            writer.execute(() -> {
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    // the reader sees the broken connection and reconnects
                }
            });
        }

        private void readLoop() {
            // Whether the current socket got a successful enter ack; decides whether a drop is
            // reported as leaving the room.
            boolean wasInRoom = false;
            while (running) {
                Socket s = new Socket();
                try {
                    s.connect(address(), CONNECT_TIMEOUT);
                    // Published before the running check so a close during connect can still find
                    // and close it.
                    socket = s;
                    if (!running) {
                        closeQuietly(s);
                        break;
                    }
                    post(() -> {
                        if (listener != null) {
                            listener.onConnectStatus(true, null);
                        }
                    });
                    // Sent on every connect, so a reconnect enters the room again and pending
                    // actions wait for its ack.
                    write(new EnterRoomMsg(config));
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    while (running) {
                        Message message = readMessage(in);
                        if (message instanceof EnterRoomMsgAck) {
                            final boolean ok = ((EnterRoomMsgAck) message).getM_result() == 0;
                            wasInRoom = ok;
                            // A refused enter does not end the read loop.
                            post(() -> onEntered(ok));
                        } else if (message instanceof ExitRoomMsgAck) {
                            final boolean ok = ((ExitRoomMsgAck) message).getM_result() == 0;
                            post(() -> {
                                if (listener != null) {
                                    listener.onExitRoomStatus(ok);
                                }
                            });
                        } else if (message != null && message.getCurAction() != null) {
                            final Action action = message.getCurAction();
                            post(() -> receiver.onAction(action));
                        }
                    }
                } catch (final IOException | RuntimeException e) {
                    // Covers end of stream, a socket closed by close, and a bad packet length.
                    closeQuietly(s);
                    if (!running) {
                        break;
                    }
                    final boolean lost = wasInRoom;
                    wasInRoom = false;
                    post(() -> onLost(lost, e));
                    try {
                        Thread.sleep(RECONNECT_DELAY);
                    } catch (InterruptedException ie) {
                        // An interrupt from close ends the thread instead of reconnecting.
                        break;
                    }
                }
            }
        }

        /**
         * One packet, or null for a command this client does not handle.
         */
        private Message readMessage(DataInputStream in) throws IOException {
            // The length counts the whole packet, its own four bytes included; 16 is the four
            // header ints with no body.
            int length = in.readInt();
            if (length < 16) {
                throw new IOException("bad packet length " + length);
            }
            byte[] packet = new byte[length];
            // Written back so read sees the full packet from offset 0, length field included.
            ByteBuffer.wrap(packet).order(ByteOrder.BIG_ENDIAN).putInt(length);
            // For length 24, this reads the 20 bytes after the length.
            in.readFully(packet, 4, length - 4);
            // The command id is the second header int, at offset 4.
            int cmdId = ByteBuffer.wrap(packet, 4, 4).order(ByteOrder.BIG_ENDIAN).getInt();
            Message message;
            switch (cmdId) {
                case EnterRoomMsgAck.ID:
                    message = new EnterRoomMsgAck();
                    break;
                case ExitRoomMsgAck.ID:
                    message = new ExitRoomMsgAck();
                    break;
                case ActionMsg.ID_NOTIFY:
                    message = new ActionMsg();
                    break;
                default:
                    // The packet was already read whole, so the stream stays on a packet boundary.
                    return null;
            }
            message.read(new ByteBufferList(packet).order(ByteOrder.BIG_ENDIAN));
            return message;
        }

        private void onEntered(boolean ok) {
            // A refused enter keeps pending, so those actions can still go out after a later
            // successful enter.
            inRoom = ok;
            enterReported = true;
            if (ok) {
                // Sent in the order they were drawn, ahead of anything the user draws afterwards.
                for (Action action : pending) {
                    write(new ActionMsg(action));
                }
                pending.clear();
            }
            if (listener != null) {
                listener.onEnterRoomStatus(ok);
            }
        }

        /**
         * A failed first attempt and a dropped room are both reported as not in the room.
         */
        private void onLost(boolean wasInRoom, Exception e) {
            inRoom = false;
            // Example: with the server down at start, the first failure reports both a failed
            // connect and a failed enter; later retries report only the failed connect until the
            // room is entered and lost again.
            boolean report = wasInRoom || !enterReported;
            enterReported = true;
            if (listener != null) {
                listener.onConnectStatus(false, e);
                if (report) {
                    listener.onEnterRoomStatus(false);
                }
            }
        }

        /**
         * A bare host, host:port or a URL; the configured port is used when it names none.
         */
        private InetSocketAddress address() {
            String url = config.getServiceUrl().trim();
            Uri uri = Uri.parse(url.contains("://") ? url : "tcp://" + url);
            String host = uri.getHost();
            int port = uri.getPort() > 0 ? uri.getPort() : config.getServicePort();
            // When no host can be parsed, the whole trimmed string is used as the host name.
            return new InetSocketAddress(TextUtils.isEmpty(host) ? url : host, port);
        }

        private void post(Runnable runnable) {
            mainHandler.post(() -> {
                // Actions read just before stop, or before a new start, never reach the receiver
                // or listener.
                if (running && connection == this) {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Errors are ignored because the socket is being given up either way.
     */
    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException | RuntimeException e) {
            // already closed
        }
    }
}
