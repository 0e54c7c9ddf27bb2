package hello;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import parseXML.FeedItem;

/*
 * This canvas represents the Main Screen View that shows the list of 5 news items
 * The MIDP Canvas API was employed
 * The user can scroll UP and Down between the items
 * The user clicks on an item to be taken directly to the News Detail Page in the user's browser.
 */


public final class NewsListCanvas extends Canvas implements CommandListener {

	private NewsReelMidlet midlet;
	private int width, height;

	private Font titleFont, buttonFont, headlineFont;

	private Vector items;

	/**
	 * Shared by all instances, so a new list canvas starts on whatever the constructor sets.
	 * Values run 4 to 0 from the top item down, so the item index is 4 minus selected.
	 */
	private static int selected;


	private int highlightY = 50;//Position of highlighted block border

	private String item0Text, item1Text, item2Text, item3Text, item4Text;
	private String item0Line1, item0Line2;
	private String item1Line1, item1Line2;
	private String item2Line1, item2Line2;
	private String item3Line1, item3Line2;
	private String item4Line1, item4Line2;

	private Image headerImage;
	
	private int lastDragY;
	private int dragOffset;



	/*ctor*/
	public NewsListCanvas(NewsReelMidlet midlet) {
		this.midlet = midlet;
		dragOffset = 0;

		//4 highlights the first item at the top of the list
		selected = 4;

		//Populate the Font objects
		titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		buttonFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		headlineFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

		//Store the Vector containing the FeedItems from the loading canvas.
		items = midlet.getLoadingCanvas().items;
		// Needs at least five FeedItems in the vector: fewer throws
		// ArrayIndexOutOfBoundsException, and a null vector or title throws NullPointerException.
		item0Text = ((FeedItem)items.elementAt(0)).title;

		//Split the text and assign to corresponding label.
		item0Line1 = item0Text.substring(0, Math.min(27, item0Text.length()));
		// A title of 27 characters or fewer fits the first line and leaves the second empty.
		// Everything after character 27 goes on the second line unwrapped.
		item0Line2 = item0Text.substring(Math.min(27, item0Text.length()));

		item1Text = ((FeedItem)items.elementAt(1)).title;
		item1Line1 = item1Text.substring(0, Math.min(27, item1Text.length()));
		item1Line2 = item1Text.substring(Math.min(27, item1Text.length()));


		item2Text = ((FeedItem)items.elementAt(2)).title;
		item2Line1 = item2Text.substring(0, Math.min(27, item2Text.length()));
		item2Line2 = item2Text.substring(Math.min(27, item2Text.length()));

		item3Text = ((FeedItem)items.elementAt(3)).title;
		item3Line1 = item3Text.substring(0, Math.min(27, item3Text.length()));
		item3Line2 = item3Text.substring(Math.min(27, item3Text.length()));

		item4Text = ((FeedItem)items.elementAt(4)).title;
		item4Line1 = item4Text.substring(0, Math.min(27, item4Text.length()));
		item4Line2 = item4Text.substring(Math.min(27, item4Text.length()));

	}

	public final void paint(Graphics g) {
		width = getWidth();
		height = getHeight();

		// Rows are 50 px apart from a top of height/8+10. For height 320, selected 4 gives 50 and
		// selected 3 gives 100. A value outside 0 to 4 keeps the previous highlightY.
		if(selected == 4) {
		    highlightY = (height/8)+10;
		} else if (selected == 3) {
		    highlightY = (height/8)+10 + 50;
		}else if (selected == 2) {
		    highlightY = (height/8)+10 + 100;
		}else if (selected == 1) {
		    highlightY = (height/8)+10 + 150;
		}else if (selected == 0){
		    highlightY = (height/8)+10 + 200;
		}

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);

		//Draw the header
		g.drawImage(getHeaderImage(), 0, 0, Graphics.TOP | Graphics.LEFT);

		g.setFont(titleFont);
		g.drawString("Top News", 130, 5, Graphics.TOP | Graphics.LEFT);

		int headlineHeight = headlineFont.getHeight();

		g.setColor(0xCCCCCC);
		// Box is two headline lines plus 6 px and starts 2 px above the row. A font height of 14
		// gives 34 px.
		g.fillRect(0, highlightY-2, width, (headlineHeight<<1)+6);
		g.setColor(0x000000);
		g.drawRect(0, highlightY-2, width, (headlineHeight<<1)+6);

		g.setFont(headlineFont);

		//Black text
		g.setColor(0x000000);
		// These offsets must match the highlightY offsets above or the highlight drifts off its item.
		// Each second line sits 20 px below its first.
		g.drawString(this.item0Line1, 10, (height/8)+10, Graphics.TOP | Graphics.LEFT);
		g.drawString(this.item0Line2, 10, (height/8)+10+20, Graphics.TOP | Graphics.LEFT);

		g.drawString(this.item1Line1, 10, (height/8)+10+50, Graphics.TOP | Graphics.LEFT);
		g.drawString(this.item1Line2, 10, (height/8)+10+70, Graphics.TOP | Graphics.LEFT);

		g.drawString(this.item2Line1, 10, (height/8)+10+100, Graphics.TOP | Graphics.LEFT);
		g.drawString(this.item2Line2, 10, (height/8)+10+120, Graphics.TOP | Graphics.LEFT);

		g.drawString(this.item3Line1, 10, (height/8)+10+150, Graphics.TOP | Graphics.LEFT);
		g.drawString(this.item3Line2, 10, (height/8)+10+170, Graphics.TOP | Graphics.LEFT);

