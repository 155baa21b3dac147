package app.resources;

/**
 * Seven ascending indices run from 0x1c to 0x157, with gaps.
 */
public abstract class DimenIds {

    public static int dimenA = 0x7f0d001c;

    public static int dimenB = 0x7f0d001e;

    public static int dimenC = 0x7f0d0151;

    public static int dimenD = 0x7f0d0152;

    public static int dimenE = 0x7f0d0154;

    public static int dimenF = 0x7f0d0155;

    public static int dimenG = 0x7f0d0157;

}
