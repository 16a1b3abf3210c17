/*
 * Exercises the city list that FIRE opens on the azan screen: its entries, cursor keys, taps, and
 * the go-to box that '*' opens and '#' confirms. Choosing a city stores it, recomputes today's
 * times and moves on to the settings screen. Glyph searches use the list's own background colour.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class CityListTest {

    private static Belal openList() throws Exception {
        Belal m = Phone.midlet();
        Phone.show(m.azanCanvas);
        Phone.press(Phone.FIRE);
        assertSame(m.toc, Phone.current());
        return m;
    }

    private static BufferedImage list(Belal m) throws Exception {
        // refreshToC runs before the capture so that the image shows the list's current page.
        m.toc.refreshToC();
        return Phone.screen();
    }

    @Test
    public void fireOnTheAzanScreenListsTheNumberedCitiesAndFireStoresTheChosenOne() throws Exception {
        Belal m = openList();
        BufferedImage screen = list(m);
        int back = m.farsiLetters.backColor;
        int[] second = Phone.find(screen, Phone.entry("/data/ToC5", 2), back, -1);
        assertNotNull("second city", second);
        // The number 2 must sit on the same y as the second city's name.
        assertNotNull("its number", Phone.find(screen, Phone.number(2), back, second[1]));
        assertNotNull("twelfth city", Phone.find(screen, Phone.entry("/data/ToC5", 12), back, -1));

        // The test expects the cursor on city 1, so two DOWN presses and FIRE choose city 3.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(3, m.getCity());
        assertSame(m.azanSetting, Phone.current());
        ATime want = new ATime();
        want.getTime(3, (int) m.now.Jday, (int) m.now.Jmonth);
        assertEquals(AzanScreenTest.times(want), AzanScreenTest.times(m.azanTime));
        Phone.press(Phone.LEFT_SOFT);
        assertSame(m.azanCanvas, Phone.current());
        assertEquals(3, m.cityNumber);
    }

    @Test
    public void aTapPicksTheTappedRow() throws Exception {
        Belal m = openList();
        // Rows are two line heights tall from LTy, so y = LTy + 8 line heights + 5 falls in row 4,
        // the fifth city.
        Phone.tap(30, m.LTy + 4 * 2 * m.farsiLetters.lineHeight + 5);
        assertEquals(5, m.getCity());
        assertSame(m.azanSetting, Phone.current());

        openList();
        // On the page holding entry 30, row 10 holds no city, so the tap must leave city 5 stored
        // and the list shown.
        Phone.press('*', '3', '0', '#');
        Phone.tap(30, m.LTy + 10 * 2 * m.farsiLetters.lineHeight + 5);
        assertEquals("below the last city", 5, m.getCity());
        assertSame(m.toc, Phone.current());
    }

    @Test
    public void theGoToBoxTakesDigitsAndHashShowsThePageHoldingThatEntry() throws Exception {
        Belal m = openList();
        int back = m.farsiLetters.backColor;
        short[] goTo = {55, 160, 34, 55, 177, 46};
        Phone.press('*');
        assertNotNull("box shown", Phone.find(Phone.screen(), goTo, back, -1));
        Phone.press('*');
        assertNull("box closed", Phone.find(list(m), goTo, back, -1));

        // The DOWN between the digits must not disturb the box, which still reads 25.
        Phone.press('*', '2', Phone.DOWN, '5');
        assertNotNull("typed digits", Phone.find(Phone.screen(), Phone.number(25), back, -1));
        Phone.press('#');
        BufferedImage screen = list(m);
        assertNull("box gone", Phone.find(screen, goTo, back, -1));
        int[] at = Phone.find(screen, Phone.number(25), back, -1);
        assertNotNull("entry 25 shown", at);
        // Entry 25 pairs with name 27 of the ToC5 file, sought exactly 48 pixels below the
        // number's row. The cursor colour 0xFF0000 marks the number's row.
        assertNotNull("with its city", Phone.find(screen, Phone.entry("/data/ToC5", 27), back, at[1] + 48));
        assertEquals("cursor on it", 0xFF0000, Phone.pixel(screen, Phone.WIDTH / 2, at[1]));

        Phone.press('*', '3', '#');
        screen = list(m);
        at = Phone.find(screen, Phone.entry("/data/ToC5", 3), back, -1);
        assertNotNull("entry 3 shown", at);
        assertEquals("cursor on it", 0xFF0000, Phone.pixel(screen, Phone.WIDTH / 2, at[1]));
        Phone.press(Phone.FIRE);
        assertEquals(3, m.getCity());
    }
}
