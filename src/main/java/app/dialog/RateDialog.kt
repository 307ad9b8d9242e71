/*
 * Rating dialog with three faces and a rate-now button, all routed through one onTouch. Touching a
 * face resets every face to its plain icon, records the choice in selectedRating and loads that
 * face's selected icon. Rate now dismisses the dialog and then, depending on the choice, either
 * opens a feedback email or sends the user to the store listing. If no face was touched, the love
 * choice applies and the store is opened.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import app.databinding.AbstractRateBinding
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.ui.BindingDialog
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R

class RateDialog(context: Context) :
    BindingDialog<AbstractRateBinding>(context, R.style.ThemeDialog), OnTouchListener {

    override fun getLayoutId() = R.layout.dialog_rate

    init {
        ViewUtils.resizeView(binding.ivCloseRate, 64)
        ViewUtils.resizeView(binding.ivRateSad, 140, 128)
        ViewUtils.resizeView(binding.ivRateHappy, 140, 128)
        ViewUtils.resizeView(binding.ivRateLove, 140, 128)

        TouchListenerUtil.setTouchListener(binding.ivCloseRate, this)
        TouchListenerUtil.setTouchListener(binding.ivRateSad, this)
        TouchListenerUtil.setTouchListener(binding.ivRateHappy, this)
        TouchListenerUtil.setTouchListener(binding.ivRateLove, this)
        TouchListenerUtil.setTouchListener(binding.tvRateNow, this)
    }

    /**
     * Sad is stored as 0, happy as 1 and love as 2. Kotlin runs these initializers after the init
     * block above, which does not read them.
     */
    private val happyRating = 1
    private val loveRating = 2
    private var selectedRating = loveRating

    /**
     * Resets all three faces to their unselected drawables. Callers then load the chosen one, and
     * that later Glide request into the same view replaces this one.
     */
    fun showRatingIcons() {
        Glide.with(context).load(R.drawable.ic_sad).into(binding.ivRateSad)
        Glide.with(context).load(R.drawable.ic_happy).into(binding.ivRateHappy)
        Glide.with(context).load(R.drawable.ic_love).into(binding.ivRateLove)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.tv_rate_now -> {
                dismiss()
                // For example, sad (0) or happy (1) goes to the feedback email, and love (2) goes
                // to the store page.
                if (selectedRating == 0 || selectedRating == happyRating) {
                    sendFeedbackEmail()
                } else {
                    openStorePage()
                }
            }
            R.id.iv_rate_happy -> {
                showRatingIcons()
                selectedRating = happyRating
                Glide.with(context).load(R.drawable.ic_happy_select).into(binding.ivRateHappy)
            }
            R.id.iv_rate_love -> {
                showRatingIcons()
                selectedRating = loveRating
                Glide.with(context).load(R.drawable.ic_love_select).into(binding.ivRateLove)
            }
            R.id.iv_rate_sad -> {
                showRatingIcons()
                selectedRating = 0
                Glide.with(context).load(R.drawable.ic_sad_select).into(binding.ivRateSad)
            }
            R.id.iv_close_rate -> {
                dismiss()
            }
        }
    }

    /**
     * Opens the store app through the market scheme. If no app takes that link, it opens the same
     * listing as a web page, and a failure there is only printed.
     */
    private fun openStorePage() {
        val packageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse("market://details?id=$packageName")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val url = "https://play.google.com/store/apps/details?id=$packageName"
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
            try {
                context.startActivity(browserIntent)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Builds a feedback email with a fixed recipient, a subject made from the app name and package
     * name, and a body with device details. It opens the email only in an app that handles mailto.
     * Any exception along the way, or having no such app, ends in the same toast.
     */
    private fun sendFeedbackEmail() {
        try {
            val subject = context.getString(
                R.string.email_feedback_subject,
                context.getString(R.string.app_name),
                context.packageName
            )
            val model = Build.MODEL
            val sdkInt = Build.VERSION.SDK_INT
            val body = context.getString(R.string.email_feedback_body, context.getString(R.string.app_name))
            // Footer line filled from the device model, a fixed string literal and the SDK level.
            val sentFrom = context.getString(R.string.email_feedback_sent_from, model, "2.1", sdkInt)
            // Four blank lines come first, then the body and the footer between dashed rules.
            val text = "\n\n\n\n-------------------------------\n" + body +
                    "\n-------------------------------\n" + sentFrom
            val recipients = arrayOf("feedback@mail.example")
            // Lifts the file URI exposure check on API 24+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    StrictMode::class.java.getMethod("disableDeathOnFileUriExposure").invoke(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // SENDTO with a mailto: URI limits the choice to email apps. The recipient, subject
            // and text go in as extras.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, context.getString(R.string.install_application_email), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.install_application_email), Toast.LENGTH_SHORT).show()
        }
    }

}
