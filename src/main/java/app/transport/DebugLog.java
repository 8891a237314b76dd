/*
 * Gates debug output: log hands the tag and message to Logger.d only while the private static
 * enabled flag is true, and returns at once otherwise.
 */
package app.transport;

import com.pridalio.android.gamebase.base.log.Logger;

public abstract class DebugLog {

    //===============================================================================
    // Variables
    //===============================================================================

    /**
     * Enable flag
     */
    private static boolean enabled;

    //===============================================================================
    // Methods
    //===============================================================================

    /**
     * 로그 출력
     *
     * @param tag     태그
     * @param message 메시지
     */
    public static void log(final String tag, final String message) {
        // A false flag, which is also the field's default, drops the message before Logger is
        // reached.
        if (!enabled) {
            return;
        }

        Logger.d(tag, message);
    }

}
