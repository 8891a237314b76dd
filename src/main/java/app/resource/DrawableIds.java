/*
 * Holds 41 drawable resource ids as public static ints, assigned in the static initializer. Class
 * initialization runs before the first read of any field, so callers never see an unset value. The
 * class itself has no other behaviour.
 */
package app.resource;

/**
 * <p>리소스 캔버스(drawable) 아이디 선언 클래스</p>
 *
 */
public abstract class DrawableIds {
    /**
     * These fields are not final, so they are not compile-time constants and cannot be switch case
     * labels; any code with access may reassign them.
     */
    public static int drawableId1;

    public static int drawableId2;

    public static int drawableId3;

    public static int drawableId4;

    public static int drawableId5;

    public static int drawableId6;

    public static int drawableId7;

    public static int drawableId8;

    public static int drawableId9;

    public static int drawableId10;

    public static int drawableId11;

    public static int drawableId12;

    public static int drawableId13;

    public static int drawableId14;

    public static int drawableId15;

    public static int drawableId16;

    public static int drawableId17;

    public static int drawableId18;

    public static int drawableId19;

    public static int drawableId20;

    public static int drawableId21;

    public static int drawableId22;

    public static int drawableId23;

    public static int drawableId24;

    public static int drawableId25;

    public static int drawableId26;

    public static int drawableId27;

    public static int drawableId28;

    public static int drawableId29;

    public static int drawableId30;

    public static int drawableId31;

    public static int drawableId32;

    public static int drawableId33;

    public static int drawableId34;

    public static int drawableId35;

    public static int drawableId36;

    public static int drawableId37;

    public static int drawableId38;

    public static int drawableId39;

    public static int drawableId40;

    public static int drawableId41;

    static {
        // Values rise from drawableId1 to drawableId41 and are stored as given, with no lookup or
        // check.
        DrawableIds.drawableId1 = 2131230765;
        DrawableIds.drawableId2 = 2131230766;
        DrawableIds.drawableId3 = 2131230767;
        DrawableIds.drawableId4 = 2131230770;
        DrawableIds.drawableId5 = 2131230771;
        DrawableIds.drawableId6 = 2131230773;
        DrawableIds.drawableId7 = 2131230777;
        DrawableIds.drawableId8 = 2131230779;
        DrawableIds.drawableId9 = 2131230780;
        DrawableIds.drawableId10 = 2131230788;
        DrawableIds.drawableId11 = 2131230830;
        DrawableIds.drawableId12 = 2131230861;
        DrawableIds.drawableId13 = 2131230862;
        DrawableIds.drawableId14 = 2131230866;
        DrawableIds.drawableId15 = 2131230867;
        DrawableIds.drawableId16 = 2131230871;
        DrawableIds.drawableId17 = 2131230894;
        DrawableIds.drawableId18 = 2131230916;
        DrawableIds.drawableId19 = 2131231001;
        DrawableIds.drawableId20 = 2131231029;
        // drawableId20 to drawableId22 and drawableId23 to drawableId30 form runs that go up by
        // one at every step; the other neighbours have larger gaps.
        DrawableIds.drawableId21 = 2131231030;
        DrawableIds.drawableId22 = 2131231031;
        DrawableIds.drawableId23 = 2131231034;
        DrawableIds.drawableId24 = 2131231035;
        DrawableIds.drawableId25 = 2131231036;
        DrawableIds.drawableId26 = 2131231037;
        DrawableIds.drawableId27 = 2131231038;
        DrawableIds.drawableId28 = 2131231039;
        DrawableIds.drawableId29 = 2131231040;
        DrawableIds.drawableId30 = 2131231041;
        DrawableIds.drawableId31 = 2131231054;
        DrawableIds.drawableId32 = 2131231061;
        DrawableIds.drawableId33 = 2131231064;
        DrawableIds.drawableId34 = 2131231079;
        DrawableIds.drawableId35 = 2131231080;
        DrawableIds.drawableId36 = 2131231097;
        DrawableIds.drawableId37 = 2131231098;
        DrawableIds.drawableId38 = 2131231101;
        DrawableIds.drawableId39 = 2131231102;
        DrawableIds.drawableId40 = 2131231105;
        DrawableIds.drawableId41 = 2131231109;
    }
}
