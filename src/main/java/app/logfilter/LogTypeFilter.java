/*
 * Matches entries by type. filter returns 1 when the entry's type equals any member of the type
 * set, and 0 otherwise or when the filter is disabled. The set is a CopyOnWriteArraySet filled
 * from a list at construction and replaced by setTypes. Duplicates in the list collapse to one
 * member. Subclasses preset a list or a single type.
 */
package app.logfilter;

import com.cynovio.android.logger.LogData;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 지원하는 로그 타입을 필터링하기 위한 클래스
 *
 */
public class LogTypeFilter extends LogFilter2 {

    //===============================================================================
    // Variables
    //===============================================================================

    /**
     * 처리할 로그 타입 집합.
     */
    private final Set types;

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param name    필터 이름
     * @param types   처리할 로그 타입
     * @param enabled 활성화 여부
     */
    public LogTypeFilter(final String name, final List types, final boolean enabled) {
        super(name, enabled);

        // A copy-on-write set lets filter iterate over a snapshot while setTypes changes the
        // contents; each change copies the backing array.
        this.types = new CopyOnWriteArraySet();

        // A null list leaves the set empty, so filter returns 0 for every entry.
        if (types != null) {
            this.types.addAll(types);
        }
    }

    /**
     * 기본 생성자
     *
     * @param name    필터 이름
     * @param type    처리할 로그 타입
     * @param enabled 활성화 여부
     */
    LogTypeFilter(final String name, final String type, final boolean enabled) {
        // A null type becomes a null list rather than a list holding null, which keeps null out of
        // the set that filter calls equals on.
        this(name, type != null ? Collections.singletonList(type) : null, enabled);
    }

    /**
     * 기본 생성자
     *
     * @param enabled 활성화 여부
     */
    public LogTypeFilter(final boolean enabled) {
        // The cast selects the single-type constructor; the resulting filter matches nothing until
        // setTypes supplies types.
        this("LogTypeFilter", (String) null, enabled);
    }

    //===============================================================================
    // Methods
    //===============================================================================

    /**
     * <p>이 필터는 로그 타입을 통해 로그를 필터링한다.</p>
     */
    @Override
    public int filter(final LogData logData) {
        if (!isEnabled()) {
            return 0;
        }

        // The cast is unchecked; a non-String element from the list given would throw
        // ClassCastException here.
        for (String type : (Set<String>) types) {

            // equals is called on the stored type, so an entry with a null type gives false rather
            // than an exception.
            if (type.equals(logData.getLogType())) {
                return 1;
            }

        }

        return 0;
    }

    /**
     * 처리할 로그 타입을 설정한다.
     *
     * @param types 필터에서 처리할 로그 타입.
     */
    public void setTypes(List types) {
        // Clearing first makes this a replacement, not a merge; passing null leaves the filter
        // matching nothing.
        if (!this.types.isEmpty()) {
            this.types.clear();
        }

        if (types != null) {
            this.types.addAll(types);
        }
    }

}
