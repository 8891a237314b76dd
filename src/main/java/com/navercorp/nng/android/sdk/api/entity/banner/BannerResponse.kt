/*
 * The banner home: its template and orientation, named in logs by jackpotStr, and its groups in
 * screen order. BannerResponseCafeDeserializer reads the same JSON but keeps only groups whose
 * banner type this SDK knows, so an unknown group is skipped rather than shown empty.
 */
package com.navercorp.nng.android.sdk.api.entity.banner

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BannerResponse(
    val templateType: TemplateType = TemplateType.LIST,
    val layoutType: LayoutType = LayoutType.PORTRAIT,
    val bannerGroups: List<BannerGroup> = emptyList(),
) {
    enum class TemplateType(val jackpotStr: String) {
        SINGLE("single"), DUAL("dual"), LIST("list")
    }

    enum class LayoutType(val jackpotStr: String) {
        PORTRAIT("portrait"), LANDSCAPE("landscape")
    }

    class BannerResponseCafeDeserializer : JsonDeserializer<BannerResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BannerResponse {
            val read = Gson().fromJson(json, BannerResponse::class.java)
            return BannerResponse(read.templateType, read.layoutType,
                read.bannerGroups.filter { it.bannerType != null })
        }
    }
}