		g.drawString(this.item4Line1, 10, (height/8)+10+200, Graphics.TOP | Graphics.LEFT);
		g.drawString(this.item4Line2, 10, (height/8)+10+220, Graphics.TOP | Graphics.LEFT);

		g.setColor(0x0000FF);
		g.fillRect(0, (height/2) + ((height/3)) + (height/15), width, height/7);

		g.setColor(0xFFFFFF);
		g.setFont(buttonFont);
		g.drawString("Select", width/48, (height/2) + (height/3) + height/7 + height/80, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Back", width-width/50, (height/2) + (height/3) + height/7 + height/80, Graphics.BOTTOM | Graphics.RIGHT);
	}

	protected final void keyPressed(int iKeyCode) {
		// FIRE opens the link of item 4 minus selected. The second switch below still runs for the
		// same key.
		switch (getGameAction(iKeyCode)) {
		case FIRE:
			if(selected == 4) {
				openUrl(((FeedItem)items.elementAt(0)).link);
			} else if(selected == 3) {
				openUrl(((FeedItem)items.elementAt(1)).link);
			} else if(selected == 2) {
				openUrl(((FeedItem)items.elementAt(2)).link);
			} else if(selected == 1) {
				openUrl(((FeedItem)items.elementAt(3)).link);
			} else if(selected == 0){
				openUrl(((FeedItem)items.elementAt(4)).link);
			}
			break;
		}

		switch (getGameAction(iKeyCode)) {
		// UP raises selected, moving toward the top item, and wraps from the top row 4 to the
		// bottom row 0.
		case UP:
			if(selected == 0){
				selected = 1;
			} else if(selected == 1) {
				selected = 2;
			} else if(selected == 2) {
				selected = 3;
			} else if(selected == 3){
				selected = 4;
			} else if(selected == 4) {
				selected = 0;
			}
			break;
		case DOWN:
			// DOWN lowers selected and wraps from the bottom row 0 to the top row 4.
			if(selected == 4) {
				selected = 3;
			} else if(selected == 3) {
				selected = 2;
			} else if(selected == 2) {
				selected = 1;
			} else if(selected == 1) {
				selected = 0;
			}  else if(selected == 0){
				selected = 4;
			}
			break;
		}
		//Left soft key: select
		if(iKeyCode == -6 && selected == 4) {
			// Key code -6 is treated as the left soft key and opens the highlighted item.
			openUrl(((FeedItem)items.elementAt(0)).link);
		} else if(iKeyCode == -6 && selected == 3) {
			openUrl(((FeedItem)items.elementAt(1)).link);
		} else if(iKeyCode == -6 && selected == 2) {
			openUrl(((FeedItem)items.elementAt(2)).link);
		} else if(iKeyCode == -6 && selected == 1) {
			openUrl(((FeedItem)items.elementAt(3)).link);
		} else if(iKeyCode == -6 && selected == 0){
			openUrl(((FeedItem)items.elementAt(4)).link);
		}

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
		dragOffset += (y-lastDragY);
		lastDragY = y; //save position of the pointer for later comparison on release
	}

	protected final void pointerPressed(int x, int y) {
		// Soft key hit areas are the bottom seventh of the screen and 50 px from each side. Width
		// and height come from the last paint.
		if(x >= (width-50) && y >= (height-(height/7))) {//Back softkey
			midlet.switchDisplayable(null, midlet.getHomeMenuCanvas());
		} else if(x <= 50 && y >= (height-(height/7))) {//Select softkey
			if(selected == 4) {
				openUrl(((FeedItem)items.elementAt(0)).link);
			} else if(selected == 3) {
				openUrl(((FeedItem)items.elementAt(1)).link);
			} else if(selected == 2) {
				openUrl(((FeedItem)items.elementAt(2)).link);
			} else if(selected == 1) {
				openUrl(((FeedItem)items.elementAt(3)).link);
			} else if(selected == 0){
				openUrl(((FeedItem)items.elementAt(4)).link);
			}
		} else {
			lastDragY = y;//Set the initial ypos
		}
	}

	protected final void pointerReleased(int x, int y) {
		System.out.println(dragOffset);
		// Any nonzero drag moves exactly one row whatever its length. The offset is reset so the
		// next gesture starts from zero. A tap with no drag changes nothing.
		if(dragOffset > 0) {
			//Down drag
			if(selected == 4) {
				selected = 3;
			} else if(selected == 3) {
				selected = 2;
			} else if(selected == 2) {
				selected = 1;
			} else if(selected == 1) {
				selected = 0;
			}  else if(selected == 0){
				selected = 4;
			}
			dragOffset = 0;
			repaint();
		} else if(dragOffset < 0) {
			//Up drag
			if(selected == 0){
				selected = 1;
			} else if(selected == 1) {
				selected = 2;
			} else if(selected == 2) {
				selected = 3;
			} else if(selected == 3){
				selected = 4;
			} else if(selected == 4) {
				selected = 0;
			}
			dragOffset = 0;
			repaint();
		}
	}

	public final void commandAction(Command c, Displayable d) {

	}

	private void openUrl(String url) {
		try {
			// The MIDlet is destroyed right after the request. If platformRequest throws, it keeps
			// running on this screen.
			midlet.platformRequest(url);
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	private Image getHeaderImage() {
		// Loaded once and cached. After an IOException it stays null and the next paint tries
		// again.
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
