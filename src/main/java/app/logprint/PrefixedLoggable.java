/*
 * Loggable that writes to the Android log. println joins the message with any throwable's stack
 * trace and prints the text in chunks of at most 2000 characters. isLoggable admits levels at or
 * above the minimum. The prefix is only stored and returned.
 */
package app.logprint;

import android.util.Log;

import com.pridalio.android.gamebase.base.log.Loggable;

public class PrefixedLoggable implements Loggable {

    private String messagePrefix;

    @Override
    public String getMessagePrefix() {
        return messagePrefix;
    }

    @Override
    public boolean isLoggable(int minLevel, int level) {
        return level >= minLevel;
    }

    @Override
    public void println(int level, String streamName, String message, Throwable e) {
        // A null message with a throwable gives text starting with a newline; when both are null
        // the text is empty and nothing is printed.
        String fullMessage = "";
        if(message != null) {
            fullMessage += message;
        }

        if (e != null) {
            fullMessage += "\n" + Log.getStackTraceString(e);
        }

        // 긴 메시지는 2000자 단위로 나누어 출력한다.
        int length;
        // A 4500-character text prints 2000, 2000, then 500 characters: length goes 4500, 2500,
        // 500, and the loop ends at -1500.
        for (length = fullMessage.length(); length > 0; length -= 2000) {
            if (length >= 2000) {
                Log.println(level, streamName, fullMessage.substring(0, 2000));
                fullMessage = fullMessage.substring(2000);
            } else {
                Log.println(level, streamName, fullMessage);
            }
        }
    }

    @Override
    public void setMessagePrefix(String prefix) {
        messagePrefix = prefix;
    }

}
