/*
 * A type filter preset to three types: filter returns 1 only for entries whose type equals
 * "CRASH", "CRASH_FROM_INACTIVATED_STATE" or "HANDLED", with case counting.
 */
package app.logfilter;

import java.util.Arrays;

public class CrashLogFilter extends LogTypeFilter {

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param enabled 필터 활성화 상태
     */
    public CrashLogFilter(final boolean enabled) {
        super("CrashLogFilter", Arrays.asList("CRASH", "CRASH_FROM_INACTIVATED_STATE", "HANDLED"), enabled);
    }

}
