/*
 * Checks the clock task: it keeps ticking while the app is hidden, sets the date and hour on each
 * tick, and recomputes the times when the day changes. Phone.afterTick fails when the seconds stop
 * changing, so each call is itself a check that the clock runs.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;

public class HideAndClockTest {

    @Test
    public void theRightSoftKeyHidesTheClockRunsOnAndStartAppBringsTheAzanScreenBack() throws Exception {
        Belal m = Phone.midlet();
        Phone.show(m.azanCanvas);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(m.appHide);
        Phone.afterTick();
        Phone.afterTick();

        Phone.show(m.azanSetting);
        m.startApp();
        Phone.settle();
        assertSame(m.azanCanvas, Phone.current());
    }

    @Test
    public void eachTickSetsTheClockToTheCurrentDateAndHourInIran() throws Exception {
        Belal m = Phone.midlet();
        // The stored date and the Time are both set to the epoch, so only the ticks can bring them
        // to today.
        m.date = new Date(0);
        m.now.update(0);
        Phone.afterTick();
        Phone.afterTick();
        Time iran = new Time(System.currentTimeMillis() + 12600000);
        assertEquals(iran.JalaliDate() + " " + iran.hour + " " + iran.hour,
                m.now.JalaliDate() + " " + m.now.hour + " " + m.hour);
    }

    @Test
    public void aNewDayGetsItsOwnTimesWhileTheAzanScreenIsNotShown() throws Exception {
        Belal m = Phone.midlet();
        Phone.show(m.azanSetting);
        Phone.afterTick();
        // The times are overwritten with day 1 or 2 of month 1, whichever is not today's day.
        // oldDay is zeroed so the next tick sees a new day.
        m.azanTime.getTime(m.cityNumber, m.now.Jday == 1 ? 2 : 1, 1);
        Field oldDay = Belal.class.getDeclaredField("oldDay");
        oldDay.setAccessible(true);
        oldDay.setLong(m, 0);
        Phone.afterTick();
        ATime today = new ATime();
        today.getTime(m.cityNumber, (int) m.now.Jday, (int) m.now.Jmonth);
        assertEquals(AzanScreenTest.times(today), AzanScreenTest.times(m.azanTime));
        Phone.show(m.azanCanvas);
    }
}
