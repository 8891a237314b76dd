/*
 * Shows a banner screen inside a stack-based view. createView inflates the layout and keeps the
 * list, pager and error containers. attachKeyboardListener starts a banner request whose callbacks
 * are handed this view, and onRestorePending turns a BannerResponse into on-screen content.
 * Single-image groups fill the pager and its dot indicator, while dual-main and list groups fill
 * one shared BannerView that is added to the list frame after all groups are handled.
 * isKeyboardAware reads the visibilities that the last group left behind, and onExit logs a scene
 * event from recentBannerResponse while sendSceneEnter is false.
 */
package app.banner.ui

import android.app.Activity
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import api.BannerApi
import app.board.BannerLayoutType
import app.jackpot.log.EventLogger
import app.stack.BaseStackView
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.core.jackpot.JackpotEvent
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.ui.custom.CommonApiErrorLayout
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView
import image.ImageLoader
import login.AppConfig
import java.util.Locale

class BannerFragment : BaseStackView {

    lateinit var parentActivity: Activity
    lateinit var root: View
    /**
     * Null until createView runs; every use goes through ?. so calls made before inflation change
     * nothing.
     */
    var listContainer: ViewGroup? = null
    var pagerContainer: com.navercorp.nng.android.sdk.ui.BannerViewPager? = null
    var errorContainer: CommonApiErrorLayout? = null
    /**
     * sendSceneEnterLog reads this for the template and orientation fields, and while it is null
     * no scene log is sent.
     */
    var recentBannerResponse: BannerResponse? = null

    constructor(context: Activity) : super(context)

    override fun getTagName(): String = "BannerFragment"

    override fun createView(inflater: LayoutInflater): View {
        // With attachToRoot true, inflate returns this view, so the layout params set below apply
        // to this view itself.
        val root = inflater.inflate(R.layout.nng_frag_main, this, true)
        this.root = root
        this.listContainer = root.findViewById(R.id.list_container)
        this.pagerContainer = root.findViewById(R.id.pager_container)
        this.errorContainer = root.findViewById(R.id.error_container)
        val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        root.layoutParams = params
        return root
    }

    override fun onInit(arguments: Bundle?) {
    }

