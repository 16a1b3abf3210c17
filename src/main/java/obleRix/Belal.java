/*
 * Runs a prayer-time MIDlet: the constructor shows a progress canvas and starts a one-second timer
 * whose task first builds the screens and data objects, one step per tick, and then works as a
 * clock. In clock mode each tick derives GMT+3:30 local time from a GMT calendar and recomputes
 * the day's times through azanTime when the day changes. It also works out reminder times before
 * the first time and after the second time, and starts a sound when the current second matches.
 * Each setting lives in its own record store as one decimal string: the set methods write it as
 * record 1, and the get methods read it back on every check. The status field is shared by the
 * timer task and both check methods, and it blocks further playback until the player is seen in
 * PREFETCHED again.
 */
package obleRix;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Belal extends MIDlet{

    //---- Application Life Cycle Variables ------

    public short timerTime = 0;
    public AzanSetting azanSetting = null;
        
    public ToC toc;
    /**
     * Set by hide(). startApp checks it, so a resume after hiding brings back azanCanvas, while
     * the first start leaves the progress canvas that the constructor set.
     */
    public boolean appHide = false;
    
    //----------

    Player mediaPlayer = null;
    boolean visible = true;
    short status = 0; //1 while a sound has been started, reset to 0 when the player is prefetched again
    Date date = null; //Date Is Date Of that moment
    /**
     * Jday of the day for which azanTime last computed its times; the clock branch compares it
     * with now.Jday on each tick to notice a new day.
     */
    private long oldDay = 0;
    public ATime azanTime = null;
    /**
     * The constructor replaces this with the stored city. getCity also returns 12 when no City
     * store exists, so both defaults agree.
     */
    public int cityNumber = 12;
    public int beforeTime = 0;

    public Menu2 Menu2 = null;

    public FSure farsiSure = null;
    public ProgressCanvas progressCanvas;
    public Display display;
    public boolean playSound = false;
    public short viewPageNumber = 0; //the number of page we want to show

    public FarsiLetters farsiLetters; //to write in farsi we need pictures of farsi letters and their info data
    public short mediaWSize =   130;
    public FQuranPage farsiQuranPage = null;
    public Belal midlet;

    //-----Farsi Section Information -----
    public String arabicRootPath = "";
    public String farsiRootPath = "";
    //-----Farsi Section Information End -----


    public Time now = null;
    public AzanCanvas azanCanvas = null;

    /**
     * True while the timer task runs the numbered loading steps; step 9 sets it false, and from
     * then on every tick takes the clock branch.
     */
    private boolean loadApp = true;
    private boolean firstTime = true;

    public short LTx = 8;
    public short LTy = 8;
    public short dispW;
    /**
     * The first paint of ProgressCanvas records the screen size here. Until then dispW is 0 and
     * dispH is -1, and loading steps 3 and 5 pass on whatever values are here at that moment.
     */
    public short dispH = -1;
    protected short whiteBorder = 3;

    /**
     * Time of the reminder before the first time: azanT1 minus the Before minutes, with the second
     * fixed at 10. It is rebuilt on every clock tick.
     */
    short hBefore = 0;
    short mBefore = 0;
    short sBefore = 0;
    
    /**
     * Time of the reminder after the second time: azanT2 plus the After minutes, with the second
     * fixed at 10.
     */
    short hAfter = 0;
    short mAfter = 0;
    short sAfter = 0;
    
    
    /**
     * Built with this MIDlet as its owner. The constructor schedules it at a fixed one-second
     * rate, with the first run immediate.
     */
    TimerTask tTask = new TTask(this);
    Timer timer = new Timer();

  

    /**
     * Local clock values, written by the timer task each second and compared by the check methods.
     * PM holds Calendar.AM_PM as read from the GMT calendar.
     */
    int hour = 0;
    int minutes = 0;
    int second = 0;
    int PM = 0;
    short progressPoiner = 0;


    /**
     * Shows the progress canvas before anything is loaded, so that its first paint can record the
     * screen size the later steps use. The timer's immediate first run finds sPointer at 0, which
     * only repaints and advances, so step 1 runs about a second later.
     */
    public Belal() 
    {

        display = Display.getDisplay(this);
         
        midlet=this;
      
        progressCanvas = new ProgressCanvas(this); //constructor

        display.setCurrent(progressCanvas);
        progressCanvas.repaint();
        
        
        timer.scheduleAtFixedRate(tTask, 0, 1000);
            
        cityNumber = getCity();

}
    public void setTimeZone(int hour, int minutes){
            
        }
    
     public void getTimeZone(){
            
        }
    
    
    
    /**
     * Stores the flag as "1" or "0" in the Bidari store. When RS.getNextRecordId returns 1 the
     * value is added; otherwise record 1 is replaced, so only one value is kept. Every set method
     * below repeats this pattern with its own store name.
     */
    public void setBidari(boolean num){
    int cint=0;
        if(num==true)
            cint=1;
        else
            cint=0;
           
    RecordStore rs = null;
    

    String bidari=""+ cint;

   // Open the record store
     
   rs = RS.open("Bidari");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, bidari);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, bidari,1);
   }


   // Close the record store
   RS.close(rs);

    }
    
    /**
     * Same storage pattern in the Sobh store. Both check methods read it through getAzanSobh
     * before starting a sound at the first time.
     */
    public void setAzanSobh(boolean num){
    int cint=0;
        if(num==true)
            cint=1;
        else
            cint=0;
           
    RecordStore rs = null;
    

    String aSobh=""+ cint;

   // Open the record store
     
   rs = RS.open("Sobh");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, aSobh);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, aSobh,1);
   }


   // Close the record store
   RS.close(rs);

    }
    
    
    /**
     * Same storage pattern in the Zohr store, which the check methods read before playing at the
     * Zohr time.
     */
    public void setAzanZohr(boolean num){
    int cint=0;
        if(num==true)
            cint=1;
        else
            cint=0;
           
    RecordStore rs = null;
    

    String aZohr=""+ cint;

   // Open the record store
     
   rs = RS.open("Zohr");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, aZohr);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, aZohr,1);
   }


   // Close the record store
   RS.close(rs);

    }
    
    /**
     * Same storage pattern in the Asr store, which both check methods read before playing at the
     * azanT4 time.
     */
    public void setAzanAsr(boolean num){
    int cint=0;
        if(num==true)
            cint=1;
        else
            cint=0;
           
    RecordStore rs = null;
    

    String aAsr=""+ cint;

   // Open the record store
     
   rs = RS.open("Asr");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, aAsr);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, aAsr,1);
   }


   // Close the record store
   RS.close(rs);

    }
    
    /**
     * Minutes before the first time at which the reminder plays; 0 turns it off, because both
     * check methods require getBefore() to be non-zero. The clock branch subtracts the value from
     * azanT1 and borrows hours as needed, so 4:10 minus 30 gives 3:40.
     */
    public void setBefore(int num){
           
    RecordStore rs = null;
    

    String minutes=""+ num;

   // Open the record store
     
   rs = RS.open("Before");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, minutes);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, minutes,1);
   }


   // Close the record store
   RS.close(rs);

    }
    
