/*
 * Provides two shared, lenient Gson instances that both decode Map<String?, Any?> through
 * JsonMapDeserializer. gson also decodes FeedContent with its own deserializer, while bannerGson
 * decodes BannerResponse, so callers pick the instance that matches the payload.
 */
package com.navercorp.nng.android.sdk.api.settings

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.entity.community.FeedContent
import com.navercorp.nng.android.sdk.api.entity.community.FeedContentDeserializer
import json.JsonMapDeserializer

internal object NNGGson {
    val gson: Gson =
        GsonBuilder().setLenient().registerTypeAdapter(
            object : TypeToken<Map<String?, Any?>?>() {}.type,
            JsonMapDeserializer(),
        ).registerTypeAdapter(FeedContent::class.java, FeedContentDeserializer())
            .create()
    /**
     * Same map handling as gson, but with the banner deserializer in place of the FeedContent one.
     */
    val bannerGson: Gson =
        GsonBuilder().setLenient()
            .registerTypeAdapter(
                BannerResponse::class.java,
                BannerResponse.BannerResponseCafeDeserializer(),
            )
            .registerTypeAdapter(
                object : TypeToken<Map<String?, Any?>?>() {}.type,
                JsonMapDeserializer(),
            ).create()
}
