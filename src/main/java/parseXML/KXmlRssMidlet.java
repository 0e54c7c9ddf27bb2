/*
 * Each startApp call shows a freshly built FeedListScreen; pausing and destroying do nothing.
 */
package parseXML;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class KXmlRssMidlet extends MIDlet {
    protected void destroyApp(boolean unconditional) {}
    protected void pauseApp() {}
    protected void startApp() {
        Display.getDisplay(this).setCurrent(new FeedListScreen());
    }
}
