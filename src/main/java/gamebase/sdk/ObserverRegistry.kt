/*
 * Keeps a set of Observer instances and broadcasts ObserverMessage values to them. addObserverData
 * gives the data to the handler that dispatcher makes for it and attaches messageListener. For
 * each message, messageListener publishes a JSON GamebaseEventMessage through
 * GamebaseEventHandlerManager.notifyAllHandlers and then notifies the observers. The CopyOnWriteArraySet lets notifyObservers walk a stable snapshot while other
 * threads add or remove observers.
 */
package gamebase.sdk

import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.event.GamebaseEventHandlerManager
import com.pridalio.android.gamebase.event.data.GamebaseEventMessage
import com.pridalio.android.gamebase.observer.Observer
import com.pridalio.android.gamebase.observer.ObserverData
import com.pridalio.android.gamebase.observer.ObserverMessage
import com.pridalio.android.gamebase.observer.ObservableActionHandler
import com.pridalio.android.gamebase.observer.ObservableActionHandlerFactory
import com.pridalio.android.gamebase.util.ValidationUtil
import java.util.concurrent.CopyOnWriteArraySet
import observing.ObserverHandler
import org.json.JSONObject

object ObserverRegistry : ObserverHandler {

    private const val TAG = "GamebaseObserverManager"

    /**
     * Duplicates are judged by equals, so adding an equal observer a second time only logs a
     * warning.
     */
    private val observers: MutableSet<Observer> = CopyOnWriteArraySet()

    @JvmField
    var dispatcher: ObservableActionHandlerFactory = ObservableActionHandlerFactory()

    override fun addObserver(observer: Observer?) {
        if (observer == null) {
            Logger.w(TAG, "The observer can not be null.")
            return
        }

        if (!observers.add(observer)) {
            Logger.w(
                TAG,
                "Adding Observer failed. Gamebase already have a same observer."
            )
        }
    }

    override fun removeObserver(observer: Observer?) {
        if (observer == null) {
            Logger.w(TAG, "The observer can not be null.")
            return
        }

        if (!observers.remove(observer)) {
            Logger.w(
                TAG,
                "Removing Observer failed. Gamebase does not have the observer($observer)."
            )
        }
    }

    override fun removeAllObservers() {
        observers.clear()
    }

    override fun notifyObservers(message: ObserverMessage?) {
        // Each observer's exception is caught, so one failing observer does not stop the rest from
        // receiving the message.
        for (observer in observers) {
            try {
                observer.onUpdate(message)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.w(TAG, "The GamebaseObserver is null. Please check the observer callee.")
            }
        }
    }

    override fun addObserverData(data: ObserverData?) {
        // Null data throws IllegalArgumentException instead of being ignored like a null observer.
        if (data == null) throw IllegalArgumentException("Required value was null.")

        dispatcher.createHandler(data).handleAction(messageListener)
    }

    private val messageListener: ObservableActionHandler.ActionListener =
        object : ObservableActionHandler.ActionListener {
            override fun onActionHandled(data: ObserverData) {
                val message = ObserverMessage(data)
                // Missing keys get defaults: for example, data holding only code 3 produces
                // {"code":3,"message":"","extras":""}, and the "data" entry is stored under
                // "extras".
                val json = JSONObject()
                if (message != null && null != message.data) {
                    val messageData = message.data
                    try {
                        // The event name is "observer" joined with ValidationUtil.typeName of
                        // message.type.
                        val evt = "observer" + ValidationUtil.typeName(message.type)
                        if (messageData.containsKey("code"))
                            json.put("code", messageData["code"])
                        else
                            json.put("code", -1)

                        if (messageData.containsKey("message"))
                            json.put("message", messageData["message"])
                        else
                            json.put("message", "")

                        if (messageData.containsKey("data"))
                            json.put("extras", messageData["data"])
                        else
                            json.put("extras", "")

                        val ev = GamebaseEventMessage(evt, json.toString())
                        GamebaseEventHandlerManager.notifyAllHandlers(ev)

                    } catch (e: Exception) {
                    }
                }
                // This runs even when the message or its data is null or building the JSON throws,
                // so observers still get every message.
                notifyObservers(message)
            }
        }
}
