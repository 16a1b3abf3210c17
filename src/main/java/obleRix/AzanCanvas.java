/*
 * Full-screen canvas that paints the midlet's main view and turns key and pointer presses into
 * view changes. Each paint layers a grey fill, the centred background, a content panel with the
 * date, the clock and four rows of times taken from midlet.azanTime, the chosen city's name read
 * from a resource, the two soft-key images, and then any menu, about or stop overlay. keyPressed
 * changes the flags showMenu and about, the selections iMenuItem and iItem and midlet.status, then
 * calls repaint, so the next paint shows the new state. Text glyphs come from midlet.farsiLetters
 * by numeric code and are placed right to left by subtracting each glyph's width from x.
 */
package obleRix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AzanCanvas extends Canvas {

    private boolean saveBtn = false;
    private boolean showGoToNumberlast = false;
    private boolean about = false;
    public boolean showMenu = false;
    private boolean showGoToInterface = false;
    /**
     * Refilled by readCityMenu on every call to showCityName. Bytes past the end of the resource
     * are set to -1, which showCityName reads as end of text, so a data byte of 255 would also
     * stop it.
     */
    private byte[] textBuffer;//To Keep The Text
    /**
     * Selection in the two-item list shown when the menu is closed: 0 or 1, wrapping at both ends.
     */
    private short iItem = 0;
    /**
     * Menu selection, 0 to 2, wrapping. drawMenu uses it to place the highlight image.
     */
    private short iMenuItem = 0;
    private Image backGround = null;
    private Image okImage = null;
    private Image azanContent = null;
    private Image hideImage = null;
    private Image menuImage = null;
    public short goToNumber = 0;
    /**
     * Set to the old goToNumber when FIRE is pressed on list item 1, just before goToNumber is
     * reset to 0.
     */
    public short goToNumberLast = 0;
    private Belal midlet;
    short xCenter = 0;
    short yCenter = 0;
    Image slash;

    /**
     * Full-screen mode is set before the size is read, so the centre values use the full-screen
     * size. They are computed only here and do not follow later size changes. One failed image
     * load skips the loads after it and leaves those images null.
     */
    public AzanCanvas(Belal midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        try {
            backGround = Image.createImage("/data/Back.png");
            slash = Image.createImage("/data/eslash.png");
            okImage = Image.createImage("/data/ok.png");
            azanContent = Image.createImage("/data/azanN.png");
            hideImage = Image.createImage("/data/hide.png");
            menuImage = Image.createImage("/data/menu.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }


        xCenter = (short) (getWidth() / 2);
        yCenter = (short) (getHeight() / 2);

        textBuffer = new byte[500];


    }

    /**
     * Reads the resource byte by byte until readByte throws at its end, then pads the rest of the
     * buffer with -1. For a 120-byte file, the failed read happens after i++ has already moved i
     * to 121. i-- brings it back to 120, so indexes 120 to 499 become -1. If the resource is
     * missing, the first read fails and the whole buffer becomes -1, so no city name is drawn.
     */
    void readCityMenu() {

        DataInputStream dis = null; //Defining a Data Input Stream 
        InputStream is = null; //Defining an Input Stream 
        short i = 0;

        try {
            is = this.getClass().getResourceAsStream("/data/ToC5"); // Getting Input Object 
            dis = new DataInputStream(is); //Converting Normal Input Object To DataInputStream 

            try {
                for (;;) {
                    textBuffer[i++] = dis.readByte();
                }

            } catch (Exception ex) {

                i--; //The Failed Read Already Advanced i
                for (; i < textBuffer.length; i++) {
                    textBuffer[i] = -1;
                }

            }
            dis.close();
        } catch (Exception ex) {
            System.out.println("Cant Load Confg File");
        }


    }

    /**
     * Draws a fixed label from the oghat codes, starting at width/2 + 50 and moving left. It then
     * continues from the same x with the record in textBuffer whose index equals
     * midlet.cityNumber. Records are counted from 1, and each byte 195 moves to the next one. For
     * cityNumber 3, only the bytes after the second 195 and before the third are drawn. The method
     * always returns true.
     */
    boolean showCityName(Graphics g) {


        readCityMenu();


        short counter = 0;
        short x = (short) (getWidth() / 2 + 50);
        short y = 10;

        short cityTempNumber = 1;
        short ch;
        /////////////////////////////Show City Name
        byte oghat[] = new byte[11];
        // Glyph codes for getImageOfCode. Values above 127 are stored through byte casts and
        // mapped back to 128 to 255 in the loop.
        oghat[0] = 6;
        oghat[1] = 34;
        oghat[2] = 76;
        oghat[3] = (byte) 150;
        oghat[4] = 9;
        oghat[5] = 67;
        oghat[6] = (byte) 160;
        oghat[7] = 72;
        oghat[8] = (byte) 179;
        oghat[9] = (byte) 195;//End OF Text
        short k = 0;
        // Any exception while drawing the label ends it early but does not stop the city name
        // below.
        try {
            // The comparison runs before the +256 step, on the sign-extended value. (byte) 195 is
            // -61 and matches the stored byte exactly.
            while ((ch = oghat[k]) != (byte) 195) {

                k++;
                // Java bytes are signed. (byte) 150 is stored as -106, and adding 256 gives back
                // 150.
                if (ch < 0) {
                    ch = (short) (ch + 256);
                }

                Image element = midlet.farsiLetters.getImageOfCode(ch);
                x -= element.getWidth();
                g.drawImage(element, x, y, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception ex) {
        }
        // The walk stops at the first -1 padding byte written by readCityMenu.
        while (textBuffer[counter] != -1) {
            ch = textBuffer[counter];

            if (ch < 0) {
                ch = (short) (ch + 256);
            }

            // Code 189 is skipped wherever it appears and never drawn.
            if (ch == 189) {
                counter++;
                continue;
            }

            if (ch == 195) {
                if (ch == 196) {
                    counter++;
                    continue;
                } else if (ch == 195) {
                    cityTempNumber++;
                }
            } else {
                // Bytes outside the selected record are read but not drawn, so x moves only for
                // the chosen city.
                if (cityTempNumber == midlet.cityNumber) {
                    try {
                        Image element = midlet.farsiLetters.getImageOfCode(ch);
                        x -= element.getWidth();
                        g.drawImage(element, x, y, Graphics.TOP | Graphics.LEFT);
                    } catch (Exception E) {
                        System.out.println("Cant Load Image Code ");
                    }
                }
            }
            counter++;
        }
        return true;
    }

    /**
     * Computes the times for the current city and day/month first, so the azanTime fields read
     * below match them. Every row starts 5 px left of the content image, which paint anchors at
     * width - LTx. showFarsiNumber does not move x, so the gaps between fields are fixed pixel
     * offsets, not widths measured from the digits drawn.
     */
    public void drawAzanContent(Graphics g) {
        midlet.azanTime.getTime(midlet.cityNumber, (int) midlet.now.Jday, (int) midlet.now.Jmonth);

        short x = (short) (getWidth() - midlet.LTx - azanContent.getWidth() - 5);
        short y = (short) (midlet.farsiLetters.lineHeight * 3);



        x -= 5;//Space Before Date Value In Azan Content Ui

        showFarsiNumber(g, (short) midlet.now.Jday, x, y);

        x -= 13;
        // The slash is anchored by its right edge, 13 px left of where the day's digits end.
        g.drawImage(slash, x, y + 2, Graphics.TOP | Graphics.RIGHT);

        x -= 10;
        showFarsiNumber(g, (short) midlet.now.Jmonth, x, y);

        x -= 10; //Space Between / Symbol

        g.drawImage(slash, x, y + 2, Graphics.TOP | Graphics.RIGHT);

        x -= 10;

        showFarsiNumber(g, (short) midlet.now.Jyear, x, y);

        /////Time/////////Time/////////Time/////////Time/////////Time/////////Time/////////Time

        y += 16;
        x = (short) (getWidth() - midlet.LTx - azanContent.getWidth() - 5);

        showFarsiNumber(g, (short) midlet.second, x, y);

        x -= 20; //Space Between . Symbol
        g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.LEFT);

        showFarsiNumber(g, (short) midlet.minutes, x, y);

        x -= 20; //Space Between . Symbol
        g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.LEFT);

        showFarsiNumber(g, (short) midlet.hour, x, y);

        ////////////////////////////
        ////////Azan Time 1///////////
        ////////////////////////////

        x = (short) (getWidth() - midlet.LTx - azanContent.getWidth() - 5);

        // The time rows start 20 px below the clock and are 12 px apart. Each row draws its S, M
        // and h fields right to left, with a dot glyph right-anchored 25 px before each of the
        // next two fields.
        y += 20;


        x -= 5;//Space Before Time Value In Azan Content Ui


        showFarsiNumber(g, midlet.azanTime.azanT1S, x, y);

        x -= 25; //Space Between . Symbol
        try {
            g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);
        } catch (Exception ex) {
        }

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanT1M, x, y);

        x -= 25; //Space Between . Symbol
        try {
            g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);
        } catch (Exception ex) {
        }

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanT1h, x, y);

        ////////////////////////////
        ////////Azan Time 2///////////
        ////////////////////////////

        y += 12;

        x = (short) (getWidth() - midlet.LTx - azanContent.getWidth() - 5);




        x -= 5;//Space Before Time Value In Azan Content Ui

        showFarsiNumber(g, midlet.azanTime.azanT2S, x, y);

        x -= 25; //Space Between . Symbol
        try {
            g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);
        } catch (Exception ex) {
        }

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanT2M, x, y);

        x -= 25; //Space Between . Symbol
        try {
            g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);
        } catch (Exception ex) {
        }

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanT2h, x, y);


        y += 12;
        x = (short) (getWidth() - midlet.LTx - azanContent.getWidth() - 5);



        showFarsiNumber(g, midlet.azanTime.azanZrS, x, y);





        x -= 25; //Space Between . Symbol
        g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanZrM, x, y);

        x -= 25; //Space Between . Symbol
        g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanZrh, x, y);



        ////////////////////////////
        ////////Azan Time 4///////////
        ////////////////////////////

        y += 12;
        x = (short) (getWidth() - midlet.LTx - azanContent.getWidth() - 5);


        showFarsiNumber(g, midlet.azanTime.azanT4S, x, y);

        x -= 25; //Space Between . Symbol
        g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);

        x -= 5;
        showFarsiNumber(g, midlet.azanTime.azanT4M, x, y);

        x -= 25; //Space Between . Symbol
        g.drawImage(midlet.farsiLetters.getImageOfCode((short) 46), x, y, Graphics.TOP | Graphics.RIGHT);

        x -= 5;

        showFarsiNumber(g, midlet.azanTime.azanT4h, x, y);

    }

    /**
     * Draw order sets the stacking: the overlays come last so they cover the panel and the soft
     * keys. City data and overlay images are reloaded on every paint.
     */
    @Override
    public void paint(Graphics g) {
        g.setColor(100, 100, 100);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(backGround, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        g.drawImage(azanContent, getWidth() - midlet.LTx, midlet.farsiLetters.lineHeight * 3, Graphics.TOP | Graphics.RIGHT);
        drawAzanContent(g);

        showCityName(g);

        g.drawImage(menuImage, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(hideImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);

        if (showMenu) {
            drawMenu(g);

        }

        // The about image is loaded and drawn on each paint while the flag is set. If loading
        // fails, nothing is drawn.
        if (about) {
            try {

                Image aboutIm = Image.createImage("/data/about.PNG");
                g.drawImage(aboutIm, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);




            } catch (Exception ex) {
            }

        }
        // Status 1 shows the stop overlay. A FIRE press in keyPressed stops the player and clears
        // the status.
        if (midlet.status == 1) {
            showStopAzan(g);
        }
        System.gc();
    }

    void showStopAzan(Graphics g) {
        try {

            Image noIm = Image.createImage("/data/no.png");
            g.drawImage(noIm, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        } catch (Exception ex) {
        }

    }

    /**
     * Draws the menu box, then a highlight image over the selected row at the same left edge. The
     * offsets from centre are -30, -11 and +8 for items 0, 1 and 2. Any other index draws no
     * highlight.
     */
    public void drawMenu(Graphics g) {

        g.setColor(100, 100, 100);

        try {

            Image menuIm = Image.createImage("/data/mMenu.png");
            g.drawImage(menuIm, getWidth() / 2-52, getHeight() / 2 - 35, Graphics.TOP | Graphics.LEFT);

            if (iMenuItem == 0) { ///Tanzimat 


                Image menuIm2 = Image.createImage("/data/config2.png");
                g.drawImage(menuIm2, getWidth() / 2-52, getHeight() / 2 - 30, Graphics.TOP | Graphics.LEFT);


            } else if (iMenuItem == 1) { //Desar

                Image menuIm2 = Image.createImage("/data/about2.png");
                g.drawImage(menuIm2, getWidth() / 2-52, getHeight() / 2 -11, Graphics.TOP | Graphics.LEFT);

            } else if (iMenuItem == 2) {//Khorooj

                Image menuIm2 = Image.createImage("/data/exit2.png");
                g.drawImage(menuIm2, getWidth() / 2-52, getHeight() / 2 + 8, Graphics.TOP | Graphics.LEFT);

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When status is 1, FIRE only stops the player and clears the status. Otherwise keys go to the
     * menu branch or the list branch, and the left soft key (-6) check at the end runs after
     * either branch. Every path ends in repaint.
     */
    protected void keyPressed(int keyCode) {
        if (midlet.status == 1 && getGameAction(keyCode) == FIRE) {
            try {
                midlet.mediaPlayer.stop();

            } catch (Exception ex) {
            }
            midlet.status = 0;

        } else {
            if (showMenu) {
                switch (getGameAction(keyCode)) {
                    case UP:
                        if (iMenuItem > 0) {
                            iMenuItem--;
                        } else {
                            iMenuItem = 2;
                        }
                        break;
                    case DOWN:
                        if (iMenuItem < 2) {
                            iMenuItem++;
                        } else {
                            iMenuItem = 0;
                        }
                        break;
                    case FIRE:

                        if (iMenuItem == 1) { //About 
                            about = true;
                        } else if (iMenuItem == 0) { //Konfig 
                            midlet.display.setCurrent(midlet.azanSetting);
                        } else if (iMenuItem == 2) { //Khorooj
                            midlet.exitMIDlet();
                        }
                        break;
                }

                // With item 1 selected, -6 does nothing here. Only the toggle further down runs,
                // and it closes the menu.
                if (keyCode == -6) {
                    if (iMenuItem != 1) { // 1In Jaye About Hast
                        if (iMenuItem == 0) { //Konfig
                            midlet.display.setCurrent(midlet.azanSetting);

                        } else if (iMenuItem == 2) {//khorooj Az Barname
                            midlet.exitMIDlet();
                        }
                    }
                } else if (keyCode == -7) {
                    if (about) {
                        about = false;
                    }

                    if (showMenu) {
                        showMenu = false;
                    }
                }
            } else {
                switch (getGameAction(keyCode)) {
                    case UP:
                        if (iItem > 0) {
                            iItem--;
                        } else {
                            iItem = 1;
                        }
                        break;
                    case DOWN:
                        if (iItem < 1) {
                            iItem++;
                        } else {
                            iItem = 0;
                        }

                        break;
                    case FIRE:
                        // FIRE on item 1 toggles showGoToInterface. showGoToNumberlast is only
                        // ever set to true, on opening.
                        if (iItem == 1) {//Interface GOTO Item
                            goToNumberLast = goToNumber;
                            goToNumber = 0;
                            if (showGoToInterface == false) {//Interface Appear
                                showGoToInterface = true;
                                showGoToNumberlast = true;
                            } else {
                                showGoToInterface = false;
                            }
                            repaint();

                        } else if (iItem == 0 && !showGoToInterface) {//Only When The GoTo Interface Is Hidden
                            midlet.toc.SetFileParameter((short) 5);
                            midlet.display.setCurrent(midlet.toc);
                        }
                        break;
                }
                // Outside the menu, -7 clears about, marks the midlet as not visible and calls its
                // hide method.
                if (keyCode == -7) {
                    if (about) {
                        about = false;
                    }
                    midlet.visible = false;
                    midlet.hide();

                }
            }

            // -6 toggles the menu. It opens the menu from the main view and closes it from the
            // menu view, where the branch above may already have switched screens or exited.
            if (keyCode == -6) {
                if (about) {
                    about = false;
                }
                //LiftButtun Me Tavanim Menu Ro Bebinim
                if (showMenu == false) {
                    showMenu = true;
                } else {
                    showMenu = false;
                }
            }
        }
        repaint();
    }

    /**
     * Example, 305: the loop draws digit 5 (code 202), then 0 (code 197), then 3 (code 200), each
     * one further left. The loop then stops, since number is 0 and element is no longer null.
     */
    public void showFarsiNumber(Graphics g, short number, short x, short y) {

        short ch;
        Image element = null;
        // Digits come out least significant first and each is drawn left of the previous one, so
        // the number reads correctly. Zero draws one digit 0, negative values draw nothing, and x
        // is a local copy, so callers must move their own cursor.
        while ((number > 0) || (number == 0 && element == null)) {
            ch = (short) (number % 10);
            if (ch < 0) {
                break;
            }


            number = (short) (number / 10);

            element = midlet.farsiLetters.getImageOfCode((short) (ch + 197)); //ch Adade 0 To 9 Hast Bayad +197 Koni
            x = (short) (x - element.getWidth());
            g.drawImage(element, x, y, Graphics.TOP | Graphics.LEFT);
        }

    }

    /**
     * Key release, key repeat and drag are ignored, so holding a key moves a selection only once.
     */
    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * A tap with x less than 35 px from the right edge and y less than 10 px from the bottom
     * switches to midlet.Menu2. This is the corner where hideImage is drawn.
     */
    protected void pointerPressed(int x, int y) {
        if ((getWidth() - x) < 35 && (getHeight() - y) < 10) {
            midlet.display.setCurrent(midlet.Menu2);
        }

    }

    protected void pointerReleased(int x, int y) {
    }
}
