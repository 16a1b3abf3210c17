package obleRix;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Reads one sure file in 30000-byte slices into textBuffer and draws it page by page. pagesInfo
 * records where each page starts, learned only as pages are drawn, so pages must be reached in
 * order.
 */
public class FSure {

    public boolean showEndNumber = false;
    private DataInputStream dis = null;
    private InputStream is;
    private FarsiLetters letters;
    private short LTx;
    private short LTy;
    private short RBx;
    private short RBy;
    private byte[] textBuffer = null;
    private int bufferSize = 30000;  //size of each slice
    private short indexInBuffer;
    private short slice;
    private short lastSlice;
    private short ayeNumber;
    private short MasaleNumber;
    private Vector pagesInfo = null;
    private short pageNumber;
    private short SureNumber;
    private short dyLetter;
    private short dyEraabUnder;
    private short lineDist;
    private short arabicHeight;
    private Belal midlet;
    private boolean withTrans = false;
    private boolean withMedia = false;
    private int lineColor;
    private short adadNumber;
    private short masaleNumber;
    public int dotslice = 0;

    public void setMediaProperties(boolean withMediaForSure) {
        withMedia = withMediaForSure;
    }

    public FSure(Belal midlet, FarsiLetters letters) {
        this.midlet = midlet;
        this.letters = letters;
        dyLetter = 0;
        dyEraabUnder = 0;
        lineDist = letters.lineHeight;
        arabicHeight = letters.lineHeight;
        lineColor = FarsiLetters.getInstance().lineColor;
    }

    public void cleanResources() {
        pagesInfo = null;
        textBuffer = null;
        try {
            if (dis != null) {
                dis.close();
            }
        } catch (Exception d) {
        }
        dis = null;
        is = null;
    }

    public void setArea(short LTx, short LTy, short RBx, short RBy) {
        this.LTx = LTx;
        this.LTy = LTy;
        this.RBx = RBx;
        this.RBy = RBy;
    }

    // withTrans = true if translation!
    public boolean readSure(short SureNumber, boolean withTrans) {
        /*
        IN: SureNumber
        DO: reset the pages info and read the first slice of the Sure file.
        RETURN: true: everything ok;
        false: no data could be read.
         */

        this.SureNumber = SureNumber;
        this.withTrans = withTrans;
        // The buffer is allocated once; later calls only reset the page list, so page 0 always
        // starts at slice 0, index 0, aye 1.
        if (pagesInfo == null) {
            pagesInfo = new Vector();
            pagesInfo.addElement(new pageData((short) 0, (short) 0, (short) 1));
            textBuffer = new byte[bufferSize];
        } else {
            pagesInfo.removeAllElements();
            pagesInfo.addElement(new pageData((short) 0, (short) 0, (short) 1));
        }
        indexInBuffer = 0;
        ayeNumber = 1;
        // With a translation, lineDist keeps whatever value it held before.
        if (!withTrans) {
            lineDist = letters.lineHeight;
        }
        // lastSlice 1 above slice 0 makes readSliceOfSure reopen the file from its start.
        lastSlice = 1;
        slice = 0;


        // Only these sure numbers set MasaleNumber; any other keeps the previous value.
        if (this.SureNumber == 1) {
            MasaleNumber = 1549;   //1550 -1
        } else if (this.SureNumber == 3) {
            MasaleNumber = 1600;   //1601 -1
        } else if (this.SureNumber == 4) {
            MasaleNumber = 1313;   //1314 -1
        } else if (this.SureNumber == 5) {
            MasaleNumber = 1546;   //1547 -1
        } else if (this.SureNumber == 6) {
            MasaleNumber = 245;    //246  -1
        } else if (this.SureNumber == 7) {
            MasaleNumber = 1558;   //1559 -1
        }

        return readSliceOfSure((short) 0);
    }