/**
 * Minutes after the second time for the second reminder; 0 turns it off. The value is added to
 * azanT2 with an hour carry, so 5:50 plus 20 gives 6:10.
 */
public void setAfter(int num){
           
    RecordStore rs = null;
    

    String minutes=""+ num;

   // Open the record store
     
   rs = RS.open("After");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, minutes);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, minutes,1);
   }


   // Close the record store
   RS.close(rs);

    }

    /**
     * Updates cityNumber at once as well as the store. The clock branch itself only recomputes
     * azanTime when the day changes.
     */
    public void setCity(int num){
    cityNumber=num;   
    RecordStore rs = null;
    

    String city=""+ num;

   // Open the record store
     
   rs = RS.open("City");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, city);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, city,1);
   }


   // Close the record store
   RS.close(rs);

    }


    /**
     * Any stored value other than 1 makes PlayAzan choose azan2.amr.
     */
    public void setMoazen(int num){
           
    RecordStore rs = null;
    

    String moazen=""+ num;

   // Open the record store
     
   rs = RS.open("Moazen");
 
   if (RS.getNextRecordId(rs) ==1)
   {
     RS.addRecord(rs, moazen);
   }
   else //otherwise add a new record
   {
       RS.setRecord(rs, moazen,1);
   }


   // Close the record store
   RS.close(rs);

    }
    
    /**
     * Opens the store without creating it, so a missing store returns the default 1 (azan1.amr)
     * and writes nothing. A store with no record first gets "0" added, and 0 is returned.
     * Integer.parseInt throws if record 1 is not numeric. The other getters follow this shape with
     * their own defaults.
     */
    public int getMoazen() {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore("Moazen", false);
        } catch (Exception e) {
            return 1;
        }
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        return value;
    }
    
    /**
     * Returns 12 when the City store is missing, the same as the field's initial value; an
     * existing store with no record yields 0.
     */
    public int getCity() {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore("City", false);
        } catch (Exception e) {
            return 12;
        }
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        return value;
    }
    
    /**
     * A missing store counts as on. Only a stored 1 gives true, so an existing store with no
     * record reads as off.
     */
    public boolean getAzanZohr() {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore("Zohr", false);
        } catch (Exception e) {
            return true;
        }
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        if (value == 1) {
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * Goes through RS.open instead of a guarded openRecordStore, and an empty store gets "0",
     * which means no reminder. The clock branch reads this on every tick, so a new value from
     * setBefore applies from the next second.
     */
    public int getBefore() {
        RecordStore rs = null;

        rs = RS.open("Before");
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        return value;
    }
/**
 * Works like getBefore for the After store; 0 disables the reminder after the second time.
 */
public int getAfter() {
        RecordStore rs = null;

        rs = RS.open("After");
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        return value;
    }

    /**
     * Returns true when the Bidari store is missing; otherwise only a stored 1 reads as true.
     */
    public boolean getBidari() {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore("Bidari", false);
        } catch (Exception e) {
            return true;
        }
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        if (value == 1) {
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * Returns true when the Sobh store is missing; otherwise only a stored 1 reads as true.
     */
    public boolean getAzanSobh() {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore("Sobh", false);
        } catch (Exception e) {
            return true;
        }
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        if (value == 1) {
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * Returns true when the Asr store is missing; otherwise only a stored 1 reads as true.
     */
    public boolean getAzanAsr() {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore("Asr", false);
        } catch (Exception e) {
            return true;
        }
        if (RS.getNextRecordId(rs) == 1) {
            RS.addRecord(rs, String.valueOf('0'));
        }

        int value = Integer.parseInt(RS.getRecord(rs, 1));

        RS.close(rs);

        if (value == 1) {
            return true;
        } else {
            return false;
        }
        
    }
    
        /**
         * Closes the previous player before creating a new one, so only the newest clip holds the
         * player. The AMR clip is read from the JAR, and any exception, including one from a
         * missing resource, is caught and ignored.
         */
        public void PlaySaharReminder(){
                
        Object obj = null ;
        InputStream is = null;
        
         try {
            obj = new Object() ;
            is = obj.getClass().getResourceAsStream("/data/Sound/sahar.amr");
            if (mediaPlayer != null) mediaPlayer.close();
            mediaPlayer = Manager.createPlayer(is, "audio/amr");
            mediaPlayer.realize();
            mediaPlayer.start();
        } catch (Exception ex) {
            
        }   
        
    }
    /**
     * Chooses azan1.amr when getMoazen() is 1 and azan2.amr otherwise, closes the previous player,
     * then realizes, prefetches and starts the new one. When the clip ends the player is back in
     * PREFETCHED, and the clock tick reads that state to clear status.
     */
    public void PlayAzan(){
                
        Object obj = null ;
        InputStream is = null;
        
         try {
            obj = new Object() ;
            
           if(getMoazen()==1)
            is = obj.getClass().getResourceAsStream("/data/Sound/azan1.amr");
           else
            is = obj.getClass().getResourceAsStream("/data/Sound/azan2.amr");
            if (mediaPlayer != null) mediaPlayer.close();
            mediaPlayer = Manager.createPlayer(is, "audio/amr");
            mediaPlayer.realize();
            mediaPlayer.prefetch();
            mediaPlayer.start();
        } catch (Exception ex) {
            
        }   
        
    }
    
    
    /**
     * The vibration (2000 ms) and the backlight flash (10000 ms) sit outside the try, so they
     * happen even when the sound cannot be played.
     */
    public void PlayRabana(){
                
        Object obj = null ;
        InputStream is = null;
        
         try {
            obj = new Object() ;
            
            is = obj.getClass().getResourceAsStream("/data/Sound/rabana.amr");
            if (mediaPlayer != null) mediaPlayer.close();
            mediaPlayer = Manager.createPlayer(is, "audio/amr");
            mediaPlayer.realize();
            mediaPlayer.start();
        } catch (Exception ex) {
            
        }   
        display.vibrate(2000);
        display.flashBacklight(10000);
        
    }
    
    
        private void showApp() {
        visible = true;
        display = Display.getDisplay(this);
        
    }

    /**
     * Static, so it reaches the MIDlet only through owner; all the state it reads and writes lives
     * on that owner.
     */
    private static class TTask extends TimerTask {

        private final Belal owner;

        public TTask(Belal owner) {
            this.owner = owner;
        }

        public void run() {

            // Loading mode runs one case per tick, chosen by sPointer. The order matters, because
            // later steps use what earlier ones built: FSure needs farsiLetters, and case 9 needs
            // now, azanTime and azanCanvas.
            if( owner.loadApp ) 
            {
                switch (owner.progressCanvas.sPointer ) {
                    case 1:
                        //instance of farsi letters class
                        owner.farsiLetters = FarsiLetters.getInstance("/data/farsiPic.PNG", "/data/FarsiInfo.txt");
                        break;
                    case 2:

                        //instance of farsi sure class
                        owner.farsiSure = new FSure(owner.midlet, owner.farsiLetters);
                        break;
                    // ToC gets the size that the canvas recorded on its first paint. Changing
                    // picName and setting showBackImage makes the next repaint redraw the whole
                    // background with the second logo.
                    case 3:
                        //instance of table of contents class
                        owner.toc = new ToC(owner.midlet, owner.LTx, owner.LTy, owner.dispW, owner.dispH);
                        owner.progressCanvas.picName = "/data/Logo2.PNG";
                        owner.progressCanvas.showBackImage = true;
                        break;
                    case 4:
                        owner.Menu2 = new Menu2(owner.midlet);
                        break;

                    // The page area is inset by LTx/LTy plus whiteBorder. With the defaults 8 and
                    // 3 on a 240x320 screen, the arguments are 11, 11, 229, 309 and 3.
                    case 5:
                        //instance of farsi quran class
                        owner.farsiQuranPage = new FQuranPage(owner.midlet, owner.farsiSure,
                                (short) (owner.LTx + owner.whiteBorder),
                                (short) (owner.LTy + owner.whiteBorder),
                                (short) (owner.dispW - owner.LTx - owner.whiteBorder),
                                (short) (owner.dispH - owner.LTy - owner.whiteBorder),
                                owner.whiteBorder);
                        break;
                    // now starts from the same +12600000 ms offset that the clock branch later
                    // passes to update, so both work from the same shifted instant.
                    case 6:
                       { owner.date = new Date(); //Date Is Date Of that moment

                        long mili = owner.date.getTime() + 12600000; //Iran is GMT+3:30
                        owner.now = new Time(mili);
                        
                         owner.azanCanvas = new AzanCanvas(owner.midlet);
                        }

                        break;
                    case 7:
                        owner.azanTime = new ATime();
                       
                        break;
                    case 8:
                        owner.azanSetting =new AzanSetting(owner.midlet);
                      
                        break;
                    // The prayer times are computed here, for the city and the day held in now
                    // (the clock computes them again when the day changes), and the display then
                    // switches to azanCanvas. Setting loadApp to false ends loading, so later runs
                    // take the clock branch.
                    case 9:
                        {owner.cityNumber = owner.getCity();
                        
                        owner.beforeTime = owner.getBefore();
                            
                         owner.azanTime.getTime(owner.cityNumber, (int)owner.now.Jday, (int)owner.now.Jmonth);                         
                            
                         owner.oldDay = owner.now.Jday;
                         owner.display.setCurrent(owner.azanCanvas);
                            
                         owner.loadApp = false;}
                        break;

                    default:
                        
                }

                  // Every loading tick repaints and advances, including sPointer 0 and any default
                  // case. After case 9, loadApp is false before sPointer is read again, so no case
                  // past 9 ever runs.
                  owner.progressCanvas.repaint();
                  owner.progressCanvas.sPointer++;
                
                
            } else {
            
            // Clock mode reads GMT fields and shifts them by 3:30 by hand.
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            
            //local time is GMT+3:30
            owner.hour = cal.get(Calendar.HOUR_OF_DAY)+3;
           
            owner.minutes = cal.get(Calendar.MINUTE) +30;
            if( owner.minutes >=  60 )
            {
                owner.minutes -= 60 ;
                owner.hour +=1;
            }
            
             // Example: 20:40 GMT gives hour 23 and minute 70, which becomes minute 10 and hour
             // 24, and 24 wraps to 0, giving 00:10. At 21:45 GMT the same steps give 25:15, and
             // the test below turns it into 01:15.
             if (owner.hour == 24) {
                    owner.hour = 0;
                }
            
            if( owner.hour >  24 )
            {
                owner.hour -= 24  ;
            
            }
            
            
            owner.second = cal.get(Calendar.SECOND);
            
            owner.date = new Date();
            // Uses the same offset as loading step 6. When Jday differs from oldDay, times for the
            // new day are computed with the current cityNumber.
            owner.now.update(owner.date.getTime() + 12600000);
            // A new day gets its own times here, also while the azan screen is not painted.
            if (owner.now.Jday != owner.oldDay) {
                owner.azanTime.getTime(owner.cityNumber, (int) owner.now.Jday, (int) owner.now.Jmonth);
                owner.oldDay = owner.now.Jday;
            }
                       

            owner.PM = cal.get(Calendar.AM_PM);
            
            // Rebuilt on every tick rather than once a day, so a new Before value or a new day's
            // times take effect at once. Example: azanT1 at 4:10 with Before 30 gives minute -20,
            // and one borrow makes it 3:40, so the reminder fires at 3:40:10. An hour of -1 wraps
            // to 23.
            owner.hBefore=owner.azanTime.azanT1h;
            owner.mBefore=owner.azanTime.azanT1M;
            owner.sBefore=10;
            owner.mBefore-=owner.getBefore();           
            while(owner.mBefore<0)
            {
                owner.mBefore+=60;
                owner.hBefore--;
                if(owner.hBefore<0)
                    owner.hBefore+=24;
            }
           
            // Carries in the other direction: azanT2 at 5:50 with After 20 gives minute 70, which
            // becomes 6:10 with the reminder at 6:10:10. 23:50 plus 20 wraps the hour to 0.
            owner.hAfter=owner.azanTime.azanT2h;
            owner.mAfter=owner.azanTime.azanT2M;
            owner.sAfter=10;
            owner.mAfter+=owner.getAfter();           
            while(owner.mAfter>=60)
            {
                owner.mAfter-=60;
                owner.hAfter++;
                if(owner.hAfter>=24)
                    owner.hAfter-=24;
            }

            // A player in PREFETCHED has stopped playing, so matching is allowed again from this
            // tick on.
            if( owner.mediaPlayer != null )
            {
                if( owner.mediaPlayer.getState() == Player.PREFETCHED ){
                    owner.status = 0 ;
                }
            }

            // While a sound is marked as playing, Menu2 is repainted every second.
            if( owner.status == 1 )
            {
                owner.Menu2.repaint();
            }


            //check if we should play azan
            owner.checkForAzan();
            // checkForAzan runs first. A sound it starts sets status to 1, so this call skips the
            // same second and does not start the sound twice.
            owner.checkforazan2();

            // Repainted every second, after all the clock fields for this tick are set.
            owner.azanCanvas.repaint();
            
            }// if it is not in load time                
            
        }
    }

    /**
     * Every test needs hour, minute and second to be equal, so a time matches only on a tick that
     * falls in that second. When PM is 0 it tries the first time, then Zohr, then the Before
     * reminder as one else-if chain, and tests the After reminder separately; when PM is 1 it
     * tests only the azanT4 time.
     */
    private void checkForAzan()
    {

        // status 1 blocks all matching until the player is seen in PREFETCHED again. It is set
        // only when the azan is switched on and started; a switched-off azan leaves it 0.
        if( status == 0 )
        {
            if(PM==0)
            {
             if( azanTime.azanT1h == hour && azanTime.azanT1M == minutes && azanTime.azanT1S == second)
             {
                if(getAzanSobh()==true){
                    PlayAzan();
                    status = 1;
                }
                
            }
            else if( azanTime.azanZrh == hour && azanTime.azanZrM == minutes && azanTime.azanZrS == second)
            {
                if(getAzanZohr()==true){ 
                PlayAzan();
                status = 1;
                }
               
            }
            else if(getBefore()!=0) 
            {
                if( hBefore == hour && mBefore == minutes && second == sBefore)
                {
                
                PlaySaharReminder();
                status = 1;
                
                
                }
            }
            // Checked after the chain and only if nothing was started in this tick, so the else-if
            // order does not hide it, while a sound already started still comes first.
            if( status == 0 && hAfter == hour && mAfter == minutes && second == sAfter && getAfter()!=0)
            {
                PlaySaharReminder();
                status = 1;
                
            }
            }
            
     
            
            else if (PM == 1) {
               
                if( azanTime.azanT4h == hour && azanTime.azanT4M == minutes && azanTime.azanT4S == second)
                {
                    if(getAzanAsr()==true){
                        PlayAzan();
                        status = 1;
                    }
                    
                }
               
                
            }
        }


        
    }
    
    
    
    
    
    
   /**
    * Puts the azanT4 test in the same chain as the first time and Zohr. It runs on every tick,
    * after checkForAzan, whatever PM holds.
    */
   public void checkforazan2()
    {

        if( status == 0 )
        {
            // Same times as checkForAzan, but checked without regard to AM_PM.
            if( azanTime.azanT1h == hour && azanTime.azanT1M == minutes && azanTime.azanT1S == second)
            {
                if(getAzanSobh()==true){
                    PlayAzan();
                    status = 1;
                }
                
            }
            else if( azanTime.azanZrh == hour && azanTime.azanZrM == minutes && azanTime.azanZrS == second)
            {
                if(getAzanZohr()==true){ 
                PlayAzan();
                status = 1;
                }
               
            }
            else if(  azanTime.azanT4h == hour && azanTime.azanT4M == minutes && azanTime.azanT4S == second)
               
            {
                if(getAzanAsr()==true){
                    PlayAzan();
                    status = 1;
                }
                
            }

            //reminder before the first azan
            else if(getBefore()!=0)
            {
                if( hBefore == hour && mBefore == minutes && second == sBefore)
                {
                
                PlaySaharReminder();
                status = 1;
                
                }
            }
            //-------------------------------------------
            //reminder related to the second time
            if( status == 0 && hAfter == hour && mAfter == minutes && second == sAfter && getAfter()!=0)
            {
                PlaySaharReminder();
                status = 1;
                
            }
            
        }


        
    }
   

    /**
     * The constructor has already set the progress canvas, so the first call does nothing; after
     * hide() it shows azanCanvas again.
     */
    public void startApp() {
        if( appHide )
        {
            display = Display.getDisplay(midlet);
        
            display.setCurrent(azanCanvas);
        }
        
      
    }

    /**
     * Passing null to setCurrent asks the device to move the MIDlet to the background. The timer
     * is not cancelled here, so the clock and the sounds keep running.
     */
    public void hide( ) 
    {
        appHide = true;
        Display.getDisplay(this).setCurrent(null);
    }

    /**
     * Pages 34 and 35 fall into the first group and go back to 0. Page 33 is left out of that
     * group so that the Quran branch handles it.
     */
    public void GoBack()
    {
        // Page 32 goes back to 3. Pages 9 to 19 go back to 8, and pages 33 and 36 to 44 go back to
        // 3. The other pages in the first group go back to 0. Page 0 and pages 4 to 7 stay where
        // they are.
        if( viewPageNumber > 0 )
        {
            //if we are in Menu2
            if (viewPageNumber == 1 ||viewPageNumber == 2 || viewPageNumber == 3 || viewPageNumber == 8 || 
            			viewPageNumber == 20 || ( 21 <= viewPageNumber && viewPageNumber <= 27 ) ||
            			( 28 <= viewPageNumber && viewPageNumber <= 35 && viewPageNumber != 33) ) {



                //if we are in Farsi Refrence Page
                if( viewPageNumber == 32 )
                {
                    viewPageNumber = 3;
                }
                else
                {
                    viewPageNumber = 0;
                }	
            }
            //-- Quran Page
            else if( viewPageNumber == 33 || (36 <= viewPageNumber && viewPageNumber <= 44 ) ) 
            {
                viewPageNumber = 3;
            }
            else if( 9 <= viewPageNumber && viewPageNumber <= 19)
            {
                viewPageNumber = 8;
            }
            //-------------
        }
        GotoView( viewPageNumber );
    }

    /**
     * Only the field changes; no Displayable is set and nothing is repainted here.
     */
    public void GotoView(short pageNumber )
    {
        viewPageNumber = pageNumber;
    }

    public void pauseApp() {
    }

    /**
     * Expects farsiLetters to exist from loading step 1. Its resources are released before the
     * references are dropped.
     */
    public void destroyApp(boolean unconditional) {
        //clean up farsi letters
        farsiLetters.cleanResources();
        farsiLetters = null;
        toc = null;
        //----------------------
        }

    /**
     * destroyApp runs first, because notifyDestroyed does not call it.
     */
    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d) {
    }

    public void keyPressed(int keyCode) {
    }
    
    /**
     * Draws the loading screen: a full redraw while showBackImage is set, and otherwise one more
     * bar segment per paint.
     */
    private static class ProgressCanvas extends Canvas {
        public int sPointer; //current loading step
        /**
         * Number of segments that the outline and the segment width are sized for.
         */
        public int parts;
        /**
         * Left edge of the next segment. It starts at the bar's left edge and grows by pw with
         * each segment paint.
         */
        private int x;
        private int y ;
        private int pw;
        private int pH ;
        private final Belal owner;
        
        public boolean showBackImage;
        public boolean firstRound;
        public String picName;
        public ProgressCanvas(Belal p) {
            owner=p;

            sPointer = 0;
            parts = 7;
            x = 0;
            y = 0;
            pw = 0;
            pH = 5;
            showBackImage = true;
            firstRound = true;
            
            picName = "/data/Logo.PNG";


            // Full-screen mode is set before the first paint, so getWidth and getHeight there give
            // the whole screen.
            setFullScreenMode(true);

        }

        public void paint(Graphics g) {
            if ( showBackImage ) {
                try {

                    // Measures only once. Example: 240x320 gives pw = 240/14 = 17, x = 120 - 119/2
                    // = 61 and y = 300, so the bar is 119 pixels wide.
                    if ( firstRound )
                    {
                        owner.dispH = (short)getHeight();
                        owner.dispW = (short)getWidth();

                        pw = owner.dispW / (2 * parts)  ;
                        x = owner.dispW / 2 - ( parts * pw ) / 2;
                        y =  owner.dispH - 20 ;
                        firstRound = false;
                    }

                    g.setColor( 255, 255, 255 );
                    g.fillRect(0, 0, owner.dispW , owner.dispH);


                    // The image is loaded from the JAR on every full redraw. If loading fails, the
                    // catch is reached before showBackImage is cleared, so the next paint tries
                    // again.
                    g.drawImage(Image.createImage(  picName ),
                            (owner.dispW) / 2, (owner.dispH) / 2,
                            Graphics.VCENTER | Graphics.HCENTER);

                    //   int pw,int pH - width and height of progress bar
                    //   int x, int y - x,y for first incremental rectangle
                    //   int parts ;

                    g.setColor( 255, 0, 0);
                    // The outline lies one pixel outside the bar on each side.
                    g.drawRect(
                            owner.dispW / 2 - ( parts * pw ) / 2 - 1,
                            y - 1,
                            parts * pw + 1,
                            pH + 1);

                    // Fills from the bar's left edge up to x, so segments already drawn reappear
                    // after the full redraw that loading step 3 requests.
                    g.setColor( 130, 145, 255 );
                    g.fillRect(
                            owner.dispW / 2 - ( parts * pw ) / 2,
                            y,
                            x - ( owner.dispW / 2 - ( parts * pw ) / 2),
                            pH  );

                    showBackImage = false;
                } catch (Exception e) {
                    System.out.println("Logo.paint() " + e);
                }

            }
            
            else
                    {
                        //draw the next part of the progress bar
                     g.setColor( 130, 145, 255 );
                     // No background is cleared in this branch; each call adds one segment at x
                     // and then moves x right by pw.
                     g.fillRect(
                           x,                  //x
                           y,                  //y
                           pw,                 //pw
                           pH  );              //pH
                        x += pw;
                    }
        }
    }
}
