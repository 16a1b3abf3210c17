/*
 * Shows a full-screen settings page with seven selectable rows and a two-number entry overlay, and
 * writes the chosen values back to the midlet. paint reloads the toggles and moazen number from
 * the midlet only while firstAzanConfig is set. It then draws the highlight for Ccursor, the check
 * marks and, when open, the overlay. keyPressed moves Ccursor or edits the overlay and flips local
 * fields; only the -7 key copies those toggles back before returning to azanCanvas, while -6
 * returns without copying. Both exits set firstAzanConfig, so the next opening reloads from the
 * midlet.
 */
package obleRix;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AzanSetting extends Canvas {
	/**
	 * Cleared at the start of every key press and set again by showGoToNumber while the overlay
	 * cursor is on slot 2, so the ok image follows the cursor on each repaint.
	 */
	private boolean saveBtn = false;
	private boolean showGoToNumberlast = false;
	/**
	 * Key handling always sets M1 and M2 in pairs with moazenNumber; after a reload in paint, both
	 * are false if the stored value is neither 1 nor 2.
	 */
	private boolean M1=true;
	private boolean M2=false;
	short moazenNumber = 1;
	/**
	 * Overlay slot, kept in 0..2: slot 0 edits goToNumber, slots 1 and 2 edit goToNumber2, and
	 * slot 2 also shows the ok image.
	 */
	short gotoNumberCursor = 0;
	/**
	 * Selected row, 0..6; UP and DOWN wrap at both ends, so UP from 0 gives 6.
	 */
	int Ccursor = 0;
	boolean Config = false;
	private boolean showGoToInterface = false;
	private byte[] textBuffer;
	private short iItem = 0;
	private Image backGround = null;
	private Image okImage = null;
	/**
	 * Numbers being edited in the overlay, loaded from getBefore and getAfter when it opens; digit
	 * entry clamps each to at most 90.
	 */
	public short goToNumber=0;
	public short goToNumber2=0;
	
	/**
	 * Copies of the numbers committed with -5; paint draws these instead of the live values for
	 * one frame while showGoToNumberlast is set.
	 */
	public short goToNumberLast2=0;
	public short goToNumberLast=0;
	

	private Belal midlet;
	boolean azanSobh=true;
	boolean azanZohr=true;
	boolean azanAsr=true;
	
	boolean firstAzanConfig=true;
	boolean bidari=true;
	boolean moazen1=true;
	boolean moazen2=false;
	
	
	short xCenter = 0;
	short yCenter = 0;
	Image tick=null;
	Image configImage=null;
	Image over=null;
	Image cConfigImage=null;
	Image slash;
	
	/**
	 * Loads the fixed images once; if a load fails, the trace is printed and that image and every
	 * later one in the block stay null. The center values use the size at construction.
	 */
	public AzanSetting(Belal m) {
		
	
	super();
	
	midlet = m;
	setFullScreenMode(true);
	
	try {
	
	backGround = Image.createImage("/data/Back.png");
	
	slash = Image.createImage("/data/eslash.png");
	
	okImage = Image.createImage("/data/ok.png");
	tick=Image.createImage("/data/Menu/tick.png");
	over=Image.createImage("/data/Menu/over.png");
	configImage=Image.createImage("/data/Menu/Config.png");
	cConfigImage=Image.createImage("/data/tanzim.png");
	} catch (IOException ioe) {
	ioe.printStackTrace();
	}
	xCenter = (short) (getWidth() / 2);
	yCenter = (short) (getHeight() / 2);
	
	textBuffer = new byte[500];
	
	}
	
	/**
	 * Draws a layout placed relative to the screen center: a row image for Ccursor 0..6 loaded on
	 * each call, ticks from the local flags with the moazen tick chosen by moazenNumber, then the
	 * Save image. Failed loads in the row and Save blocks are swallowed so the rest still draws.
	 */
	private void showAzanConfig(Graphics g) {		
		try {
			g.drawImage(configImage, getWidth() / 2-50, getHeight() / 2 - 50, Graphics.TOP|Graphics.LEFT);
		} catch (Exception e) {
		e.printStackTrace();
		}
		
		try {
			if (Ccursor == 0) {
			g.drawImage(Image.createImage("/data/Menu/Bidari.png"), getWidth() / 2+50, getHeight() / 2 - 50,Graphics.TOP |Graphics.RIGHT);
			
			}
			else if(Ccursor == 1){
				
				g.drawImage(Image.createImage("/data/Menu/Sobh.png"), getWidth() / 2+50, getHeight() / 2 - 36,Graphics.TOP |Graphics.RIGHT);
			}
			else if(Ccursor == 2){
				
				 g.drawImage(Image.createImage("/data/Menu/Zohr.png"), getWidth() / 2+50, getHeight() / 2 - 20 ,Graphics.TOP |Graphics.RIGHT);
					
				}
			else if(Ccursor == 3){
				
				g.drawImage(Image.createImage("/data/Menu/Ghorob.png"), getWidth() / 2+50, getHeight() / 2 - 2 ,Graphics.TOP |Graphics.RIGHT);
			}
			else if(Ccursor == 4){
				
				g.drawImage(Image.createImage("/data/Menu/M1.png"), getWidth() / 2+50, getHeight() / 2 + 14 ,Graphics.TOP |Graphics.RIGHT);
					
			}
			else if(Ccursor == 5){
				
				g.drawImage(Image.createImage("/data/Menu/M2.png"), getWidth() / 2+50, getHeight() / 2 + 20 ,Graphics.TOP |Graphics.RIGHT);
					
					}else if(Ccursor == 6){				//Ccursor==6  => saveButton
						
					g.drawImage(Image.createImage("/data/Menu/Save1.png"), getWidth() / 2-10, getHeight() / 2 + 50 ,Graphics.TOP |Graphics.LEFT);
					
					
					}
		}
		catch (Exception e) {
		}
		
		if(bidari==true)
		g.drawImage(tick, getWidth() / 2-48, getHeight() / 2 - 52 ,Graphics.TOP |Graphics.LEFT);
		
		if(azanSobh==true)
		g.drawImage(tick, getWidth() / 2-50, getHeight() / 2 - 38 ,Graphics.TOP |Graphics.LEFT);
		
		if(azanZohr==true)
		g.drawImage(tick, getWidth() / 2-50, getHeight() / 2 - 24 ,Graphics.TOP |Graphics.LEFT);
		
		if(azanAsr==true)
		g.drawImage(tick, getWidth() / 2-50, getHeight() / 2 - 10,Graphics.TOP |Graphics.LEFT);
		
		if(moazenNumber== 1)
		g.drawImage(tick, getWidth() / 2-50, getHeight() / 2 ,Graphics.TOP |Graphics.LEFT);
		
		if(moazenNumber== 2)
		g.drawImage(tick, getWidth() / 2-50, getHeight() / 2 + 18,Graphics.TOP |Graphics.LEFT);
		
		try {
			g.drawImage(Image.createImage("/data/Menu/Save.png"), getWidth() / 2-10, getHeight() / 2 + 50 ,Graphics.TOP |Graphics.LEFT);
				
				
			}
			catch (Exception e) {
			}
		
			}
	
	
	public void paint(Graphics g) {		
		// Values are pulled from the midlet once per opening, so toggles made since then survive
		// repaints. Leaving with either soft key sets firstAzanConfig again.
		if(firstAzanConfig){
			bidari=midlet.getBidari();
			azanSobh=midlet.getAzanSobh();
			azanZohr=midlet.getAzanZohr();
			azanAsr=midlet.getAzanAsr();
			moazenNumber=(short)midlet.getMoazen();
			M1=moazenNumber==1;
			M2=moazenNumber==2;
			firstAzanConfig=false;
		}
		g.setColor(midlet.farsiLetters.backColor);
		g.fillRect(0, 0, getWidth(), getHeight());
	
		g.drawImage(backGround, getWidth() / 2, getHeight() / 2,Graphics.HCENTER | Graphics.VCENTER);
		
		g.setColor(100, 100, 100);
		g.drawImage(configImage, getWidth() / 2-65, 5,Graphics.TOP | Graphics.LEFT);
		g.drawImage(cConfigImage, getWidth() / 2 -60, 120,Graphics.TOP | Graphics.LEFT);
		
		// Highlight images are loaded from resources on every repaint; a failed load is ignored
		// and leaves no row highlighted.
		try {
			switch (Ccursor) {
				case 0:
				g.drawImage(Image.createImage("/data/Menu/Sobh.png"), getWidth() / 2-50, 5,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				case 1:
				g.drawImage(Image.createImage("/data/Menu/Zohr.png"), getWidth() / 2-50, 24,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				case 2:
				g.drawImage(Image.createImage("/data/Menu/Maghreb.png"), getWidth() / 2-50, 45,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				case 3:
				g.drawImage(Image.createImage("/data/Menu/M1.png"), getWidth() / 2-50, 72,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				case 4:
				g.drawImage(Image.createImage("/data/Menu/M2.png"), getWidth() / 2-50, 92,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				case 5:
				g.drawImage(Image.createImage("/data/city2.png"), getWidth() / 2-57,  118,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				
				case 6:
				g.drawImage(Image.createImage("/data/c2.png"), getWidth() / 2-57,  135,
				Graphics.TOP | Graphics.LEFT);
				break;
				
				
				}
		} catch (Exception e) {
		}
		// Ticks are drawn after the highlight so they stay on top of it.
		drawCheckMark(g);
		
		// The last committed values take precedence for one frame, and clearing the flag makes the
		// next repaint show the live values if the overlay is still open.
		if (showGoToNumberlast) {
			showGoToNumber(g, goToNumberLast,goToNumberLast2);
			showGoToNumberlast = false;
			} else if (showGoToInterface) {
			showGoToNumber(g, goToNumber,goToNumber2);
			}
		
		try {
			g.drawImage(Image.createImage("/data/e1.png"), getWidth()-3, getHeight(),Graphics.RIGHT|Graphics.BOTTOM);
			g.drawImage(Image.createImage("/data/d1.png"), 3, getHeight(),Graphics.LEFT|Graphics.BOTTOM);
		} catch (Exception ioe) {

		}
			System.gc();
		
	}
	
	/**
	 * Tick rows line up with highlight rows 0..4 in paint; rows 3 and 4 follow M1 and M2 rather
	 * than moazenNumber.
	 */
	private void drawCheckMark(Graphics g) {
		
		if (azanSobh == true) 
				g.drawImage(tick, getWidth() / 2-63, 10,Graphics.TOP |Graphics.LEFT);
		
		if(azanZohr == true)
				g.drawImage(tick, getWidth() / 2-63, 31,Graphics.TOP |Graphics.LEFT);
		
		if(azanAsr == true)
				g.drawImage(tick, getWidth() / 2-63, 52,Graphics.TOP |Graphics.LEFT);
		
		if(M1 == true)
				g.drawImage(tick, getWidth() / 2-63,  77 ,Graphics.TOP |Graphics.LEFT);
		if(M2 == true)
				g.drawImage(tick, getWidth() / 2-63,  100,Graphics.TOP |Graphics.LEFT);
			
	}
	
	protected void keyPressed(int key) {
		saveBtn = false;
			if (showGoToInterface) {
				// -2 steps through slots 0, 1, 2 and wraps to 0; -1 steps back but stops at 0.
				if (key == -2) {
				if (gotoNumberCursor < 2) {
				gotoNumberCursor++;
			} 
				else {
				gotoNumberCursor = 0;
				}
				}
				else if (key == -1) {
				if (gotoNumberCursor > 0) {
				gotoNumberCursor--;
			} 
				else {
				gotoNumberCursor = 0;
				}
				}
				else if (key == -8) {
				// Drops the last digit of the number under the cursor, e.g. 47 becomes 4; a single
				// digit becomes 0.
				if (gotoNumberCursor == 0)
				goToNumber = (short) (goToNumber / 10);
				else
				goToNumber2 = (short) (goToNumber2 / 10);
			} 
				else if (key == -5)
				{
				// Commit writes both numbers straight to the midlet, separate from the toggles
				// that only -7 saves.
				midlet.setBefore(goToNumber);
				midlet.setAfter(goToNumber2);
				goToNumberLast = goToNumber;
				goToNumberLast2=goToNumber2;	
				showGoToInterface = false;
				saveBtn = false;
				gotoNumberCursor = 0;
					}
			
				
				else if (gotoNumberCursor == 0 && key >= KEY_NUM0 && key <= KEY_NUM9) {
					// Digit keys arrive as their character codes, so key - KEY_NUM0 gives the digit. For
					// example, with 4 entered, '7' gives 4*10+7 = 47. Any result above 90 is
					// clamped to 90, so 9 followed by 5 gives 90. Other keys enter no digit.
					goToNumber = (short) (key - KEY_NUM0 + goToNumber * 10);
				if (goToNumber > 90)
					goToNumber = 90;
			}
		
				else if (key >= KEY_NUM0 && key <= KEY_NUM9) {
					goToNumber2 = (short) (key - KEY_NUM0 + goToNumber2 * 10);
					if (goToNumber2 > 90)
					goToNumber2 = 90;
			}
			}
			else
			switch (getGameAction(key)) {
				case Canvas.UP:
				if (Ccursor > 0) {
					Ccursor--;
				}
				else {
					Ccursor = 6;
				}
				repaint();
				break;
				
				case Canvas.DOWN:
				
				if (Ccursor < 6) {
					Ccursor++;
				}
				else {
					Ccursor = 0;
				}
				repaint();
				break;
				
				case Canvas.FIRE:
				
				// Row 6 opens the number overlay with the stored minutes; keys are then handled by
				// the overlay branch until -5 closes it.
				if(Ccursor==6)
				{
					goToNumber=(short)midlet.getBefore();
					goToNumber2=(short)midlet.getAfter();
					showGoToInterface=true;
					
					repaint();
			}
				
				// Rows 0 to 2 each flip one flag, so pressing FIRE twice on a row restores it.
				if(Ccursor==0){
					
					if (azanSobh == true)
						azanSobh = false;
					else
						azanSobh = true;
				}
				
				if (Ccursor == 1) {
					if (azanZohr == true)
						azanZohr = false;
					else
						azanZohr = true;
				} 
				else if (Ccursor == 2) {
					if (azanAsr == true)
						azanAsr = false;
					else
						azanAsr = true;
					
				}
				
				// Rows 3 and 4 each flip the choice between 1 and 2: pressing row 3 while M1 is
				// set gives moazenNumber 2 with M2 set.
				if (Ccursor == 3) {
					if(M1==false)
					{	moazenNumber=1;
						M1=true;
						M2=false;
					
						}
					else{moazenNumber=2;
						M1=false;
						M2=true;
						}
					
				}
				else if (Ccursor == 4) {
					if(M2==false)
					{
						moazenNumber=2;
						M2=true;
						M1=false;
						
					}
					else{
						moazenNumber=1;
						M2=false;
						M1=true;
					}
					
				}else if(Ccursor == 5){
					
					// Row 5 hands the display to another screen after passing it a parameter; this
					// screen's toggles are not saved.
					midlet.toc.SetFileParameter((short)5);//set filePointer
					midlet.display.setCurrent(midlet.toc);
				}
				
				
				
				// Every FIRE also advances the cursor one row, so row 6 opens the overlay and
				// moves Ccursor to 0.
				if (Ccursor < 6) {
					Ccursor++;
				} else {
					Ccursor = 0;
				}
				repaint();
				break;
			}
			
			// -7 and -6 are checked after both branches, so they leave the screen even while the
			// overlay is open, and showGoToInterface keeps its value.
			if (key == -7) {
				
				midlet.setAzanSobh(azanSobh);
				midlet.setAzanZohr(azanZohr);
				midlet.setAzanAsr(azanAsr);
				midlet.setBidari(bidari);
				midlet.setMoazen(moazenNumber);
				firstAzanConfig=true;
				midlet.azanCanvas.showMenu = false;
				midlet.display.setCurrent(midlet.azanCanvas);
					
			} 
			else if (key == -6) {
				firstAzanConfig=true;
				midlet.azanCanvas.showMenu = false;
				midlet.display.setCurrent(midlet.azanCanvas);
			}
			repaint();
		}
		
		/**
		 * Draws the number right to left ending at x, so its right edge sits at x: 47 draws the 7
		 * image ending at x, then the 4 image to its left. Each digit image comes from
		 * getImageOfCode with digit + 197; a number of 0 or less draws nothing.
		 */
		public void showFarsiNumber(Graphics g, short number, short x, short y) {
			Image fNumber = null;
			
			short digit;
			while (number > 0 && (digit = (short) (number % 10)) >= 0) {
			fNumber = midlet.farsiLetters.getImageOfCode((short) (digit + 197));
			x -= fNumber.getWidth();
			g.drawImage(fNumber, x, y, Graphics.TOP | Graphics.LEFT);
				number /= 10;
					}
		}
		
		/**
		 * Draws the overlay panel, the highlight for slot 0 or 1, then number and number2
		 * right-aligned on the horizontal center at height/2-31 and height/2+20. It uses the same
		 * digit loop as showFarsiNumber, and slot 2 only sets saveBtn so okImage is drawn last.
		 */
		public void showGoToNumber(Graphics g, int number, int number2) {
		int digit;
			try{
			g.drawImage(Image.createImage("/data/boro.png"), getWidth() / 2-65, getHeight() / 2 - 69,Graphics.TOP |Graphics.LEFT);
				
				if(gotoNumberCursor==0)
					g.drawImage(Image.createImage("/data/b1.png"), getWidth() / 2-58, getHeight() / 2 - 54,Graphics.TOP |Graphics.LEFT);
				else if(gotoNumberCursor==1)
					g.drawImage(Image.createImage("/data/b2.png"), getWidth() / 2-58, getHeight() / 2 - 8,Graphics.TOP |Graphics.LEFT);
				else if(gotoNumberCursor==2) //save button
					{
					
						saveBtn=true;
						
					
						}
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
				}
			
			g.setColor(midlet.farsiLetters.backColor);
			Image fNumber = null;
			int x = getWidth() / 2;
			int y = getHeight() / 2 - 31;
		
		
			while (number > 0 && (digit = number % 10) >= 0) {
			fNumber = midlet.farsiLetters.getImageOfCode((short) (digit + 197));
			x -= fNumber.getWidth();
			g.drawImage(fNumber, x, y, Graphics.TOP | Graphics.LEFT);
			number /= 10;
		}
		
		
			x = getWidth() / 2;
			y = getHeight() / 2 + 20;
			
			while (number2 > 0 && (digit = number2 % 10) >= 0) {
		fNumber = midlet.farsiLetters.getImageOfCode((short) (digit + 197));
		x -= fNumber.getWidth();
		g.drawImage(fNumber, x, y, Graphics.TOP | Graphics.LEFT);
		number2 /= 10;
	}
		if(saveBtn)
			g.drawImage(okImage, getWidth() / 2-25, getHeight() / 2 + 40,Graphics.TOP |Graphics.LEFT);
	}
	
	protected void keyReleased(int keyCode) {
	
	}
	
	protected void keyRepeated(int keyCode) {
	
	}
	/*-----------------------------Drag--touch---------------------------------------------------------*/
	protected void pointerDragged(int x, int y) {
	}
	
	/**
	 * A tap within 35 px of the right edge and 10 px of the bottom, the corner where paint draws
	 * e1.png, switches to Menu2 without saving the toggles.
	 */
	protected void pointerPressed(int x, int y) {
		
		if((getWidth() - x)  < 35 && (getHeight() - y ) < 10 ){
			midlet.display.setCurrent(midlet.Menu2);
		}	
	}
	
	protected void pointerReleased(int x, int y) {
		
	}
	
	
	
	
	}
