package obleRix;

public class ATime {

    /**
     * Index 0 is padding so city numbers 1..30 index directly. A number outside 0..30 throws
     * ArrayIndexOutOfBoundsException.
     */
    private double[] lgs = {0,49.70,48.30,45.07,51.64,48.68,46.42,57.33,56.29,50.84,59.21,46.28,51.41,48.34,49.59,
            60.86,48.50,53.06,53.39,47.00,50.86,52.52,50.00,50.88,57.06,47.09,54.44,59.58,48.52,51.59,54.35};
    private double[] lats = {0,34.09,38.25,37.55,32.68,31.32,33.64,37.47,27.19,28.97,32.86,38.08,35.70,33.46,37.28,
            29.50,36.68,36.57,35.58,35.31,32.33,29.62,36.28,34.64,30.29,34.34,36.84,36.31,34.80,30.67,31.89};
    /**
     * After getTime, t1..t3 hold whole seconds, not hours.
     */
    public double t1,t2,t3,t4,zr;
    public short azanT1h=0,azanT1M=0,azanT1S=0,azanT2h=0,azanT2M=0,azanT2S=0,azanZrh=0,azanZrM=0,azanZrS=0,azanT3h=0,azanT3M=0,azanT3S=0,azanT4h=0,azanT4M=0,azanT4S=0;
    static final double sq2p1 = 2.414213562373095;
    static final double sq2m1 = 0.41421356237309503;
    static final double p4  = 16.15364129822302;
    static final double p3  = 268.42548195503974;
    static final double p2  = 1153.029351540485;
    static final double p1  = 1780.406316433197;
    static final double p0  = 896.7859740366387;
    static final double q4  = 58.95697050844462;
    static final double q3  = 536.2653740312153;
    static final double q2  = 1666.7838148816338;
    static final double q1  = 2079.33497444541;
    static final double q0  = 896.7859740366387;
    static final double PIO2 = 1.5707963267948966;
    static final double nan   = (0.0/0.0);
    private void hms(double x)
    {
        double h, m, s;
        short hh, mm, ss;
        x =  Math.floor(3600*x);
        h =  Math.floor(x/3600);
        m =  x - 3600*h;
        m =  Math.floor(m/60);
        s =  x - 3600*h-60*m;
        s =  Math.floor(s);

        hh=(short)h;
        mm=(short)m;
        ss=(short)s;
    }
    public void getTime(int cityNumber,int day,int month)
    {
        int i=cityNumber;
        int m=month, d=day;
        double tempM=0;
        double lg=lgs[i],lat=lats[i];
        double ha = 0, delta =0;
        double [] ep;
        ep=sun(m, d, 4, lg);
        zr=ep[0];delta=ep[1];
        ha = loc2hor(108, delta,lat);
        // Two passes: the first estimate comes from the sun's position at a fixed hour. The sun is
        // then recomputed at that estimate, which refines transit and declination. A zenith of 108
        // puts the sun 18 degrees below the horizon, and subtracting the hour angle puts the event
        // before transit.
        t1 = Round( zr - ha, 24);	//azan times until maghreb
        ep=sun(m, d, t1, lg);
        zr=ep[0];delta=ep[1];
        ha = loc2hor(108, delta,lat);
        t1 = Round( zr - ha, 24);
        // Converts hours to whole seconds, then splits into h, m, s by flooring. For example,
        // 5.2575 h gives 18927 s, which is 5:15:27.
        t1 = Math.floor(3600*t1);
        azanT1h=(short)(Math.floor(t1/3600));
        tempM=t1-3600*azanT1h;
        azanT1M=(short)Math.floor(tempM/60);
        azanT1S=(short)Math.floor(tempM-60*azanT1M);
//second azan
        ep=sun(m, d, 6, lg);zr=ep[0];delta=ep[1];
        ha = loc2hor(90.833, delta,lat);
        t2 = Round(zr - ha, 24);
        ep=sun(m, d, t2, lg);zr=ep[0];delta=ep[1];
        ha = loc2hor(90.833, delta,lat);
        t2 = Round(zr - ha, 24);
        t2 = Math.floor(3600*t2);
        azanT2h=(short)(Math.floor(t2/3600));
        tempM=t2-3600*azanT2h;
        azanT2M=(short)Math.floor(tempM/60);
        azanT2S=(short)Math.floor(tempM-60*azanT2M);
//third azan
        ep=sun(m, d, 12, lg);ep=sun(m, d, ep[0], lg);zr=ep[0];zr=Math.floor(3600*zr);
        azanZrh=(short)(Math.floor(zr/3600));
        tempM=zr-3600*azanZrh;
        azanZrM=(short)Math.floor(tempM/60);
        azanZrS=(short)Math.floor(tempM-60*azanZrM);
//fourth azan
        ep=sun(m, d, 18, lg);zr=ep[0];delta=ep[1];
        ha = loc2hor(90.833, delta,lat);
        // Evening events add the hour angle after transit instead of subtracting it.
        t3 = Round(zr + ha, 24);
        ep=sun(m, d, t3, lg);zr=ep[0];delta=ep[1];
        ha = loc2hor(90.833, delta,lat);
        t3 = Round(zr + ha, 24);
        t3 = Math.floor(3600*t3);
        azanT3h=(short)(Math.floor(t3/3600));
        tempM=t3-3600*azanT3h;
        azanT3M=(short)Math.floor(tempM/60);
        azanT3S=(short)Math.floor(tempM-60*azanT3M);
//fifth azan
        ep=sun(m, d, 18.5, lg);zr=ep[0];delta=ep[1];
        ha = loc2hor(94.300, delta,lat);
        double t4 = Round(zr + ha, 24);
        ep=sun(m, d, t4, lg);zr=ep[0];delta=ep[1];
        ha = loc2hor(94.300, delta,lat);
        t4 = Round(zr + ha, 24);
        t4 = Math.floor(3600*t4);
        azanT4h=(short)(Math.floor(t4/3600));
        tempM=t4-3600*azanT4h;
        azanT4M=(short)Math.floor(tempM/60);
        azanT4S=(short)Math.floor(tempM-60*azanT4M);
    }

