/*
 * Tests the scribble path end to end. A ScribbleRoomService acting as teacher 5003 sends actions
 * to the room's scribble server, which keeps them. A ScribbleView opened for doc1 gets them once
 * the student enters the room late. The view's page rules are checked by counting the strokes it
 * draws. A student action from ScribbleManager must reach the teacher's listener.
 */
package com.cytato.scribble.newservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.room.WcrLiveRoomTest;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.entity.Action;
import com.cytato.scribble.entity.ScribbleConfig;
import com.weldemex.dawei.WithBackend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ScribbleManagerTest extends WithBackend {

    /**
     * The room's scribble server (as the room config names it) keeps the teacher's strokes for a board
     * that enters late and relays what follows: a stroke draws on the board showing its page only, a
     * clear empties that page; the student's stroke reaches the teacher.
     */
    @Test
    public void theRoomsScribbleServerKeepsAndRelaysTheStrokes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ScribbleView board = new ScribbleView(app);
        // The layout gives the board 400 by 300 pixels, the same size strokes() draws it at.
        board.layout(0, 0, 400, 300);
        // The board is bound to doc1 before any action arrives.
        ScribbleManager.getsInstance().openDoc(board, "doc1");
        ScribbleConfig config = new ScribbleConfig();
        config.setRoomId("room-402_1");
        config.setUserId(5003);
        config.setServiceUrl("localhost");
        config.setServicePort(live.live().scribblePort());
        List<Action> heard = new ArrayList<>();
        // heard collects every action relayed to the teacher.
        teacher.start(config, heard::add);
        // A pen stroke on page 0 and a line on page 1; the server must keep both before the
        // student enters.
        teacher.send(action("5003_1", Action.PEN, 0));
        teacher.send(action("5003_2", Action.LINE, 1));
        until("the strokes kept", () -> {
            synchronized (store()) {
                return live.live().scribbles("room-402").size() == 2;
            }
        });

        // The student enters while the class is on. The board gets the kept strokes and shows page
        // 0, so only the pen stroke draws.
        WcrLiveRoomTest.enter("room-402", 2, "5003", "live-token-402", ClassStatus.CLASS_ONGOING);
        until("the stroke of page 0", () -> strokes(board) == 1);
        // Clearing page 0 empties it, so 0 strokes draw.
        teacher.send(action("5003_3", Action.CLEAR, 0));
        until("the clear", () -> strokes(board) == 0);
        // showPage acts at once, so the count is checked without waiting: page 1's line draws,
        // giving 1.
        ScribbleManager.getsInstance().showPage("doc1", 1);
        assertEquals(1, strokes(board));
        // A stroke by student 71001 goes out through the manager and arrives at the teacher as the
        // only action heard.
        ScribbleManager.getsInstance().onAction(board, action("71001_1", Action.PEN, 0));
        until("the student's stroke at the teacher", () -> heard.size() == 1);
    }

    /**
     * The teacher's connection to the scribble server, stopped after each test.
     */
    private final ScribbleRoomService teacher = new ScribbleRoomService();

    @After
    public void leave() {
        // The teacher stops first, then the room is left and the manager released.
        teacher.stop();
        new WcrLiveRoomTest().leave();
        ScribbleManager.getsInstance().release();
    }

    /** A stroke, line or clear of document doc1 by the user its id begins with. */
    private static Action action(String id, int type, int page) {
        Action action = new Action();
        action.setId(id);
        // The user comes from the id's part before the first '_', so "5003_1" gives 5003 and
        // "71001_1" gives 71001.
        action.setUserId(Integer.parseInt(id.substring(0, id.indexOf('_'))));
        action.setDocId("doc1");
        action.setPage(page);
        action.setType(type);
        action.setColor(0xFFFF0000);
        action.setSize(0.01f);
        // A clear carries no points; strokes and lines get two points in 0–1 coordinates.
        if (type != Action.CLEAR) {
            action.addPoint(0.1f, 0.1f);
            action.addPoint(0.5f, 0.3f);
        }
        return action;
    }

    /** How many strokes the board draws. */
    private static int strokes(ScribbleView board) {
        // A one-element array, so the anonymous Canvas can count into it.
        int[] drawn = {0};
        // The Canvas counts each drawPath and drawLine call, and each counts as one stroke. A
        // board showing page 0's pen stroke gives 1.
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
