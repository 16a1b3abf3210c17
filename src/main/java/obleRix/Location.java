package obleRix;

/**
 * Mutable x,y pair; FSure updates its fields in place while drawing.
 */
public class Location {
//defining a struct for location  

    public short x;
    public short y;

    public Location(short x, short y) {
        this.x = x;
        this.y = y;

    }
}
