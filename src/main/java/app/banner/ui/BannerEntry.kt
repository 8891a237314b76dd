/*
 * Pairs a banner item with the layout type the adapter uses as its row view type.
 */
package app.banner.ui

import app.board.BannerLayoutType
import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem

class BannerEntry(val type: BannerLayoutType, val item: BannerItem)
