/*
 * The log-and-crash client behind ToastLoggerBridge. initialize takes a LoggerConfig, picks the
 * collector's log URL and, with crash reporting on, reports uncaught exceptions before the
 * previous handler runs. log and report hand each entry, with the shared user fields, to one
 * worker thread. There the filters run (the duplicate filter; the other filters are switched by
 * the collector's settings, which this client doesn't fetch), then the entry is posted as JSON and
 * the listener hears onSuccess, onFilter, onError (the collector refused it) or onSave (the
 * collector could not be reached: the entry is kept and sent again before the next one).
 * The collector is the base URL in the system property COLLECTOR_URL_PROPERTY (such as a stand-in
 * on this machine). Without it the zone's host from ServerUrls is used, which is hidden and left
 * empty here, so entries are only kept.
 */
package com.cynovio.android.logger;

import com.cynovio.android.logger.api.LoggingException;
import com.pridalio.android.gamebase.base.JsonUtil;

import com.pridalio.android.gamebase.base.log.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.log.LogProject;
import app.logfilter.DuplicateLogFilter;
import app.logfilter.LogFilter2;
import app.transport.ServerUrls;
import logging.LogLevel;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class CynoVioLogger {

    /**
     * System property holding the collector's base URL, e.g. "http://127.0.0.1:8080/".
     */
    public static final String COLLECTOR_URL_PROPERTY = "logger.collectorUrl";

    /**
     * Supplies the user fields sent with a crash report.
     */
    public interface CrashDataAdapter {
        Map<String, String> getUserFields();
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Map<String, Object> sharedFields = new ConcurrentHashMap<>();
    /** Entries kept while the collector can't be reached; read and written on the worker only. */
    private static final List<LogData> kept = new ArrayList<>();

    private static volatile LoggerConfig config;
    private static volatile URL logUrl;
    private static volatile List<LogFilter2> filters = Collections.emptyList();
    private static volatile LogListener listener;
    private static volatile CrashDataAdapter crashDataAdapter;
    private static boolean crashHandlerInstalled;

    private CynoVioLogger() {
    }

    public static synchronized void initialize(final LoggerConfig loggerConfig) throws IOException {
        String appKey = loggerConfig.getAppKey();
        if (appKey == null || appKey.trim().isEmpty()) {
            throw new IllegalArgumentException("The app key is empty.");
        }

        LogProject project = new LogProject(appKey);
        String collector = System.getProperty(COLLECTOR_URL_PROPERTY);
        logUrl = collector != null
                ? ServerUrls.logUrlFromString(collector, project)
                : ServerUrls.logUrl("PUBLIC", loggerConfig.getServiceZone(), project);
        filters = Collections.<LogFilter2>singletonList(new DuplicateLogFilter(true));
        worker.execute(kept::clear);
        config = loggerConfig;

        if (loggerConfig.isCrashReporterEnabled() && !crashHandlerInstalled) {
            crashHandlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                reportCrash(e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static void log(final LogData logData) {
        logData.addSharedFields(sharedFields);
        worker.execute(() -> process(logData));
    }

    public static void report(final String message, final Throwable throwable, final Map<String, String> userFields) {
        log(new LogData(LogData.TYPE_HANDLED, LogLevel.ERROR, message, userFields, stackTraceOf(throwable)));
    }

    public static void setCrashDataAdapter(final CrashDataAdapter adapter) {
        crashDataAdapter = adapter;
    }

    public static void setLoggerListener(final LogListener logListener) {
        listener = logListener;
    }

    public static void setUserField(final String field, final Object value) {
        sharedFields.put(field, value);
    }

    private static void reportCrash(final Throwable e) {
        LoggerConfig current = config;
        if (current == null || !current.isCrashReporterEnabled()) {
            return;
        }
        CrashDataAdapter adapter = crashDataAdapter;
        LogData crash = new LogData(LogData.TYPE_CRASH, LogLevel.FATAL, String.valueOf(e),
                adapter != null ? adapter.getUserFields() : null, stackTraceOf(e));
        crash.addSharedFields(sharedFields);
        try {
            // The process is going down: wait a little for the report to leave.
            worker.submit(() -> process(crash)).get(5, TimeUnit.SECONDS);
        } catch (Exception ignored) {
            // The crash goes on to the previous handler whether or not the report left.
        }
    }

    private static void process(final LogData logData) {
        LogListener current = listener;
        for (LogFilter2 filter : filters) {
            if (filter.filter(logData) == 1) {
                if (current != null) {
                    current.onFilter(logData, filter);
                }
                return;
            }
        }

        kept.add(logData);
        while (!kept.isEmpty()) {
            LogData next = kept.get(0);
            try {
                post(logUrl, next);
                kept.remove(0);
                if (current != null) {
                    current.onSuccess(next);
                }
            } catch (LoggingException e) {
                kept.remove(0);
                if (current != null) {
                    current.onError(next, e);
                }
            } catch (IOException e) {
                if (current != null) {
                    current.onSave(logData);
                }
                return;
            }
        }
    }

    /**
     * Sends one entry to the collector at url on the logger's worker, for a sender with a project
     * of its own (the internal report); a failure only drops the entry.
     */
    public static void send(final URL url, final LogData logData) {
        worker.execute(() -> {
            try {
                post(url, logData);
            } catch (IOException | LoggingException e) {
                Logger.d("CynoVioLogger", "send() dropped an entry : " + e.getMessage());
            }
        });
    }

    private static void post(final URL url, final LogData logData) throws IOException, LoggingException {
        if (url.getHost().isEmpty()) {
            throw new IOException("No collector address is set.");
        }
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(logData.toString(), JSON))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Map<String, Object> answer = JsonUtil.toMap(response.body() != null ? response.body().string() : null);
                Object message = answer != null ? answer.get("resultMessage") : null;
                throw new LoggingException(response.code(),
                        message != null ? message.toString() : response.message(), answer);
            }
        }
    }

    private static String stackTraceOf(final Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
