/*
 * Puts a Toast over KXmlRssMidlet's title List, checking that with no command listener a key
 * dismiss restores the List, and that the dismiss timer restores it after the delay only if the
 * toast was not hidden in between.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

import hello.Emulator;

public class ToastTest {
    private List list;
    private Display display;

    /**
     * A fresh MIDlet before each test makes its List the screen current when each Toast is made,
     * which the Toast brings back on dismiss.
     */
    @Before
    public void startKXmlRss() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
        display = Display.getDisplay(Emulator.start("parseXML.KXmlRssMidlet"));
        list = Emulator.waitFor(List.class);
    }

    @Test
    public void withoutListenerADismissBringsBackThePreviousScreen() throws Exception {
        Toast toast = new Toast(display);
        toast.setDelay(0);
        display.setCurrent(toast);
        // Key 0 dismisses; with no listener set the Toast must restore the List.
        Emulator.waitFor(Toast.class).keyPressed(0);
        assertSame(list, Emulator.waitFor(List.class));
    }

    @Test
    public void timerDismissesAfterTheDelayUnlessTheToastWasHidden() throws Exception {
        Toast toast = new Toast(display);
        toast.setDelay(300);
        display.setCurrent(toast);
        Emulator.waitFor(Toast.class);
        long shown = System.currentTimeMillis();
        assertSame(list, Emulator.waitFor(List.class));
        // With a 300 ms delay the List must be back well within 2 s of the toast being painted.
        assertTrue(System.currentTimeMillis() - shown < 2000);

        display.setCurrent(toast);
        Emulator.waitFor(Toast.class);
        Form other = new Form("Other");
        // The second showing is replaced by another Form before its delay ends; after 800 ms, more
        // than the delay, that Form must still be current, so the timer left it alone.
        display.setCurrent(other);
        Emulator.waitFor(Form.class);
        Thread.sleep(800);
        assertSame(other, Emulator.current());
    }
}
