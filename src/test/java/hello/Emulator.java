package hello;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.log.Logger;

import unnamed.Toast;

/**
 * Runs the MIDlets in MicroEmulator with no display, their feeds served by the stand-in in stubs/
 * through the JVM's HTTP proxy setting.
 */
public final class Emulator {
    private static final Map<String, Integer> feedPorts = new HashMap<>();
    private static final Vector<String> requestedUrls = new Vector<>();

    static {
        // MicroEmulator logs each platformRequest URL.
        Logger.addAppender(event -> {
            String message = event.getMessage();
            int at = message.indexOf("following URL: ");
            if (at >= 0) {
                requestedUrls.add(message.substring(at + 15));
            }
        });
    }

    /** Makes the stand-in serving this folder the HTTP proxy, starting it the first time. */
    public static void serveFeeds(String folder) throws Exception {
        Integer port = feedPorts.get(folder);
        if (port == null) {
            port = freePort();
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/FeedServer.java", port.toString(), folder)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 300 && !listening(port); i++) {
                Thread.sleep(100);
            }
            feedPorts.put(folder, port);
        }
        useProxy(port);
    }

    public static void useProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts a MIDlet as MicroEmulator's headless runner does, on a 240x320 screen unless told. */
    public static MIDlet start(String... args) {
        List<String> all = new ArrayList<>(List.of("--rms", "memory", "--appclassloader", "system"));
        if (args.length == 1) {
            all.addAll(List.of("--resizableDevice", "240", "320"));
        }
        all.addAll(List.of(args));
        Headless.main(all.toArray(new String[0]));
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Hands the splash's dismiss to NewsReel, as the splash does, and waits for the home menu. */
    public static HomeMenuCanvas home(NewsReelMidlet midlet) throws InterruptedException {
        midlet.commandAction(Toast.dismissCommand, waitFor(Toast.class));
        return waitFor(HomeMenuCanvas.class);
    }

    public static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Waits until a screen of this class is current and, for a canvas, painted. */
    public static <T extends Displayable> T waitFor(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        Displayable current = current();
        assertTrue("expected " + screen.getSimpleName() + ", saw " + current, screen.isInstance(current));
        if (current instanceof Canvas) {
            ((Canvas) current).repaint();
            ((Canvas) current).serviceRepaints();
        }
        return screen.cast(current);
    }

    /** Waits until the MIDlet has ended and MicroEmulator's launcher has taken over. */
    public static void waitForEnd(MIDlet midlet) throws InterruptedException {
        for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertTrue("the MIDlet is still running", MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** Waits for the next URL that a MIDlet asked the device to open. */
    public static String waitForRequestedUrl() throws InterruptedException {
        for (int i = 0; i < 200 && requestedUrls.isEmpty(); i++) {
            Thread.sleep(50);
        }
        return requestedUrls.isEmpty() ? null : requestedUrls.remove(0);
    }

    /** Graphics that draws nowhere and keeps each string and image drawn, in order. */
    public static final class Recorder extends J2SEDisplayGraphics {
        public final List<Object> drawn = new ArrayList<>();

        public Recorder() {
            super(new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB).createGraphics(), null);
        }

        public void drawString(String text, int x, int y, int anchor) {
            drawn.add(text);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            drawn.add(image);
        }
    }
}
