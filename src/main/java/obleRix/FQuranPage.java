/*
 * Shows one page of a sure on a full-screen canvas inside the rectangle LTx..RBx by LTy..RBy, with
 * FSure doing the text layout and a dot cursor left of the text showing how far through the sure
 * the reader is. readSure must succeed before painting: it loads the sure and resets the page to
 * 0. keyPressed changes pageNumber, moves the dot through MoveScroll and asks for a repaint. paint
 * then draws that page. If FSure has no record of the page, paint falls back to pastPageNumber,
 * which keyPressed saved, and pins the dot to the bottom.
 */
package obleRix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FQuranPage extends Canvas
{
    private Belal midlet;
    private Image bbackImage = null;
    public  FSure s1;
    private short pageNumber;
    private short pastPageNumber;
    private boolean isChanged;
    private boolean inProcess = false;
    private short LTx;
    private short LTy;
    private short RBx;
    private short RBy;
    private short whiteBorder;

    public int dotx;
    public int doty;
    private Image dotCursor = null;
    private int bufferSize = 30000;

    public FQuranPage(Belal midlet, FSure sure, short LTx, short LTy, short RBx, short RBy, short whiteBorder)
    {
        this.midlet = midlet;
        this.s1 = sure;

        setFullScreenMode(true);
        this.LTx = LTx;
        this.LTy = LTy;
        this.RBx = RBx;
        this.RBy = RBy;
        this.whiteBorder = whiteBorder;
        // FSure gets the full rectangle here, and prepare later shrinks only FSure's copy of it.
        s1.setArea(this.LTx, this.LTy, this.RBx, this.RBy);
        // The dot starts 2 pixels left of the text area, at its top.
        dotx = this.LTx - 2;
        doty = this.LTy;
        // Load failures are swallowed and leave the image fields null.
        try{
            dotCursor = Image.createImage("/data/dot.PNG"); //load cursor
            bbackImage = Image.createImage("/data/Menu/bback.PNG"); //load backIcon        
        }catch(Exception d){}

    }



    public void prepare()
    {
        // Keeps the bottom 45 pixels free of text, while the background fill and the dot clamp
        // still use the full RBy.
        s1.setArea(LTx, LTy, RBx, (short) (RBy - 45));
    }

    public void cleanResources()
    {
    }

    public boolean readSure(short sureNumber, boolean withTrans)
    {
        if (!s1.readSure(sureNumber, withTrans))
        {
            return false;
        } else
        {
            // The dot position is not reset here, only the page.
            pageNumber = 0;

            return true;
        }
    }

    public void paint(Graphics g)
    {
        inProcess = true;
        g.setColor(midlet.farsiLetters.backColor);
        // Fills the area grown by whiteBorder on every side, so LTx=10 with whiteBorder=2 starts
        // the fill at x=8 and adds 4 to the width.
        g.fillRect(LTx - whiteBorder, LTy - whiteBorder, RBx - LTx + 2 * whiteBorder, RBy - LTy + 2 * whiteBorder);
        // showSure returns false for a page it has no start recorded for, i.e. one past the last
        // page.
        if (!s1.showSure(g, pageNumber))
        {
            pageNumber = pastPageNumber;
            s1.showSure(g, pageNumber);
            doty = RBy - dotCursor.getHeight();   //move to end of slice
        }
        g.drawImage(dotCursor, dotx, doty, Graphics.TOP | Graphics.LEFT);
        inProcess = false;
        try {
            g.drawImage(Image.createImage("/data/Menu/bback.PNG"), getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        } catch (Exception f) { }
        g.drawImage(bbackImage, getWidth()-3, getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    public void keyRepeated(int code)
    {
        keyPressed(code);
    }

    public void keyPressed(int code)
    {

        // Saved so paint can return here when DOWN steps past the last page.
        pastPageNumber = pageNumber;
        isChanged = false;
        // UP turns back a page and DOWN on to the next, and the dot moves with the page.
        if (getGameAction(code) == UP) {
            if (pageNumber > 0) {
                pageNumber--;
            }
            MoveScroll(true);
            isChanged = true;
        } else if (getGameAction(code) == DOWN) {
            pageNumber++;
            MoveScroll(false);
            isChanged = true;
        }
        if (isChanged) {
            repaint();
        }
        // For key codes -6 or -7 the display switches to azanCanvas with its menu flag cleared.
        if( code  == -6 || code == -7){
            midlet.azanCanvas.showMenu = false;
            midlet.display.setCurrent(midlet.azanCanvas);
            midlet.azanCanvas.repaint();
        }
    }

    public void MoveScroll(boolean down) {
        int fileLength = s1.GetDotSlice();   //length of the sure file
        // Integer division of the slice size by the file length: a 7500-byte file gives a step of
        // 4 pixels per page, and a file over 30000 bytes gives 0.
        int step = bufferSize / fileLength;
        if (down == true) {
            doty -= step;
            if (doty < LTy) {
                doty = LTy;      //move to the beginning of slice
            }
            // Back on page 0 the dot always returns to the top, whatever steps were summed.
            if (pageNumber <= 0) {
                doty = LTy;      //move to the beginning of slice
            }
        } else {
            doty += step;
            if (doty > RBy - dotCursor.getHeight()) {
                doty = RBy - dotCursor.getHeight();  //move to the end of slice
            }
        }
    }

    protected void pointerPressed(int x, int y)
    {
        // A tap within 35 pixels of the right edge and 10 of the bottom resets only the dot, not
        // the page.
        if (getWidth() - x < 35 && getHeight()- y < 10) {
            dotx = LTx - 2;
            doty = LTy;
        }
    }


}
