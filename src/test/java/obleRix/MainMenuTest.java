/*
 * Drives Menu2, which a tap at the bottom right of the azan screen opens. It checks the wrapping
 * cursor, the Config overlay on the eighth entry that stores the wake-up toggle, and the taps that
 * set viewPageNumber.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void aTapBottomRightOpensTheMenuWhoseEighthEntryStoresTheAzanToggles() throws Exception {
        Belal m = Phone.midlet();
        Phone.show(m.azanCanvas);
        Phone.tap(Phone.WIDTH - 5, Phone.HEIGHT - 5);
        Menu2 menu = m.Menu2;
        assertSame(menu, Phone.current());
        menu.cursor = 0;
        Phone.press(Phone.UP);
        assertEquals("wraps to the eighth", 7, menu.cursor);
        Phone.press(Phone.DOWN);
        assertEquals(0, menu.cursor);

        boolean wakeUp = m.getBidari();
        Phone.press(Phone.UP, Phone.FIRE);
        assertTrue(menu.Config);
        assertEquals(Phone.colourOf("/data/Menu/Config.png"),
                Phone.pixel(Phone.screen(), Phone.WIDTH / 2 - 40, Phone.HEIGHT / 2 - 47));
        // In the overlay, FIRE, three DOWNs and FIRE must flip the wake-up setting and close the
        // overlay; FIRE, FIRE and '#' then flip it back.
        Phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertFalse(menu.Config);
        assertEquals(!wakeUp, m.getBidari());
        Phone.press(Phone.FIRE, Phone.FIRE, '#');
        assertFalse(menu.Config);
        assertEquals(wakeUp, m.getBidari());

        m.setBidari(!wakeUp);
        Phone.press('#');
        assertEquals("'#' with the overlay closed stores nothing", !wakeUp, m.getBidari());
        m.setBidari(wakeUp);
    }

    @Test
    public void tapsRecordTheirViewAndTheRightSoftKeyHidesUntilStartApp() throws Exception {
        Belal m = Phone.midlet();
        Phone.show(m.Menu2);
        // Rows start at HEIGHT/2 - 88 = 72 and are 22 pixels apart, so y = 121 lies in row 2,
        // which must set view 3.
        Phone.tap(150, Phone.HEIGHT / 2 - 88 + 2 * 22 + 5);
        assertEquals("row 2", 3, m.viewPageNumber);
        Phone.tap(150, Phone.HEIGHT - 40);
        Phone.tap(150, 5);
        assertEquals("taps off the rows pick nothing", 3, m.viewPageNumber);
        // The tap at (210, 310) sets viewPageNumber to -1.
        Phone.tap(Phone.WIDTH - 30, Phone.HEIGHT - 10);
        assertEquals(-1, m.viewPageNumber);

        m.appHide = false;
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(m.appHide);
        m.startApp();
        Phone.settle();
        assertSame(m.azanCanvas, Phone.current());
    }
}
