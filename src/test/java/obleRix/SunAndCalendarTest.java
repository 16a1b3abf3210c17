/*
 * Checks the sun times and the Jalali calendar against values worked out independently in the
 * test. Expected noon comes from a longitude and equation-of-time formula. Gregorian dates become
 * epoch milliseconds by counting days from 1970, and those milliseconds are passed to Time.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules under the azan screen and the alarm: the sun's times and the Jalali date. */
public class SunAndCalendarTest {

    /**
     * Days before each Gregorian month in a common year, indexed by month minus one; February 29
     * is added separately.
     */
    private static final int[] MONTH_START = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /** Noon in seconds of Iran time (zone meridian 52.5 E) by the equation of time alone. */
    private static double noon(double longitude, int gregorianMonth, int day) {
        // Angle b is the day's offset from day 81 of the year, as a fraction of a turn; on 21
        // March (59 + 21 - 81 = -1) b is about -0.0172 radians.
        double b = 2 * Math.PI * (MONTH_START[gregorianMonth - 1] + day - 81) / 365;
        double equation = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        // For Tehran on 21 March the equation is about -7.84 minutes and 4 × (52.5 - 51.41) is
        // 4.36, so noon falls about 12.2 minutes after 12:00, near 43932 seconds.
        return 12 * 3600 + (4 * (52.5 - longitude) - equation) * 60;
    }

    private static int seconds(int h, int m, int s) {
        return h * 3600 + m * 60 + s;
    }

    @Test
    public void noonFollowsLongitudeAndTheEquationOfTimeAndTheTimesAreInOrder() {
        ATime t = new ATime();
        t.getTime(12, 1, 1); // Tehran, 51.41 E, on 1 Farvardin, 21 March
        int noon = seconds(t.azanZrh, t.azanZrM, t.azanZrS);
        // ATime is allowed 90 seconds either side of the formula, since the formula drops smaller
        // terms.
        assertEquals(noon(51.41, 3, 21), noon, 90);
        int dawn = seconds(t.azanT1h, t.azanT1M, t.azanT1S);
        int sunrise = seconds(t.azanT2h, t.azanT2M, t.azanT2S);
        int sunset = seconds(t.azanT3h, t.azanT3M, t.azanT3S);
        int maghreb = seconds(t.azanT4h, t.azanT4M, t.azanT4S);
        assertTrue(dawn < sunrise && sunrise < noon && noon < sunset && sunset < maghreb);
        // Noon should sit midway between sunrise and sunset within two minutes.
        assertEquals("sunrise and sunset lie evenly about noon", noon - sunrise, sunset - noon, 120);

        t.getTime(27, 1, 4); // Mashhad, 59.58 E, on 1 Tir, 22 June
        assertEquals(noon(59.58, 6, 22), seconds(t.azanZrh, t.azanZrM, t.azanZrS), 90);
    }

    /** Noon of a Gregorian date, in epoch milliseconds. */
    private static long millisAtNoon(String gregorian) {
        String[] ymd = gregorian.split("-");
        long days = 0;
        // A year divisible by four counts as 366 days; for 2025-03-21 the years 1970 to 2024 give
        // 55 × 365 + 14 = 20089 days.
        for (int y = 1970; y < Integer.parseInt(ymd[0]); y++) {
            days += (y % 4 == 0) ? 366 : 365;
        }
        int month = Integer.parseInt(ymd[1]);
        days += MONTH_START[month - 1] + Integer.parseInt(ymd[2]) - 1;
        // February 29 of the given year counts only for dates after February.
        if (month > 2 && Integer.parseInt(ymd[0]) % 4 == 0) {
            days++;
        }
        // Noon UTC is used so that a zone offset of a few hours leaves the calendar day unchanged.
        return (days * 86400 + 12 * 3600) * 1000;
    }

    private static String jalali(String gregorian) {
        return new Time(millisAtNoon(gregorian)).JalaliDate();
    }

    @Test
    public void theJalaliDateTurnsAtNowruzAndKeepsTheLeapYearsThirtiethOfEsfand() {
        assertEquals("1404/1/1", jalali("2025-03-21"));
        // 1403 is a leap year, so 30 Esfand exists the day before Nowruz 1404.
        assertEquals("1403/12/30", jalali("2025-03-20"));
        // 1402 ends at 29 Esfand.
        assertEquals("1402/12/29", jalali("2024-03-19"));
        assertEquals("1402/12/10", jalali("2024-02-29"));
        assertEquals("1403/10/11", jalali("2024-12-31"));
    }

    private static String fields(Time t) {
        return t.year + "/" + t.month + "/" + t.day + " day " + t.DayOfYear + ", Jalali day " + t.JDayOfYear;
    }

    @Test
    public void lateDecemberKeepsItsYearAndTheDaysOfTheYearCountEveryEarlierMonth() {
        Time t = new Time(millisAtNoon("2026-12-18"));
        // Time's year, month and day hold the Gregorian date. The Jalali day count is 1405/9/27:
        // six months of 31 days plus two of 30 gives 246, plus 27.
        assertEquals("2026/12/18 day 352, Jalali day 273", fields(t));
        // update reuses the same Time object. In leap 2024, December 31 is day 335 + 31 = 366, and
        // 1403/10/11 is 186 + 90 + 11 = 287.
        t.update(millisAtNoon("2024-12-31"));
        assertEquals("2024/12/31 day 366, Jalali day 287", fields(t));
    }
}
