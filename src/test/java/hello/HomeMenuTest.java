/*
 * Drives the home menu with keys, drags, soft keys and taps, checking which entry is highlighted
 * and which screen opens, and checks both ways of ending the MIDlet. drag is shared with
 * NewsListTest and casts to the concrete canvas because Canvas declares the pointer methods
 * protected.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class HomeMenuTest {
    @BeforeClass
    public static void serveFeeds() throws Exception {
        Emulator.serveFeeds("stubs/feeds");
    }

    @Test
    public void keysAndDragsMoveTheHighlightAndFireSoftKeyOrTapOpensIt() throws Exception {
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        HomeMenuCanvas menu = Emulator.home(midlet);
        int up = menu.getKeyCode(Canvas.UP), down = menu.getKeyCode(Canvas.DOWN);
        // 3 Top Stories, 2 Categories, 1 About, 0 Help
        int[] keys = {up, up, down, down, down};
        // Starting on Top Stories (3), UP wraps to 0, UP gives 1, DOWN gives 0, DOWN wraps to 3
        // and DOWN gives 2; so UP raises the index and DOWN lowers it.
        int[] highlighted = {0, 1, 0, 3, 2};
        for (int i = 0; i < keys.length; i++) {
            menu.keyPressed(keys[i]);
            assertEquals(highlighted[i], menu.selectedItem);
        }
        // A 40-pixel drag down takes the highlight from 2 to 1, like DOWN, and a drag up takes it
        // back to 2.
        drag(menu, 100, 140);
        assertEquals(1, menu.selectedItem);
        drag(menu, 140, 100);
        assertEquals(2, menu.selectedItem);
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        // FIRE on Categories (2) must show the MIDlet's own category List instance, not merely any
        // List.
        assertSame(midlet.getCategoryList(), Emulator.waitFor(List.class));

        midlet.commandAction(midlet.getBackCommand(), midlet.getCategoryList());
        menu = Emulator.waitFor(HomeMenuCanvas.class);
        // The test expects two DOWN presses from the returned home menu to reach About, which the
        // -6 key then opens instead of FIRE.
        menu.keyPressed(down);
        menu.keyPressed(down);
        menu.keyPressed(-6);
        assertEquals("About NewsReel", Emulator.waitFor(Form.class).getTitle());

        midlet.commandAction(midlet.getBackCommand(), Emulator.current());
        menu = Emulator.waitFor(HomeMenuCanvas.class);
        menu.keyPressed(up);
        // One UP, then a tap near the bottom-left corner (10, 315); the test expects the Help
        // form.
        menu.pointerPressed(10, 315);
        assertEquals("Help", Emulator.waitFor(Form.class).getTitle());
    }

    @Test
    public void rightSoftKeyOrExitTapEndsTheMidlet() throws Exception {
        // One fresh MIDlet is ended by key -7, a second by a tap near the bottom-right corner.
        NewsReelMidlet midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        Emulator.home(midlet).keyPressed(-7);
        Emulator.waitForEnd(midlet);
        midlet = (NewsReelMidlet) Emulator.start("hello.NewsReelMidlet");
        Emulator.home(midlet).pointerPressed(235, 315);
        Emulator.waitForEnd(midlet);
    }

    static void drag(Canvas canvas, int fromY, int toY) {
        if (canvas instanceof HomeMenuCanvas) {
            ((HomeMenuCanvas) canvas).pointerPressed(120, fromY);
            ((HomeMenuCanvas) canvas).pointerDragged(120, toY);
            ((HomeMenuCanvas) canvas).pointerReleased(120, toY);
        } else {
            ((NewsListCanvas) canvas).pointerPressed(120, fromY);
            ((NewsListCanvas) canvas).pointerDragged(120, toY);
            ((NewsListCanvas) canvas).pointerReleased(120, toY);
        }
    }
}
