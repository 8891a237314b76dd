/*
 * What the SDK's modules may read from the analytics module: the game user data the game last
 * set (a purchase sends it along). GamebaseCore.getComponentLoader gives it.
 */
package loader

import com.pridalio.android.gamebase.analytics.data.GameUserData

interface GamebaseComponentLoaderCore {
    fun getGameUserData(): GameUserData?
}
