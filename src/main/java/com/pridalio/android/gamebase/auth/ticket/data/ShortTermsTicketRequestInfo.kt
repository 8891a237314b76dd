/*
 * What a short-term ticket is asked for: the logged-in user it stands for, the purpose it may be
 * used for (the page that receives it) and how many seconds it lives.
 */
package com.pridalio.android.gamebase.auth.ticket.data

import com.pridalio.android.gamebase.base.ValueObject

data class ShortTermsTicketRequestInfo(
    val userId: String,
    val purpose: String,
    val expiresIn: Int,
) : ValueObject()
