/*
 * What GamebaseSystemInfo tells its listeners when the store code is set: the change, or a wrong
 * (empty) new code that was refused.
 */
package com.pridalio.android.gamebase.internal.listeners

class GamebaseSystemInfoStoreCodeChangedResult(val currStoreCode: String?, val newStoreCode: String)

class GamebaseSystemInfoWrongChangedStoreCode(val currStoreCode: String?, val newStoreCode: String?)
