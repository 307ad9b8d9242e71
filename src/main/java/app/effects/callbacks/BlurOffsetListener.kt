/*
 * Draws a 300x300 offset preview for the blur effect. A green dot sits above the center, raised by
 * the offset slider, and the activity's hand bitmap is drawn below it when one exists. The preview
 * is rebuilt when tracking starts and on every change. On release, both the preview and the blur
 * view are hidden.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.SeekBar
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity

/**
 * Controls touch offset from the seek bar and shows a temporary preview icon.
 */
class BlurOffsetListener(
    private val activity: BlurEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // A fresh mutable bitmap on each call means every preview starts blank instead of stacking
        // earlier dots.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.GREEN)
        // The dot is centered, raised by the offset slider's progress; progress 40 puts it at y=110
        // with radius 30.
        canvas.drawCircle(150f, (150 - activity.mBinding.sbOffset.getProgress()).toFloat(), 30f, paint)
        val handBitmap = activity.handBitmap
        if (handBitmap != null) {
            // The hand's top-left corner is at (95, 150), which is the dot's center height when
            // progress is 0.
            canvas.drawBitmap(handBitmap, 95f, 150f, null)
        }
        activity.mBinding.offsetDemo.setImageBitmap(bitmap)
    }

    /**
     * Shows the preview and draws it at the current value right away, so it is filled before any
     * change arrives.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeVisible(activity.mBinding.offsetDemo)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.GREEN)
        canvas.drawCircle(150f, (150 - activity.mBinding.sbOffset.getProgress()).toFloat(), 30f, paint)
        val handBitmap = activity.handBitmap
        if (handBitmap != null) {
            canvas.drawBitmap(handBitmap, 95f, 150f, null)
        }
        activity.mBinding.offsetDemo.setImageBitmap(bitmap)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeInvisible(activity.mBinding.blurView)
        ViewUtils.makeInvisible(activity.mBinding.offsetDemo)
    }
}
