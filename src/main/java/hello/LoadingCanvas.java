package hello;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * This Canvas represents the "Loading..." pane that the user sees while requesting for the content.
 */

public final class LoadingCanvas extends Canvas implements Runnable, CommandListener {

	private NewsReelMidlet midlet;

	private Font smallFont;

	private int width, height;

	//Stores the News FeedItem objects
	Vector items;

	private Image headerImage;

	//The fetch whose result may still change the screen
	private Thread fetch;
	
	/*ctor*/
	public LoadingCanvas(NewsReelMidlet midlet) {
		this.midlet = midlet;
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	/**
	 * Draws the pane only; the fetch starts in showNotify, once each time this screen is shown.
	 */
	public final void paint(Graphics g) {
		height = getHeight();
		width = getWidth();
		Font loadingFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		
		g.drawImage(getHeaderImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
		
		g.setFont(loadingFont);
		g.setColor(0x000000);
		g.drawString("Loading...", 120, 160, Graphics.TOP | Graphics.HCENTER);


		g.setColor(0x0000FF);
		g.fillRect(0, (height/2) + ((height/3)) + (height/15), width, height/7);

		g.setColor(0xFFFFFF);
		g.setFont(smallFont);
		g.drawString("Back", width-width/50, (height/2) + (height/3) + height/7 + height/80, Graphics.BOTTOM | Graphics.RIGHT);
	}

	protected final void showNotify() {
		//Launch thread and try to retrieve the FeedItems
		fetch = new Thread(this);
		fetch.start();
	}

	protected final void hideNotify() {
		fetch = null;
	}

	protected final void keyPressed(int iKeyCode) {
		//Right soft key: back
		if (iKeyCode == -7) {
			midlet.switchDisplayable(null, midlet.getHomeMenuCanvas());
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
		// Back hit area: right 50 px of the bottom seventh of the screen.
		if(x >= (width-50) && y >= (height-(height/7))) {
			midlet.switchDisplayable(null, midlet.getHomeMenuCanvas());
		}
	}

	protected final void pointerReleased(int x, int y) {

	}

	public final void commandAction(Command c, Displayable d) {

	}

	/**
	 * Runs off the paint thread so the network fetch does not block drawing. Items must be stored
	 * before the menu switch because the list screen reads them.
	 */
	public final void run() {
		//Create the FeedFetcher object
		FeedFetcher fetcher = new FeedFetcher(midlet);

		//Try to load the Vector containing the Items
		items = fetcher.loadFeed();

		// After Back, or a later visit that started its own fetch, this result is not shown.
		if (fetch != Thread.currentThread()) {
			return;
		}

		//Try and load the Menu
		try {
			// Too few items or a null vector surfaces here as one of the two caught exceptions,
			// and either one shows the error screen.
			midlet.switchDisplayable(null, midlet.getNewsListCanvas());
		} catch(ArrayIndexOutOfBoundsException aioobex) {
			System.out.print( "Exception caught @ getNewsListCanvas" );
			midlet.switchDisplayable(null, midlet.getNetworkErrorCanvas());
		} catch(NullPointerException npe) {
			System.out.print( "Exception caught @ getNewsListCanvas" );
			midlet.switchDisplayable(null, midlet.getNetworkErrorCanvas());
		}
	}
	
	private Image getHeaderImage() {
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
