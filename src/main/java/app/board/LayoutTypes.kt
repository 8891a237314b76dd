/*
 * How a banner adapter lays out its rows: BANNER rows keep an aspect ratio chosen by each entry's
 * BannerLayoutType; FEED rows are rounded images filling the page, as the banner pager needs.
 */
package app.board

enum class AdapterLayoutType {
    BANNER, FEED
}

enum class BannerLayoutType {
    LIST, DUAL, SQUARE
}
