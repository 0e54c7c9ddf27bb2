/*
 * Opens Top Stories against the stub feeds and checks how headlines are drawn, how keys and drags
 * move the highlight, and that opening a headline requests its link and ends the MIDlet.
 * openTopStories fires from whatever home menu is current, and the tests rely on it opening Top
 * Stories each time. Recorder collects the strings and images painted, in order.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import parseXML.FeedItem;

public class NewsListTest {
    /**
     * Runs before each test, not once per class, because aShortHeadlineFitsOnItsFirstLine switches
     * the proxy to another folder.
     */
    @Before
    public void serveFeeds() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
    }

    static NewsListCanvas openTopStories() throws Exception {
        HomeMenuCanvas menu = Emulator.waitFor(HomeMenuCanvas.class);
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        return Emulator.waitFor(NewsListCanvas.class);
    }

    @Test
    public void topStoriesShowsTheFirstFiveGoogleNewsHeadlinesOverTwoLinesEach() throws Exception {
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        Emulator.home(midlet);
        NewsListCanvas news = openTopStories();
        Vector items = midlet.getLoadingCanvas().items;
        // The stub feed has six items, but only the first five are drawn and checked.
        assertEquals(6, items.size());
        ArrayList<Object> lines = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            FeedItem item = (FeedItem) items.elementAt(i);
            assertTrue(item.link.startsWith("http://news.google.com/"));
            // Each title is split at character 27, so five titles give ten lines, e.g. "Lagos
            // opens new light rail " with its trailing space.
            lines.add(item.title.substring(0, 27));
            lines.add(item.title.substring(27));
        }
        Emulator.Recorder screen = new Emulator.Recorder();
        news.paint(screen);
        assertEquals("Lagos opens new light rail ", lines.get(0));
        // The first two drawn entries are skipped; entries 2 to 11 must be the ten halves in
        // order.
        assertEquals(lines, screen.drawn.subList(2, 12));
    }

    @Test
    public void aShortHeadlineFitsOnItsFirstLine() throws Exception {
        // The titles folder's first headline is short, so the test expects it whole on its first
        // line and an empty second line.
        Emulator.serveFeeds("src/test/feeds/titles");
        Emulator.home((NewsReelMidlet) Emulator.start("hello.NewsReelMidlet"));
        Emulator.Recorder screen = new Emulator.Recorder();
        openTopStories().paint(screen);
        assertEquals(List.of("Short one", ""), screen.drawn.subList(2, 4));
    }

    @Test
    public void keysAndDragsMoveTheHighlightAndFireOpensItsLinkAndEnds() throws Exception {
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        Emulator.home(midlet);
        NewsListCanvas news = openTopStories();
        int up = news.getKeyCode(Canvas.UP), down = news.getKeyCode(Canvas.DOWN);
        news.keyPressed(up);   // wraps to the fifth headline
        news.keyPressed(down); // wraps back to the first
        news.keyPressed(down);
        // From the second headline the three drags (down, up, down) net one step, and FIRE must
        // then request the third story's link.
        HomeMenuTest.drag(news, 100, 140);
        HomeMenuTest.drag(news, 140, 100);
        HomeMenuTest.drag(news, 100, 140);
        news.keyPressed(news.getKeyCode(Canvas.FIRE));
        // waitForRequestedUrl reads the URL from the emulator's log of platform requests.
        assertEquals("http://news.google.com/story/3", Emulator.waitForRequestedUrl());
        Emulator.waitForEnd(midlet);
    }

    @Test
    public void backSoftKeyOrTapReturnsHomeAndSelectSoftKeyOrTapOpensTheLink() throws Exception {
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        Emulator.home(midlet);
        // Key -7 and a tap at (235, 315) each leave the list; the next openTopStories waits for
        // the home menu before firing.
        openTopStories().keyPressed(-7);
        openTopStories().pointerPressed(235, 315);
        NewsListCanvas news = openTopStories();
        news.keyPressed(news.getKeyCode(Canvas.DOWN));
        // DOWN to the second headline, then key -6 must open its link.
        news.keyPressed(-6);
        assertEquals("http://news.google.com/story/2", Emulator.waitForRequestedUrl());
        Emulator.waitForEnd(midlet);

        midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        Emulator.home(midlet);
        // On a fresh list with the first headline highlighted, a tap at (10, 315) must open story
        // 1.
        openTopStories().pointerPressed(10, 315);
        assertEquals("http://news.google.com/story/1", Emulator.waitForRequestedUrl());
        Emulator.waitForEnd(midlet);
    }
}
