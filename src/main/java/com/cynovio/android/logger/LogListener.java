/*
 * Hears what became of each entry: sent (onSuccess), stopped by a filter (onFilter), kept because
 * the collector could not be reached (onSave), or refused by the collector (onError). Called on the
 * logger's worker thread.
 */
package com.cynovio.android.logger;

import app.logfilter.LogFilter2;

public interface LogListener {

    void onError(LogData logData, Exception exception);

    void onSuccess(LogData logData);

    void onSave(LogData logData);

    void onFilter(LogData logData, LogFilter2 logFilter);
}
