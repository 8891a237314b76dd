/*
 * Identifies one log entry for duplicate detection. The constructor hashes type, level and message
 * joined into one string and keeps the creation time. equals compares only that hash string, while
 * compareTo and compareCreateTime order keys by creation time.
 */
package app.logfilter;

import app.hash.HashUtil;
import logging.LogLevel;

import java.security.NoSuchAlgorithmException;

/**
 * 로그를 식별하기 위한 키 클래스로, 해시 문자열로 같은 로그인지 판단하고 생성 시간으로 정렬한다.
 *
 */
class LogEntryKey implements Comparable {

    //===============================================================================
    // Variables
    //===============================================================================

    private final String hashMd5;

    /**
     * Used for ordering and age checks, not by equals.
     */
    private final long createTime;

    //===============================================================================
    // Constructors
    //===============================================================================

    /**
     * 기본 생성자
     *
     * @param type       문자열
     * @param logLevel   로그 레벨
     * @param message    메시지
     * @param createTime 생성시간
     */
    LogEntryKey(final String type, final LogLevel logLevel, final String message,
                final long createTime) throws NoSuchAlgorithmException {
        // Plain concatenation with no separators, so type "AB" with message "C" and type "A" with
        // message "BC" give the same key when the levels match; the level contributes its toString
        // form.
        String key = type + logLevel + message;

        // Stores the string form of the result from HashUtil's shared instance; a
        // NoSuchAlgorithmException goes to the caller, which treats the entry as not a duplicate.
        this.hashMd5 = HashUtil.instance().hash(key).toString();
        this.createTime = createTime;
    }

    //===============================================================================
    // Methods
    //===============================================================================

    private String getHashMd5() {
        return hashMd5;
    }

    public int compareCreateTime(final LogEntryKey o2) {
        // Explicit comparisons avoid the overflow that subtracting two long times and casting the
        // result to int could cause.
        if (this.createTime < o2.getCreateTime()) {
            return -1;
        }

        if (this.createTime > o2.getCreateTime()) {
            return 1;
        }

        return 0;
    }

    long getCreateTime() {
        return createTime;
    }

    //===============================================================================
    // Override methods
    //===============================================================================

    @Override
    public int compareTo(final Object object) {
        // The cast is unchecked, so comparing with anything but a LogEntryKey throws
        // ClassCastException.
        return compareCreateTime((LogEntryKey) object);
    }

    /**
     * 해시 문자열이 같으면 같은 LogEntryKey로 판단한다.
     */
    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        if (this == object) {
            return true;
        }

        // Creation time is ignored here, which lets a repeat logged later match a stored key.
        return hashMd5.equals(((LogEntryKey) object).getHashMd5());
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + hashMd5.hashCode();
        result = 31 * result + Long.valueOf(createTime).hashCode();

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Multi-line form showing the hash and time, used when the duplicate filter prints its
        // list.
        sb.append("{\n");
        sb.append("\thashMd5= ").append(hashMd5).append('\n');
        sb.append("\tcreateTime= ").append(createTime).append('\n');
        sb.append("}");

        return sb.toString();
    }

}