    /**
     * Only a BannerResponse is handled; any other argument, null included, is ignored. Groups are
     * processed in list order and each one sets both container visibilities, so the last
     * recognised group decides whether the pager or the list is showing.
     */
    override fun onRestorePending(arguments: Any?) {
        if(arguments is BannerResponse){
            // Shared across groups so that dual-main and list groups all add to one BannerView,
            // which is attached only after the loop.
            var bannerView: BannerView? = null
            val bannerList = arguments.bannerGroups
            for (group in bannerList) {
                // Banner types not listed fall to the empty else branch and leave the screen
                // unchanged.
                when (group.bannerType) {
                    BannerGroup.TypeBanner.IMAGE_SINGLE -> {
                        // IMAGE_SINGLE 그룹에 포함된 bannerItems 리스트를 화면에 출력한다
                        listContainer?.visibility = GONE
                        pagerContainer?.visibility = VISIBLE
                        // The callback is later cast to IndicatorView, so it must be one or the
                        // cast throws.
                        pagerContainer?.viewPagerCallback = viewPagerCallback
                        pagerContainer?.setFullResponseData(arguments)
                        pagerContainer?.let { pager ->
                            val bannerItems = group.bannerItems
                            pager.viewPagerCallback?.let { callback ->
                                val size = bannerItems.size
                                val indicator = callback as IndicatorView
                                // 개수가 바뀌었으면 기존 점을 지운다
                                if (indicator.dotCount != size) {
                                    indicator.removeAllViews()
                                    indicator.dotCount = size
                                }
                                // 배너 개수만큼 점을 추가하고 첫 번째 점을 선택 상태로 둔다
                                for (index in 0 until indicator.dotCount) {
                                    val dotDrawableRes = indicator.dotDrawableRes
                                    val dot = View(indicator.context)
                                    dot.setBackgroundResource(dotDrawableRes)
                                    // Converts 7dp to pixels, rounded to nearest: at density 3.0,
                                    // 3*7+0.5 = 21.5 gives 21 px. The 2.5dp margins work the same
                                    // way: 3*2.5+0.5 = 8.0 gives 8 px on each side.
                                    val width = (indicator.resources.displayMetrics.density * 7.0f + 0.5f).toInt()
                                    val height = (indicator.resources.displayMetrics.density * 7.0f + 0.5f).toInt()
                                    val dotParams = LinearLayout.LayoutParams(width, height)
                                    dotParams.leftMargin = (indicator.resources.displayMetrics.density * 2.5f + 0.5f).toInt()
                                    dotParams.rightMargin = (indicator.resources.displayMetrics.density * 2.5f + 0.5f).toInt()
                                    indicator.addView(dot, dotParams)
                                    dot.isSelected = index == 0
                                }
                            }
                            val adapter = pager.listAdapter
                            for (item in bannerItems) {
                                // Pager entries use the SQUARE layout and are appended to the
                                // adapter's existing items, with one refresh after all of them are
                                // added.
                                adapter.items.add(BannerEntry(BannerLayoutType.SQUARE, item))
                            }
                            pager.listAdapter.refresh()
                        }
                        val callback = viewPagerCallback
                        if (callback != null) {
                            // Example: one banner leaves a one-dot indicator hidden, while three
                            // banners make it visible.
                            val hasMultiple = group.bannerItems.size > 1
                            val indicator = callback as IndicatorView
                            // 점이 없으면 숨기고, 배너가 두 개 이상일 때만 보여준다
                            if (indicator.dotCount <= 0) {
                                indicator.visibility = GONE
                            } else {
                                indicator.visibility = when (hasMultiple) {
                                    true -> VISIBLE
                                    false -> GONE
                                }
                            }
                        }
                    }
                    // IMAGE_DUAL_MAIN 그룹에서 첫 번째 이미지를 화면에 출력한다.
                    BannerGroup.TypeBanner.IMAGE_DUAL_MAIN -> {
                        pagerContainer?.visibility = GONE
                        listContainer?.visibility = VISIBLE
                        // Only the first item of the group is used, and an empty group leaves this
                        // null so nothing is shown for it.
                        var splitData: BannerItem? = null
                        if (group.bannerItems.isNotEmpty()) {
                            splitData = group.bannerItems[0]
                        }
                        splitData?.let {
                            // If the layout has a dual_main_image view, the image is loaded
                            // straight into it with its own click handler. Otherwise the item
                            // becomes a SQUARE header row of the shared BannerView.
                            val imageView: ImageView? = listContainer?.findViewById(R.id.dual_main_image)
                            if(imageView != null){
                                // Passes the full response so the click log can find this item's
                                // index within it.
                                imageView.setOnClickListener { view -> onBannerClick(arguments,it, view) }
                                ImageLoader.load(AppContext.currentActivity, it.imageUrl, imageView, true)
                            }else {
                                val headerView = bannerView ?: BannerView(context)
                                bannerView  = headerView
                                headerView.setFullResponseData(arguments)
                                val adapter = headerView.listAdapter
                                adapter.headerItems.add(BannerEntry(BannerLayoutType.SQUARE, it))
                                headerView.listAdapter.refresh()
                            }
                        }
                    }
                    BannerGroup.TypeBanner.IMAGE_LIST, BannerGroup.TypeBanner.IMAGE_DUAL_SUB -> {
                        // IMAGE_LIST, IMAGE_DUAL_SUB 그룹의 이미지를 목록으로 화면에 출력한다.
                        pagerContainer?.visibility = GONE
                        listContainer?.visibility = VISIBLE
                        // Reuses the BannerView made by an earlier dual-main or list group, so all
                        // rows share one adapter. Rows here use the LIST layout.
                        val listBannerView = bannerView ?: BannerView(context)
                        bannerView = listBannerView
                        listBannerView.setFullResponseData(arguments)
                        val adapter = listBannerView.listAdapter
                        for (item in group.bannerItems) {
                            adapter.items.add(BannerEntry(BannerLayoutType.LIST, item))
                        }
                        listBannerView.listAdapter.refresh()
                    }
                    else -> {

                    }
                }
            }
            // Added once, after every group is handled; if banner_list_frame is not found, the
            // view is not attached.
            bannerView?.let {
                listContainer?.findViewById<FrameLayout>(R.id.banner_list_frame)?.addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
    }

    override fun attachKeyboardListener(
        view: View?,
        arguments: Bundle?
    ) {
        super.attachKeyboardListener(view, arguments)

        // api 를 호출합니다
        val call: ApiCall<BannerResponse> = BannerApi.getInstance().bannersCall()
        // Both the response callback and the error callback hold this view and the current
        // activity so they can update the screen.
        call.enqueue(BannerResponseCallback(this, AppContext.currentActivity, ), BannerErrorCallback(this))
    }

    /**
     * Returns true only when the pager is showing, the list is hidden and the pager adapter holds
     * more than one item; for example, a single-image group with one banner gives false.
     */
    override fun isKeyboardAware(): Boolean {
        // pagerContainer, listContainer가 생성되지 않았으면 키보드를 사용하지 않는다.
        if (listContainer == null || pagerContainer == null)
            return false

        val isListVisible = listContainer?.visibility == VISIBLE
        val isPagerVisible = pagerContainer?.visibility == VISIBLE
        val pagerItemCount = if (pagerContainer?.listAdapter == null) 0 else pagerContainer!!.listAdapter.itemCount
        val isPagerCountGreatOne = pagerItemCount > 1
        return isPagerVisible && !isListVisible && isPagerCountGreatOne
    }

    companion object {
        /**
         * data must be a BannerResponse or the cast throws. The item's index in the full response
         * and the upper-cased template type go into the click log before the click itself is
         * handled.
         */
        private fun onBannerClick(data: Any?, item: BannerItem, view: View) {
            val originData: BannerResponse = data as BannerResponse
            val idx: Int = BannerUtils.indexOfItem(originData, item)
            val templateType: String = originData.templateType.jackpotStr.uppercase(Locale.getDefault())
            BannerUtils.sendClickLog(item, idx, templateType)
            BannerUtils.handleClick(item)
        }
    }
    /**
     * sendSceneEnterLog checks this flag, and onEnter resets it to false so that the next exit may
     * log.
     */
    var sendSceneEnter = false
    override fun onEnter() {
       sendSceneEnter = false
    }
    override fun onExit() {
        sendSceneEnterLog()
    }
    /**
     * Logs only when a response is stored, sending the lounge id and the upper-cased template and
     * layout types as pairs, once until the next onEnter.
     */
    fun sendSceneEnterLog() {
        if(sendSceneEnter.not()){
            recentBannerResponse?.let {
                EventLogger.sendWithPairs(
                    JackpotEvent.HOME_BANNER_ENTER,
                    Pair("lounge_id", AppConfig.loungeId),
                    Pair("template_type", it.templateType.jackpotStr.uppercase(Locale.getDefault())),
                    Pair("orientation", it.layoutType.jackpotStr.uppercase(Locale.getDefault()))
                )
                sendSceneEnter = true
            }
        }
    }
}
