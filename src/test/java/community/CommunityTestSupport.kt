/*
 * Base for Robolectric tests of the community screens. Much of the SDK's state lives in objects
 * shared by every test in the process (AppContext, the auth manager, the progress dialog helper,
 * permission callbacks, ActiveHostKey), so setup resets it before starting anything. Tests then
 * drive the SDK on the main looper and reach its screens through the stack dialog kept in
 * AppContext.
 */
package community

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import app.stack.BaseStackView
import app.stack.StackDialogFragment
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.NNGLink
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import endpoint.ActiveHostKey
import network.Scheme
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.ProgressDialogHelper
import standin.lounge.LoungeServer
import util.PermissionRequester

/** Starts the stand-in lounge server, points the hosts setting at it and sets the SDK up for an Activity. */
abstract class CommunityTestSupport {
    lateinit var server: LoungeServer
    lateinit var activity: Activity

    @Before
    fun setUpCommunity() {
        // This runs first so that a dialog, user or listener left by an earlier test cannot reach
        // this one.
        AppContext.apply { activity = null; dialog = null; user = null; callbackListener = null }
        v3.AuthManager.logout()
        ProgressDialogHelper.dismiss2()
        PermissionRequester.callbacks.clear()
        server = LoungeServer(LOUNGE).start()
        // The address is taken from the started server, so requests for LOUNGE go to it over plain
        // HTTP. Teardown sets it back to null.
        ActiveHostKey.address = server.address
        ActiveHostKey.scheme = Scheme.HTTP
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NNGLink.initModule(activity, "client-id", "client-secret", LOUNGE)
        idle()
    }

    @After
    fun tearDownCommunity() {
        ActiveHostKey.address = null
        server.shutdown()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until condition holds, while the stand-in answers on its own threads. */
    fun await(condition: () -> Boolean) = waitFor(condition)

    fun login() {
        var done = false
        // done turns true only when the callback reports success, so a failed login leaves await
        // waiting.
        NaverLoginFacade.login(activity) { done = it }
        await { done }
    }

    val dialog: StackDialogFragment
        get() = AppContext.dialog!!

    val top: BaseStackView?
        get() = AppContext.dialog?.lifecycleDispatcher?.currentRecord()?.fragment

    inline fun <reified T : BaseStackView> awaitTop(): T {
        // top is a computed getter, so it needs the !! after the type check. Waiting for
        // attachment lets tests find its views.
        await { top is T && top!!.isAttachedToWindow }
        return top as T
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun View.clickId(id: Int) = findViewById<View>(id).performClick()

    companion object {
        const val LOUNGE = "lounge-1"
    }
}
