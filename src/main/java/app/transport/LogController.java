/*
 * Debug-log gate with a public switch: setEnabled writes the shared static flag, and every later
 * log call checks it before passing the tag and message to Logger.d.
 */
package app.transport;

import com.pridalio.android.gamebase.base.log.Logger;

public abstract class LogController {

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
        // The flag starts false, so nothing is forwarded until setEnabled(true) has run.
        if (!enabled) {
            return;
        }

        Logger.d(tag, message);
    }

    /**
     * 디버그 모드를 설정한다.<br> 이 설정값에 따라서 로그를 출력한다.
     */
    public static void setEnabled(final boolean enabled) {
        // The flag is static, so the change applies to every caller of log at once.
        LogController.enabled = enabled;
    }

}