    public double[] sun(double m,double d,double h,double lg)

    {
        double lambda,omega,ep,y,x,u;
        int i;
        double ep1k=23.4384717,ed,doy,e=.0167065,
                v,M,L,alpha, delta = 0.0,lst,ha;
        double [] ret=new double[2];
// current day of year
        if(m < 7) 	doy = 31 * (m - 1) + d + h/24;
        else 		doy = 6 + 30 * (m - 1) + d + h/24;
// mean anomaly "M" and the mean longitude "L"
        M = 74.2023 + .98560026 * doy;
        L = -2.75043 + .98564735 * doy;
// local sidereal time
        lst = 8.3162159 + .065709824 * Math.floor(doy) + 24.06570984 * frac(doy) + lg / 15;
        omega = 4.85131 - .052954 * doy;
        // obliquity of equator
        ep = ep1k + .00256 * cosd(omega);
// eccentricity in degrees
        ed = 180/Math.PI * e;

// true anomaly "v" and true longitude "lambda"
        u = M;
        // Four Newton steps on Kepler's equation give the eccentric anomaly in degrees. ed is e
        // converted to degrees so both terms share units.
        for (i = 1; i < 5; i++) u = u - (u - ed * sind(u) - M)/ (1 - e * cosd(u));
        v = 2 * atand(Math.sqrt((1 + e)/(1 - e)) * tand(u/2));
        lambda = L + v - M;
        lambda = lambda - .00569 - .00479 * sind(omega); 	// nutation
// right ascension and declination
// Can't use atand because arctangent range is 90 to -90 degrees.
        delta = asind(sind(ep) * sind(lambda));
        y = cosd(ep) * sind(lambda);
        x = cosd(lambda);
        y = atan2(y, x);
        y = 180/Math.PI * y;	//in degrees
        alpha = y;
        if (alpha >= 360) alpha = alpha - 360;
        alpha = alpha / 15;	// better if in hours
// hour angle
        ha = lst - alpha;
        // Hour angle zero marks transit, so h - ha is the transit time on the same clock as h,
        // wrapped into [0, 24).
        double zr = Round(h - ha, 24);
        ret[0]=zr;ret[1]=delta;
        return ret;
    }

//sine of an angle in degrees
    double sind(double x)		{ return Math.sin(.017453292519943295769*x); }

//cosine of an angle in degrees
    double  cosd(double x)		{ return Math.cos(.017453292519943295769*x); }

//tangent of an angle in degrees
    double tand(double x)		{ return Math.tan(.017453292519943295769*x); }

//arctangent, returns angle in degrees
    double atand(double x)		{ return atan(x) * 180/Math.PI; }

//arcsin, returns angle in degrees
    double asind(double x)		{ return asin(x) * 180/Math.PI; }

//arccos, returns angle in degrees
    double acosd(double x)		{ return acos(x) * 180/Math.PI; }

// square root
    double sqrt(double x)		{ return Math.sqrt(x); }

// fractional part of x
    double frac(double x)		{ return x % 1; }

// largest integer <= x
    double floor(double x)		{ return Math.floor(x); }

// smallest integer >= x
    double ceil(double x)		{ return Math.ceil(x); }

// hour angle in hours
// z - zenith angle
// d - solar declination
// p - latitude on earth
    double loc2hor(double z, double d, double p)
    {
        return acosd((cosd(z) - sind(d) * sind(p)) / cosd(d) / cosd(p)) / 15;
    }
    /**
     * Returns x wrapped into [0, a), also for negative x. For example, Round(-1.5, 24) = 22.5.
     */
    public double Round(double x, double a)
    {
        double y = x % a;
        if (y < 0) y = y + a;
        return y;
    }

//	Compute arctangent using a rational approximation
    private static double mxatan(double arg)
    {
        double argsq,value;

        argsq=arg*arg;
        value=((((p4*argsq+p3)*argsq+p2)*argsq+p1)*argsq+p0);
        value=value/(((((argsq+q4)*argsq+q3)*argsq+q2)*argsq+q1)*argsq+q0);
        return value*arg;
    }

//	Reduce argument to 0 thru 0.414, and call real arctan
    private static double msatan(double arg)
    {
        // Reduces the range with atan(x) = pi/2 - atan(1/x) and atan(x) = pi/4 +
        // atan((x-1)/(x+1)), keeping the rational approximation near zero.
        if(arg < sq2m1)
            return mxatan(arg);
        else if(arg > sq2p1) {
            return PIO2 - mxatan(1/arg);
        } else {
            return PIO2/2 + mxatan((arg-1)/(arg+1));
        }
    }

//	ARCTAN - function to compute the inverse tangent
//	of the input argument
    public static double atan(double arg)
    {
        if(arg > 0)
            return msatan(arg);
        return -msatan(-arg);
    }

//	ATAN2 - function to compute the inverse tangent
//	of the ratio of two arguments.  ATAN2 will produce
//	a correctly signed angle over a range of + or - PI
//	radians.
    public static double atan2(double arg1, double arg2)
    {
        // Catches arg2 being zero or negligible next to arg1, returning plus or minus pi/2 without
        // dividing.
        if(arg1+arg2 == arg1) {
            if(arg1 >= 0)   return PIO2;
            return -PIO2;
        }
        arg1 = atan(arg1/arg2);
        if (arg2 < 0) {
            if(arg1 <= 0)   return arg1 + Math.PI;
            return arg1 - Math.PI;
        }
        return arg1;
    }

//	ARCSIN - function to compute the inverse sine
//	of the input argument
    public static double asin(double arg)
    {
        int sign = 0;
        double temp;

        if(arg < 0) {
            arg = -arg;
            sign++;
        }
        if(arg > 1)  return(nan);
        temp = Math.sqrt(1 - arg * arg);
        // Near 1 the ratio arg/temp grows large, so the complementary form is used instead.
        if(arg > 0.7)
            temp = PIO2 - atan(temp/arg);
        else
            temp = atan(arg/temp);
        if(sign > 0)  temp = -temp;
        return temp;
    }

//	ARCCOS - function to compute the inverse cosine
//	of the input argument

    public static double acos(double arg)
    {
        if (arg > 1 || arg < -1)	return nan;
        return PIO2 - asin(arg);
    }
}
