package com.mirorix.photoeditor.photolab.model.enum_

/** The tiles of the Create tab. */
enum class ETypeEffectCreate {
    NEON_FX, WINGS_FX, FRAME, PIX_LAB, BW_FX, DRIP_FX, MOTION_FX, BLUR_FX, RATE
}
