package obleRix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SurePageTest {

    @Test
    public void readSureDrawsTheSureInThePageAreaTheDotScrollsAndASoftKeyReturns() throws Exception {
        Belal m = Phone.midlet();
        FQuranPage page = m.farsiQuranPage;
        assertTrue(page.readSure((short) 1, false));
        Phone.show(page);
        short[] aye = Phone.entry("/obleRix/1", 1);
        int length = 0;
        while (aye[length] != 194) {
            length++;
        }
        short[] firstWord = new short[length];
        System.arraycopy(aye, 0, firstWord, 0, length);
        int[] at = Phone.find(Phone.screen(), firstWord, m.farsiLetters.backColor, -1);
        assertNotNull("first word of sure 1", at);
        assertTrue("inside the page area", at[0] > m.LTx && at[1] >= m.LTy && at[0] < m.dispW - m.LTx);

        int doty = page.doty;
        page.MoveScroll(false);
        assertTrue("the dot moves down", page.doty > doty);

        Phone.press(Phone.RIGHT_SOFT);
        assertSame(m.azanCanvas, Phone.current());
    }
}
