/*
 * Starts NewsReel against the stub feeds, clears the splash, then for each of the two entries
 * About and Help steps UP to it, fires it, checks the opening text of the form shown, and sends
 * Back to return to the home menu.
 */
package hello;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class AboutHelpTest {
    @BeforeClass
    public static void serveFeeds() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
    }

    @Test
    public void aboutAndHelpShowTheirTextAndBackReturnsHome() throws Exception {
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        HomeMenuCanvas menu = Emulator.home(midlet);
        // Index entry picks both the expected text (About first, Help second) and the number of UP
        // presses below.
        String[] texts = {"NewsReel 2.0 is an application", "You can view the Top Headlines"};
        for (int entry = 0; entry < texts.length; entry++) {
            // UP from Top Stories wraps to Help; About is one more step up.
            for (int step = 0; step < 2 - entry; step++) {
                // 2 - entry gives two presses for About (entry 0) and one for Help (entry 1).
                menu.keyPressed(menu.getKeyCode(Canvas.UP));
            }
            menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
            Form form = Emulator.waitFor(Form.class);
            assertTrue(((StringItem) form.get(0)).getText().startsWith(texts[entry]));
            // Back goes straight to the MIDlet's command handler with the form as source, as the
            // platform would deliver it.
            midlet.commandAction(midlet.getBackCommand(), form);
            // The menu is fetched again so the next pass presses keys on whatever home canvas is
            // current.
            menu = Emulator.waitFor(HomeMenuCanvas.class);
        }
    }
}
