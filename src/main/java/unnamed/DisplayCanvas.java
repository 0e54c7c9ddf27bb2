package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A canvas that draws one image centred on a cleared screen. Closing it brings back the screen
 * that was current when it was made.
 */
public abstract class DisplayCanvas extends Canvas {
	private final Display display;
	private final Displayable previous;
	private CommandListener commandListener;
	private Image image;

	public DisplayCanvas(final Display display) {
		this.display = display;
		previous = display.getCurrent();
	}

	public final void setImage(final Image image) {
		this.image = image;
		repaint();
	}

	public void setCommandListener(final CommandListener listener) {
		super.setCommandListener(listener);
		commandListener = listener;
	}

	public final CommandListener getCommandListener() {
		return commandListener;
	}

	public final void close() {
		display.setCurrent(previous);
	}

	protected void paint(final Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
