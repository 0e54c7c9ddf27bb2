/*
 * Checks the splash Toast: shown first, it paints the small splash image and gives way to the home
 * menu after about four seconds; after a pause and restart it comes back and a key or tap
 * dismisses it early. A wide-screen device file gets the second image.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import hello.Emulator;
import hello.HomeMenuCanvas;
import hello.NewsReelMidlet;

public class SplashTest {
    @BeforeClass
    public static void serveFeeds() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
    }

    @Test
    public void splashGivesWayToTheHomeMenuAfterFourSecondsOrAtInputAndReturnsOnResume() throws Exception {
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        long shown = System.currentTimeMillis();
        Emulator.Recorder screen = new Emulator.Recorder();
        Emulator.waitFor(Toast.class).paint(screen);
        assertSame(midlet.getSplashScreenImage(), screen.drawn.get(0));
        Emulator.waitFor(HomeMenuCanvas.class);
        // 3900 ms leaves 100 ms slack under four seconds for where the two clock reads fall.
        assertTrue(System.currentTimeMillis() - shown >= 3900);

        // pauseApp then startApp through MIDletAccess, as the emulator would on resume; the test
        // expects the splash to return.
        MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
        host.pauseApp();
        host.startApp();
        Emulator.waitFor(Toast.class).keyPressed(0);
        // Timing starts after the key, so the final bound of under 3000 ms covers both the key and
        // the tap dismissals and shows neither waited for the four-second timer.
        shown = System.currentTimeMillis();
        Emulator.waitFor(HomeMenuCanvas.class);
        host.pauseApp();
        host.startApp();
        Emulator.waitFor(Toast.class).pointerPressed(120, 160);
        Emulator.waitFor(HomeMenuCanvas.class);
        assertTrue("input did not dismiss the splash", System.currentTimeMillis() - shown < 3000);
    }

    @Test
    public void wideScreensGetTheLargeSplashImage() throws Exception {
        // With three arguments start adds no 240x320 size, so devices/wide.xml sets the screen.
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("--device", "devices/wide.xml", "hello.NewsReelMidlet");
        Emulator.Recorder screen = new Emulator.Recorder();
        Emulator.waitFor(Toast.class).paint(screen);
        assertSame(midlet.getSplashScreen2Image(), screen.drawn.get(0));
    }
}
