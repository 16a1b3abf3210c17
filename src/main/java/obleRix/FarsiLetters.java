/*
 * Builds one shared table of 256 glyph images, indexed by byte code, by cutting regions out of a
 * single sheet image. The cuts use coordinates parsed from a reference text file. The same data
 * also sets lineHeight and arabicTransDist, and two pixels of the sheet give backColor and
 * lineColor. getInstance with file names must run first, because the no-argument getInstance
 * returns null until then. Later calls return the stored instance and ignore their arguments.
 * getImageOfCode then answers glyph lookups from the table.
 */
package obleRix;

import java.io.InputStreamReader;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FarsiLetters {

    /**
     * One slot for each byte value, so codes 0..255.
     */
    short NUMofDataEntries = 256;
    /**
     * Codes below this count are cut using the row ranges found through entries 208 and 209.
     */
    short NUMofLshapes = 189; //number of letters in parent picture
    private Image[] lettersImages = null;
    /**
     * The second value of this reference entry is the first entry of the per-row vertical ranges.
     */
    short linesDimRef = 208;
    /**
     * This entry holds the number of row ranges and the index of the first one.
     */
    short linesCodeRef = 209;
    public short arabicTransDist;
    public short lineHeight;
    public int backColor;
    public int lineColor;
    public static FarsiLetters instance;
    /**
     * Stays 0 until the first construction, which is what getInstance tests.
     */
    private static int objNum = 0;
    /**
     * Scratch fields shared by the loops in readInfoFile; lowY and highY keep their last values
     * when no row range matches a code.
     */
    private short i;
    private short width;
    private short height;
    private short highY;
    private short lowY;


    private FarsiLetters(String lettersFile, String refsFile) {
        objNum = 1;
        lettersImages = new Image[NUMofDataEntries];
        readInfoFile(lettersFile, refsFile);

    }

    public void cleanResources() {
        lettersImages = null;
        instance = null;
    }

    public static FarsiLetters getInstance(String lettersFile, String refsFile) {
        if (objNum != 0) {
            return instance;
        } else {
            instance = new FarsiLetters(lettersFile, refsFile);
            return instance;
        }

    }

    public static FarsiLetters getInstance() {
        if (objNum != 0) {
            return instance;
        } else {
            System.out.println("u have not created an obj of FarsiLetters!");
            return null;
        }

    }

    //first read info file, an index file to find nth letter
    //cut the letter shapes out of the parent picture
    private void readInfoFile(String lettersFile, String refsFile) {
        Image referenceImage = null;
        StringBuffer buffer = null;
        InputStreamReader isr = null;
        //open parent picture
        try {
            referenceImage = Image.createImage(lettersFile);
        } catch (Exception e) {
            System.out.println("FarsiLetters: can not open image " + lettersFile);
        }
        short[][] arr = new short[NUMofDataEntries][2];
        short index;
        //now read information from refsFile
        try {
            Class c = getClass();

            isr = new InputStreamReader(c.getResourceAsStream(refsFile));
            buffer = new StringBuffer();
            int ch;
            String str;
            // Characters pile up until a carriage return, and then the whole line is parsed. A
            // line like "a[12]=40,52 //x" stores arr[12] = {40, 52}. Lines that fail to parse are
            // skipped silently, and text after the last carriage return is never parsed.
            while ((ch = isr.read()) > -1) {
                buffer.append((char) ch);
                if (ch == 0x0d) { //'/r
                    str = buffer.toString();
                    buffer.delete(0, buffer.length()); //clear buffer;
                    try {
                        index = Short.parseShort(str.substring(str.indexOf("[") + 1, str.indexOf("]")).trim());
                        arr[index][0] = Short.parseShort(str.substring(str.indexOf("=") + 1, str.indexOf(",")).trim());
                        if (str.indexOf("//") != -1) {
                            arr[index][1] = Short.parseShort(str.substring(str.indexOf(",") + 1, str.indexOf("//")).trim());
                        } else {
                            arr[index][1] = Short.parseShort(str.substring(str.indexOf(",") + 1).trim());
                        }
                    } catch (Exception t) {
                    }
                }
            }
            isr.close();
            isr = null;
        } catch (Exception r) {
            System.out.println(r);
        }
        short lineDimsIndex = arr[linesDimRef][1];
        for (index = 0; index < NUMofLshapes; index++) {
            short code = index;

            for (i = 0; i < arr[linesCodeRef][0]; i++) {
                // The row is picked by code mod 48 falling inside a range pair. For example, code
                // 60 gives 12, and if range i is 0..20, then lowY and highY come from entry
                // lineDimsIndex+i.
                if (arr[arr[linesCodeRef][1] + i][0] <= code % 48 && code % 48 <= arr[arr[linesCodeRef][1] + i][1]) {
                    lowY = arr[lineDimsIndex+i][0];
                    highY = arr[lineDimsIndex+i][1];
                    break;
                }
            }
            // The horizontal extent comes from the code's own pair, so 40,52 gives a width of 12.
            // A width or height of 0 or less leaves the slot null.
            width = (short) (arr[code][1] - arr[code][0]);
            height = (short) (highY - lowY);
            if (width > 0 && height > 0) { //some Arabic letters has no shape and so no width and height available.
                lettersImages[index] = Image.createImage(referenceImage, arr[code][0], lowY, width, height, Sprite.TRANS_NONE);
            }
        }

        // Codes 197..206 use their own horizontal pairs with the shared vertical pair of entry
        // 207.
        for ( index = 0; index <= 9; index++) {
            width = (short) (arr[index + 197][1] - arr[index + 197][0]);
            height = (short) (arr[207][1] - arr[207][0]);
            if (width > 0 && height > 0) { //some Arabic letters has no shape and so no width and height available.
                try {
                    lettersImages[index + 197] = Image.createImage(referenceImage, arr[index + 197][0], arr[207][0], width, height, Sprite.TRANS_NONE);
                } catch (Exception d) {
                }
            }
        }
        
        //space
        width = (short) (arr[194][1] - arr[194][0]);
        // The space, code 194, takes its height from entry 245, the same entry that sets
        // lineHeight below.
        height = (short) (arr[245][1] - arr[245][0]);
        if (width > 0 && height > 0) {
        } else {
            System.out.println("Error in Dims of Space.");
        }
        // Attempted even when the size check failed, and any exception leaves slot 194 null.
        try {
            lettersImages[194] = Image.createImage(referenceImage, arr[194][0], arr[245][0], width, height, Sprite.TRANS_NONE);
        } catch (Exception d) {
        }
        
        //end-of-aye marks
        for (index = 214; index <=215; index++) {
            width = (short) (arr[index][1] - arr[index][0]);
            height = (short) (arr[207][1] - arr[207][0]);
            if (width > 0 && height > 0) {
                try {
                    lettersImages[index] = Image.createImage(referenceImage, arr[index][0], arr[207][0], width, height, Sprite.TRANS_NONE);
                } catch (Exception g) {}
            }
        }
        

        arabicTransDist = arr[193][0];
        lineHeight = (short) (arr[245][1] - arr[245][0]);
        // Code 189 is a fixed 3 by 13 region at (2, 21) of the sheet, not taken from the reference
        // file.
        lettersImages[189] = Image.createImage(referenceImage, 2, 21, 3, 13, Sprite.TRANS_NONE);
        
        //find backColor
        try {
            int[] ARGB = new int[1];
            // The background colour comes from pixel (0,0) and the line colour from pixel (2,4),
            // as ARGB values. If the sheet failed to load, the exception falls back to white and
            // black.
            referenceImage.getRGB(ARGB, 0, 1, 0, 0, 1, 1);
            backColor = ARGB[0];
            referenceImage.getRGB(ARGB, 0, 1, 2, 4, 1, 1);
            lineColor = ARGB[0];
        } catch (Exception v) {
            backColor = 0xFFFFFF;
            lineColor = 0x000000;
        }

        //clear resources        
        referenceImage = null;
        buffer = null;
        isr = null;
        arr = null;

    }

    public Image  getImageOfCode(short code) {
        try {
            // Codes outside 0..255 are caught and give null, and so do codes whose shape was never
            // cut.
            return lettersImages[code];
        } catch (Exception q) {
            return null;
        }
    }
}
