/*
 * Points the HTTP proxy at a socket that accepts connections but never answers, so Top Stories
 * stays on the loading screen; checks that a key press and repaint start no second request, and
 * that key -7 and a tap at (235, 315) each return to the home menu.
 */
package hello;

import static org.junit.Assert.assertThrows;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LoadingTest {
    @Test
    public void backSoftKeyOrTapLeavesTheLoadingScreenForTheHomeMenu() throws Exception {
        // A proxy that takes the request and never answers keeps the loading screen up.
        try (ServerSocket silent = new ServerSocket(0)) {
            // useProxy instead of serveFeeds, so the MIDlet's request reaches this socket.
            Emulator.useProxy(silent.getLocalPort());
            NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
            HomeMenuCanvas menu = Emulator.home(midlet);
            menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
            LoadingCanvas loading = Emulator.waitFor(LoadingCanvas.class);
            loading.keyPressed(loading.getKeyCode(Canvas.UP));
            loading.serviceRepaints();
            // One fetch however often the screen repaints.
            silent.setSoTimeout(2000);
            Socket fetch = silent.accept();
            // accept waits at most 2 s: the first takes the one fetch and the second must time
            // out, showing that the UP press and repaint did not fetch again.
            assertThrows(SocketTimeoutException.class, silent::accept);
            loading.keyPressed(-7);
            menu = Emulator.waitFor(HomeMenuCanvas.class);
            menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
            Emulator.waitFor(LoadingCanvas.class).pointerPressed(235, 315);
            Emulator.waitFor(HomeMenuCanvas.class);
            // The held connection is closed only now, so the request stays unanswered through both
            // exits.
            fetch.close();
        }
    }
}
