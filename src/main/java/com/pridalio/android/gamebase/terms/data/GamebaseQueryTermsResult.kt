/*
 * The game's current terms as the server answers queryTerms: their sequence and version, the
 * country type they were written for, and each item with whether it must be agreed to and whether
 * the logged-in user has agreed to it (always false before login).
 */
package com.pridalio.android.gamebase.terms.data

import com.pridalio.android.gamebase.base.ValueObject

data class GamebaseQueryTermsResult(
    val termsSeq: Int = -1,
    val termsVersion: String = "",
    val termsCountryType: String? = null,
    val contents: List<GamebaseTermsContentDetail> = emptyList(),
) : ValueObject()

data class GamebaseTermsContentDetail(
    val termsContentSeq: Int = -1,
    val name: String? = null,
    val required: Boolean = false,
    val agreed: Boolean = false,
    val detailPageUrl: String? = null,
)
