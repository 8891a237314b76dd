/*
 * A game's listener for what became of each log: sent, stopped by a filter, kept for later, or
 * failed.
 */
package com.pridalio.android.gamebase.toastlogger.data;

import com.pridalio.android.gamebase.base.GamebaseException;

public interface LoggerListener {

    void onSuccess(LogEntry logEntry);

    void onFilter(LogEntry logEntry, LogFilter logFilter);

    void onSave(LogEntry logEntry);

    void onError(LogEntry logEntry, GamebaseException error);
}
