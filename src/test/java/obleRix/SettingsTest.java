/*
 * Drives the settings screen: the cursor over rows 0 to 6, FIRE toggles that only the right soft
 * key stores, and the number box on row 6 for the before and after reminder minutes. It also
 * checks the ticks drawn from stored values. Each test puts back the defaults it changed, so later
 * tests start from them.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void fireTogglesTheRowsTheRightSoftKeyStoresThemAndTheLeftLeavesWithoutStoring() throws Exception {
        Belal m = Phone.midlet();
        AzanSetting s = m.azanSetting;
        Phone.show(s);
        s.Ccursor = 0;
        Phone.press(Phone.UP);
        assertEquals(6, s.Ccursor);
        Phone.press(Phone.DOWN);
        assertEquals(0, s.Ccursor);

        boolean dawn = s.azanSobh, noon = s.azanZohr, sunset = s.azanAsr;
        int muezzin = s.moazenNumber;
        // Four FIREs from row 0 must flip the three azan toggles and swap the muezzin, which 3 -
        // muezzin expresses: 1 becomes 2 and 2 becomes 1.
        Phone.press(Phone.FIRE, Phone.FIRE, Phone.FIRE, Phone.FIRE, Phone.RIGHT_SOFT);
        assertSame(m.azanCanvas, Phone.current());
        assertEquals(!dawn, m.getAzanSobh());
        assertEquals(!noon, m.getAzanZohr());
        assertEquals(!sunset, m.getAzanAsr());
        assertEquals(3 - muezzin, m.getMoazen());

        Phone.show(s);
        s.Ccursor = 0;
        Phone.press(Phone.FIRE, Phone.LEFT_SOFT);
        assertSame(m.azanCanvas, Phone.current());
        assertEquals(!dawn, m.getAzanSobh());

        m.setAzanSobh(true);
        m.setAzanZohr(true);
        m.setAzanAsr(true);
        m.setMoazen(1);
    }

    @Test
    public void theNumberBoxStoresBothReminderMinutesCapsAtNinetyAndDeletesADigit() throws Exception {
        Belal m = Phone.midlet();
        AzanSetting s = m.azanSetting;
        Phone.show(s);
        s.Ccursor = 6;
        // Digits 4 and 7 go to the before box. After the keys that follow, 1 and 6 go to the after
        // box, where -8 deletes the 6 and 5 makes 15.
        Phone.press(Phone.FIRE, '4', '7', -3, '*', Phone.DOWN, '1', '6', -8, '5');
        BufferedImage screen = Phone.screen();
        // Each number is sought on the colour of its own box image, which tells the two boxes
        // apart.
        assertNotNull(Phone.find(screen, Phone.number(47), Phone.colourOf("/data/boro.png"), -1));
        assertNotNull(Phone.find(screen, Phone.number(15), Phone.colourOf("/data/b2.png"), -1));
        Phone.press(Phone.FIRE);
        assertEquals(47, m.getBefore());
        assertEquals(15, m.getAfter());

        s.goToNumber = s.goToNumber2 = 0; // as after a restart: the box opens with the stored minutes
        s.Ccursor = 6;
        // The box reopens with the stored 47, and typing 9 gives 90 rather than 479. Deleting a
        // digit leaves 9, which FIRE stores while after stays 15.
        Phone.press(Phone.FIRE, '9');
        assertEquals(90, s.goToNumber);
        Phone.press(-8, Phone.FIRE);
        assertEquals(9, m.getBefore());
        assertEquals(15, m.getAfter());
        m.setBefore(0);
        m.setAfter(0);
    }

    @Test
    public void theScreenOpensWithTheStoredTogglesAndMuezzinAndTheRightSoftKeyKeepsThem() throws Exception {
        Belal m = Phone.midlet();
        m.setAzanSobh(false);
        m.setMoazen(2);
        Phone.show(m.azanCanvas);
        Phone.press(Phone.LEFT_SOFT);
        while (AzanMenuTest.highlighted() != 0) {
            Phone.press(Phone.UP);
        }
        Phone.press(Phone.FIRE);
        assertSame(m.azanSetting, Phone.current());
        BufferedImage screen = Phone.screen();
        int tick = Phone.colourOf("/data/Menu/tick.png");
        // Tick pixels are sampled at x = 60: y 13 for dawn, 80 for muezzin 1 and 103 for muezzin
        // 2.
        assertTrue("dawn not ticked", tick != Phone.pixel(screen, Phone.WIDTH / 2 - 60, 13));
        assertEquals("muezzin 2 ticked", tick, Phone.pixel(screen, Phone.WIDTH / 2 - 60, 103));
        assertTrue("muezzin 1 not ticked", tick != Phone.pixel(screen, Phone.WIDTH / 2 - 60, 80));

        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(m.getAzanSobh());
        assertEquals(2, m.getMoazen());
        m.setAzanSobh(true);
        m.setMoazen(1);
    }
}
