/*
 * What updateTerms sends: the terms (sequence and version) the user answered and, for each item,
 * whether the user agreed to it. Its JSON is also the update payload kept on the device until the
 * server has it.
 */
package com.pridalio.android.gamebase.terms.data

import com.pridalio.android.gamebase.base.ValueObject

data class GamebaseUpdateTermsConfiguration(
    val termsSeq: Int,
    val termsVersion: String,
    val contents: List<GamebaseTermsContent>,
) : ValueObject()

data class GamebaseTermsContent(
    val termsContentSeq: Int,
    val agreed: Boolean,
)
