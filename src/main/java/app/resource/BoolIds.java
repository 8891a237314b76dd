/*
 * Holds nine bool resource ids as non-final public static ints, set by the static initializer
 * before any field can be read.
 */
package app.resource;

/**
 * <p>리소스 Boolean(bool) 아이디 선언 클래스</p>
 *
 */
public abstract class BoolIds {
    public static int boolId1;

    public static int boolId2;

    public static int boolId3;

    public static int boolId4;

    public static int boolId5;

    public static int boolId6;

    public static int boolId7;

    public static int boolId8;

    public static int boolId9;

    static {
        // Values rise in field order from boolId1 to boolId9, in consecutive pairs or runs of
        // three.
        BoolIds.boolId1 = 2131099670;
        BoolIds.boolId2 = 2131099671;
        BoolIds.boolId3 = 2131099689;
        BoolIds.boolId4 = 2131099690;
        BoolIds.boolId5 = 2131099702;
        BoolIds.boolId6 = 2131099703;
        BoolIds.boolId7 = 2131099707;
        BoolIds.boolId8 = 2131099708;
        BoolIds.boolId9 = 2131099709;
    }
}
