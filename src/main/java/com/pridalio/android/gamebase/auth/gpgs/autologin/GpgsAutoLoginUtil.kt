/*
 * Adapts a Kotlin lambda to the Play services OnSuccessListener, passing each success result
 * straight through.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin

import com.google.android.gms.tasks.OnSuccessListener

class GpgsAutoLoginUtil {

    internal class OnSuccessAdapter(private val function: (Any?) -> Unit) :
        OnSuccessListener<Any?> {
        override fun onSuccess(result: Any?) {
            function(result)
        }
    }
}
