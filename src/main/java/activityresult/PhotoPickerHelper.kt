/*
 * Tells whether the system photo picker can be used on this device (androidx.activity decides).
 */
package activityresult

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts

object PhotoPickerHelper {
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
}
