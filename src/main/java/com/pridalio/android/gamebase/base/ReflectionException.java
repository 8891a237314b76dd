/*
 * Thrown when a module that the SDK loads by class name (an auth adapter, the store or push
 * adapter) can't be found or made.
 */
package com.pridalio.android.gamebase.base;

public class ReflectionException extends Exception {
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
