/*
 * Type filter named "NormalLogFilter" and preset to the single type "NORMAL"; filter returns 1
 * only for entries of exactly that type.
 */
package app.logfilter;

public class NormalLogFilter extends LogTypeFilter {

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param enabled 필터 활성화 상태
     */
    public NormalLogFilter(final boolean enabled) {
        super("NormalLogFilter", "NORMAL", enabled);
    }

}