    public boolean readSliceOfSure(short slice) {
        int currIndex;
        short lenReaded = -1;

        /*
        IN: slice: number of slice
        DO: read related part of the Sure file into textBuffer,
        fill the unused rest of the buffer with -1.
        RETURN: true: everything OK;
        false: no further data.
         */
        try {
            // lastSlice is the last slice read successfully. A slice at or above it is read on
            // from the current stream position, so forward slices must be asked for one after
            // another.
            if (slice < lastSlice) { //going back: reopen the file and skip to the slice
                if (dis != null) {
                    dis.close();
                }
                Class c = getClass();
                is = c.getResourceAsStream(midlet.farsiRootPath + SureNumber);
                if (is == null) {
                    throw new Exception("File Does Not Exist");
                }
                dis = new DataInputStream(is);
                //============================
                SetDotSlice(dis);   //remember the file length for dotCursor
                //===========================
                currIndex = dis.skipBytes(slice * bufferSize);
                while (currIndex < slice * bufferSize) {
                    try {
                        dis.readByte();
                        currIndex++;
                    } catch (Exception d) {
                        break;
                    }
                }
            }
            // At most 30000 bytes are read, so the short cast cannot overflow. One read may give
            // fewer bytes than are left, so reading goes on until the slice is full or the file
            // ends.
            lenReaded = (short) dis.read(textBuffer);
            for (int n; lenReaded > 0 && lenReaded < bufferSize
                    && (n = dis.read(textBuffer, lenReaded, bufferSize - lenReaded)) > 0; ) {
                lenReaded += n;
            }
            if (lenReaded == -1) { //EOF
                currIndex = 0;
            } else {
                lastSlice = slice;
                currIndex = lenReaded;
            }
            // The unused tail is filled with -1 so every drawing loop stops there; at end of file
            // the whole buffer becomes -1. A 0xFF byte in the file reads as -1 and also ends the
            // text.
            for (; currIndex < bufferSize; currIndex++) {
                textBuffer[currIndex] = -1;
            }
        } catch (Exception r) {
            System.out.println("S.R " + r.toString());
        }
        // If an exception is thrown before the read, lenReaded stays -1 and this returns false.
        if (lenReaded == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns false only for a page that is not recorded, i.e. past the last page. Drawing starts
     * from the recorded start of pageNumber; an unknown page number sets pageFault and drawing goes
     * on from the current buffer position. When the page fills, the start of the next page is
     * recorded once.
     */
    public boolean showSure(Graphics g, short pageNumber) {
        /*
        IN: pageNumber, with pagesInfo reads the textBuffer
        and shows pageNumber on Located screen.
        note that: Read slice only is called here!
        RET: false for a page that is not recorded.
         */
        Location locOfTrans = new Location(RBx, LTy);
        Location endOfAye = new Location((short) 0, (short) 0);
        Image element;
        Image lineImages[] = new Image[100];
        short lineCodes[] = new short[100];
        this.pageNumber = pageNumber;


        short x, y;
        short startOfLine; //indicate the index of the beginning of line in line arrays
        short remainedLength;
        short index;  //temp. index in line arrays
        short i;

        boolean pageFault = false;
        try {
            pageData page = (pageData) pagesInfo.elementAt(pageNumber);
            indexInBuffer = page.startIndex;
            ayeNumber = page.ayeNumber;
            // The slice is reloaded only when the page's slice differs from the one in the buffer.
            if (slice != page.slice) { // we haven't this slice in textBuffer.
                slice = page.slice;
                readSliceOfSure(slice);
            }
        } catch (Exception u) {
            pageFault = true;
        }

        y = LTy;
        x = RBx;
        startOfLine = 0; //the lineCodes array is clear
        remainedLength = 0;
        try {
            boolean ayeCompleted = false;

            while (indexInBuffer >= 0 && indexInBuffer < bufferSize && textBuffer[indexInBuffer] != -1) {
                // The next line would not fit above RBy, so the page ends here.
                if (y > RBy - arabicHeight) {//save trans locations and complete it after seeing number.

                    if (withTrans && ayeCompleted == false) {
                        endOfAye.x = x;
                        endOfAye.y = y; //so endOfAye.x and endOfAye.y has earliest x and y of end of trans for this page.
                    }
                    if (pagesInfo.size() - 1 < pageNumber + 1) {
                        // Characters carried over from the unfinished line were already consumed,
                        // so the index steps back one byte for each. Each end-of-aye mark among
                        // them also undoes one aye number.
                        for (i = 0; i < startOfLine; i++) {
                            short ch = lineCodes[i];
                            indexInBuffer--;
                            if (ch == 214 || ch == 215) {
                                ayeNumber--;
                            }
                        }


                        // Stepping back past the slice start reloads the previous slice and
                        // rebases the index, e.g. -5 becomes 29995.
                        if (indexInBuffer < 0) {
                            slice--;
                            if (readSliceOfSure(slice)) {
                                indexInBuffer = (short) (indexInBuffer + bufferSize);
                            } else {
                                System.out.println("showSure!! indexInBuffer=" + indexInBuffer);
                            }

                        }
                        pagesInfo.addElement(new pageData(slice, indexInBuffer, ayeNumber));
                    }


                    return true;
                }
                index = startOfLine;
                // Carried-over characters already take up remainedLength of the line width.
                x = (short) (RBx - remainedLength);
                short endOfLineIndex = -1;
                short beforeLastCtrl = index;

                while (indexInBuffer < bufferSize && textBuffer[indexInBuffer] != -1) {
                    short ch;
                    ch = textBuffer[indexInBuffer++];
                    // Byte -27 is dropped before the sign fix-up.
                    if (ch == -27) { //skip this code
                        continue;
                    }
                    // Java bytes are signed, e.g. byte -61 becomes 195.
                    if (ch < 0) {
                        ch = (short) (ch + 256); //change to correct value in java
                    }
                    // End of aye draws glyph 26 but is stored as code 214, so later passes can
                    // recognise it.
                    if (ch == 195) { //show endOfaye char
                        ayeNumber++;
                        beforeLastCtrl = (short) (index - 1);
                        element = letters.getImageOfCode((short) 26);
                        x -= element.getWidth();
                        lineCodes[index] = 214;
                        lineImages[index++] = element;
                        // The mark becomes a break point only if it still fits on the line.
                        if (x > LTx) {
                            beforeLastCtrl = (short) (index - 1);
                        }
                        // With a translation, each aye ends its own line.
                        if (withTrans) {
                            endOfLineIndex = beforeLastCtrl;
                            break;
                        }
                    } else if (ch == 196) { //masale
                        continue;
                    } else if (ch == 189) { //arabic space
                        // An arabic space adds no element; it only moves x by 3 pixels.
                        x -= 3;
                        continue;
                    } else {
                            try{
                        // A code with no image gives null; getWidth throws, and the character is
                        // dropped without advancing index.
                        element = letters.getImageOfCode(ch);
                        lineCodes[index] = ch;
                        x -= element.getWidth();
                        lineImages[index++] = element;
                            }catch(Exception f){System.out.println("Null4Code="+ch); }
                    }


                    // Code 194 marks a point where the line may be broken.
                    if (ch == 194) { //end of word and nextLine
                        beforeLastCtrl = (short) (index - 1);
                    }

                    // On overflow the line is cut at the last break point, and the elements after
                    // it are carried to the next line.
                    if (x < LTx) { // end of line reached.
                        endOfLineIndex = beforeLastCtrl;
                        break;
                    } else if (indexInBuffer == bufferSize) {
                        slice++;
                        if (readSliceOfSure(slice)) {
                            indexInBuffer = 0;
                        } else {
                            slice--;
                        }
                    }
                }   //end the inside while




                /*
                _________________________________ here line data is ready and we are going to show it!
                x=x of last correct element
                index= same index of x
                endOfLineIndex : index of the last element in the line that must be showed.
                indexInBuffer: index of the last printed location in TextBuffer!
                 */



                if (endOfLineIndex == -1) { //NO ending code reached
                    // With no break point, every collected element is drawn.
                    endOfLineIndex = (short) (index - 1);
                }
                // The null ends the scan that copies carried elements to the front.
                lineImages[index] = null; //this line is needed in order to add a new line after the line.
                lineCodes[index] = -1;



                ayeCompleted = false;
                remainedLength = x;
                x = RBx;
                for (index = 0; index <= endOfLineIndex; index++) {
                    element = lineImages[index];
                    x = (short) (x - element.getWidth());
                    g.drawImage(element, x, y + dyLetter, Graphics.TOP | Graphics.LEFT);
                    if (!withTrans) {
                        ayeCompleted = false;
                        // Without a translation, an end of aye moves y down 30 pixels and ends the
                        // drawn part there; the rest is carried over.
                        if (lineCodes[index] == 214) { //END OF AYE complete trans info other info
                            endOfAye.x = x; //endOfAye value will be changed at each element of the index<=endOfLineIndex!
                            //indicate the location of end of last aye.
                            endOfAye.y = y;
                            y = (short) (y + 30);
                            if (y <= RBy - arabicHeight) {
                                locOfTrans.x = RBx;
                                locOfTrans.y = y;
                            }
                            ayeCompleted = true;
                            index++; //=> endOfLine-- : next element will NOT be painted on screen
                            break;
                        }
                    }

                }


                // remainedLength now holds the width of the elements that were not drawn.
                remainedLength = (short) (x - remainedLength);    //remainedLength is used before for Rem. After  gets length of line.
                //______________
                if (!ayeCompleted) {
                    // A rule is drawn under each line except one ending an aye, plus 1 pixel for
                    // the rule itself.
                    y = (short) (y + lineDist);
                    g.setColor(lineColor);
                    g.drawLine(RBx, y, LTx, y);
                    y = (short) (y + 1);
                }
                //______________here we entered the characters after the end code (if any) to the start.
                i = 0;
                // Moves the undrawn elements to the front of the line arrays.
                for (; lineImages[index] != null; index++) {
                    lineImages[i] = lineImages[index];
                    lineCodes[i++] = lineCodes[index];
                }
                startOfLine = i; //updating the index-field : last eligible element that is not painted yet.
                //========================


                if ((indexInBuffer == bufferSize || (indexInBuffer != bufferSize && textBuffer[indexInBuffer] == -1)) && startOfLine > 0) { //indexInBuffer values MUST be accurate!

                    // At the end of the buffer or of the data, carried characters are given back
                    // to the buffer index instead of kept, so the index stays exact across the
                    // slice change below.
                    indexInBuffer = (short) (indexInBuffer - startOfLine);
                    startOfLine = 0;


                }

                if (indexInBuffer == bufferSize) {
                    slice++;
                    if (readSliceOfSure(slice)) {
                        indexInBuffer = 0;
                    } else {
                        slice--;
                    }
                } else if (indexInBuffer < 0) {
                    slice--;
                    if (readSliceOfSure(slice)) {
                        indexInBuffer = (short) (indexInBuffer + bufferSize);
                    } else {
                        System.out.println("showFSure!! indexInBuffer=" + indexInBuffer);
                    }

                }


            }
        } catch (Exception d) {
            System.out.println("FSure.showFSure " + d);
            d.printStackTrace();
        }


        return !pageFault;
    }

    public void SetDotSlice(DataInputStream d) {
        try {
            // available() gives the bytes readable without blocking on the freshly opened stream;
            // it is used as the file length.
            dotslice = d.available();
        } catch (Exception c) {
            System.err.println("Error!!! ");
        }
    }

//dots length for each sure
    public int GetDotSlice() {
        return dotslice;
    }

    /**
     * Start of one page: the slice, the offset inside that slice, and the first aye number.
     */
    private class pageData {
        public short startIndex; //number of readed chars up to the beginning of the page;
        public short slice;
        public short ayeNumber;

        public pageData(short slice, short startIndex, short ayeNumber) {
            this.slice = slice;
            this.startIndex = startIndex;
            this.ayeNumber = ayeNumber;
        }
    }
}
