/*
 * The signed-in user's side of a login: after a login the user is requested, and logout clears it.
 * As an AfterLoginProcessor, it runs these steps for the login facade.
 */
package com.navercorp.navergamesdk.nidadapter

interface UserAdapter : AfterLoginProcessor {
    fun requestUser(callback: (Boolean) -> Unit)
    fun logout()

    override fun process(callback: (Boolean) -> Unit) = requestUser(callback)
    override fun clear() = logout()
}
