/*
 * Draws a full-screen menu of eight image rows, right-aligned and centred vertically, with a
 * highlight image over the row at cursor, plus an overlay that shows and toggles four boolean
 * flags. paint draws the rows for view 0, then fixed corner images, the highlight, the overlay
 * when Config is set, and a stop image while midlet.status is 1. keyPressed routes each key by
 * Config and midlet.status: arrow keys move cursor or Ccursor, FIRE opens the overlay or toggles a
 * flag, and saving copies the flags back to the midlet. Taps on the rows or the bottom-right
 * corner call midlet.GotoView with a value from Menu1ButtunsClick.
 */
package obleRix;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu2 extends Canvas {

	/**
	 * Only row 0 is read, since menuCodeScript stays 0. pointerPressed sends entry 0 for the
	 * bottom-right tap and entry cursor+2 for a row tap, so rows 0 to 7 open views 2, 1, 3, 4, 5,
	 * 6, 99 and 100.
	 */
	short[][] Menu1ButtunsClick = { { -1,    0, 2, 1, 3, 4, 5, 6, 99, 100 }, };
	
	/**
	 * Selected menu row: keys wrap it between 0 and maxCursorPos-1, and a tap sets it directly.
	 */
	int cursor = 0;
	/**
	 * Overlay position: 0 to 3 pick the four flags and 4 is the OK image; keys wrap it over 0 to
	 * 4.
	 */
	int Ccursor=0;
	/**
	 * Top y of the first row. It is recomputed from the height before each use, because paint
	 * leaves it advanced to the top of the last row.
	 */
	int fH;
	/**
	 * Row count: it is 0 until paint first draws view 0, which sets it to 8.
	 */
	int maxCursorPos = 0;
    int keynumber = 0;
    boolean azanSobh=true;
    boolean azanZohr=true;
    boolean azanAsr=true;
    /**
     * While true, the next overlay draw reloads the four flags from the midlet. Saving sets it
     * true again, so each opening starts from the stored values.
     */
    boolean firstAzanConfig=true;
    boolean bidari=true;
    Image tick=null;
    Image configImage=null;
    Image over=null;
    Image okImage=null;
Belal midlet;
	boolean Config = false;

	public boolean drawBorder = false;
	/**
	 * Stays 1 until the first getInstance call builds the instance.
	 */
	static int ObjNull = 1;

	public static Menu2 Instance;

	/**
	 * Later calls return the first instance and ignore their midlet argument.
	 */
	public static Menu2 getInstance(Belal midlet) {
		if (ObjNull == 1) {
			Instance = new Menu2(midlet);
			ObjNull = 0;
		}
		return Instance;
	}

	public FarsiLetters letters;
	public short iItem = 0;
	public short lastItem = 0;
	public short[] viewNumberArray;
	/**
	 * menuCodeScript selects the row of Menu1ButtunsClick, and paint resets it to 0 for view 0.
	 */
	private int menuCodeScript = 0;	private int backMenuID = -1;
	public short MenuFileID = 0;	public int time = 0;
	public Image[] buttons;

	/**
	 * Loads /data/Menu/1.png to 23.png into slots 0 to 22. The first image that fails stops the
	 * loop, so that slot and every later one stay null, and slots 23 to 28 are not filled here.
	 */
	private void loadButtons() {

		buttons = new Image[29];
		short counter = 1;
        String picName = "/data/Menu/";

		while (counter <= 23) {
			try {
				buttons[counter-1] = Image.createImage(picName + counter + ".png");
				counter++;

			} catch (Exception e) {
				break;
			}
		}
	}

	/**
	 * letters is taken from midlet.farsiLetters, so the midlet must set that field before building
	 * this canvas; paint reads letters.backColor.
	 */
	public Menu2(Belal midlet) {
		this.midlet = midlet;
		letters = midlet.farsiLetters;
        setFullScreenMode(true);
        viewNumberArray = new short[9];
        loadButtons();
// The four images share one try, so an IOException leaves the failing image and the ones after it
// null.
try {
    	tick = Image.createImage("/data/Menu/tick.png");
			over=Image.createImage("/data/Menu/over.png");
			configImage=Image.createImage("/data/Menu/Config.png");
			okImage=Image.createImage("/data/Menu/ok.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
       

    /**
     * Even slots hold the row images and the next odd slot holds the highlight drawn over them, so
     * cursor k draws buttons[2k+1] at fH+22k. With height 320 and 8 rows, fH is 160-88=72, so
     * cursor 3 draws buttons[7] at y 138.
     */
    void ShowCursor(Graphics g ) {
		 fH=getHeight()/2-maxCursorPos*22/2;
		 // Nothing is drawn outside view 0, or when cursor is not below maxCursorPos.
		 if(!(cursor < maxCursorPos && MenuFileID == 0 )){
			 return;
		 }
         if ( cursor == 0 ) {
        	 g.drawImage(buttons[1],getWidth()-midlet.LTx*3-buttons[1].getWidth(), fH , g.TOP | g.LEFT);
         }else if(cursor==1){
        	 g.drawImage(buttons[3],getWidth()-midlet.LTx*3-buttons[3].getWidth(), fH+22 , g.TOP | g.LEFT);
         }else if(cursor==2){
        	 g.drawImage(buttons[5],getWidth()-midlet.LTx*3-buttons[5].getWidth(), fH+44, g.TOP | g.LEFT);
         }else if(cursor==3){
        	 g.drawImage(buttons[7],getWidth()-midlet.LTx*3-buttons[7].getWidth(), fH+66, g.TOP | g.LEFT);
         }else if(cursor==4){
        	 g.drawImage(buttons[9],getWidth()-midlet.LTx*3-buttons[9].getWidth(), fH+88, g.TOP | g.LEFT);
         }else if(cursor==5){
        	 g.drawImage(buttons[11],getWidth()-midlet.LTx*3-buttons[11].getWidth(), fH+110, g.TOP | g.LEFT);
         }else if(cursor==6){
        	 g.drawImage(buttons[13],getWidth()-midlet.LTx*3-buttons[13].getWidth(), fH+132, g.TOP | g.LEFT);
         }else if(cursor==7){
        	 g.drawImage(buttons[15],getWidth()-midlet.LTx*3-buttons[15].getWidth(), fH+154, g.TOP | g.LEFT);
         }else if(cursor==8){
        	 g.drawImage(buttons[17],getWidth()-midlet.LTx*3-buttons[17].getWidth(), fH+176, g.TOP | g.LEFT);
         }
    }
    /**
     * Flags are read from the midlet only on the first draw after opening, so toggles made since
     * then survive repaints.
     */
    private void showAzanConfig(Graphics g){
    	if(firstAzanConfig){
    		bidari=midlet.getBidari();
    		azanSobh=midlet.getAzanSobh();
    		azanZohr=midlet.getAzanZohr();
    		azanAsr=midlet.getAzanAsr();
    		firstAzanConfig=false;
    	}
    	
    	try {
			// The panel sits at fixed offsets from the centre. The tick and highlight images share
			// x = centre+35 and the four row offsets -24, -8, +8 and +23.
			g.drawImage(configImage,getWidth()/2-44,getHeight()/2-51,g.TOP| g.LEFT);
    	} catch (Exception ex) {
			ex.printStackTrace();
		}
		if(bidari){
			g.drawImage(tick,getWidth()/2+35,getHeight()/2-24,g.TOP| g.LEFT);
    	}
		if(azanSobh){
			g.drawImage(tick,getWidth()/2+35,getHeight()/2-8,g.TOP| g.LEFT);
    	}
		if(azanZohr){
			g.drawImage(tick,getWidth()/2+35,getHeight()/2+8,g.TOP| g.LEFT);
    	}
		if(azanAsr){
			g.drawImage(tick,getWidth()/2+35,getHeight()/2+23,g.TOP| g.LEFT);
    	}
		
		if(Ccursor==0){
			g.drawImage(over,getWidth()/2+35,getHeight()/2-24,g.TOP| g.LEFT);
		}else if(Ccursor==1){
			g.drawImage(over,getWidth()/2+35,getHeight()/2-8,g.TOP| g.LEFT);
		}else if(Ccursor==2){
			g.drawImage(over,getWidth()/2+35,getHeight()/2+8,g.TOP| g.LEFT);
		}else if(Ccursor==3){
			g.drawImage(over,getWidth()/2+35,getHeight()/2+23,g.TOP| g.LEFT);
		}else if(Ccursor==4){
			// The OK highlight is anchored by its bottom-right corner instead of its top-left.
			g.drawImage(okImage,getWidth()/2+37,getHeight()/2+51,g.BOTTOM| g.RIGHT);
		}
		
    }
	

	/**
	 * The drawing order decides what lies on top: background, rows, corner images, highlight,
	 * overlay, then the stop image.
	 */
	public void paint(Graphics g) {
		g.setColor(letters.backColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (MenuFileID == 0) { // Show Menu
			maxCursorPos = 8;
			fH=getHeight()/2-maxCursorPos*22/2;
			// Each x is the width minus LTx*3 minus the image width, which lines up the right
			// edges of all rows.
			g.drawImage(buttons[0],getWidth()-midlet.LTx*3-buttons[0].getWidth(), fH , g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[2],getWidth()-midlet.LTx*3-buttons[2].getWidth(), fH, g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[4],getWidth()-midlet.LTx*3-buttons[4].getWidth(), fH, g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[6],getWidth()-midlet.LTx*3-buttons[6].getWidth(), fH, g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[8],getWidth()-midlet.LTx*3-buttons[8].getWidth(), fH, g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[10],getWidth()-midlet.LTx*3-buttons[10].getWidth(), fH, g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[12],getWidth()-midlet.LTx*3-buttons[12].getWidth(), fH, g.TOP | g.LEFT);fH+=22;
			g.drawImage(buttons[14],getWidth()-midlet.LTx*3-buttons[14].getWidth(), fH, g.TOP | g.LEFT);
			menuCodeScript = 0;
		}
    	// These three corner images are drawn in every view.
    	g.drawImage(buttons[16],10,getHeight()-28,g.TOP | g.LEFT);
    	g.drawImage(buttons[17],getWidth()-10,getHeight()-25,g.TOP | g.RIGHT);
    	g.drawImage(buttons[18],midlet.LTx,midlet.LTy,g.TOP|g.LEFT);

		ShowCursor(g);
		 if (Config) 
	        	showAzanConfig(g);
		 
		 if (midlet.status == 1) {
				showStopAzan(g);
			}
		System.gc();
	}
	

    /**
     * Loads the image on every call; any failure is swallowed and nothing is drawn.
     */
    void showStopAzan(Graphics g) {
        try {
			g.drawImage(Image.createImage("/data/no.png") , getWidth() / 2, getHeight() / 2, g.TOP
                    | g.LEFT);
} catch (Exception e) {

}
    	}

    protected void keyPressed(int keyCode) {
    	lastItem = iItem;
        // The '#' key: while the overlay is open it stores the four flags in the midlet and
        // closes the overlay, but only while no azan is playing.
        if((keyCode ==KEY_POUND) && Config && (midlet.status==0)){
        	if(!firstAzanConfig)
        		firstAzanConfig=true;
        	midlet.setBidari(bidari);
        	midlet.setAzanSobh(azanSobh);
        	midlet.setAzanZohr(azanZohr);
        	midlet.setAzanAsr(azanAsr);
        	// Config is cleared before the next test, so this same key press then also reaches the
        	// menu switch below.
        	Config=false;
        	repaint();
        }
        
        // With the overlay closed and status 0, game actions move the menu cursor; with the
        // overlay open, still at status 0, they drive the overlay.
        if (!Config && midlet.status==0){
        	switch (getGameAction(keyCode)) {

            case UP:
            	if (cursor > 0 ) {
            		cursor--;
            	}else{
            		// UP from the top row wraps to the last row.
            		cursor = maxCursorPos -1;
            	}
            	repaint();
                break;


            case DOWN:
            	if (cursor < maxCursorPos  - 1) {
            		cursor++;
            	}else{
            		cursor = 0;
            	}
            	repaint();
                break;


            case FIRE:
            	if(midlet.status ==1 ){
            		
            		try {
						midlet.mediaPlayer.stop();
						midlet.mediaPlayer=null;
            		} catch (Exception e) {
					}
            		midlet.status = 0;
            		break;
            	}
            	// Only the eighth row acts on FIRE, by opening the overlay; the other rows just
            	// repaint.
            	if(cursor ==7){
            		Config=true;
            		repaint();	
            		break;
            	}
            	
            	repaint();
                break;


            case LEFT:
                break;


            case RIGHT:
                break;

        }
        }
        else if(midlet.status==0){
        	switch (getGameAction(keyCode)) {

            case UP:
            	if (Ccursor > 0 ) {
            		Ccursor--;
            	}else{
            		Ccursor = 4;
            	}
            	repaint();
                break;


            case DOWN:
            	if (Ccursor < 4) {
            		Ccursor++;
            	}else{
            		Ccursor = 0;
            	}
            	repaint();
                break;

            case FIRE:
            	// FIRE on OK saves the flags and closes the overlay, and FIRE on 0 to 3 flips that
            	// flag. Either way the position then advances: FIRE on 1 flips azanSobh and moves
            	// to 2, and FIRE on OK wraps to 0 for the next opening.
            	if(Ccursor==4){
            		if(!firstAzanConfig)
                		firstAzanConfig=true;
            		
            		midlet.setAzanSobh(azanSobh);
                	midlet.setAzanZohr(azanZohr);
                	midlet.setAzanAsr(azanAsr);
                	midlet.setBidari(bidari);
                	Config=false;
                	repaint();
            	}
            	if(Ccursor==0){
            		if(bidari)
            			bidari=false;
            		else
            			bidari=true;
            	}
            	if(Ccursor==1){
            		if(azanSobh)
            			azanSobh=false;
            		else
            			azanSobh=true;
            	}else if(Ccursor==2){
            		if(azanZohr)
            			azanZohr=false;
            		else
            			azanZohr=true;
            	}
            	if(Ccursor==3){
            		if(azanAsr)
            			azanAsr=false;
            		else
            			azanAsr=true;
            	}
            	if (Ccursor < 4 ) {
            		Ccursor++;
            	}else{
            		Ccursor = 0;
            	}
            	
            	repaint();
            	
                break;
            default:
            	break;
            }
        }
        // While status is 1, only FIRE matters here. It stops and drops the player, and any
        // exception, such as one from a null player, is ignored, so status still returns to 0.
        if(midlet.status==1){
        	if (getGameAction(keyCode) == FIRE) {
        		try {
					midlet.mediaPlayer.stop();
					midlet.mediaPlayer=null;
        		} catch (Exception e) {
				}
        		midlet.status = 0;
        	}
        }
        // left soft key
        if  (keyCode == -6) {
        	
        	 // These raw key codes are checked in every state, even with the overlay open or
        	 // status 1.
        	 midlet.exitMIDlet();
   }
        // right soft key
else if ( keyCode == -7){
	 
	         // visible is cleared before hide is called.
	         midlet.visible=false;
	 midlet.hide();
	
	              
	    }
        

    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * A bottom-left tap exits. A bottom-right tap opens view -1. A tap on the rows picks one as
     * (y-fH)/22. With fH 72, y 120 gives cursor 2, index 4 and view 3.
     */
    protected void pointerPressed(int x, int y) {
    	// Before paint has set maxCursorPos, the row range below is empty, so only the two corner
    	// taps work.
    	fH = getHeight() / 2 - maxCursorPos * 22 / 2;
    	    // The bottom-left area covers x 9 to 29, within 30 pixels of the bottom edge.
    	    if( (x > 8) && (x < 30) && (y > (getHeight() - 30))) 
    	    	midlet.exitMIDlet();
    	    else  if( (x < (getWidth() - 10)) && (x > (getWidth() - 50)) && (y > (getHeight() - 30)))
    	    	midlet.GotoView(Menu1ButtunsClick[menuCodeScript][0]);
    	        else  if( (y >= fH) && (y < fH + maxCursorPos * 22) ) {
    	        	cursor = (y - fH) / 22;
    	    midlet.GotoView(Menu1ButtunsClick[menuCodeScript][cursor + 2]);
    	    
    	    repaint();
    	 }
    	    // Repaints on every tap, even one outside all areas.
    	    repaint();
    }

    protected void pointerReleased(int x, int y) {
    }

}
