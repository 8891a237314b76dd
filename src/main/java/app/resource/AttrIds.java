/*
 * Holds 35 attribute resource ids as public static ints, all assigned in the static initializer.
 * Reading any field first runs class initialization, so the values are in place before any read.
 * Nothing else in the class reads or changes them.
 */
package app.resource;

/**
 * <p>리소스 속성(attr) 아이디 선언 클래스</p>
 *
 */
public abstract class AttrIds {
    /**
     * These fields are not final, so they are not compile-time constants and cannot be used as
     * switch case labels; any code with access can also reassign them.
     */
    public static int attr1;

    public static int attr2;

    public static int attr3;

    public static int attr4;

    public static int attr5;

    public static int attr6;

    public static int attr7;

    public static int attr8;

    public static int attr9;

    public static int attr10;

    public static int attr11;

    public static int attr12;

    public static int attr13;

    public static int attr14;

    public static int attr15;

    public static int attr16;

    public static int attr17;

    public static int attr18;

    public static int attr19;

    public static int attr20;

    public static int attr21;

    public static int attr22;

    public static int attr23;

    public static int attr24;

    public static int attr25;

    public static int attr26;

    public static int attr27;

    public static int attr28;

    public static int attr29;

    public static int attr30;

    public static int attr31;

    public static int attr32;

    public static int attr33;

    public static int attr34;

    public static int attr35;

    static {
        // Values rise from attr1 to attr35, with gaps between some neighbours; each is stored as
        // given, with no lookup or check.
        AttrIds.attr1 = 2130903042;
        AttrIds.attr2 = 2130903043;
        AttrIds.attr3 = 2130903045;
        AttrIds.attr4 = 2130903049;
        AttrIds.attr5 = 2130903050;
        AttrIds.attr6 = 2130903064;
        AttrIds.attr7 = 2130903068;
        AttrIds.attr8 = 2130903071;
        AttrIds.attr9 = 2130903072;
        AttrIds.attr10 = 2130903077;
        AttrIds.attr11 = 2130903078;
        AttrIds.attr12 = 2130903079;
        AttrIds.attr13 = 2130903091;
        AttrIds.attr14 = 2130903119;
        AttrIds.attr15 = 2130903131;
        AttrIds.attr16 = 2130903141;
        AttrIds.attr17 = 2130903143;
        AttrIds.attr18 = 2130903144;
        AttrIds.attr19 = 2130903145;
        AttrIds.attr20 = 2130903146;
        AttrIds.attr21 = 2130903151;
        AttrIds.attr22 = 2130903211;
        AttrIds.attr23 = 2130903232;
        AttrIds.attr24 = 2130903237;
        AttrIds.attr25 = 2130903291;
        AttrIds.attr26 = 2130903369;
        AttrIds.attr27 = 2130903441;
        AttrIds.attr28 = 2130903461;
        AttrIds.attr29 = 2130903462;
        AttrIds.attr30 = 2130903477;
        AttrIds.attr31 = 2130903478;
        AttrIds.attr32 = 2130903492;
        AttrIds.attr33 = 2130903525;
        AttrIds.attr34 = 2130903547;
        AttrIds.attr35 = 2130903548;
    }
}
