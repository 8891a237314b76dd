/*
 * Type filter named "SessionLogFilter" and preset to the single type "SESSION"; filter returns 1
 * only for entries of exactly that type.
 */
package app.logfilter;

public class SessionLogFilter extends LogTypeFilter {

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param enabled 필터 활성화 상태
     */
    public SessionLogFilter(final boolean enabled) {
        super("SessionLogFilter", "SESSION", enabled);
    }

}
