/*
 * Handles taps on CreateNewFragment's effect grid. Every tap first records the model as
 * pendingEffect. For the listed effect types, the effect opens at once when storage permission is
 * held; otherwise WRITE_EXTERNAL_STORAGE is requested with request code 1. RATE shows the rate
 * dialog, and any other type does nothing.
 */
package app.fragments.listeners

import adapters.EffectCreateAdapter
import android.Manifest
import app.dialog.RateDialog
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment
import pub.devrel.easypermissions.EasyPermissions

class EffectCreateListener(private val fragment: CreateNewFragment)
    : EffectCreateAdapter.EffectItemClickListener {

    override fun onItemClick(effectCreateModel: EffectCreateModel, position: Int) {
        fragment.apply {
            // Set on every tap, including RATE and unhandled types, so it always holds the last
            // tapped model.
            pendingEffect = effectCreateModel

            when (effectCreateModel.eTypeEffectCreate) {
                ETypeEffectCreate.NEON_FX,
                ETypeEffectCreate.WINGS_FX,
                ETypeEffectCreate.FRAME,
                ETypeEffectCreate.PIX_LAB,
                ETypeEffectCreate.BW_FX,
                ETypeEffectCreate.MOTION_FX,
                ETypeEffectCreate.DRIP_FX,
                ETypeEffectCreate.BLUR_FX -> {
                    if (hasStoragePermission()) {
                        openEffect(effectCreateModel)
                    } else if (!hasStoragePermission()) {
                        // EasyPermissions passes request code 1 back to the fragment's permission
                        // callbacks for this request.
                        EasyPermissions.requestPermissions(
                            fragment,
                            "This app needs access to your storage to save your modified picture on gallery.",
                            1,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }

                ETypeEffectCreate.RATE -> {
                    // No dialog is shown while the fragment is not attached to an activity.
                    fragment.activity?.let { activity ->
                        RateDialog(activity).show()
                    }
                }

                else -> {
                }
            }
        }
    }
}
