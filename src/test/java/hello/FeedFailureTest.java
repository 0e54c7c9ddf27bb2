/*
 * For categories 1 to 3, whose feeds in src/test/feeds can't be shown, starts a fresh NewsReel,
 * chooses that category, expects the network error screen, leaves it by key or tap and expects the
 * MIDlet to end.
 */
package hello;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class FeedFailureTest {
    @BeforeClass
    public static void serveTestFeeds() throws Exception {
        // The Nation's feed isn't RSS, 234next's has four items and AllAfrica has none to fetch.
        Emulator.serveFeeds("src/test/feeds");
    }

    @Test
    public void unreadableFeedsShowTheErrorScreenWhoseExitEndsTheMidlet() throws Exception {
        // Each pass starts a new MIDlet because leaving the error screen ends the previous one.
        for (int category = 1; category <= 3; category++) {
            NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
            List categories = CategoriesTest.openCategories(Emulator.home(midlet));
            categories.setSelectedIndex(category, true);
            midlet.commandAction(midlet.getOKCommand(), categories);
            NetworkErrorCanvas error = Emulator.waitFor(NetworkErrorCanvas.class);
            if (category < 3) {
                // Categories 1 and 2 leave with key -7, category 3 with a tap at (235, 315), near
                // the bottom-right corner of the 240x320 screen.
                error.keyPressed(-7);
            } else {
                error.pointerPressed(235, 315);
            }
            Emulator.waitForEnd(midlet);
        }
    }
}
