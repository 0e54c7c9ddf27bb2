/*
 * A canvas shown as a timed notice that a key or pointer press can also dismiss. showNotify
 * records shownAt and starts a DismissTimer when the delay is positive. hideNotify updates shownAt
 * too, and getShownAt and dismissNow give package code access to that time and to dismiss.
 * Dismissing sends dismissCommand to the command listener, or calls close when none is set.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;

public final class Toast extends DisplayCanvas {
	public static final Command dismissCommand = new Command("Dismiss",
			Command.OK, 0);
	private int delayMillis = 5000;
	private boolean dismissOnInput = true;
	private long shownAt;

	public Toast( final Display display) {
		super(display);
	}
	
	public final void setDelay(final int millis) {
		delayMillis = millis;
	}
	
	/**
	 * Passing true turns off dismissal by key and pointer; false turns it back on.
	 */
	public final void disableDismissOnInput(boolean disable) {
		dismissOnInput = !disable;
	}
	
	protected final void keyPressed(int keyCode) {
		if (dismissOnInput) {
			dismiss();
		}
	}

	protected final void pointerPressed(final int x, final int y) {
		if (dismissOnInput) {
			dismiss();
		}
	}
	
	protected final void showNotify() {
		super.showNotify();
		shownAt = System.currentTimeMillis();
		// A delay of zero or less starts no timer, so only input or the listener can dismiss the
		// toast.
		if (delayMillis > 0) {
			(new DismissTimer(this, delayMillis, shownAt)).start();
		}
	}
	
	protected final void hideNotify() {
		super.hideNotify();
		shownAt = System.currentTimeMillis();
	}
	
	private void dismiss() {
		CommandListener cl = getCommandListener();
		if (cl == null) {
			close();
		} else {
			cl.commandAction(dismissCommand, this);
		}
	}
	
	static long getShownAt(Toast toast) {
		return toast.shownAt;
	}
	
	static void dismissNow(Toast toast) {
		toast.dismiss();
	}
}
