package example

import android.content.Intent
import android.os.Looper
import com.navercorp.nng.android.sdk.AppContext
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseTestHost
import endpoint.ActiveHostKey
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gameserver.StandInGameServer
import standin.lounge.LoungeServer

/**
 * The start: the stand-in game and lounge servers on loopback, and the example game Activity in
 * Robolectric, the Android host here, launched with their addresses (`mvn -B test -Dtest=ExampleGameStart`).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleGameStart {
    @Test
    fun theExampleInitializesLogsInAsGuestAndOpensTheCommunityHome() {
        StandInGameServer().use { gameServer ->
            val lounge = LoungeServer("example-lounge").start()
            try {
                val intent = Intent(RuntimeEnvironment.getApplication(), ExampleGameActivity::class.java)
                    .putExtra(ExampleGameActivity.EXTRA_GAME_SERVER_URL, gameServer.start())
                    .putExtra(ExampleGameActivity.EXTRA_LOUNGE_ADDRESS, lounge.address)
                GamebaseTestHost.startApp()
                Robolectric.buildActivity(ExampleGameActivity::class.java, intent).setup()

                // Waits up to 15 s for the dialog, idling the main looper and sleeping 10 ms each
                // round so that work arriving from the servers' threads gets run. On timeout the
                // dialog assertion below fails.
                val deadline = System.currentTimeMillis() + 15_000
                while (AppContext.dialog == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                assertTrue(Gamebase.isInitialized())
                assertNotNull(Gamebase.getUserID())
                assertNotNull(AppContext.dialog)
            } finally {
                // The host setting is shared state, so it is cleared even when an assertion fails.
                // The game server is closed by use.
                ActiveHostKey.address = null
                lounge.shutdown()
            }
        }
    }
}
