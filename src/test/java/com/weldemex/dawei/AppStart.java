package com.weldemex.dawei;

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
 * {@code scroll down|up|left|right [<id-name or text>]}, {@code pick <file>...}, {@code back}, {@code wait}, {@code quit}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Keyboard.class)
public class AppStart {

    private static final String COMMANDS = "? tap <id or text> | type <id> <text> | enter <id> | "
            + "scroll down|up|left|right [<id or text>] | pick <file>... | back | wait | quit";

    public static void main(String[] args) throws Exception {
        // The screens' texts in UTF-8, as the lines are read, whatever the terminal's locale.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        AppBackend backend = new AppBackend();
        int port = backend.start(0);
        LiveStore live = new LiveBackend(backend).live();
        // The school's live server asks for the class logs when a class ends, so their upload shows.
        live.setUploadLogs(true);
        RoomServer rooms = new RoomServer(live);
        rooms.start(0);
        System.setProperty("dawei.backend", "http://localhost:" + port);
        System.out.println("backend stand-ins on port " + port);
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(AppStart.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        rooms.stop();
        backend.stop();
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The host's media: every address the app plays is a one-minute video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Phone phone = Phone.launch().settle();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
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
                    case "wait":
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println(COMMANDS);
                        continue;
                }
            } catch (AssertionError | ArrayIndexOutOfBoundsException e) {
                // A mistyped line: the person looks again.
                System.out.println("> " + line.trim() + ": " + e.getMessage());
                continue;
            }
            System.out.print("> " + line.trim() + "\n" + phone.settle().screen());
        }
    }
}
