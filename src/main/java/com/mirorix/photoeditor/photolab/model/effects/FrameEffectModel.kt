/*
 * Holds thumbnail, back and front paths plus a required isUnlock flag; Serializable.
 */
package com.mirorix.photoeditor.photolab.model.effects

import java.io.Serializable

data class FrameEffectModel(
    var pathThumb:String, var pathBack: String,
    var pathFront: String,
    var isUnlock:Boolean
):Serializable
