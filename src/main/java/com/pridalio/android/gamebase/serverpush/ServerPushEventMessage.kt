/*
 * What a game's ServerPushEvent receives: the push type and its data text.
 */
package com.pridalio.android.gamebase.serverpush

import com.pridalio.android.gamebase.base.ValueObject

class ServerPushEventMessage(@JvmField val type: String?, @JvmField val data: String?) : ValueObject()
