/*
 * Opens the category list from the home menu, picks each of the four categories in turn and checks
 * that the first item loaded links to that category's host in the stub server, then checks that
 * Back on the list returns home. openCategories is also used by FeedFailureTest.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

import parseXML.FeedItem;

public class CategoriesTest {
    @BeforeClass
    public static void serveFeeds() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
    }

    /**
     * One DOWN and a FIRE on the home menu; the test expects these to show the category List, and
     * waits for it before returning it.
     */
    static List openCategories(HomeMenuCanvas menu) throws Exception {
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        return Emulator.waitFor(List.class);
    }

    @Test
    public void eachCategoryLoadsItsOwnFeedAndBackReturnsHome() throws Exception {
        String[] hosts = {"feeds.bbci.co.uk", "thenationonlineng.net", "feeds.feedburner.com", "allafrica.com"};
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        HomeMenuCanvas menu = Emulator.home(midlet);
        for (int i = 0; i < hosts.length; i++) {
            List categories = openCategories(menu);
            // Row i must hold the i-th expected category name, in the same order as hosts.
            assertEquals(new String[] {"BBC News", "The Nation", "234next", "AllAfrica.com"}[i], categories.getString(i));
            categories.setSelectedIndex(i, true);
            // Even rows are confirmed with the OK command and odd rows with List.SELECT_COMMAND,
            // so both ways of choosing run twice.
            midlet.commandAction(i % 2 == 0 ? midlet.getOKCommand() : List.SELECT_COMMAND, categories);
            // Key -7 on the news list must bring back the home menu, which the loop waits for at
            // its end.
            Emulator.waitFor(NewsListCanvas.class).keyPressed(-7);
            // The loading canvas keeps the fetched items; the first one's link shows which stub
            // feed answered.
            FeedItem first = (FeedItem) midlet.getLoadingCanvas().items.elementAt(0);
            assertTrue(first.link, first.link.startsWith("http://" + hosts[i] + "/"));
            menu = Emulator.waitFor(HomeMenuCanvas.class);
        }
        // After the four picks the list is opened once more just to check its Back command.
        midlet.commandAction(midlet.getBackCommand(), openCategories(menu));
        Emulator.waitFor(HomeMenuCanvas.class);
    }
}
