/*
 * Same fields as FrameEffectModel: thumbnail, back and front paths, with isUnlock required and no
 * default.
 */
package com.mirorix.photoeditor.photolab.model.effects

import java.io.Serializable

data class TrendingEffectModel(
    var pathThumb:String,
    var pathBack: String,
    var pathFront: String,
    var isUnlock:Boolean
):Serializable
