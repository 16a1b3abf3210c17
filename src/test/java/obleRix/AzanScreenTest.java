/*
 * Compares what the azan screen paints against glyph images rendered by Phone.find. It also
 * compares the computed times against a fresh ATime for the same city and day.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.j2se.J2SEMutableImage;

public class AzanScreenTest {

    /**
     * Joins the four times into one string so that a whole ATime can be compared with a single
     * assertEquals; other tests reuse it.
     */
    static String times(ATime t) {
        return t.azanT1h + ":" + t.azanT1M + ":" + t.azanT1S + " " + t.azanT2h + ":" + t.azanT2M + ":" + t.azanT2S
                + " " + t.azanZrh + ":" + t.azanZrM + ":" + t.azanZrS + " " + t.azanT4h + ":" + t.azanT4M + ":"
                + t.azanT4S;
    }

    @Test
    public void drawsTheCitysNameTodaysDateTheClockAndTheDaysTimesFromTheGlyphSheet() throws Exception {
        Belal m = Phone.midlet();
        m.setCity(27);
        Phone.show(m.azanCanvas);
        Phone.afterTick();
        BufferedImage screen = Phone.screen();
        int back = Phone.colourOf("/data/Back.png");
        assertNotNull("city name", Phone.find(screen, Phone.entry("/data/ToC5", 27), back, 10));

        // Today's date comes from the system time shifted by 12600000 ms, three and a half hours,
        // and the MIDlet's Jalali date must equal it.
        Time today = new Time(System.currentTimeMillis() + 12600000);
        assertEquals(today.JalaliDate(), m.now.JalaliDate());
        ATime want = new ATime();
        want.getTime(27, (int) today.Jday, (int) today.Jmonth);
        assertEquals(times(want), times(m.azanTime));

        // Every search below is pinned to an exact row. The date sits on 3 line heights, the clock
        // 16 pixels lower, and the four times from 36 pixels lower, 12 apart. Each hour, minute
        // and second is sought on its own.
        int row = 3 * m.farsiLetters.lineHeight;
        assertNotNull("day", Phone.find(screen, Phone.number((int) today.Jday), back, row));
        assertNotNull("year", Phone.find(screen, Phone.number((int) today.Jyear), back, row));
        if (m.hour > 0) {
            assertNotNull("clock", Phone.find(screen, Phone.number(m.hour), back, row + 16));
        }
        ATime t = m.azanTime;
        short[][] rows = {{t.azanT1h, t.azanT1M, t.azanT1S}, {t.azanT2h, t.azanT2M, t.azanT2S},
                {t.azanZrh, t.azanZrM, t.azanZrS}, {t.azanT4h, t.azanT4M, t.azanT4S}};
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < 3; j++) {
                assertNotNull("time " + i, Phone.find(screen, Phone.number(rows[i][j]), back, row + 36 + 12 * i));
            }
        }
    }

    @Test
    public void aFieldThatIsZeroDrawsTheDigitZero() throws Exception {
        Belal m = Phone.midlet();
        // A new mutable image in MIDP starts white, so 0xFFFFFF is the background, and the zero
        // glyph must appear on row 50.
        Image image = Image.createImage(Phone.WIDTH, Phone.HEIGHT);
        m.azanCanvas.showFarsiNumber(image.getGraphics(), (short) 0, (short) 100, (short) 50);
        BufferedImage drawn = (BufferedImage) ((J2SEMutableImage) image).getImage();
        assertNotNull(Phone.find(drawn, Phone.number(0), 0xFFFFFF, 50));
    }
}
