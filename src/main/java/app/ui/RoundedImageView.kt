/*
 * Image view that shows a placeholder image from construction and clips what it draws to a rounded
 * rectangle; the radius starts at 0, so the corners stay square until setRadius is called.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.widget.ImageView
import com.navercorp.nng.android.sdk.R

/**
 * @info 둥근 모서리 imageview
 *
 */
class RoundedImageView : ImageView {
    private var radius = 0
    private var placeholderResId = R.drawable.nng_image_placeholder

    constructor(context: Context) : super(context) {
        applyPlaceholder(context)
    }

    fun applyPlaceholder(context: Context) {
        setImageResource(placeholderResId)
    }

    override fun onDraw(canvas: Canvas) {
        // Saving before the clip and restoring after super.onDraw keeps the clip from carrying
        // over into later drawing on the same canvas.
        canvas.save()
        val radius = radius.toFloat()
        val clipPath = Path()

        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()

        clipPath.addRoundRect(RectF(left, top, right, bottom), radius, radius, Path.Direction.CW)

        canvas.clipPath(clipPath)

        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * The dimension resource is converted to whole pixels; no redraw is requested here, so the new
     * radius appears at the next onDraw.
     */
    fun setRadius(resId: Int) {
        radius = context.resources.getDimensionPixelSize(resId)
    }
}
