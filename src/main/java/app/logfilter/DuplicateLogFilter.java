/*
 * Flags repeated entries. filter returns 1 when an entry with the same hash of type, level and
 * message is still held within the time window; otherwise it records the entry and returns 0.
 * State is a list of LogEntryKey kept sorted oldest first and capped at maxSize. Each call first
 * drops keys older than the current time minus windowMillis, then checks for a match. By default
 * the filter holds up to 2048 keys over a 2000 ms window.
 */
package app.logfilter;

import logging.LogLevel;

import com.cynovio.android.logger.LogData;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <p>동일한 로그를 걸러내기 위한 필터 클래스</p>
 *
 */
public class DuplicateLogFilter extends LogFilter2 {

    //===============================================================================
    // Variables
    //===============================================================================

    private final List recentEntries;

    /**
     * 캐시에 저장 가능한 최대 로그 개수.
     */
    private final int maxSize;

    /**
     * 필터링을 위한 시간.
     */
    private long windowMillis;

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param maxSize      캐시에 저장할 최대 로그 개수
     * @param windowMillis 필터링을 위한 시간
     * @param enabled 활성화 여부
     */
    DuplicateLogFilter(final int maxSize, final long windowMillis, final boolean enabled) {
        super("DuplicateLogFilter", enabled);

        // Raw list of LogEntryKey ordered by creation time, oldest first, so the pruning loop can
        // stop at the first key still inside the window.
        this.recentEntries = new ArrayList();
        this.maxSize = maxSize;
        this.windowMillis = windowMillis;
    }

    /**
     * 기본 생성자
     *
     * @param enabled 활성화 여부
     */
    public DuplicateLogFilter(final boolean enabled) {
        // Defaults: at most 2048 remembered keys and a 2000 ms window.
        this(2048, 2000L, enabled);
    }

    //===============================================================================
    // Methods
    //===============================================================================

    /**
     * {@inheritDoc}
     * <p>이 필터는 '유형 + 로그 레벨 + 메시지'의 해시 문자열과 로그의 생성 시간으로 LogEntryKey를 만든다.
     * 최근 windowMillis 이내의 LogEntryKey가 recentEntries에 보관되며,
     * 같은 해시 문자열을 가진 LogEntryKey가 이미 있으면 중복된 로그로 판단하고 1을 반환한다.
     * 필요한 정보가 빠진 로그는 0을 반환한다.
     * </p>
     */
    @Override
    public int filter(final LogData logData) {
        // A disabled filter neither records nor prunes, so keys held before it was disabled are
        // still there when it is enabled again and are pruned on the next call.
        if (!isEnabled()) {
            return 0;
        }

        String type = logData.getLogType();
        LogLevel logLevel = logData.getLogLevel();
        String message = logData.getMessage();
        long timestamp = logData.getCreateTime();

        // A zero timestamp counts as missing, so such entries are never recorded or reported as
        // duplicates.
        if (type == null || logLevel == null || message == null || timestamp == 0) {
            return 0;
        }
        
        // The cutoff uses the device clock, while keys hold the entry's own timestamp; with
        // windowMillis 2000 and a clock of 10000, keys created before 8000 are dropped.
        long oldestMaintained = System.currentTimeMillis() - windowMillis;

        // 정렬된 목록의 앞쪽부터 오래된 항목을 제거한다.
        for (Iterator i = recentEntries.iterator(); i.hasNext(); ) {
            LogEntryKey key = (LogEntryKey) i.next();
            if (key.getCreateTime() < oldestMaintained) {
                i.remove();
            } else {
                // Stopping at the first recent key relies on the list being sorted by creation
                // time, which the sort below keeps true.
                break;
            }
        }

        LogEntryKey key;

        try {
            key = new LogEntryKey(type, logLevel, message, timestamp);
        } catch (NoSuchAlgorithmException e) {
            // If the hash cannot be computed, the entry passes as not a duplicate and is not
            // recorded.
            return 0;
        }

        // contains uses LogEntryKey.equals, which compares only the hash, so the same text at a
        // later time counts as a duplicate while the earlier key is held.
        if (recentEntries.contains(key)) {
            // A duplicate does not refresh the stored key, so the window runs from the first
            // occurrence: with 2000 ms and a clock matching the timestamps, repeats at 0, 1500 and
            // 2500 ms give 0, 1 and 0.
            return 1;
        } else {
            // When the list is full, index 0 is dropped; the list is sorted after every insert, so
            // that is the oldest key.
            if (recentEntries.size() >= maxSize) {
                recentEntries.remove(0);
            }

            recentEntries.add(key);

            // Sorts after each insert so a key older than those already held moves toward the
            // front; Collections.sort is stable, so keys with equal times keep their order.
            Collections.sort(recentEntries, new Comparator() {
                public int compare(final LogEntryKey o1, final LogEntryKey o2) {
                    return o1.compareCreateTime(o2);
                }

                @Override
                public int compare(final Object o1, final Object o2) {
                    // The raw Comparator's erased method casts and delegates to the typed one
                    // above.
                    return compare((LogEntryKey) o1, (LogEntryKey) o2);
                }
            });
        }

        return 0;
    }

    /**
     * 필터링을 위한 시간 설정.
     *
     * @param windowMillis 필터링을 위한 시간.
     */
    public void setWindowMillis(final long windowMillis) {
        // The next filter call prunes with the new window; keys already stored are not checked
        // again until then.
        this.windowMillis = windowMillis;
    }

    //===============================================================================
    // Override Methods
    //===============================================================================

    @Override
    public String toString() {
        // Prints each stored key through LogEntryKey.toString, oldest first.
        return recentEntries.toString();
    }

}
