/*
 * Builds a JackpotLog from an event's action, scene and classifier, plus optional extra
 * parameters, and fires it either directly or for collection. sendWithPairs turns its vararg pairs
 * into a map and always sends directly.
 */
package app.jackpot.log

import android.util.Pair
import com.navercorp.nng.android.core.jackpot.JackpotActions
import com.navercorp.nng.android.core.jackpot.JackpotEvent
import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.SendType

abstract class EventLogger {
    companion object {
        @JvmStatic
        fun send(event : JackpotEvent, params : Map<String, Any>?, direct : Boolean) {
            val log = JackpotLog();
            // The action id is stored as its name from JackpotActions, not as the raw id.
            log.baseParams["action_id"] = JackpotActions.toName(event.actionId);
            log.baseParams["scene_id"] = event.sceneId;
            log.baseParams["classifier"] = event.classifier;
            if (params != null) {
                log.extraParams.putAll(params);
            }

            if (direct) {
                log.fire(SendType.DIRECT)
            } else {
                log.fire(SendType.COLLECT);
            }
        }

        @JvmStatic
        fun sendWithPairs(event : JackpotEvent, vararg params : Pair<String, Any>) {
            // Duplicate keys among the pairs keep the last value, because later puts overwrite
            // earlier ones.
            val map = HashMap<String, Any>(params.size);
            for (param in params) {
                map[param.first] = param.second;
            }

            send(event, map, true);
        }
    }
}
