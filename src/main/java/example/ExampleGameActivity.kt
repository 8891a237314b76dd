/*
 * A short example game: the host's part of using the SDK. It initializes Gamebase with a
 * configuration that points at the game server named by the launch intent (the stand-in server,
 * here), prints the result, logs in as a guest and prints the user id, then opens the community
 * home. It hands activity results to Gamebase, as a host must.
 */
package example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.navercorp.nng.android.sdk.NNGLink
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseConfiguration
import endpoint.ActiveHostKey

class ExampleGameActivity : Activity() {
    companion object {
        const val EXTRA_GAME_SERVER_URL = "gameServerUrl"
        const val EXTRA_LOUNGE_ADDRESS = "loungeAddress"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = GamebaseConfiguration.newBuilder("example-game", "1.0.0", "GG")
            .setServerUrl(intent.getStringExtra(EXTRA_GAME_SERVER_URL))
            .build()
        Gamebase.initialize(this, configuration) { launchingInfo, error ->
            if (!Gamebase.isSuccess(error)) {
                println("initialize failed: $error")
                return@initialize
            }
            println("initialize: succeeded, launching status ${launchingInfo?.getStatus()?.code}")
            Gamebase.login(this, "guest") { _, loginError ->
                if (!Gamebase.isSuccess(loginError)) {
                    println("guest login failed: $loginError")
                    return@login
                }
                println("guest login: user id ${Gamebase.getUserID()}")
                openCommunity()
            }
        }
    }

    private fun openCommunity() {
        ActiveHostKey.address = intent.getStringExtra(EXTRA_LOUNGE_ADDRESS) ?: return
        NNGLink.initModule(this, "example-client", "example-secret", "example-lounge")
        NNGLink.startSdk(this)
        println("community: home opened")
    }

    @Deprecated("Activity results reach the SDK through Gamebase.onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Gamebase.onActivityResult(requestCode, resultCode, data)
    }
}
