/*
 * Base for log filters. Each filter has a fixed name and an enabled flag, both set at
 * construction, and subclasses implement filter to return an int verdict for one LogData. The
 * subclasses shown return 1 when the entry matches their rule and 0 otherwise, including whenever
 * the filter is disabled.
 */
package app.logfilter;

import com.cynovio.android.logger.LogData;

public abstract class LogFilter2 {

    //===============================================================================
    // Variables
    //===============================================================================

    private final String name;

    /**
     * Enabled 여부.
     */
    private boolean enabled;

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param name    필터 이름
     * @param enabled 필터 활성화 상태
     */
    public LogFilter2(final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    //===============================================================================
    // Methods
    //===============================================================================

    /**
     * <p>주어진 로그 데이터를 필터링한다.</p>
     *
     * @param logData 로그 데이터
     * @return 필터링 결과
     */
    public abstract int filter(final LogData logData);

    /**
     * 활성화 여부
     *
     * @return 필터 활성화 여부. {@code true}면 활성화.
     */
    public boolean isEnabled() {
        // The subclasses shown check this at the start of filter and return 0 when it is false.
        return enabled;
    }

    /**
     * 필터 이름을 반환한다.
     *
     * @return 필터 이름
     */
    public String getName() {
        // Returns the name given to the constructor, such as "DuplicateLogFilter" for that
        // subclass.
        return name;
    }

}
