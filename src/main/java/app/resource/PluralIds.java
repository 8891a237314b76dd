/*
 * Holds three plurals resource ids as non-final public static ints, set when the class is first
 * initialized.
 */
package app.resource;

/**
 * <p>리소스 Plural(plurals) 아이디 선언 클래스</p>
 *
 */
public abstract class PluralIds {
    public static int pluralId1;

    public static int pluralId2;

    public static int pluralId3;

    static {
        PluralIds.pluralId1 = 2131689737;
        PluralIds.pluralId2 = 2131689749;
        PluralIds.pluralId3 = 2131689750;
    }
}
