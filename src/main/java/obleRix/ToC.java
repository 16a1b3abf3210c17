/*
 * Shows a paged, selectable list of numbered entries read from twelve byte tables, drawing each
 * letter code as a glyph image from FarsiLetters, right to left. The constructor loads every
 * table; SetFileParameter copies one into textBuffer, counts its entries and resets paging. paint
 * calls drawContentPage for the current page, which draws entries until the page is full and
 * records in pageInfo where the next page begins, so a page can be reached only after the page
 * before it has been drawn. Keys, taps and the go-to box move the selected entry sure and change
 * pageNumber when sure leaves the page's range; selecting an entry calls gotoFire.
 */
package obleRix;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ToC extends Canvas {

	private Belal midlet;

	/**
	 * Which of the twelve tables (1 to 12) SetFileParameter last copied into textBuffer; gotoFire
	 * acts only for table 5.
	 */
	private short fileParameter = 1;

	/**
	 * Working copy of the selected table that drawing reads; the T1 to T12 buffers keep the loaded
	 * bytes.
	 */
	private byte[] textBuffer;
	private byte[] textBufferT1;
	private byte[] textBufferT2;
	private byte[] textBufferT3;
	private byte[] textBufferT4;

	private byte[] textBufferT5;

	private byte[] textBufferT6;
	private byte[] textBufferT7;
	private byte[] textBufferT8;
	private byte[] textBufferT9;

	private byte[] textBufferT10;
	private byte[] textBufferT11;
	private byte[] textBufferT12;

	/**
	 * Byte size of every table buffer; CpyByte copies exactly this many bytes.
	 */
	private short bufferSize = 1000;

	/**
	 * Number typed into the go-to box, built one digit at a time in handleKey.
	 */
	private int goToNumber = 0;
	private boolean showGoToInterface = false;

	/**
	 * Pixels kept free at the right of each line for the entry number; entry text starts to the
	 * left of them.
	 */
	private short numbersRoom = 23;
	private short spaceBeforeLine = 2;

	private FarsiLetters farsi;
	private short LTx;
	private short LTy;
	private short RBx;
	private short RBy;

	private short indexInBuffer;
	/**
	 * One pageData per page drawn so far, indexed by page number; page 0 always starts at byte 0
	 * with entry 1.
	 */
	private Vector pageInfo;
	private short maxEntryLength;
	private short lineHeight;
	private short pageNumber;
	private short pastPageNumber;
	/**
	 * Selected entry, counted from 1; startOfPageSN is the first entry on the shown page and
	 * sureLAST the first entry after it.
	 */
	private short sure;
	private short startOfPageSN;
	private short sureLAST;
	/**
	 * Number of 0xC3 bytes, each ending one entry, in the loaded data; it is the upper bound for
	 * sure.
	 */
	private short maxSureNumber = 0;
	private short cursor;
	private short xcursor;
	private short ycursor;
	private short beforeCursorX;
	private short beforeCursorY;
	/**
	 * When true, the next paint redraws the page text; otherwise only the highlight frame moves.
	 */
	private boolean drawPage = true;
	private int backColor;
	private boolean error = false;
	private boolean wait = false;

	public boolean showBorder = true;
	private String errMsg;
	private boolean withTrans = true;

	/**
	 * Reads the resource byte by byte until readByte throws at end of stream, adding every 0xC3
	 * byte to maxSureNumber. If the resource is missing, the message is printed and the buffer
	 * keeps its contents.
	 */
	private void LoadConfigFile(byte[] textBufferB, String FileName) {
		try {
			DataInputStream dis = null;
			Class cls = this.getClass();
			InputStream inputStream = cls.getResourceAsStream(FileName);
			if (inputStream == null)
				throw new Exception("File Does Not Exist");

			dis = new DataInputStream(inputStream);
			short index = 0;

			try {
				while (true) {
					textBufferB[index] = dis.readByte();
					if (textBufferB[index] == (byte) (0xC3)) {
						maxSureNumber++;
					}
					index++;
				}
			} catch (Exception e) {
				// End of stream or a full buffer lands here, and the unused tail is filled with
				// 0xFF, the byte at which drawContentPage stops.
				for (; index < textBufferB.length; index++) {
					textBufferB[index] = (byte) (0xFF);
				}
				dis.close();
				dis = null;
				inputStream = null;
			}
		} catch (Exception ex) {
			System.out.println("ToC()2: " + ex.toString());
		}
	}

	/**
	 * Draws a centered box holding the prompt glyphs and the typed number, placing each glyph to
	 * the left of the one before, starting 35 px right of center.
	 */
	public void showGoToNumber(Graphics g) {
		g.setColor(100, 100, 100);
		g.drawRoundRect(getWidth() / 2 - 40, getHeight() / 2 - 25, 80, 50, 10,
				10);
		g.setColor(farsi.backColor);
		g.fillRoundRect(getWidth() / 2 - 39, getHeight() / 2 - 24, 78, 48, 8, 8);
		//==================================================================================================
		// letter codes of the prompt, terminated by 1
		byte[] helpString=new byte []{55, -96, 34, 55, -79, 46,1};
		int x=this.getWidth()/2+35, y=this.getHeight()/2-20;
		int i=0;
		while (helpString[i]!=1) 
		{
			short ch = helpString[i++];
			if (ch < 0)
			        ch += 256;
			Image element = farsi.getImageOfCode(ch);
		    x -= element.getWidth();
		    g.drawImage(element, x, y, Graphics.TOP | Graphics.LEFT);
		}
		//==================================================================================================
		// digits of the entered number, right to left
        x -= 5;
        int temp=goToNumber; 
        // Digits come out lowest first, each drawn left of the previous, so 42 draws 2 and then 4
        // to its left and reads correctly. With goToNumber 0, no digits are drawn.
        while (temp > 0) {
                short c = (short) (temp % 10);
                if (c >= 0){
                        Image element = farsi.getImageOfCode((short) (c + 197));
                        x -= element.getWidth();
                        g.drawImage(element, x, y, Graphics.TOP | Graphics.LEFT);
                        temp /= 10;
                      }
             
         }


		//==================================================================================================
	}

	/**
	 * Sets up the drawing area, creates the index entry for page 0 and loads all twelve tables at
	 * once, so later table switches only copy memory.
	 */
	public ToC(Belal midlet, short LTx, short LTy, short dispW,
			short dispH) {

		this.midlet = midlet;
		setFullScreenMode(true);
		midlet.getAppProperty("ToC");
		farsi = FarsiLetters.getInstance();
		// Two text lines per entry, because drawContentPage can wrap an entry onto a second
		// half-line.
		lineHeight = (short) (2 * farsi.lineHeight);
		backColor = farsi.backColor;

		pageNumber = 0;
		sureLAST = 1;
		startOfPageSN = 1;
		sure = 1;
		cursor = 1;
		this.LTx = LTx;
		this.LTy = LTy;
		// The right and bottom margins mirror the left and top ones; for example, dispW 240 and
		// LTx 5 give RBx 235 and maxEntryLength 230.
		RBx = (short) (dispW - LTx);
		RBy = (short) (dispH - LTy);
		beforeCursorX = xcursor = RBx;
		this.beforeCursorY = ycursor = this.LTy;
		maxEntryLength = (short) (RBx - this.LTx);
		pageInfo = new Vector();
		pageInfo.addElement(new pageData((short) 0, (short) 1));
		textBuffer = new byte[bufferSize];

		textBufferT1 = new byte[bufferSize];
		LoadConfigFile(textBufferT1, "/data/ToC1");

		textBufferT2 = new byte[bufferSize];
		LoadConfigFile(textBufferT2, "/data/ToC2");
		
		textBufferT3 = new byte[bufferSize];
		LoadConfigFile(textBufferT3, "/data/ToC3");
		
		textBufferT4 = new byte[bufferSize];
		LoadConfigFile(textBufferT4, "/data/ToC4");
		
		textBufferT5 = new byte[bufferSize];
		LoadConfigFile(textBufferT5, "/data/ToC5");
		
		textBufferT6 = new byte[bufferSize];
		LoadConfigFile(textBufferT6, "/data/ToC6");
		
		textBufferT7 = new byte[bufferSize];
		LoadConfigFile(textBufferT7, "/data/ToC7");
		
		textBufferT8 = new byte[bufferSize];
		LoadConfigFile(textBufferT8, "/data/ToC8");
		
		textBufferT9 = new byte[bufferSize];
		LoadConfigFile(textBufferT9, "/data/ToC9");
		
		textBufferT10 = new byte[bufferSize];
		LoadConfigFile(textBufferT10, "/data/ToC10");
		
		textBufferT11 = new byte[bufferSize];
		LoadConfigFile(textBufferT11, "/data/ToC11");
		
		textBufferT12 = new byte[bufferSize];
		LoadConfigFile(textBufferT12, "/data/ToC12");
	}

	/**
	 * Releases the working buffer, the page index and the error text; the twelve loaded tables are
	 * kept.
	 */
	public void cleanResources() {
		textBuffer = null;

		pageInfo = null;

		errMsg = null;
	}

	/**
	 * Copies a whole table and recounts its 0xC3 bytes from zero, so maxSureNumber matches only
	 * the table now selected.
	 */
	private void CpyByte(byte[] target, byte[] source) {
		short i = 0;
		maxSureNumber = 0;
		for (; i < bufferSize; i++) {
			target[i] = source[i];
			if (target[i] == (byte)(0xC3)) {
				maxSureNumber++;
			}
		}
	}

	public void reset() {
		drawPage = true;
	}

	/**
	 * Switches to another table and starts over at page 0, entry 1, with a new page index holding
	 * only the first page. A value outside 1 to 12 leaves the index empty and the buffer
	 * unchanged.
	 */
	public void SetFileParameter(short parameter) {

		fileParameter = parameter;
		pageInfo = null;

		pageInfo = new Vector();
		pageNumber = 0;
		sureLAST = 1;
		startOfPageSN = 1;
		sure = 1;
		cursor = 1;
		drawPage = true;

		if (fileParameter == 1) {
			CpyByte(textBuffer, textBufferT1);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 2) {
			CpyByte(textBuffer, textBufferT2);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 3) {
			CpyByte(textBuffer, textBufferT3);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 4) {
			CpyByte(textBuffer, textBufferT4);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 5) {
			CpyByte(textBuffer, textBufferT5);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 6) {
			CpyByte(textBuffer, textBufferT6);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 7) {
			CpyByte(textBuffer, textBufferT7);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 8) {
			CpyByte(textBuffer, textBufferT8);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 9) {
			CpyByte(textBuffer, textBufferT9);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 10) {
			CpyByte(textBuffer, textBufferT10);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 11) {
			CpyByte(textBuffer, textBufferT11);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		} else if (fileParameter == 12) {
			CpyByte(textBuffer, textBufferT12);
			pageInfo.addElement(new pageData((short) 0, (short) 1));
		}
	}

	/**
	 * Redraws the page only when drawPage is set, then moves the red frame from the previous row
	 * to the row of sure and draws the bottom-right menu image and, if open, the go-to box.
	 */
	public void paint(Graphics g) {

		if (!error) {
			if (drawPage) {
				g.setColor(backColor);
				g.fillRect(LTx, LTy, RBx - LTx, RBy - LTy);

				sureLAST = drawContentPage(pageNumber, g);
				// -1 means the requested page is not in pageInfo yet, for example after paging
				// past the last page, so the page held in pastPageNumber is drawn again.
				if (sureLAST == -1) {
					pageNumber = pastPageNumber; // return to last page where
					// things were ok
					sureLAST = drawContentPage(pageNumber, g);
				}

				drawPage = false;
			}

			// Row of sure on this page: with startOfPageSN 5 and sure 7 the frame goes on the
			// third row, 2 * lineHeight below LTy.
			beforeCursorX = xcursor;
			beforeCursorY = ycursor;
			cursor = (short) (sure - startOfPageSN + 1);
			ycursor = (short) (LTy + (cursor - 1) * lineHeight);
			xcursor = (short) (RBx - spaceBeforeLine + 2);

			// The old frame is erased by drawing it again in the background color before the new
			// one is drawn in red.
			g.setColor(backColor);
			g.drawRoundRect(beforeCursorX - maxEntryLength, beforeCursorY, maxEntryLength
					- 1, lineHeight, 4, 7);
			g.setColor(0xFF, 0, 0);
			g.drawRoundRect(xcursor - maxEntryLength, ycursor, maxEntryLength - 1, lineHeight,
					4, 7);

		} else {
			g.setColor(0, 0, 100);
			g.fillRect((RBx - LTx) / 2 - g.getFont().stringWidth(errMsg) / 2,
					(RBy - LTy) / 2, g.getFont().stringWidth(errMsg), lineHeight);
			g.setColor(0xFF, 0, 0);
			g.drawString(errMsg, (RBx - LTx) / 2, (RBy - LTy) / 2, Graphics.TOP
					| Graphics.HCENTER);
			if (wait) {
				wait = false;
				repaint();
			}
		}

		// The image is loaded again on each paint; if loading fails, nothing is drawn.
		try {
			g.drawImage(Image.createImage("/data/Menu/20.png"), this
					.getWidth(), this.getHeight() , Graphics.RIGHT
					| Graphics.BOTTOM);
		} catch (Exception e) {
		}
		if (showGoToInterface)
			showGoToNumber(g);
	}

	/**
	 * Draws the entries of one page starting from its pageData and returns the first entry number
	 * after the page. When the page fills and the next page is not yet indexed, it records the
	 * next page's start first. Each entry is drawn right to left, taking up to two half-lines,
	 * with its number in the right column.
	 */
	private short drawContentPage(short pageNumber, Graphics g) {
		short sureNumber;
		// Find the content and the starting position for the visible area
		try {
			pageData page = (pageData) pageInfo.elementAt(pageNumber);
			indexInBuffer = page.startIndex;
			startOfPageSN = sureNumber = page.sureNumber;
		} catch (Exception e) {
			return -1;
		}
		short x;
		short y;
		try {
			y = LTy;
			byte ByteCode;
			short ch;
			short dy;
			boolean notShowElse;

			while (true) {
				if (indexInBuffer >= textBuffer.length)
					return (sureNumber);

				ByteCode = textBuffer[indexInBuffer];
				// A 0xFF byte ends the data; the number returned is one past the last entry drawn.
				if (ByteCode == (byte) 0xFF)
					return (sureNumber);

				// Divide line to two lines
				x = (short) (RBx - spaceBeforeLine - numbersRoom);
				dy = 0;
				notShowElse = false;

				while (indexInBuffer < textBuffer.length) {
					ByteCode = textBuffer[indexInBuffer];
					if (ByteCode == (byte) 0xFF)
						break;
					if (ByteCode == (byte) 0xC3)
						break;

					// ************* drawing letter code: ch************
					ch = textBuffer[indexInBuffer++]; // going to next
					// character
					if (ch < 0)
						ch += 256;
					if (ch == 0xBD) { // DELETE .
						continue;
					}
					try {
						Image element = farsi.getImageOfCode(ch);
						x -= element.getWidth();
						// First overflow: the word being drawn is moved to the second half-line.
						// The index goes back to its 0xC2 byte, the glyphs of that word already
						// drawn are painted over, and the word is drawn again from its start.
						if (x < LTx && dy == 0) { // the line is longer that RBx,
							// so goto next line
							x += element.getWidth();
							short cleanWidth = 0;
							// After the ++ above, minus 2 points just before the glyph that
							// overflowed, so the loop adds up only the widths of glyphs that were
							// drawn.
							indexInBuffer -= 2;
							for (; textBuffer[indexInBuffer] != (byte) (0xC2);) {
								ch = textBuffer[indexInBuffer--];
								if (ch < 0)
									ch += 256;
								element = farsi.getImageOfCode(ch);
								cleanWidth += element.getWidth();
							}
							g.setColor(backColor);
							g.fillRect(x, y, cleanWidth, lineHeight / 2);

							// Steps past the 0xC2 so the word starts over with its first letter.
							if (textBuffer[indexInBuffer] == (byte) (0xC2))
								indexInBuffer++;
							x = (short) (RBx - spaceBeforeLine - numbersRoom);
							dy = (short) (lineHeight / 2);
							continue;
						} else if (notShowElse == false && x < LTx
								&& dy == lineHeight / 2) {
							// the line is longer that RBx, so goto next line
							x += element.getWidth();
							short cleanWidth = 0;
							indexInBuffer -= 2;
							for (; textBuffer[indexInBuffer] != (byte) (0xC2);) {
								ch = textBuffer[indexInBuffer--];
								if (ch < 0)
									ch += 256;
								element = farsi.getImageOfCode(ch);
								cleanWidth += element.getWidth();
							}
							g.setColor(backColor);
							g.fillRect(x, y + dy, cleanWidth, lineHeight / 2);
							// A second overflow does not wrap again: the word is erased and the
							// rest of the entry is read but not drawn.
							notShowElse = true;
							continue;
						} else if (notShowElse)
							continue;

						g.drawImage(element, x, y + dy, Graphics.TOP
								| Graphics.LEFT);

					} catch (Exception e) {
						// when a code of textBuffer does not exist..
						System.out.println("drawContentPage1 " + e + " null4Code "
								+ ch);
					}
				}
				// **********end of writing the line

				// *****start of writing line number ********
				x = (short) (RBx - spaceBeforeLine);
				// The entry number's digits are placed lowest first, each to the left of the one
				// before: 12 draws 2 at the right edge, then 1.
				short temp = sureNumber;
				while (temp > 0) {
					short c = (short) (temp % 10);
					if (c >= 0) {
						Image element = farsi.getImageOfCode((short) (c + 197));
						x -= element.getWidth();
						g.drawImage(element, x, y, Graphics.TOP
								| Graphics.LEFT);
						temp /= 10;
					} else
						break;
				}
				// **************end of writing the line
				// number*****************************************

				// ****************** Preparing for the next Line
				// ********************************************
				y += lineHeight;
				// Another line would not fit. If the next page is already indexed, drawing stops;
				// otherwise its start is recorded and its first entry number returned.
				if (y >= RBy - lineHeight)
					if (pageInfo.size() - 1 >= pageNumber + 1)
						break;
					else {
						sureNumber++;
						// Skips the 0xC3 byte that ends this entry, so the next page begins at the
						// first byte of the next entry.
						indexInBuffer++;
						pageInfo
								.addElement(new pageData(indexInBuffer, sureNumber));
						return sureNumber;
					}

				sureNumber++;
				indexInBuffer++;
			}
		} catch (Exception e) {
			g.setColor(0xFF, 0, 0);
			g.drawString(e.toString(), (RBx - LTx) / 2, (RBy - LTy) / 2,
					Graphics.TOP | Graphics.HCENTER);
			return sureNumber;
		}
		// Reached through the break above: returns the first entry after this page, as the other
		// return paths do.
		return (short) (sureNumber + 1);
	}

	public void refreshToC() {
		drawPage = true;
		showBorder = true;
	}

	/**
	 * A held key moves the selection two entries per event, a single press one.
	 */
	public void keyRepeated(int key) {
		handleKey(key, 2);
	}

	public void keyPressed(int key) {
		handleKey(key, 1);
	}

	public void goToPageIncludeNumber(int number) {
		int temp_number = number;
		showGoToInterface = false;
		drawPage = true;

		// A number before sure starts again from the first page and entry, painted so its bounds
		// are current. Then it moves forward one entry at a time, and shifts pageNumber by one
		// whenever sure leaves the current page; each step is painted before the next. 0 changes
		// nothing, and a number past the last entry stops at the last.
		if (0 < number && number < sure) {
			pageNumber = 0;
			sure = 1;
			repaint();
			serviceRepaints();
		}
		while (sure < temp_number) {
			sure++;
			if (sure < 1)
				sure = 1;
			else if (sure > maxSureNumber)
				sure = (short) (temp_number = maxSureNumber);

			if (sure < startOfPageSN || sure >= sureLAST) {
				pastPageNumber = pageNumber;
				if (sure < startOfPageSN)
					pageNumber--;
				else if (sure >= sureLAST)
					pageNumber++;
				drawPage = true;
			}
			repaint();
			serviceRepaints();
		}
	}

	/**
	 * Any key first clears an error state. Otherwise, arrow keys move sure by num and are clamped
	 * to 1 to maxSureNumber; while the go-to box is open, digit keys build goToNumber and '#'
	 * jumps to it.
	 */
	public void handleKey(int key, int num) {
		if (error) {
			error = false;
			drawPage = true;
			repaint();
			return;
		}
		// The '*' key clears the number and shows or hides the go-to box.
		if (key == KEY_STAR) {
			goToNumber = 0;
			if (showGoToInterface == false)
				showGoToInterface = true;
			else
				showGoToInterface = false;
			drawPage = true;
			repaint();
		}
		
		{ 
			if (showGoToInterface == false) {
				switch (getGameAction(key)) {
				// UP and RIGHT move to lower entry numbers, DOWN and LEFT to higher ones.
				case UP:
					sure -= num;
					break;
				case DOWN:
					sure += num;
					break;
				case RIGHT:
					sure -= num;
					break;
				case LEFT:
					sure += num;
					break;
				case FIRE:
					gotoFire(sure);
				}
				// Check Boundaries of sureNumber.
				if (sure < 1)
					sure = 1;
				else if (sure > maxSureNumber)
					sure = maxSureNumber;
				
				// If the sure number is out of this PAGE, then modify pageNumber to
				// next or past page
				if (sure < startOfPageSN || sure >= sureLAST) {
					// pastPageNumber is saved first so that paint can fall back to it if the new
					// page is not indexed.
					pastPageNumber = pageNumber;
					if (sure < startOfPageSN)
						pageNumber--;
					else if (sure >= sureLAST)
						pageNumber++;
					// Paging back from page 0 is undone without a redraw.
					if (pageNumber >= 0) {
						drawPage = true;
						repaint();
					} else
						pageNumber = 0;
				}
						
				// If the page was not marked for redraw, a repaint is still needed to move the
				// highlight frame.
				if (drawPage == false)
					repaint();
			} else {
				// Go TO number is visible and a key is pressed, Start getting a
				// Number from the digit keys; '#' goes to it
				if (key >= KEY_NUM0 && key <= KEY_NUM9)
					goToNumber = key - KEY_NUM0 + goToNumber * 10;
				else if (key == KEY_POUND)
					goToPageIncludeNumber(goToNumber);
				repaint();
			}
		}

		// Key code -6 switches the display back to the midlet's azanSetting screen.
		if (key == -6) {
			midlet.display.setCurrent(midlet.azanSetting);
		}
	}

	/**
	 * Only for table 5: stores the chosen entry as the midlet's city, computes its times for the
	 * midlet's current day and month, and shows azanSetting.
	 */
	public void gotoFire(short sureNumber) {
		
		if (fileParameter == 5) {
			 midlet.setCity(sureNumber);
			 midlet.cityNumber=sureNumber;
				midlet.azanTime.getTime(midlet.cityNumber, (int) midlet.now.Jday,
						(int) midlet.now.Jmonth);
			 midlet.display.setCurrent(midlet.azanSetting);
			 midlet.azanSetting.repaint();
		}
	}

	/**
	 * Taps within 20 px of the horizontal center move to the next page when in the bottom 20 px
	 * and to the previous page when above LTy + 5. Other taps above the bottom band select the
	 * entry on the tapped row.
	 */
	protected void pointerPressed(int mouseX, int mouseY) {
		if (Math.abs(mouseX - getWidth() / 2) < 20) {
			pastPageNumber = pageNumber;
			if (mouseY > this.getHeight() - 20)
				pageNumber++;
			else if (mouseY < LTy + 5)
				pageNumber--;
			if (pageNumber >= 0) {
				drawPage = true;
			} else
				pageNumber = 0;
			repaint();
		} else if (mouseY < this.getHeight() - 20) {
				short snPlus = startOfPageSN;
				// Picks the tapped row. For example, LTy 10, lineHeight 30 and mouseY 75 give
				// startOfPageSN+2. A tap below the page's last entry picks nothing.
				snPlus += (mouseY - LTy) / lineHeight;
				if (snPlus < sureLAST)
					gotoFire(snPlus);
		}
	}

	/**
	 * Start byte in textBuffer and first entry number of one page, saved by drawContentPage when
	 * it first reaches that page.
	 */
	private class pageData {
		public short startIndex;
		public short sureNumber;

		public pageData(short startIndex, short sureNumber) {
			this.startIndex = startIndex;
			this.sureNumber = sureNumber;
		}
	}
}
