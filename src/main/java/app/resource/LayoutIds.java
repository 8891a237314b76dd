/*
 * Holds 19 layout resource ids as non-final public static ints, set by the static initializer
 * before any field can be read; being non-final, they cannot be switch case labels.
 */
package app.resource;

/**
 * <p>리소스 레이아웃(layout) 아이디 선언 클래스</p>
 *
 */
public abstract class LayoutIds {
    public static int layoutId1;

    public static int layoutId2;

    public static int layoutId3;

    public static int layoutId4;

    public static int layoutId5;

    public static int layoutId6;

    public static int layoutId7;

    public static int layoutId8;

    public static int layoutId9;

    public static int layoutId10;

    public static int layoutId11;

    public static int layoutId12;

    public static int layoutId13;

    public static int layoutId14;

    public static int layoutId15;

    public static int layoutId16;

    public static int layoutId17;

    public static int layoutId18;

    public static int layoutId19;

    static {
        // Values rise from layoutId1 to layoutId19; layoutId5 to layoutId13 and layoutId14 to
        // layoutId18 go up by one at every step.
        LayoutIds.layoutId1 = 2131427328;
        LayoutIds.layoutId2 = 2131427330;
        LayoutIds.layoutId3 = 2131427331;
        LayoutIds.layoutId4 = 2131427333;
        LayoutIds.layoutId5 = 2131427339;
        LayoutIds.layoutId6 = 2131427340;
        LayoutIds.layoutId7 = 2131427341;
        LayoutIds.layoutId8 = 2131427342;
        LayoutIds.layoutId9 = 2131427343;
        LayoutIds.layoutId10 = 2131427344;
        LayoutIds.layoutId11 = 2131427345;
        LayoutIds.layoutId12 = 2131427346;
        LayoutIds.layoutId13 = 2131427347;
        LayoutIds.layoutId14 = 2131427349;
        LayoutIds.layoutId15 = 2131427350;
        LayoutIds.layoutId16 = 2131427351;
        LayoutIds.layoutId17 = 2131427352;
        LayoutIds.layoutId18 = 2131427353;
        LayoutIds.layoutId19 = 2131427414;
    }
}
