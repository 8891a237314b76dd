/*
 * Matches entries at or above a threshold level. filter returns 1 when LogLevel.isAtLeast accepts
 * the entry's level against the stored threshold. It returns 0 when the level is lower or missing,
 * or when the filter is disabled. The public constructor starts the threshold at LogLevel.DEFAULT,
 * and setLevel can change it later.
 */
package app.logfilter;

import logging.LogLevel;

import com.cynovio.android.logger.LogData;

/**
 * 지원하는 로그 레벨을 필터링하기 위한 클래스
 *
 */
public class LogLevelFilter extends LogFilter2 {

    //===============================================================================
    // Constants
    //===============================================================================

    /**
     * 기본 로그 레벨.
     */
    private static final LogLevel defaultLevel = LogLevel.DEFAULT;

    //===============================================================================
    // Variables
    //===============================================================================

    /**
     * 로그 레벨.
     */
    private LogLevel level;

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param name    필터 이름
     * @param level   처리할 로그 레벨
     * @param enabled 활성화 여부
     */
    LogLevelFilter(final String name, final LogLevel level, final boolean enabled) {
        super(name, enabled);

        this.level = level;
    }

    /**
     * 기본 생성자
     *
     * @param enabled 활성화 여부
     */
    public LogLevelFilter(final boolean enabled) {
        // The public path fixes the name "LogLevelFilter" and the threshold LogLevel.DEFAULT.
        this("LogLevelFilter", defaultLevel, enabled);
    }

    //===============================================================================
    // Methods
    //===============================================================================

    /**
     * {@inheritDoc}
     * <p>이 필터는 로그 레벨을 통해 로그를 필터링한다.</p>
     */
    @Override
    public int filter(final LogData logData) {
        // The level is read before the enabled check, so a missing level and a disabled filter
        // both lead to the same 0 below.
        LogLevel level = logData.getLogLevel();

        if (level == null || !isEnabled()) {
            // 로그 레벨이 없거나 비활성화 상태면 0을 반환한다.
            return 0;
        }

        // The verdict is whatever isAtLeast returns for the entry's level against the current
        // threshold, mapped to 1 for true and 0 for false.
        return (level.isAtLeast(this.level)) ? 1 : 0;
    }

    /**
     * 필터 기준 로그 레벨을 설정한다.
     *
     * @param level 필터에서 처리할 로그 레벨
     */
    public void setLevel(final LogLevel level) {
        // The next filter call uses the new threshold; the value is stored without validation.
        this.level = level;
    }

}
