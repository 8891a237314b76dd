/*
 * The scheme table of the engine bridge: each plugin registers one delegate per scheme when it is
 * created, and UnityMessageReceiver looks the delegate up by the scheme of each request. An async
 * delegate answers later through the GamebaseListener; a sync delegate returns its answer. A
 * scheme registered again keeps the last delegate.
 */
package com.pridalio.android.gamebase.plugin.communicator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DelegateManager {
    public interface AsyncDelegate {
        void onAsyncDelegate(String jsonData, GamebaseListener listener);
    }

    public interface SyncDelegate {
        String onSyncDelegate(String jsonData, GamebaseListener listener);
    }

    private static final Map<String, AsyncDelegate> asyncDelegates = new ConcurrentHashMap<>();
    private static final Map<String, SyncDelegate> syncDelegates = new ConcurrentHashMap<>();

    public static void addAsyncDelegate(String scheme, AsyncDelegate delegate) {
        asyncDelegates.put(scheme, delegate);
    }

    public static void addSyncDelegate(String scheme, SyncDelegate delegate) {
        syncDelegates.put(scheme, delegate);
    }

    public static AsyncDelegate getAsyncDelegate(String scheme) {
        return asyncDelegates.get(scheme);
    }

    public static SyncDelegate getSyncDelegate(String scheme) {
        return syncDelegates.get(scheme);
    }
}
