/*
 * Reports whether the device can spare a requested number of bytes. It checks ActivityManager's
 * low-memory flag, the available memory and the app memory class.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import com.pridalio.android.gamebase.base.log.Logger

/**
 * 필요한 메모리가 존재하는 지 알려준다.
 * @param context Context
 * @param requiredMemoryByte 필요한 메모리 바이트
 * @return 필요한 메모리를 사용할 수 있는 환경인 지의 여부.
 */
internal fun hasEnoughMemory(
    context: Context,
    requiredMemoryByte: Int
): Boolean {
    // 메모리 상태 조회
    val mi = ActivityManager.MemoryInfo()
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.let { activityManager ->
        activityManager.getMemoryInfo(mi)

        // 1) 시스템이 low-memory 상태면 false
        if (mi.lowMemory) return false
        // 2) 가용 메모리가 필요량 이상인지
        val enoughAvailable = mi.availMem >= requiredMemoryByte
        Logger.d("MemoryUtil","requiredMemoryByte : $requiredMemoryByte, availMem : ${mi.availMem}")
        if (!enoughAvailable) {
            return false
        }
        // 3) 앱 메모리 클래스가 너무 낮으면 스킵 (64MB 이하)
        val memClass = activityManager.memoryClass  // 단위: MB
        // A memory class of 64 or less fails even when enough bytes are free.
        if (memClass <= 64) {
            return false
        }
        // The block above always returns from the function. The chain below runs only when the
        // ActivityManager is null, and then yields false.
        return true
    }?.let { result ->
        return result
    } ?: run {
        return false
    }
}
