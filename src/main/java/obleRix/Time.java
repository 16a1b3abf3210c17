/*
 * Converts a count of epoch milliseconds into Gregorian and Jalali calendar fields held in public
 * fields. The constructor and update run the same steps. They split seconds into a year count and
 * day of year with a leap year every fourth year, take hours, minutes and seconds, and walk month
 * lengths for month and day. They then call gregorian_to_jalali and sum Jalali month lengths into
 * JDayOfYear. update overwrites every field, so one object can be reused, and the string methods
 * print fields without zero padding.
 */
package obleRix;

/**
 * Splits epoch milliseconds into Gregorian fields and then the Jalali date. No time-zone offset is
 * applied here, so callers add Iran's 3:30 first.
 */
public class Time {

    public long year;
    public long month;
    public long day;
    public long hour;
    public long minute;
    public long second;
    public long DayOfYear;
    public long JDayOfYear;

    public long Jyear;
    public long Jmonth;
    public long Jday;

    public Time(long time) {
        int[] geDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] jaDays = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        int Kabise = 0;
        int im = 0;
        long tmp = 0;


        time /= 1000;

        // Counts whole 365-day years, then subtracts one day per leap year after 1972, counting
        // days from 1. For 94694400000 ms this gives year 3, day 1 and finally 1973/1/1.
        year = time / 31536000;
        time %= 31536000;
        DayOfYear = time / 86400;
        // For 1976-01-01, 189302400 s gives year 6 and day 1. Subtracting (8/4-1)=1 gives 0, and
        // the leap-year step adds it back to 1 with Kabise 1.
        DayOfYear -= (year + 2) / 4 - 1;
        if ((year - 2) % 4 == 0) {
            DayOfYear += 1;
            Kabise = 1;
        }
        // Late in December the leap days push the count into the next year, so step back one.
        if (DayOfYear < 1) {
            year--;
            // Kabise must be recomputed for the year stepped back to.
            Kabise = ((year - 2) % 4 == 0) ? 1 : 0;
            DayOfYear += 365 + Kabise;
        }

        time %= 86400;

        hour = time / 3600;
        time %= 3600;

        minute = time / 60;
        time %= 60;

        second = time;

        year += 1970;

        tmp = DayOfYear;

        // February gets 29 days in leap years before the walk. Day 60 of a leap year leaves 29
        // after January, which is not above 29, so it becomes 2/29.
        geDays[1] += Kabise;
        while (tmp > geDays[im]) {
            tmp -= geDays[im];
            im++;
        }
        day = tmp;

        month = im + 1;


        gregorian_to_jalali();


        // Sums the lengths of the Jalali months before Jmonth, then adds Jday: month 7 day 1 gives
        // 6*31+1=187.
        JDayOfYear = 0;
        for (im = 1; im < Jmonth; im++) {
            JDayOfYear += jaDays[im - 1];
        }
        JDayOfYear += Jday;
    }

    /**
     * Repeats the constructor's steps on the same object.
     */
    public void update(long time) {
        int[] geDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] jaDays = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        int Kabise = 0;
        int im = 0;
        long tmp = 0;

        time /= 1000;

        year = time / 31536000;
        time %= 31536000;
        DayOfYear = time / 86400;
        DayOfYear -= (year + 2) / 4 - 1;
        if ((year - 2) % 4 == 0) {
            DayOfYear += 1;
            Kabise = 1;
        }
        if (DayOfYear < 1) {
            year--;
            Kabise = ((year - 2) % 4 == 0) ? 1 : 0;
            DayOfYear += 365 + Kabise;
        }

        time %= 86400;

        hour = time / 3600;
        time %= 3600;

        minute = time / 60;
        time %= 60;

        second = time;

        year += 1970;

        tmp = DayOfYear;

        geDays[1] += Kabise;
        while (tmp > geDays[im]) {
            tmp -= geDays[im];
            im++;
        }
        day = tmp;

        month = im + 1;


        gregorian_to_jalali();


        JDayOfYear = 0;
        for (im = 1; im < Jmonth; im++) {
            JDayOfYear += jaDays[im - 1];
        }
        JDayOfYear += Jday;
    }

    public String ToString() {

        return String.valueOf(year) + "/" +
                String.valueOf(month) + "/" +
                String.valueOf(day) + " " +
                String.valueOf(hour) + ":" +
                String.valueOf(minute) + ":" +
                String.valueOf(second) +
                "  dd= " + String.valueOf(DayOfYear);
    }

    /**
     * Keeps only the time of day of a millisecond count, with no padding: 3723000 ms gives 1:2:3.
     */
    public static String TimeStr(long time) {
        time /= 1000;
        time %= 86400;

        long hour = time / 3600;
        time %= 3600;

        long minute = time / 60;
        time %= 60;

        long second = time;



        return String.valueOf(hour) + ":" +
                String.valueOf(minute) + ":" +
                String.valueOf(second);
    }

    public String TimeStr() {

        return String.valueOf(hour) + ":" +
                String.valueOf(minute) + ":" +
                String.valueOf(second);
    }

    /**
     * Counts days since 1600-01-01, shifts them by 79 days, then splits them into 12053-day cycles
     * of 33 years and 1461-day blocks of 4 years, where the first year of a block has 366 days.
     * For 1600/3/20 the count is 31+28+1+19=79, so j_day_no is 0 and the result is 979/1/1.
     */
    public void gregorian_to_jalali() {

        int[] g_days_in_month = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] j_days_in_month = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        long gy = year - 1600;
        int im = 0;
        long gm = month - 1;
        long gd = day - 1;

        // Adds the leap days for the whole years before gy, using the 4, 100 and 400 rules.
        long g_day_no = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400;

        for (im = 0; im < gm; im++) {
            g_day_no += g_days_in_month[im];
        }
        if (gm > 1 && (((gy % 4 == 0) && (gy % 100 != 0)) || (gy % 400 == 0))) // leap and after Feb
        {
            g_day_no++;
        }
        g_day_no += gd;

        long j_day_no = g_day_no - 79;

        long j_np = j_day_no / 12053; // 12053 = 365*33 + 32/4
        j_day_no = j_day_no % 12053;

        long jy = 979 + 33 * j_np + 4 * (j_day_no / 1461); //  1461 = 365*4 + 4/4

        j_day_no %= 1461;

        // Past the 366-day first year, the later years in a block have 365 days each, so one day
        // is dropped before dividing.
        if (j_day_no >= 366) {
            jy += (j_day_no - 1) / 365;
            j_day_no = (j_day_no - 1) % 365;
        }
        // At most 11 months are subtracted, so whatever remains falls in the twelfth month.
        for (im = 0; im < 11 && j_day_no >= j_days_in_month[im]; im++) {
            j_day_no -= j_days_in_month[im];
        }
        long jm = im + 1;
        long jd = j_day_no + 1;


        Jyear = jy;
        Jmonth = jm;
        Jday = jd;
    }

    public String JalaliDate() {

        return String.valueOf(Jyear) + "/" + String.valueOf(Jmonth) + "/" + String.valueOf(Jday);
    }
}
