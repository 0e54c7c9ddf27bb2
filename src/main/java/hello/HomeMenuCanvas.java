/*
 * Draws the app's four-item home menu and turns key presses, taps and vertical drags into a
 * highlighted choice or a screen change. selectedItem holds the choice in screen order, 3 for Top
 * Stories down to 0 for Help, and is public because FeedFetcher reads it to pick its feed;
 * iconIndex moves with it. Every handler updates these two fields and repaints, while paint
 * derives the highlight row and bottom bar from the canvas size and stores that size for the
 * pointer hit tests. Opening an item records its label in selectedAction and asks the midlet to
 * switch displays.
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

public final class HomeMenuCanvas extends Canvas implements CommandListener{
	private NewsReelMidlet midlet;
	private int iconIndex;
	private Font titleFont;
	private Font smallFont;
	private Font menuFont;
        public int selectedItem;
	private int highlightY;
	private Image[] menuIcons = new Image[4];
	private Image topIcon;
	private Image categoryIcon;
	private Image aboutIcon;
	private Image helpIcon;
	private int canvasWidth;
	private int canvasHeight;
	private Image headerImage;
	public String selectedAction;
	private int lastPointerY;
        /**
         * Net vertical pointer movement since the last release that changed the selection; only
         * its sign is used, so its size never matters.
         */
        private int dragDistance = 0;

	
	public HomeMenuCanvas(NewsReelMidlet midlet){
		this.midlet = midlet;
		this.selectedItem = 3;
		this.iconIndex = 0;
		this.titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		this.menuFont=  Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		this.smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.selectedAction = "Top Stories";

		// Icons load from the JAR root in order; one failure is only logged, so that icon and any
		// after it stay null.
		try {
			topIcon = Image.createImage("/icon0.png");	
			categoryIcon = Image.createImage("/icon1.png");	
			aboutIcon = Image.createImage("/icon2.png");
			helpIcon = Image.createImage("/icon3.png");
	    } catch (Exception e) {
	    	System.out.println("error in loading image method");
	        e.printStackTrace();
	    }

        // iconIndex is kept equal to 3 minus selectedItem, so it can index this array
        // directly.
        this.menuIcons[0] = this.topIcon;
        this.menuIcons[1] = this.categoryIcon;
        this.menuIcons[2] = this.aboutIcon;
        this.menuIcons[3]   = this.helpIcon;     
	}
	
	/**
	* Called when a key is pressed.
	*/
	protected final void keyPressed(int keyCode) {
		// FIRE opens the highlighted item. A game action is either FIRE or UP/DOWN, so this switch
		// and the next never both act on one press.
		switch(getGameAction(keyCode)){
		case FIRE:
			if(selectedItem == 3){
                selectedAction = "Top Stories";
                midlet.switchDisplayable(null, midlet.getLoadingCanvas());
			}
			else if(selectedItem == 2){
                selectedAction = "Categories";
                midlet.switchDisplayable(null, midlet.getCategoryList());
			}
			else if(selectedItem == 1){
                selectedAction = "About";
                midlet.switchDisplayable(null, midlet.getAboutForm());
			}
			else if(selectedItem == 0){
                selectedAction = "Help";
                midlet.switchDisplayable(null, midlet.getHelpForm());
			}
		break;
		}
		
		switch(getGameAction(keyCode)){
		// UP moves the highlight one row up the screen and wraps from Top Stories (3) to Help (0).
		// Each branch sets iconIndex to 3 minus the new selectedItem, e.g. 1 becomes 2 with
		// iconIndex 1.
		case UP:
			if(selectedItem == 0){
				iconIndex = 2;
				selectedItem = 1;
			}
			else if(selectedItem == 1){
				iconIndex = 1;
				selectedItem = 2;
			}
			else if(selectedItem == 2){
				iconIndex = 0;
				selectedItem = 3;
			}
			else if(selectedItem ==3){
				iconIndex = 3;
				selectedItem = 0;
			}
		break;
		
		// DOWN is the mirror image, wrapping from Help (0) back to Top Stories (3).
		case DOWN:
			if(selectedItem == 3){
				iconIndex = 1;
				selectedItem = 2;
			}
			else if(selectedItem == 2){
				iconIndex = 2;
				selectedItem = 1;
			}
			else if(selectedItem == 1){
				iconIndex = 3;
				selectedItem = 0;
			}
			else if(selectedItem == 0){
				iconIndex = 0;
				selectedItem = 3;
			}
		break;
		
		default:
		}
		
		//left soft key (-6) opens the highlighted item
		if(keyCode == -6 && selectedItem == 3 ){
			selectedAction = "Top Stories";
			midlet.switchDisplayable(null, midlet.getLoadingCanvas());
		}
		else if(keyCode == -6 && selectedItem == 2 ){
			selectedAction = "Categories";
			midlet.switchDisplayable(null, midlet.getCategoryList());
		}
		else if(keyCode == -6 && selectedItem == 1 ){
			selectedAction = "About";
			midlet.switchDisplayable(null, midlet.getAboutForm());
		}
		else if(keyCode == -6 && selectedItem == 0 ){
			selectedAction = "Help";
			midlet.switchDisplayable(null, midlet.getHelpForm());
		}
		
		//right soft key (-7) exits
		if(keyCode == -7){
			midlet.exitMIDlet();
		}
		
		// Runs on every key, even after a display switch, so the highlight always matches
		// selectedItem when the menu is shown again.
		repaint();
	}

	
	/**
	* Called when a key is released.
	*/
	protected final void keyReleased(int keyCode) {
	    	
	}

	/**
	* Called when a key is repeated (held down).
	*/
	protected final void keyRepeated(int keyCode) {
	}

	
	protected final void pointerDragged(int x, int y){
            // Positive when the finger moves down the screen; lastPointerY comes from
            // pointerPressed, so the first step is measured from the press point.
            dragDistance += y - lastPointerY;
            lastPointerY = y;
    }
	
	
	 protected final void pointerPressed(int x, int y){
                      // Taps in the bottom band hit the Exit label on the right or the Select
                      // label on the left, each zone 50 pixels wide. The band is canvasHeight/7 of
                      // the size stored by the last paint; at a height of 320, taps with y of 275
                      // or more count.
                      if(x >= canvasWidth- 50 && y >= (canvasHeight - (canvasHeight/7))){
                          midlet.exitMIDlet();
                          return;
                      }
                      if(x <= 50 && y >= (canvasHeight - (canvasHeight/7))){
                      if(selectedItem==3){
                        selectedAction = "Top Stories";
                        midlet.switchDisplayable(null, midlet.getLoadingCanvas());
                      }
                      if(selectedItem==2){
                         selectedAction = "Categories";
                         midlet.switchDisplayable(null, midlet.getCategoryList());
                     }
                     if(selectedItem==1){
                         selectedAction = "About";
                          midlet.switchDisplayable(null, midlet.getAboutForm());
                      }
                      if(selectedItem==0){
                            selectedAction = "Help";
                            midlet.switchDisplayable(null, midlet.getHelpForm());
                      }
                      return;
                    }
            // Only presses outside both soft-key zones start a drag, so a soft-key tap leaves
            // lastPointerY unchanged.
            lastPointerY = y;
    }
	
	
	protected final void pointerReleased(int x, int y){
            System.out.println(dragDistance);
            // A net downward drag of any length moves the selection one row down, like DOWN; a
            // plain tap leaves the sum at 0 and changes nothing.
            if(dragDistance > 0){
                    if(selectedItem==3){
                            iconIndex = 1;
                            selectedItem = 2;
                    }
                    else if(selectedItem==2){
                            iconIndex = 2;
                            selectedItem = 1;
                    }
                    else if(selectedItem==1){
                            iconIndex = 3;
                            selectedItem = 0;
                    }
                    else if(selectedItem==0){
                            iconIndex = 0;
                            selectedItem = 3;
                    }
                    dragDistance = 0;
                    repaint();
            }else if(dragDistance < 0){
                    if(selectedItem==0){
                            iconIndex = 2;
                            selectedItem = 1;
                    }
                    else if(selectedItem==1){
                            iconIndex = 1;
                            selectedItem = 2;
                    }
                    else if(selectedItem==2){
                            iconIndex = 0;
                            selectedItem = 3;
                    }
                    else if(selectedItem==3){
                            iconIndex = 3;
                            selectedItem = 0;
                    }dragDistance = 0;
                    repaint();
            }

}
	
	public final void paint(Graphics g){
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		
        // Rows start at a quarter of the height and are 50 pixels apart; at a height of 320,
        // Categories (2) sits at y 130.
        if (selectedItem == 3){
        	highlightY = canvasHeight/4;
        }
        else if(selectedItem == 2){
        	highlightY = (canvasHeight/4)+50;
        }
        else if(selectedItem == 1){
        	highlightY = (canvasHeight/4)+100;
        }
        else if(selectedItem == 0){
        	highlightY = (canvasHeight/4)+150;
        }
                                
		//paint Canvas white
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		
		g.drawImage(getHeaderImage(), 0, 0, Graphics.TOP|Graphics.LEFT);

		//print title
		g.setFont(titleFont);
		g.drawString("NewsReel Menu",80,5, Graphics.TOP|Graphics.LEFT);
		
        int fontHeight= menuFont.getHeight();
		g.setColor(0xCCCCCC);
        // The band is two font lines plus 4 pixels tall and starts 2 pixels above the row, e.g. 36
        // pixels for a 16-pixel font.
        g.fillRect(0,highlightY-2,canvasWidth,(fontHeight<<1)+4);
        g.setColor(0x000000);
        //draw a line around the highlight region
        g.drawRect(0,highlightY-2,canvasWidth,(fontHeight<<1)+4);

        //draw the icon of the currently selected list item
        g.drawImage(menuIcons[iconIndex],25, highlightY+5, Graphics.TOP|Graphics.LEFT);
                                
        g.setFont(menuFont);
                
        g.setColor(0x000000);
		
                                                                                                        
		//print Top Stories at the upper left of canvas
		g.drawString("Top Stories",80,canvasHeight/4, Graphics.TOP|Graphics.LEFT);
		//print Categories under Top Stories
		g.drawString("Categories",80,(canvasHeight/4)+50, Graphics.TOP|Graphics.LEFT);
		
		g.drawString("About",80,(canvasHeight/4)+100, Graphics.TOP|Graphics.LEFT);
                g.drawString("Help",80,(canvasHeight/4)+150, Graphics.TOP|Graphics.LEFT);
		
		System.out.println(getHeight());
		//draw the blue bottom bar
		g.setColor(0x0000FF);
		// The bar starts at height/2 + height/3 + height/15, each term rounded down on its own, so
		// 287 for a height of 320, and is height/7 tall.
		g.fillRect(0, (canvasHeight/2)+(canvasHeight/3)+(canvasHeight/15), canvasWidth, canvasHeight/7);
		//add text "Select" on the left
		g.setColor(0xFFFFFF);
		g.setFont(smallFont);
                
		// Both labels are bottom-anchored at height/2 + height/3 + height/7 + height/80, which is
		// 315 for a height of 320.
		g.drawString("Select",(canvasWidth/48),(canvasHeight/2)+(canvasHeight/3)+(canvasHeight/7)+(canvasHeight/80),Graphics.BOTTOM|Graphics.LEFT);
		//add text "Exit" on the right
		g.drawString("Exit",(canvasWidth)-(canvasWidth/50),(canvasHeight/2)+(canvasHeight/3)+(canvasHeight/7)+(canvasHeight/80), Graphics.BOTTOM|Graphics.RIGHT);

	}
	private Image getHeaderImage(){
	    // Loaded once and kept; if loading throws, headerImage stays null and the next paint tries
	    // again.
	    if (headerImage == null) {
	        try {
	            headerImage = Image.createImage("/NRHeader.png");
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return headerImage;
	}
/**
 * Empty: this canvas takes its input only through the key and pointer callbacks above.
 */
public final void commandAction(Command c, Displayable d){

	}

}
