/*
 * Starts KXmlRssMidlet against three feed folders and checks the List of titles it shows: all
 * rows, a title-less row, and none.
 */
package parseXML;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

import hello.Emulator;

public class KXmlRssTest {
    @Test
    public void listsEveryItemTitleOfTheGoogleNewsFeed() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
        Emulator.start("parseXML.KXmlRssMidlet");
        List titles = Emulator.waitFor(List.class);
        // Six rows for the six stub items; only the first and last are checked by text.
        assertEquals(6, titles.size());
        assertEquals("Lagos opens new light rail line to commuters", titles.getString(0));
        assertEquals("Tech hub in Yaba draws record startup funding", titles.getString(5));
    }

    @Test
    public void anItemWithoutTitleGetsAnEmptyRowAndTheTitlesAfterItStay() throws Exception {
        Emulator.serveFeeds("src/test/feeds/titles");
        Emulator.start("parseXML.KXmlRssMidlet");
        List titles = Emulator.waitFor(List.class);
        // Seven rows: the sixth item has no title and must show as an empty string, and the
        // seventh still follows it.
        assertEquals(7, titles.size());
        assertEquals("", titles.getString(5));
        assertEquals("Seventh", titles.getString(6));
    }

    @Test
    public void listIsEmptyWhenTheFeedCantBeRead() throws Exception {
        Emulator.serveFeeds("src/test/feeds");
        Emulator.start("parseXML.KXmlRssMidlet");
        // With src/test/feeds this MIDlet's feed can't be read, yet a List must still appear, with
        // no rows.
        assertEquals(0, Emulator.waitFor(List.class).size());
    }
}
