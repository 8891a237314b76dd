/*
 * Marks a response type that takes the whole answer, paging included, rather than its content
 * alone.
 */
package com.navercorp.nng.android.sdk.api.entity.paging

interface Pageable
