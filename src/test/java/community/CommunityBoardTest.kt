/*
 * Exercises the community board screens end to end against the test server set up by
 * CommunityTestSupport. The tests open and page a board, switch boards from the title dialog,
 * write a post with a photo, refuse an empty title, offer a post after a screenshot, and answer a
 * page's file input after a permission prompt. Screens are opened by dispatching actions and found
 * with awaitTop. File picks and permission replies go straight to the PermissionFragment, which
 * starts the pickers on the activity. Assertions read both the shown views and the data the test
 * server stored.
 */
package community

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.ui.BoardPresenter
import app.capture.ScreenshotDetector
import app.screenshot.ScreenshotWriteDialog
import app.stack.PermissionFragment
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.BoardMenuAction
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.WebViewOpener
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import feed.write.FeedWriteFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommunityBoardTest : CommunityTestSupport() {

    /**
     * Dispatches a board action for the given id and waits until a BoardPresenter is the top
     * screen.
     */
    private fun openBoard(boardId: Int): BoardPresenter {
        ActionDispatcher.dispatch(BoardMenuAction(activity, boardId))
        return awaitTop()
    }

    /**
     * Looked up by tag on every access, through the platform fragment manager.
     */
    private val permissionFragment: PermissionFragment
        get() = activity.fragmentManager.findFragmentByTag(PermissionFragment.TAG) as PermissionFragment

    /** Opens writing from the board's write button, fills the title and body, and adds a photo file. */
    private fun writeFeed(title: String, photo: ByteArray): FeedWriteFragment {
        // Board 2 is opened, so the write screen starts on that board, and the wait below checks
        // that its expected name is shown.
        openBoard(2).clickId(R.id.nng_board_write)
        val write = awaitTop<FeedWriteFragment>()
        await { write.findViewById<TextView>(R.id.nng_write_board_name)?.text == "자유게시판" }
        write.findViewById<EditText>(R.id.nng_write_title).setText(title)
        write.findViewById<EditText>(R.id.nng_write_body).setText("본문입니다")
        // The photo bytes go into a cache file so the write screen reads them from a file URI, and
        // the post test can compare them with the bytes the server received.
        val file = File(activity.cacheDir, "photo.png").apply { writeBytes(photo) }
        write.clickId(R.id.nng_write_add_photo)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The pick result goes straight to the PermissionFragment, which started the picker, with
        // the request code the picker was started with.
        permissionFragment.onActivityResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        return write
    }

    @Test
    fun openABoardPageItsFeedsAndPickAnotherBoard() {
        val board = openBoard(0)
        // The first page holds 10 feeds.
        await { board.adapter.items.size == 10 }
        assertEquals("전체글", board.titleView.text)
        val list = board.findViewById<RecyclerView>(R.id.nng_board_list)
        // Scrolling to the last item asks for the next page; the check repeats until paging is
        // finished, leaving the server's 25 feeds in descending id order.
        await {
            list.scrollToPosition(board.adapter.itemCount - 1)
            board.pagingFinished
        }
        assertEquals((25L downTo 1L).toList(), board.adapter.items.map { it.feedId })

        board.titleView.performClick()
        // The board choice dialog lists boards as TextView rows, and the row whose text matches
        // the expected board title is clicked.
        val rows = latestDialog().findViewById<android.view.ViewGroup>(R.id.nng_dlg_item_list)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "공지사항" }.performClick()
        await { board.titleView.text == "공지사항" && board.adapter.items.size == 5 }
        // That board holds five feeds, every fifth id from 25 down.
        assertEquals(listOf(25L, 20L, 15L, 10L, 5L), board.adapter.items.map { it.feedId })
    }

    @Test
    fun writeAFeedWithTitleBodyAndPhotoThenTheNewFeedOpens() {
        val photo = byteArrayOf(1, 2, 3, 4)
        val write = writeFeed("새 글", photo)
        // The picked file shows up in the editor as a photo content before posting.
        assertTrue(write.adapter!!.mainContents.any { it is PhotoUriContent })
        write.clickId(R.id.nng_write_post)
        val page = awaitTop<WebViewFragment>()
        // The server appends new feeds, so the posted one is last.
        val feed = server.data.feeds.last()
        assertEquals("새 글" to "본문입니다", feed.title to feed.body)
        assertArrayEquals(photo, server.data.photos.single().bytes)
        // The server stores the photo under its photos path, and the feed refers to it by that
        // URL.
        assertEquals("http://${server.address}/photos/0", feed.photos.single())
        // After posting, the detail page of the new feed opens in a web view.
        assertEquals("http://${server.address}/sdk_lounge/$LOUNGE/board/detail/${feed.id}", page.oauthLandingUrl)
        // Two screens remain on the stack after posting, so the write screen is no longer stacked
        // under the page.
        assertEquals(2, dialog.lifecycleDispatcher.stack.size)
    }

    @Test
    fun postingWithAnEmptyTitleIsRefused() {
        val write = writeFeed("", byteArrayOf(9))
        write.clickId(R.id.nng_write_post)
        // The refusal shows as a message dialog, while the server still holds 25 feeds and the
        // write screen stays on top.
        await { latestDialog().findViewById<TextView>(R.id.contentView)?.text == "제목을 입력해 주세요." }
        assertEquals(25, server.data.feeds.size)
        assertTrue(top === write)
    }

    @Test
    fun aScreenshotOffersToWriteAPost() {
        val resolver = activity.application.contentResolver
        // Inserts an image whose name looks like a screenshot into the media store.
        val shot = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png") })
        // A device announces each new image; Robolectric's media store does not, so the test does.
        resolver.notifyChange(shot!!, null)
        // The detector shows its dialog once it has seen the new image.
        await { ScreenshotDetector.currentDialog?.isShowing == true }
        (ScreenshotDetector.currentDialog as ScreenshotWriteDialog).rootView.clickId(R.id.screenshot_detect_write_iv)
        val write = awaitTop<FeedWriteFragment>()
        // Choosing to write dismisses the dialog, and the screenshot URI becomes the last content
        // in the editor.
        assertNull(ScreenshotDetector.currentDialog)
        assertEquals(shot, (write.adapter!!.mainContents.last() as PhotoUriContent).uri)
    }

    @Test
    fun aPagesFileInputOpensThePickerWhenGrantedAndIsAnsweredWhenDenied() {
        ActionDispatcher.dispatch(WebViewOpener(activity, "http://${server.address}/inapp_lounge/$LOUNGE/now/1", false))
        val page = awaitTop<WebViewFragment>()
        val answers = ArrayList<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers.add(it) }
        val picked = Uri.parse("content://media/external/images/media/5")

        // The file input first asks for permission; once it is granted, the fragment starts a
        // content picker and passes its result to the page callback.
        page.webChromeClient.onShowFileChooser(page.webView, callback, imageInput())
        val granted = askedPermission()
        permissionFragment.onRequestPermissionsResult(granted.requestCode, granted.names, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        permissionFragment.onActivityResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), answers.single())

        page.webChromeClient.onShowFileChooser(page.webView, callback, imageInput())
        val denied = askedPermission()
        // The request includes READ_MEDIA_IMAGES; denying it answers the page with null and no
        // picker is started.
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in denied.names)
        permissionFragment.onRequestPermissionsResult(denied.requestCode, denied.names, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(2, answers.size)
        assertNull(answers[1])
    }

    /**
     * A permission request as the platform fragment started it: its request code and the
     * permission names.
     */
    private class Asked(val requestCode: Int, val names: Array<String>)

    /** The platform fragment asks for permissions by starting the system's request Activity. */
    private fun askedPermission(): Asked {
        val started = shadowOf(activity).nextStartedActivityForResult
        /**
         * The names are read from the platform's request-permissions extra.
         */
        return Asked(started.requestCode, started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!)
    }

    /**
     * Params for a single image input without capture.
     */
    private fun imageInput() = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }
}
