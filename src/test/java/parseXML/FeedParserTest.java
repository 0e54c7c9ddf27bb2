/*
 * Calls FeedParser.fetchItems on URLs whose host picks a file in src/test/feeds through the stub
 * proxy, checking which fields each item gets and what a feed cut short gives.
 */
package parseXML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import hello.Emulator;

public class FeedParserTest {
    @BeforeClass
    public static void serveTestFeeds() throws Exception {
        Emulator.serveFeeds("src/test/feeds");
    }

    @Test
    public void readsTitleDescriptionAndLinkSkippingOtherElementsWithTheirContents() {
        Vector items = new FeedParser().fetchItems("http://skip.example/rss");
        assertEquals(2, items.size());
        FeedItem first = (FeedItem) items.elementAt(0), second = (FeedItem) items.elementAt(1);
        assertEquals("One", first.title);
        assertEquals("First", first.description);
        assertEquals("http://skip.example/1", first.link);
        // The second item gets no title, so the field stays null while its link is still read.
        assertNull(second.title);
        assertEquals("http://skip.example/2", second.link);
    }

    @Test
    public void aFeedCutShortGivesTheItemsReadSoFar() {
        // The cut feed stops partway; the test expects the items completed before the cut rather
        // than an empty Vector.
        Vector items = new FeedParser().fetchItems("http://cut.example/rss");
        assertEquals(2, items.size());
        assertEquals("Two", ((FeedItem) items.elementAt(1)).title);
    }
}
