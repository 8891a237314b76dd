/*
 * Work that runs after a successful login, before the login callbacks hear of it; clear undoes it
 * at logout.
 */
package com.navercorp.navergamesdk.nidadapter

interface AfterLoginProcessor {
    fun process(callback: (Boolean) -> Unit)
    fun clear()
}
