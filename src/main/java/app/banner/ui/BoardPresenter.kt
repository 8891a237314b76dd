/*
 * The board screen: a board's feeds, newest first, a page at a time. On opening it lists the
 * lounge's boards and enters the board asked for (or every feed, board 0). A member-only board is
 * entered after login and the membership check of BoardEntryHandler; any other at once through
 * BoardLoadCallback. Scrolling to the end loads the next page until the last; pulling down lists
 * the boards again and reloads the first page. The title opens the board list, and the write
 * button checks login and the board's write rule (BoardWritePermissionHandler) before writing.
 */
package app.banner.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.CommunityApi
import app.board.ApiCallAction
import app.board.BoardEntryHandler
import app.board.BoardLoadCallback
import app.board.BoardWritePermissionHandler
import app.dialog.BoardListDialog
import app.dialog.ListItem
import app.dialog.ListItemType
import app.stack.BaseStackView
import app.ui.QuickHeaderScrollListener
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD_INFO
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import com.navercorp.nng.android.sdk.ui.custom.QuickHeaderView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class BoardPresenter(val parentActivity: Activity) : BaseStackView(parentActivity) {
    var boards: Boards? = null
    var boardId = 0
    var currentBoardInfo: BoardInfo? = null
    lateinit var titleView: TextView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    val adapter = FeedAdapter(parentActivity)
    val onBoardLoading = AtomicBoolean(false)
    var pagingFinished = false
    var nextPage = Page()
    private lateinit var loungeView: TextView
    private lateinit var errorView: TextView

    override fun createView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.nng_board, this, true)
        val header: QuickHeaderView = root.findViewById(R.id.nng_board_header)
        titleView = root.findViewById(R.id.nng_board_title)
        loungeView = root.findViewById(R.id.nng_board_lounge)
        errorView = root.findViewById(R.id.nng_board_error)
        swipeRefreshLayout = root.findViewById(R.id.nng_board_refresh)
        val list: RecyclerView = root.findViewById(R.id.nng_board_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(QuickHeaderScrollListener(header))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadBoardPosts(boardId, false)
            }
        })
        swipeRefreshLayout.setOnRefreshListener {
            ApiCallAction(Ref.ObjectRef<CommunityApi>().apply { element = CommunityApi.getInstance() }, this, boardId)()
        }
        titleView.setOnClickListener { chooseBoard() }
        root.findViewById<View>(R.id.nng_board_write).setOnClickListener {
            NaverLoginFacade.loginIfNeeded(parentActivity, BoardWritePermissionHandler(this))
        }
        onBoardLoading.set(true)
        setLoading(true, null)
        CommunityApi.getInstance().writableCategoryCall(parentActivity)
            .enqueue(BoardsCallback(this) { selectBoard(boardId) }, FeedErrorCallback(this))
        return root
    }

    /** Enters the board with this id, or every feed when the boards list has no such board. */
    fun selectBoard(id: Int) {
        val board = boards?.writableBoardViews?.firstOrNull { it.board.boardId == id } ?: Board(ALL_BOARD_INFO)
        boardId = board.board.boardId
        val load = BoardLoadCallback(this)
        if (board.board.memberReadBoard == true) {
            val refresh = Ref.BooleanRef().apply { element = true }
            NaverLoginFacade.loginIfNeeded(parentActivity, BoardEntryHandler(load, board, refresh, currentBoardInfo == null, this))
        } else {
            load(board.board.boardName, board.board, true)
        }
    }

    /** Lists the lounge's boards again (after joining it, named loungeName), then runs callback. */
    fun loadLoungeBoards(loungeName: String, callback: () -> Unit) {
        loungeView.text = loungeName
        CommunityApi.getInstance().writableCategoryCall(parentActivity)
            .enqueue(BoardsCallback(this, callback), RetryErrorCallback(callback))
    }

    /** Loads the board's first page (refresh) or its next one, unless a load runs or none is left. */
    fun loadBoardPosts(boardId: Int, refresh: Boolean) {
        if (refresh) {
            pagingFinished = false
            nextPage = Page()
        } else if (pagingFinished || swipeRefreshLayout.isRefreshing) {
            return
        }
        val call = CommunityApi.getInstance().articlesCall(boardId, nextPage) ?: return
        showError(false, "")
        setLoading(true, null)
        call.enqueue(FeedsSuccessCallback(this, refresh, parentActivity), LoadErrorCallback(this))
    }

    fun setLoading(loading: Boolean, tag: Any?) {
        swipeRefreshLayout.isRefreshing = loading
    }

    fun showError(show: Boolean, message: String) {
        errorView.text = message
        errorView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) setLoading(false, null)
    }

    private fun chooseBoard() {
        val list = boards?.writableBoardViews ?: return
        pickBoard(parentActivity, list, currentBoardInfo?.boardName, true) { selectBoard(it.board.boardId) }
    }

    override fun onInit(instanceState: Bundle?) {}

    override fun onEnter() {}

    override fun onExit() {}

    override fun onRestorePending(obj: Any?) {}

    companion object {
        /**
         * Shows the board list dialog (every feed first when withAll is set) with selected marked,
         * and hands the tapped board to onPick.
         */
        fun pickBoard(activity: Activity, boards: List<Board>, selected: String?, withAll: Boolean, onPick: (Board) -> Unit) {
            val choices = (if (withAll) listOf(Board(ALL_BOARD_INFO)) else emptyList()) + boards
            val items = choices.mapTo(ArrayList()) { ListItem(ListItemType.BOARD, it.board.boardName) }
            BoardListDialog(activity).apply {
                setContentView(R.layout.nng_dlg_board_list)
                populateItems(items, activity.getString(R.string.nng_board_list_title), selected, View.OnClickListener { view ->
                    val name = (view as TextView).text.toString()
                    choices.firstOrNull { it.board.boardName == name }?.let(onPick)
                })
            }.show()
        }
    }
}
