/*
 * Drives the menu that the left soft key opens on the azan screen, reading which row is
 * highlighted from screen pixels. Other tests use highlighted() to walk the menu to a row.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AzanMenuTest {

    /** The highlighted menu row, 0 to 2, or -1 when none is drawn. */
    static int highlighted() throws Exception {
        int high = Phone.colourOf("/data/config2.png");
        java.awt.image.BufferedImage screen = Phone.screen();
        for (int row = 0; row < 3; row++) {
            // Rows are sampled at the centre column, 19 pixels apart from HEIGHT/2 - 21, giving y
            // = 139, 158 and 177 on the 320-pixel screen. A row matches when its pixel has the
            // centre colour of config2.png.
            if (Phone.pixel(screen, Phone.WIDTH / 2, Phone.HEIGHT / 2 - 21 + 19 * row) == high) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void theLeftSoftKeyOpensAWrappingMenuOfSettingsAboutAndExit() throws Exception {
        Belal m = Phone.midlet();
        Phone.show(m.azanCanvas);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(m.azanCanvas.showMenu);
        assertEquals(0, highlighted());
        Phone.press(Phone.UP);
        assertEquals(2, highlighted());
        Phone.press(Phone.DOWN);
        assertEquals(0, highlighted());

        Phone.press(Phone.FIRE);
        assertSame(m.azanSetting, Phone.current());
        Phone.press(Phone.LEFT_SOFT);
        assertSame(m.azanCanvas, Phone.current());

        // Row 1 paints the about image over the centre; the right soft key closes it together with
        // the menu.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
        int about = Phone.colourOf("/data/about.PNG");
        assertEquals(about, Phone.pixel(Phone.screen(), Phone.WIDTH / 2, Phone.HEIGHT / 2));
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(m.azanCanvas.showMenu);
        assertTrue(about != Phone.pixel(Phone.screen(), Phone.WIDTH / 2, Phone.HEIGHT / 2));
    }
}
