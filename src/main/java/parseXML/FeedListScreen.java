package parseXML;

import java.util.Vector;

import javax.microedition.lcdui.List;

public final class FeedListScreen extends List {
    /**
     * The feed is fetched inside the constructor, so building this screen waits on the network.
     */
    public FeedListScreen() {
        super("Rss Feed", List.IMPLICIT);
        FeedParser rssParser = new FeedParser();
        try {
            Vector items = rssParser.fetchItems("http://news.google.com/?output=rss");
            for (int i = 0; i < items.size(); i++) {
                FeedItem item = (FeedItem) items.elementAt(i);
                // A title is null when the item had no title element; it gets an empty row.
                this.append(item.title == null ? "" : item.title, null);
            }
        } catch (Exception err) {
            this.append("Error: " + err, null);
            err.printStackTrace();
        }
    }
}
