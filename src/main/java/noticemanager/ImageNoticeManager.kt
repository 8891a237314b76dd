/*
 * Shows one kind of image notice (popup or rolling) from the server's ImageNoticeInfo, and closes
 * the one showing. close(e) ends the session and gives e to its close callback.
 */
package noticemanager

import android.app.Activity
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo

interface ImageNoticeManager {
    fun show(
        activity: Activity,
        configuration: ImageNoticeConfiguration?,
        imageNoticeInfo: ImageNoticeInfo,
        closeCallback: GamebaseCallback,
        eventCallback: GamebaseDataCallback<String>,
    )

    fun close(gamebaseException: GamebaseException?)
}
