/*
 * Holds one styleable id, assigned by the static initializer when the class is first used.
 */
package app.resource;

/**
 * <p>리소스 스타일(styleable) 아이디 선언 클래스</p>
 *
 */
public abstract class StyleableIds {
    public static int styleableId;

    static {
        StyleableIds.styleableId = 2130968576;
    }
}
