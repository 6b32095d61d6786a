package com.cytato.scribble.newservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.entity.Action;
import com.cytato.scribble.entity.ScribbleConfig;
import com.cytato.scribble.utils.Utils;
import com.google.gson.Gson;
import com.weldemex.dawei.WithBackend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteOrder;

public class ScribbleManagerTest extends WithBackend {

    /** A stroke from the room draws on the board showing its page only; a clear empties that page. */
    @Test
    public void strokesFromTheRoomDrawOnTheirPageAndAClearEmptiesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ScribbleView board = new ScribbleView(app);
            board.layout(0, 0, 400, 300);
            ScribbleManager.getsInstance().openDoc(board, "doc1");
            ScribbleConfig config = new ScribbleConfig();
            config.setRoomId("room-402_1");
            config.setUserId(71001);
            config.setServiceUrl("127.0.0.1");
            config.setServicePort(server.getLocalPort());
            ScribbleManager.getsInstance().initService(app, config);

            Socket teacher = server.accept();
            DataInputStream in = new DataInputStream(teacher.getInputStream());
            in.skipNBytes(in.readInt() - 4); // the board enters the room
            OutputStream out = teacher.getOutputStream();
            out.write(Utils.packet(1001, Utils.intToBytes(0, ByteOrder.BIG_ENDIAN)));
            out.write(action("5001_1", Action.PEN, 0));
            out.write(action("5001_2", Action.LINE, 1));
            until("the stroke of page 0", () -> strokes(board) == 1);

            out.write(action("5001_3", Action.CLEAR, 0));
            until("the clear", () -> strokes(board) == 0);
            ScribbleManager.getsInstance().showPage("doc1", 1);
            assertEquals(1, strokes(board));
        }
    }

    @After
    public void leave() {
        ScribbleManager.getsInstance().release();
    }

    /** The teacher's action as the scribble server relays it (command 1003). */
    private static byte[] action(String id, int type, int page) {
        Action action = new Action();
        action.setId(id);
        action.setUserId(5001);
        action.setDocId("doc1");
        action.setPage(page);
        action.setType(type);
        action.setColor(0xFFFF0000);
        action.setSize(0.01f);
        if (type != Action.CLEAR) {
            action.addPoint(0.1f, 0.1f);
            action.addPoint(0.5f, 0.3f);
        }
        return Utils.packet(1003, Utils.stringToBytes(new Gson().toJson(action)));
    }

    /** How many strokes the board draws. */
    private static int strokes(ScribbleView board) {
        int[] drawn = {0};
        board.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn[0]++;
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                drawn[0]++;
            }
        });
        return drawn[0];
    }
}
