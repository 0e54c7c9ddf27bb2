/*
 * Holds one feed item's title, description and link, each null until set.
 */
package parseXML;

public final class FeedItem {
    public String title       = null;
    public String description = null;
    public String link        = null;
}
