/*
 * Checks when the MIDlet raises an azan alarm (status 1) and how it is stopped, by forcing the
 * clock fields to a chosen time and calling the checks directly. Each test goes through at(),
 * which waits for a clock tick and then overwrites status and the time. The check therefore sees
 * the forced time before the next tick, about a second later. quiet() runs after every test, so no
 * alarm or player carries into later tests.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

public class AlarmTest {

    /** Sets the clock fields just after a tick, as the clock task would at that moment. */
    private static Belal at(int hour, int minutes, int second, int pm) throws Exception {
        Belal m = Phone.midlet();
        Phone.afterTick();
        // Clearing status first means a status of 1 afterwards can only come from the check that
        // the test calls.
        m.status = 0;
        m.hour = hour;
        m.minutes = minutes;
        m.second = second;
        m.PM = pm;
        return m;
    }

    @After
    public void quiet() throws Exception {
        Belal m = Phone.midlet();
        m.status = 0;
        m.mediaPlayer = null;
    }

    @Test
    public void anEnabledAzanAtItsTimeShowsTheStopImageUntilFire() throws Exception {
        Belal m = Phone.midlet();
        m.setAzanSobh(true);
        Phone.show(m.azanCanvas);
        ATime t = m.azanTime;
        // Dawn at its exact time with PM 0 must raise the alarm and paint the centre in the colour
        // of no.png; FIRE then brings status back to 0.
        at(t.azanT1h, t.azanT1M, t.azanT1S, 0).checkforazan2();
        assertEquals(1, m.status);
        assertEquals(Phone.colourOf("/data/no.png"), Phone.pixel(Phone.screen(), Phone.WIDTH / 2, Phone.HEIGHT / 2));
        Phone.press(Phone.FIRE);
        assertEquals(0, m.status);
    }

    @Test
    public void aDisabledAzanPlaysNothingAndLeavesNoStopImage() throws Exception {
        Belal m = Phone.midlet();
        // A proxy Player that reports UNREALIZED for getState and returns null for everything else
        // serves as a marker: if the check replaces mediaPlayer, the azan was opened.
        Player marker = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getState") ? Integer.valueOf(Player.UNREALIZED) : null;
                    }
                });
        ATime t = m.azanTime;
        m.setAzanZohr(false);
        at(t.azanZrh, t.azanZrM, t.azanZrS, 0);
        m.mediaPlayer = marker;
        m.checkforazan2();
        assertEquals(0, m.status);
        assertSame(marker, m.mediaPlayer);

        m.setAzanZohr(true);
        at(t.azanZrh, t.azanZrM, t.azanZrS, 0);
        m.mediaPlayer = marker;
        m.checkforazan2();
        assertEquals(1, m.status);
        assertNotSame("the azan was opened", marker, m.mediaPlayer);
    }

    @Test
    public void theMorningHalfChecksDawnAndTheAfternoonHalfOnlyTheSunsetAzan() throws Exception {
        // checkForAzan is private, so it is reached through reflection. PM picks the half of the
        // day: dawn counts only with PM 0 and the sunset azan only with PM 1, as the four calls
        // below show in turn.
        Method check = Belal.class.getDeclaredMethod("checkForAzan");
        check.setAccessible(true);
        Belal m = Phone.midlet();
        ATime t = m.azanTime;
        check.invoke(at(t.azanT1h, t.azanT1M, t.azanT1S, 1));
        assertEquals(0, m.status);
        check.invoke(at(t.azanT4h, t.azanT4M, t.azanT4S, 0));
        assertEquals(0, m.status);
        check.invoke(at(t.azanT4h, t.azanT4M, t.azanT4S, 1));
        assertEquals(1, m.status);
        check.invoke(at(t.azanT1h, t.azanT1M, t.azanT1S, 0));
        assertEquals(1, m.status);
    }

    /** Makes current the first city whose dawn (or sunrise) minute today is 30 or more exactly when late. */
    private static ATime city(Belal m, boolean dawn, boolean late) {
        // Late asks for a sunrise minute of 30 or more and early for a dawn minute under 30, so
        // the 90-minute shift lands two hours away. For example, sunrise 5:40 gives 340 + 90 = 430
        // minutes, which is 7:10, and dawn 4:10 gives 250 - 90 = 160, which is 2:40.
        for (int c = 1; c <= 30; c++) {
            m.cityNumber = c;
            m.azanTime.getTime(c, (int) m.now.Jday, (int) m.now.Jmonth);
            if (((dawn ? m.azanTime.azanT1M : m.azanTime.azanT2M) >= 30) == late) {
                return m.azanTime;
            }
        }
        throw new AssertionError("no such city today");
    }

    @Test
    public void remindersFallBeforeDawnAndAfterSunriseByUpToNinetyMinutesAndBothSound() throws Exception {
        Belal m = Phone.midlet();
        int home = m.getCity();
        m.setBefore(90);
        m.setAfter(90);
        try {
            ATime t = city(m, false, true);
            int after = t.azanT2h * 60 + t.azanT2M + 90;
            at(after / 60, after % 60, 10, 0).checkforazan2();
            assertEquals("after sunrise", 1, m.status);

            t = city(m, true, false);
            int before = t.azanT1h * 60 + t.azanT1M - 90;
            at(before / 60, before % 60, 10, 0).checkforazan2();
            assertEquals("before dawn", 1, m.status);
        } finally {
            m.setBefore(0);
            m.setAfter(0);
            m.setCity(home);
            m.azanTime.getTime(home, (int) m.now.Jday, (int) m.now.Jmonth);
        }
    }
}
