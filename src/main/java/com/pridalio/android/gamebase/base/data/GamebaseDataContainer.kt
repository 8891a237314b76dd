/*
 * Wraps one nullable string; toString returns its JSON form instead of the data-class default.
 */
package com.pridalio.android.gamebase.base.data

import androidx.annotation.Keep
import com.pridalio.android.gamebase.base.ValueObject

@Keep
data class GamebaseDataContainer(val data: String?): ValueObject() {
    override fun toString(): String {
        return this.toJsonString()
    }
}
