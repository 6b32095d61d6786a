/* Stand-in for the live-class backend: the scribble (whiteboard) server that the room config names
   (scribbleServerUrl, scribbleport), on TCP in the binary protocol of com.cytato.scribble: a packet
   is the big-endian ints {total length, command, request id, length after the first 12 bytes} and a
   body whose texts are a length and UTF-8 bytes.
     21 enter {room, user id, user name, role, room type} -> 1001 {result}: 0 when the room (its
        class UUID "<id>_<institution>") admits the user, then each action the room keeps as 1003
     23 action {JSON of a scribble Action} -> kept by the room and relayed as 1003 to the others in it
     22 exit {room} -> 1002 {0}; the user is out of the room
   The room's actions are kept in LiveStore (scribbles), synchronized on the app's Store. */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScribbleServer {

    private final LiveStore live;
    private final Object lock;
    /** Each connection and the id of the room it entered (null until it has). */
    private final Map<Socket, String> members = new LinkedHashMap<>();
    private ServerSocket server;

    public ScribbleServer(LiveStore live) {
        this.live = live;
        this.lock = live.store();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port; the room config then names it. */
    public synchronized int start(int port) throws IOException {
        ServerSocket listening = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server = listening;
        daemon(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket s = listening.accept();
                    synchronized (lock) {
                        members.put(s, null);
                    }
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop
                }
            }
        });
        synchronized (lock) {
            live.setScribblePort(listening.getLocalPort());
        }
        return listening.getLocalPort();
    }

    public synchronized void stop() {
        if (server != null) {
            synchronized (lock) {
                live.setScribblePort(0);
                members.keySet().forEach(ScribbleServer::close);
                members.clear();
            }
            close(server);
            server = null;
        }
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable work) {
        Thread t = new Thread(work, "scribble-server");
        t.setDaemon(true);
        t.start();
    }

    /** Reads the connection's packets until it closes. */
    private void serve(Socket s) {
        try (Socket closing = s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int length = in.readInt();
                if (length < 16) {
                    throw new IOException("bad packet length " + length);
                }
                int command = in.readInt();
                in.skipNBytes(8);
                byte[] body = new byte[length - 16];
                in.readFully(body);
                ByteBuffer b = ByteBuffer.wrap(body);
                synchronized (lock) {
                    if (command == 21) {
                        enter(s, text(b), b.getInt());
                    } else if (command == 23 && members.get(s) != null) {
                        action(s, text(b));
                    } else if (command == 22) {
                        members.put(s, null);
                        send(s, 1002, ByteBuffer.allocate(4).putInt(0).array());
                    }
                }
            }
        } catch (IOException e) {
            // the connection is gone
        } finally {
            synchronized (lock) {
                members.remove(s);
            }
        }
    }

    private void enter(Socket s, String roomId, int userId) {
        LiveStore.Room room = live.room(roomId);
        boolean admitted = room != null && live.admits(room, String.valueOf(userId));
        members.put(s, admitted ? room.id : null);
        send(s, 1001, ByteBuffer.allocate(4).putInt(admitted ? 0 : 1).array());
        if (admitted) {
            for (JsonObject kept : live.scribbles(room.id)) {
                send(s, 1003, bytes(kept.toString()));
            }
        }
    }

    private void action(Socket from, String json) {
        String room = members.get(from);
        JsonObject action = JsonParser.parseString(json).getAsJsonObject();
        live.scribbles(room).add(action);
        for (Map.Entry<Socket, String> m : members.entrySet()) {
            if (m.getKey() != from && room.equals(m.getValue())) {
                send(m.getKey(), 1003, bytes(action.toString()));
            }
        }
    }

    private static String text(ByteBuffer b) {
        byte[] bytes = new byte[b.getInt()];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(4 + utf8.length).putInt(utf8.length).put(utf8).array();
    }

    /** One packet: total length, command, request id 1, the length after the first 12 bytes, the body. */
    private static void send(Socket s, int command, byte[] body) {
        try {
            OutputStream out = s.getOutputStream();
            out.write(ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putInt(command).putInt(1)
                    .putInt(4 + body.length).put(body).array());
            out.flush();
        } catch (IOException e) {
            // the connection's reader sees it closed
        }
    }
}
