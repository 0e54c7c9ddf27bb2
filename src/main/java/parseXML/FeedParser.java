/*
 * Downloads an RSS document over HTTP and reads it with a kXML pull parser into a Vector of
 * FeedItem objects. fetchItems requires rss and then channel as the first two start tags, then
 * walks the channel's children. It hands each item element to parseItem and skips every other
 * subtree. parseItem leaves the parser on the item's end tag, so the outer nextTag steps past it.
 * Any error ends parsing without being rethrown, and the reader, stream and connection are closed
 * in finally.
 */
package parseXML;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FeedParser {
	public final Vector fetchItems(String urlString) {
		InputStream inputStream = null;
		HttpConnection connection = null;
		InputStreamReader reader = null;
		Vector items = new Vector();
		KXmlParser parser = new KXmlParser();
		try {
			connection = (HttpConnection)Connector.open(urlString);
			inputStream = connection.openInputStream();
			reader = new InputStreamReader(inputStream);
			parser.setInput(reader);
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "rss");
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "channel");
			parser.nextTag();
			// The loop stops at the channel's end tag; stray non-whitespace text makes nextTag
			// throw, which ends parsing through the catch.
			while (parser.getEventType() != XmlPullParser.END_TAG) {
				String name = parser.getName();
				if (name.compareTo("item") == 0) {
					FeedItem item = parseItem(parser);
					items.addElement(item);
				} else {
					parser.skipSubTree();
				}
				parser.nextTag();
			}
		} catch (Exception ex) {
			// a failed fetch or parse returns the items read so far
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ioe) {
				// The items are already read, so they are still returned.
				System.out.print("Exception handled");
			}
		}
		return items;
	}

	private static FeedItem parseItem(KXmlParser parser) throws IOException,
			XmlPullParserException {
		FeedItem item = new FeedItem();
		parser.nextTag();
		// nextText and skipSubTree each leave the parser on that child's end tag, so nextTag lands
		// on the next sibling or on the item's end tag.
		while (parser.getEventType() != XmlPullParser.END_TAG) {
			String name = parser.getName();
			if (name.compareTo("title") == 0) {
				item.title = parser.nextText();
			} else if (name.compareTo("description") == 0) {
				item.description = parser.nextText();
			} else if (name.compareTo("link") == 0) {
				item.link = parser.nextText();
			} else {
				parser.skipSubTree();
			}
			parser.nextTag();
		}
		return item;
	}
}
