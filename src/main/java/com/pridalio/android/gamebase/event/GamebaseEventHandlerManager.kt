/*
 * Keeps one list of event handlers for the whole process and fans each event message out to all of
 * them. Handlers are kept in the order they were added, and that is the order in which they are
 * notified. Delivery runs in a launched coroutine and calls each handler on the main dispatcher.
 */
package com.pridalio.android.gamebase.event

import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.event.data.GamebaseEventMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.JvmStatic

/**
 * GamebaseEventHandlerManager is a manager of GamebaseEventHandler.
 */
object GamebaseEventHandlerManager {

    /**
     * Adding the same handler twice is allowed, and that handler then receives each message twice.
     */
    private val handlers = ArrayList<GamebaseEventHandler>()

    /**
     * Returns the list of handlers registered with Gamebase.
     *
     * @return List of handlers
     */
    @JvmStatic
    fun getHandlers(): ArrayList<GamebaseEventHandler> {
        // Returns the live list, not a copy, so changes made through it also change which handlers
        // are notified.
        return handlers
    }

    /**
     * Adds an GamebaseEventHandler instance to Gamebase.\
     * It adds to the last position in the list of the held internally.
     *
     * @param handler GamebaseEventHandler instance.
     */
    @JvmStatic
    fun addHandler(handler: GamebaseEventHandler) {
        handlers.add(handler)
    }

    /**
     * An API that notifies events to all registered handlers.
     * Each handler receives the message on the main thread, one after another.
     *
     * @param message GamebaseEventMessage instance.
     */
    @JvmStatic
    fun notifyAllHandlers(message: GamebaseEventMessage) {
        // The list is read when the launched block runs, not when this method is called. Each
        // onReceive call runs on Main and finishes before the next handler is called.
        CoroutineLauncher.launch("GamebaseEventHandlerManager.notify") {
            getHandlers().toList().forEach {
                withContext(Dispatchers.Main) {
                    it.onReceive(message)
                }
            }
        }
    }

    /**
     * Remove from Gamebase all handlers\
     * that were already registered. (Each handler is removed from the list.)
     */
    @JvmStatic
    fun removeAllHandlers() {
        // Removes every element, duplicates included, because removeAll drops each entry equal to
        // a member of the set.
        handlers.removeAll(handlers.toSet())
    }


    /**
     * Removes a specific handler from Gamebase.
     *
     * @param handler The handler instance you want to remove
     */
    @JvmStatic
    fun removeHandler(handler: GamebaseEventHandler) {
        // Removes only the first matching entry, so a handler that was added twice still gets one
        // copy of each message.
        handlers.remove(handler)

    }

}
