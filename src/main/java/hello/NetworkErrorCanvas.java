/*
 * Draws a fixed error screen (the shared header image, a connection message and a blue Exit bar)
 * and closes the MIDlet when the right soft key or the bottom-right corner is pressed.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NetworkErrorCanvas extends Canvas implements CommandListener {

	private NewsReelMidlet midlet;

	private Font smallFont;

	private int width, height;

	private Image headerImage;
	
	/*ctor*/
	public NetworkErrorCanvas(NewsReelMidlet midlet) {
		this.midlet = midlet;
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public final void paint(Graphics g) {
		// Refreshed on every paint because pointerPressed tests against these; until the first
		// paint both are 0, so any press with x >= -50 and y >= 0 counts as Exit.
		height = getHeight();
		width = getWidth();
		Font basicText = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Font errorHeader = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		
		g.setFont(errorHeader);
		g.setColor(0xFFFFFF);
		g.drawImage(getHeaderImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("Error", 150, 5, Graphics.TOP | Graphics.LEFT);

		g.setFont(basicText);
		g.setColor(0x000000);

		g.drawString("Cannot connect to the Internet.", 0, 80, Graphics.TOP | Graphics.LEFT);
		g.drawString("Please check your Connection ", 0, 95, Graphics.TOP | Graphics.LEFT);
		g.drawString("settings with your network ", 0, 110, Graphics.TOP | Graphics.LEFT);
		g.drawString("operator and try again. ", 0, 125, Graphics.TOP | Graphics.LEFT);

		g.drawString("If the problem persists please visit", 0, 150, Graphics.TOP | Graphics.LEFT);
		g.drawString("www.app-support.example/newsreel", 0, 165, Graphics.TOP | Graphics.LEFT);

		g.setColor(0x0000FF);
		// For height 320 the bar starts at 160+106+21 = 287 and is 320/7 = 45 tall.
		g.fillRect(0, (height/2) + ((height/3)) + (height/15), width, height/7);

		g.setColor(0xFFFFFF);
		g.setFont(smallFont);
		// Anchored bottom-right, so for a 240x320 screen the label ends at x = 240-4 = 236 and y =
		// 160+106+45+4 = 315.
		g.drawString("Exit", width-width/50, (height/2) + (height/3) + height/7 + height/80, Graphics.BOTTOM | Graphics.RIGHT);

	}

	protected final void keyPressed(int iKeyCode) {
		//Right soft key: exit
		if (iKeyCode == -7) {
			// Only key code -7 exits; every other key just repaints.
			midlet.exitMIDlet();
		}
		repaint();
	}

	protected final void keyReleased(int iKeyCode) {

	}

	protected final void keyRepeated(int iKeyCode) {

	}

	protected final void pointerDragged(int x, int y) {

	}

	protected final void pointerPressed(int x, int y) {
		// For a 240x320 screen the hit area is x >= 190 and y >= 275.
		if(x >= (width-50) && y >= (height-(height/7))) {
			midlet.exitMIDlet();
		}
	}

	protected final void pointerReleased(int x, int y) {

	}

	public final void commandAction(Command c, Displayable d) {

	}
	
	private Image getHeaderImage() {
		// Loaded once and cached; if loading fails the field stays null and the load is retried on
		// the next paint.
		if(headerImage == null) {
			try {
				headerImage = Image.createImage("/NRHeader.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return headerImage;
	}
}
