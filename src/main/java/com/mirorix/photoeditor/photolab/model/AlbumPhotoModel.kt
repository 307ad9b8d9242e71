/*
 * Groups a path, a name and a mutable list of PhotoModel entries into a Serializable data class,
 * and PhotoModel is Serializable too.
 */
package com.mirorix.photoeditor.photolab.model

import java.io.Serializable
import java.util.ArrayList

data class AlbumPhotoModel constructor(
    var path: String,
    var name: String,
    var listPhoto: ArrayList<PhotoModel>
) : Serializable
