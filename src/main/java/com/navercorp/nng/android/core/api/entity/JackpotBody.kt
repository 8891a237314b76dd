/*
 * What is posted to the log host: the common params once, and the logs that share them. The
 * answer (JackpotResponse) carries nothing the SDK reads.
 */
package com.navercorp.nng.android.core.api.entity

class JackpotBody(val common: Map<String, String>, val logs: List<Map<String, Any>>)

class JackpotResponse
