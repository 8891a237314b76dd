/*
 * Holds 12 string resource ids as non-final public static ints, assigned by the static initializer
 * before any read.
 */
package app.resource;

/**
 * <p>리소스 문자열(string) 아이디 선언 클래스</p>
 *
 */
public abstract class StringIds {
    public static int stringId1;

    public static int stringId2;

    public static int stringId3;

    public static int stringId4;

    public static int stringId5;

    public static int stringId6;

    public static int stringId7;

    public static int stringId8;

    public static int stringId9;

    public static int stringId10;

    public static int stringId11;

    public static int stringId12;

    static {
        // Values rise in field order, and stringId2 to stringId11 go up by one at every step.
        StringIds.stringId1 = 2131623942;
        StringIds.stringId2 = 2131623949;
        StringIds.stringId3 = 2131623950;
        StringIds.stringId4 = 2131623951;
        StringIds.stringId5 = 2131623952;
        StringIds.stringId6 = 2131623953;
        StringIds.stringId7 = 2131623954;
        StringIds.stringId8 = 2131623955;
        StringIds.stringId9 = 2131623956;
        StringIds.stringId10 = 2131623957;
        StringIds.stringId11 = 2131623958;
        StringIds.stringId12 = 2131623962;
    }
}
