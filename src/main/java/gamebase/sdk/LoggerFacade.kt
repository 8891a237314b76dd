/*
 * Gives static logging entry points that Java callers can use without an instance, because every
 * companion method is marked @JvmStatic. Each method passes its arguments to the matching
 * ToastLoggerBridge call. Nothing is stored here: a null field map goes on as an empty one, any
 * other null argument throws NullPointerException, and ToastLoggerBridge decides whether calls
 * made before init are accepted.
 */
package gamebase.sdk

import android.content.Context
import com.pridalio.android.gamebase.toastlogger.LoggerConfiguration
import com.pridalio.android.gamebase.toastlogger.data.CrashListener
import com.pridalio.android.gamebase.toastlogger.data.LoggerListener
import app.logging.ToastLoggerBridge
import logging.LogLevel

/**
 * 로거 간편 사용을 위해 스태틱 메소드 제공.
 */
class LoggerFacade {
    companion object {
        /**
         * 로거를 초기화 한다.
         */
        @JvmStatic
        fun init(context: Context?, configuration: LoggerConfiguration?) {
            ToastLoggerBridge.initialize(context!!, configuration!!)
        }

        /**
         * 크래시 정보 관리를 위한 리스너를 등록한다.
         */
        @JvmStatic
        fun setCrashListener(listener: CrashListener?) {
            ToastLoggerBridge.setCrashListener2(listener!!)
        }

        /**
         * 로그 전반에 관한 리스너를 등록한다.
         */
        @JvmStatic
        fun setLoggerListener(listener: LoggerListener?) {
            ToastLoggerBridge.setLoggerListener2(listener!!)
        }

        /**
         * Debug Log 를 쌓기 위해 사용
         * @param field 디버그로 사용하려는 필드 명
         * @param value 사용하려는 필드에 해당하는 값
         */
        @JvmStatic
        fun debug(field: String?, value: Any?) {
            ToastLoggerBridge.setUserField2(field!!, value!!)
        }

        /**
         * Error 데이터를 처리하기 위해 사용
         * @param message 로그 내용
         * @param throwable 예외
         * @param userFields User field
         */
        @JvmStatic
        fun error(
            message: String?,
            throwable: Throwable?,
            userFields: Map<String, String>?
        ) {
            ToastLoggerBridge.logError(message!!, throwable!!, userFields ?: emptyMap())
        }

        /**
         * 로그를 쌓기 위해 사용
         * @param logLevel [LogLevel]
         * @param message 로그 내용
         */
        @JvmStatic
        fun log(logLevel: LogLevel, message: String?) {
            ToastLoggerBridge.logWithLevel(logLevel, message!!, emptyMap())
        }

        /**
         * 로그를 쌓기 위해 사용, field 포함
         * @param logLevel [LogLevel]
         * @param message 로그 내용
         * @param userFields User field
         */
        @JvmStatic
        fun logWithFields(
            logLevel: LogLevel,
            message: String?,
            userFields: Map<String, String>?
        ) {
            ToastLoggerBridge.logWithLevel(logLevel, message!!, userFields ?: emptyMap())
        }

        /**
         * 로그를 쌓기 위해 사용, 포맷 제공
         * @param logLevel [LogLevel]
         * @param format 포맷 문자열
         * @param args 포맷 문자열에 대응하는 인자들
         */
        @JvmStatic
        fun logFormatted(logLevel: LogLevel, format: String?, vararg args: Any?) {
            // The spread operator expands args again, so String.format gets each format argument
            // on its own instead of one array as a single argument.
            ToastLoggerBridge.logWithLevel(logLevel, String.format(format!!, *args), emptyMap())
        }
    }
}
