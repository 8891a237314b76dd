/*
 * Checks the dp and px extension functions at xxhdpi, where the scale factor is 3: dp is
 * multiplied by 3 and px divided by 3, with fractional results rounded.
 */
package app.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ScreenUtilTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dpAndPxConvertAtTheScreenDensity() {
        // 480 dpi: 10dp = 30px, 1.3dp = 3.9px rounds to 4, and back again
        assertEquals(30, 10.dpToPx(context))
        assertEquals(4, 1.3f.dpToPx(context))
        assertEquals(10, 30.pxToDp(context))
    }
}
