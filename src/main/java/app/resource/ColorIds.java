/*
 * Holds eight color resource ids as non-final public static ints, assigned when the class is first
 * initialized; they cannot be used as switch case labels.
 */
package app.resource;

/**
 * <p>리소스 색상(color) 아이디 선언 클래스</p>
 *
 */
public abstract class ColorIds {
    public static int colorId1;

    public static int colorId2;

    public static int colorId3;

    public static int colorId4;

    public static int colorId5;

    public static int colorId6;

    public static int colorId7;

    public static int colorId8;

    static {
        // Values rise from colorId1 to colorId8; the first two are consecutive, and so are the
        // last six.
        ColorIds.colorId1 = 2131034133;
        ColorIds.colorId2 = 2131034134;
        ColorIds.colorId3 = 2131034147;
        ColorIds.colorId4 = 2131034148;
        ColorIds.colorId5 = 2131034149;
        ColorIds.colorId6 = 2131034150;
        ColorIds.colorId7 = 2131034151;
        ColorIds.colorId8 = 2131034152;
    }
}
