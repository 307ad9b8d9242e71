/*
 * Holds a sticker path and an unlock flag, which defaults to true, in a Serializable data class.
 */
package com.mirorix.photoeditor.photolab.model

import java.io.Serializable

data class StickerModel constructor(
    var pathSticker: String,
    var isUnlock: Boolean = true
) : Serializable
