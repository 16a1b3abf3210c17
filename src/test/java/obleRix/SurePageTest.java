/*
 * Drives a sure page through the Phone helper, which shows a screen, presses keys and reads pixels
 * back. A test finds an aye on screen by looking for the glyph codes of its first word from the
 * sure's resource, against the letters' background colour. Every test that shows a page presses
 * the right soft key at its end, except the last, which only draws into images.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.j2se.J2SEMutableImage;

public class SurePageTest {

    /** The glyph codes of the first word of an aye of sure 1. */
    private static short[] firstWord(int aye) throws Exception {
        // The codes before the first 194 are taken as the word. If an entry has no 194, the scan
        // runs off the array and throws.
        short[] codes = Phone.entry("/obleRix/1", aye);
        int length = 0;
        while (codes[length] != 194) {
            length++;
        }
        short[] word = new short[length];
        System.arraycopy(codes, 0, word, 0, length);
        return word;
    }

    /** A page of the program's kind over the given area, showing sure 1. */
    private static FQuranPage page(Belal m, int bottom, boolean withTrans) throws Exception {
        // Only the bottom of the page area changes between tests, so page breaks fall at a chosen
        // height.
        FQuranPage page = new FQuranPage(m, new FSure(m, m.farsiLetters), (short) 11, (short) 11, (short) 229,
                (short) bottom, (short) 3);
        assertTrue(page.readSure((short) 1, withTrans));
        Phone.show(page);
        return page;
    }

    @Test
    public void readSureDrawsTheSureInThePageAreaTheDotScrollsAndASoftKeyReturns() throws Exception {
        Belal m = Phone.midlet();
        FQuranPage page = m.farsiQuranPage;
        assertTrue(page.readSure((short) 1, false));
        Phone.show(page);
        int[] at = Phone.find(Phone.screen(), firstWord(1), m.farsiLetters.backColor, -1);
        assertNotNull("first word of sure 1", at);
        // x must lie between the left margin and its mirror on the right, and y must be no higher
        // than the top margin.
        assertTrue("inside the page area", at[0] > m.LTx && at[1] >= m.LTy && at[0] < m.dispW - m.LTx);

        int doty = page.doty;
        // The dot's y is read back to check the scroll position.
        page.MoveScroll(false);
        assertTrue("the dot moves down", page.doty > doty);

        Phone.press(Phone.RIGHT_SOFT);
        assertSame(m.azanCanvas, Phone.current());
    }

    @Test
    public void downAndUpTurnPagesThatEndAboveTheBottomOfTheArea() throws Exception {
        Belal m = Phone.midlet();
        FQuranPage page = page(m, 80, false);
        int back = m.farsiLetters.backColor;
        assertNotNull("aye 1 on top", Phone.find(Phone.screen(), firstWord(1), back, 11));
        // With the area ending at 80, aye 3 no longer fits, so the down key brings the second
        // page, which starts with it.
        Phone.press(Phone.DOWN);
        BufferedImage next = Phone.screen();
        assertNull("aye 1 gone", Phone.find(next, firstWord(1), back, 11));
        assertNotNull("aye 3, which does not fit above 80, begins page 2", Phone.find(next, firstWord(3), back, 11));
        assertTrue("the dot moves down", page.doty > 11);
        Phone.press(Phone.UP);
        assertNotNull(Phone.find(Phone.screen(), firstWord(1), back, 11));
        // The up key returns to the first page and puts the dot back at the area's top.
        assertEquals(11, page.doty);
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void withATranslationEachAyeEndsItsLineAboveARule() throws Exception {
        Belal m = Phone.midlet();
        page(m, 309, true);
        // Only the low 24 colour bits are compared, one line below the area's top, where the rule
        // under the first aye is drawn.
        assertEquals(m.farsiLetters.lineColor & 0xFFFFFF,
                Phone.pixel(Phone.screen(), 12, 11 + m.farsiLetters.lineHeight));
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void aPageEndingWithSeveralShortAyatCarriedOverStartsTheNextWithTheFirstOfThem() throws Exception {
        Belal m = Phone.midlet();
        FSure sure = new FSure(m, m.farsiLetters);
        sure.setArea((short) -160, (short) 0, (short) 240, (short) 30); // one line, long enough for ayat 1 to 3
        assertTrue(sure.readSure((short) 1, false));
        // Page 0 is drawn before page 1 is asked for; its pixels are never checked.
        sure.showSure(Image.createImage(Phone.WIDTH, Phone.HEIGHT).getGraphics(), (short) 0);
        Image next = Image.createImage(Phone.WIDTH, Phone.HEIGHT);
        sure.showSure(next.getGraphics(), (short) 1);
        // The J2SE mutable image exposes its pixels as a BufferedImage so the word can be searched
        // for.
        BufferedImage drawn = (BufferedImage) ((J2SEMutableImage) next).getImage();
        assertNotNull("aye 2 begins page 2", Phone.find(drawn, firstWord(2), m.farsiLetters.backColor, 0));
    }
}
