/*
 * The store of the last login (Gamebase token, provider, third IdP code) that GamebaseAuth reads
 * at start and writes at every login and logout. token.LastLoggedInProviderSource is another
 * name for it. requestLastLoggedInInfo reloads lastLoggedInInfo; while it runs, isProcessing is
 * true and waitAndGetLastLoggedInInfo waits for it.
 */
package tokenmanager

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.lastloggedin.ProviderInfo

interface LastLoggedInProviderSource {
    val isProcessing: Boolean
    val lastLoggedInInfo: ProviderInfo

    suspend fun waitAndGetLastLoggedInInfo(maxWaitingSeconds: Int): Result<ProviderInfo>

    fun requestLastLoggedInInfo(idpInfoMap: Map<String, Any?>?, callback: (ProviderInfo) -> Unit)

    fun saveGamebaseToken(authToken: AuthToken)

    fun clearGamebaseToken(userId: String?)

    fun setLastLoggedInProvider(providerName: String?)

    fun saveLastLoggedInThirdIdPCode(thirdIdPCode: String)

    fun clearLastLoggedInThirdIdPCode()
}
