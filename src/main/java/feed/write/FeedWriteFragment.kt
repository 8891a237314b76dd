/*
 * The feed writing screen. Its rows are the board, the title, the body and at most one photo, in
 * WriteContentAdapter's main contents at the TYPE_ indexes. On opening, a user under a support
 * restriction is told so and the screen closes; otherwise the writable boards load and the board
 * asked for is chosen. The board row opens the board list (a member-only board asks to join
 * first), the photo button picks an image, and posting logs in when needed and hands the rows to
 * FeedUploader, whose broadcasts UploadResultReceiver turns into the progress popup, the new
 * feed's page or the error.
 */
package feed.write

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.PopStackAction
import app.banner.ui.BoardPresenter
import app.dialog.MessageDialogBuilder
import app.stack.BaseStackView
import app.stack.PermissionFragment
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.CloseAction
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import com.navercorp.nng.android.sdk.api.entity.community.TextContent
import util.FileUploader
import write.ApiCallInvoker
import write.BoardContent
import write.BoardContentResetHandler
import write.LoungeBoardSelectedHandler
import write.PhotoAddedHandler
import write.TitleContent

/**
 * A stack view whose rows live in the adapter's mainContents. Their positions are fixed by
 * createView (board, title, body), and the index casts in isEditing, chooseBoard and post depend
 * on that. The upload receiver is registered in createView and unregistered in onStackDetached.
 * Posting reads the rows only when the login callback runs, so edits made before then are
 * included.
 */
class FeedWriteFragment(
    val parentActivity: Activity,
    private val boardId: Int,
    private val photo: Uri?,
) : BaseStackView(parentActivity), FileUploader {
    /**
     * These are indexes into mainContents. createView adds the board, title and body rows in
     * exactly this order, so changing either one breaks the casts.
     */
    val TYPE_BOARD = 0
    val TYPE_TITLE = 1
    val TYPE_BODY = 2
    val TYPE_UPLOAD_PHOTO = 3
    val TYPE_NOT_SUPPORT = 4

    /**
     * Stays null until the boards arrive; chooseBoard does nothing while it is null.
     */
    var writeableBoards: List<Board>? = null
    var adapter: WriteContentAdapter? = null
    /**
     * A single instance, so onStackDetached unregisters the same receiver that createView
     * registered.
     */
    private val receiver = UploadResultReceiver(this)
    private var list: RecyclerView? = null

    override fun createView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.nng_feed_write, this, true)
        val list: RecyclerView = root.findViewById(R.id.nng_write_list)
        this.list = list
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        adapter = WriteContentAdapter(this, layoutManager).apply {
            mainContents.addAll(listOf(BoardContent(), TitleContent(), TextContent()))
        }
        list.adapter = adapter
        // A photo given at construction is added through the same handler as a picked one, after
        // the adapter and its three rows exist.
        photo?.let { PhotoAddedHandler(this)(it) }
        root.findViewById<View>(R.id.nng_write_add_photo).setOnClickListener { pickPhoto() }
        root.findViewById<View>(R.id.nng_write_post).setOnClickListener { post() }
        // The receiver is registered before the restriction check, so it is registered even when
        // the screen is about to close; RECEIVER_NOT_EXPORTED limits it to the app's own
        // broadcasts.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(FeedUploader.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)

        val user = AppContext.user
        // A null user fails this check and goes on to load the boards.
        if (user?.isRestrictBySupport == true) {
            MessageDialogBuilder(parentActivity).apply {
                title = context.getString(R.string.nng_write_restricted)
                message = user.restrictStatus?.releaseDateStr
                positiveText = context.getString(R.string.nng_confirm)
                positiveListener = android.content.DialogInterface.OnClickListener { _, _ -> close() }
            }.build().show()
        } else {
            // The requested boardId goes to the invoker.
            ApiCallInvoker(this, boardId)()
        }
        return root
    }

    /**
     * Returns true when the title or body holds text or any photo row exists; for example, an
     * empty title, an empty body and one photo gives true. With no adapter it returns false.
     */
    fun isEditing(): Boolean {
        val contents = adapter?.mainContents ?: return false
        return (contents[TYPE_TITLE] as TitleContent).title.isNotEmpty() ||
            (contents[TYPE_BODY] as TextContent).text.isNotEmpty() || contents.any { it is PhotoUriContent }
    }

    fun chooseBoard() {
        val boards = writeableBoards ?: return
        val current = adapter?.mainContents?.get(TYPE_BOARD) as BoardContent?
        BoardPresenter.pickBoard(parentActivity, boards, current?.boardName, false) { board ->
            if (board.board.memberWriteBoard == true && AppContext.user?.joinStatus != "JOIN") {
                // The selected handler and the reset handler are both passed to the join request.
                ActionDispatcher.requestJoin(context.getString(R.string.nng_join_to_write),
                    LoungeBoardSelectedHandler(this, board), BoardContentResetHandler(this))
            } else {
                // A board that needs no join is applied at once, with null as the handler's
                // argument.
                LoungeBoardSelectedHandler(this, board)(null)
            }
        }
    }

    private fun pickPhoto() {
        // Without a PermissionFragment, nothing happens; when there is one, this view is set as
        // its file uploader before the picker starts.
        val fragment = parentActivity.fragmentManager.findFragmentByTag(PermissionFragment.TAG) as PermissionFragment? ?: return
        fragment.setFileUploader(this)
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for this request code adds a photo; data?.data may still be null.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) PhotoAddedHandler(this)(data?.data)
    }

    private fun post() {
        val contents = adapter?.mainContents ?: return
        // A false login result does nothing, and no broadcast is sent.
        NaverLoginFacade.loginIfNeeded(parentActivity) { loggedIn ->
            if (loggedIn) {
                // Photos are passed in their row order.
                FeedUploader(context).upload(
                    (contents[TYPE_BOARD] as BoardContent).boardId,
                    (contents[TYPE_TITLE] as TitleContent).title,
                    (contents[TYPE_BODY] as TextContent).text,
                    contents.filterIsInstance<PhotoUriContent>().map { it.uri })
            }
        }
    }

    private fun close() {
        // With no dialog, close does nothing.
        val manager = AppContext.dialog?.lifecycleDispatcher ?: return
        // More than one stacked view pops only this one; otherwise the whole dialog closes.
        ActionDispatcher.dispatch(if (manager.stack.size > 1) PopStackAction(manager) else CloseAction(true))
    }

    /** The rows stay above the soft keyboard. */
    override fun getAnchorViewUsingByKeyboardDetector(): View? = list

    override fun onInit(instanceState: Bundle?) {}

    override fun onEnter() {}

    override fun onExit() {}

    override fun onRestorePending(obj: Any?) {}

    override fun onStackDetached() {
        context.unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Tells this picker's result apart from other activity results.
         */
        private const val REQUEST_PHOTO = 7301
    }
}
