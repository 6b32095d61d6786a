package com.weldemex.dawei;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import android.media.MediaPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import backend.AppBackend;
import backend.LiveBackend;
import backend.LiveStore;
import backend.RoomServer;

/**
 * The start command: starts the backend stand-ins (the app's and the live class's) on free ports, points the app at it and opens
 * the launcher activity in Robolectric, printing each screen. Then it reads what the person does
 * from standard input, one line each, printing the screen after each:
 * {@code tap <id-name or text>}, {@code type <id-name> <text>}, {@code enter <id-name>},
 * {@code scroll down|up|left|right [<id-name or text>]}, {@code pick <file>...}, {@code back}, {@code launch},
 * {@code push <alert type> [<extra>]}, {@code teacher ...}, {@code wait}, {@code quit}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Phone.Keyboard.class, Phone.Notifications.class, Phone.Pages.class, Phone.Wheel.class})
public class AppStart {

    private static final String TEACHER = "teacher start|end|award <n>|chat <text>|doc <json>|say <json>";
    // Printed whenever a line starts with an unknown command.
    private static final String COMMANDS = "? tap <id or text> | type <id> <text> | enter <id> | "
            + "scroll down|up|left|right [<id or text>] | pick <file>... | back | launch | push <alert type> [<extra>] | "
            + TEACHER + " | wait | quit";

    private static AppBackend backend;
    private static RoomServer rooms;

    // The session runs as a JUnit test, so the Robolectric runner sets up the app. Each failure's
    // trace is printed, and the exit status is 1 if there were any.
    public static void main(String[] args) throws Exception {
        // The screens' texts in UTF-8, as the lines are read, whatever the terminal's locale.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(AppStart.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }

    /** The backends start beside the app (in Robolectric's class loader), so the teacher's lines reach the room server. */
    @BeforeClass
    public static void startBackends() throws Exception {
        backend = new AppBackend();
        // Port 0 lets the backend take a free port, and the port it got is returned.
        int port = backend.start(0);
        LiveStore live = new LiveBackend(backend).live();
        // The school's live server asks for the class logs when a class ends, so their upload shows.
        live.setUploadLogs(true);
        rooms = new RoomServer(live);
        rooms.start(0);
        // Set before run() opens the launcher activity, so the app's first request already goes
        // here.
        System.setProperty("dawei.backend", "http://localhost:" + port);
        System.out.println("backend stand-ins on port " + port);
    }

    @AfterClass
    public static void stopBackends() {
        rooms.stop();
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        // The host's media: every address the app plays is a one-minute video, its first frame shown as it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Every source is 60 000 ms long with no preparation delay.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(60_000, 0);
            // The first frame is reported 1 ms into play, so a player waiting for it starts
            // showing.
            video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
        Phone phone = Phone.launch().settle();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // A limit of 3 keeps spaces in the last word: "type et_name hello world" gives
            // {"type", "et_name", "hello world"}. An empty line gives {""}, which falls to the
            // command list.
            String[] words = line.trim().split("\\s+", 3);
            // Everything after the command, spaces included, so "tap Sign in" looks for the text
            // "Sign in".
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "tap":
                        phone.tap(rest);
                        break;
                    case "type":
                        phone.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "enter":
                        phone.enter(rest);
                        break;
                    case "scroll":
                        phone.scroll(words[1], words.length > 2 ? words[2] : null);
                        break;
                    case "pick":
                        phone.pick(rest.split("\\s+"));
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "launch":
                        phone.reopen();
                        break;
                    case "push":
                        phone.push(words[1], words.length > 2 ? words[2] : null);
                        break;
                    case "teacher":
                        teacher(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "wait":
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println(COMMANDS);
                        // An unknown command reprints the command list without settling the app.
                        continue;
                }
            } catch (AssertionError | ArrayIndexOutOfBoundsException e) {
                // A mistyped line: the person looks again.
                System.out.println("> " + line.trim() + ": " + e.getMessage());
                continue;
            }
            // A person's next line follows about a second after the app goes quiet; wait and launch let it run on.
            boolean on = words[0].equals("wait") || words[0].equals("launch");
            // At most 10 s of wall time per line. "wait" and "launch" settle after 5 s of quiet
            // app time, other commands after 1 s.
            System.out.print("> " + line.trim() + "\n" + phone.settle(10_000, on ? 5_000 : 1_000).screen());
        }
    }

    /** The teacher of the room the student is in does this, through the room server's hooks. */
    private static void teacher(String what, String rest) {
        // The last room that occupied() lists is used.
        String room = null;
        for (String id : rooms.occupied()) {
            room = id;
        }
        if (room == null) {
            throw new AssertionError("the student is in no class");
        }
        try {
            switch (what) {
                case "start":
                    rooms.startClass(room);
                    break;
                case "end":
                    rooms.endClass(room);
                    break;
                case "award":
                    // The stars go to the first user online in the room.
                    rooms.award(room, rooms.online(room).get(0), Integer.parseInt(rest));
                    break;
                case "chat":
                    rooms.teacherChat(room, rest);
                    break;
                case "doc":
                    rooms.docCommand(room, JsonParser.parseString(rest).getAsJsonObject());
                    break;
                case "say":
                    rooms.teacherMessage(room, JsonParser.parseString(rest).getAsJsonObject(), null, true);
                    break;
                default:
                    throw new AssertionError(TEACHER);
            }
        } catch (NumberFormatException | JsonParseException | IllegalStateException e) {
            throw new AssertionError(TEACHER + ": " + e.getMessage());
        }
    }
}
