/*
 * Holds 45 dimension resource ids as public static ints, assigned in the static initializer. Any
 * read of a field first triggers class initialization, so callers never see the default 0. Nothing
 * else in the class uses them.
 */
package app.resource;

/**
 * <p>리소스 크기(dimen) 아이디 선언 클래스</p>
 *
 */
public abstract class DimenIds {
    /**
     * These fields are not final, so they are not compile-time constants and cannot serve as
     * switch case labels; any code with access may also overwrite them.
     */
    public static int dimenId1;

    public static int dimenId2;

    public static int dimenId3;

    public static int dimenId4;

    public static int dimenId5;

    public static int dimenId6;

    public static int dimenId7;

    public static int dimenId8;

    public static int dimenId9;

    public static int dimenId10;

    public static int dimenId11;

    public static int dimenId12;

    public static int dimenId13;

    public static int dimenId14;

    public static int dimenId15;

    public static int dimenId16;

    public static int dimenId17;

    public static int dimenId18;

    public static int dimenId19;

    public static int dimenId20;

    public static int dimenId21;

    public static int dimenId22;

    public static int dimenId23;

    public static int dimenId24;

    public static int dimenId25;

    public static int dimenId26;

    public static int dimenId27;

    public static int dimenId28;

    public static int dimenId29;

    public static int dimenId30;

    public static int dimenId31;

    public static int dimenId32;

    public static int dimenId33;

    public static int dimenId34;

    public static int dimenId35;

    public static int dimenId36;

    public static int dimenId37;

    public static int dimenId38;

    public static int dimenId39;

    public static int dimenId40;

    public static int dimenId41;

    public static int dimenId42;

    public static int dimenId43;

    public static int dimenId44;

    public static int dimenId45;

    static {
        // Values rise from dimenId1 to dimenId45 and are stored as given, with no lookup or
        // validation.
        DimenIds.dimenId1 = 2131165185;
        DimenIds.dimenId2 = 2131165187;
        DimenIds.dimenId3 = 2131165188;
        DimenIds.dimenId4 = 2131165189;
        DimenIds.dimenId5 = 2131165192;
        DimenIds.dimenId6 = 2131165193;
        DimenIds.dimenId7 = 2131165194;
        DimenIds.dimenId8 = 2131165195;
        DimenIds.dimenId9 = 2131165200;
        DimenIds.dimenId10 = 2131165201;
        DimenIds.dimenId11 = 2131165202;
        DimenIds.dimenId12 = 2131165204;
        DimenIds.dimenId13 = 2131165205;
        DimenIds.dimenId14 = 2131165206;
        DimenIds.dimenId15 = 2131165209;
        DimenIds.dimenId16 = 2131165211;
        DimenIds.dimenId17 = 2131165212;
        DimenIds.dimenId18 = 2131165214;
        DimenIds.dimenId19 = 2131165215;
        DimenIds.dimenId20 = 2131165216;
        DimenIds.dimenId21 = 2131165222;
        // dimenId22 to dimenId26, dimenId27 to dimenId36 and dimenId37 to dimenId45 each form a
        // run that goes up by one at every step.
        DimenIds.dimenId22 = 2131165233;
        DimenIds.dimenId23 = 2131165234;
        DimenIds.dimenId24 = 2131165235;
        DimenIds.dimenId25 = 2131165236;
        DimenIds.dimenId26 = 2131165237;
        DimenIds.dimenId27 = 2131165243;
        DimenIds.dimenId28 = 2131165244;
        DimenIds.dimenId29 = 2131165245;
        DimenIds.dimenId30 = 2131165246;
        DimenIds.dimenId31 = 2131165247;
        DimenIds.dimenId32 = 2131165248;
        DimenIds.dimenId33 = 2131165249;
        DimenIds.dimenId34 = 2131165250;
        DimenIds.dimenId35 = 2131165251;
        DimenIds.dimenId36 = 2131165252;
        DimenIds.dimenId37 = 2131165254;
        DimenIds.dimenId38 = 2131165255;
        DimenIds.dimenId39 = 2131165256;
        DimenIds.dimenId40 = 2131165257;
        DimenIds.dimenId41 = 2131165258;
        DimenIds.dimenId42 = 2131165259;
        DimenIds.dimenId43 = 2131165260;
        DimenIds.dimenId44 = 2131165261;
        DimenIds.dimenId45 = 2131165262;
    }
}
