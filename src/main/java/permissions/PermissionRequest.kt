/*
 * Holds the theme, request code, permissions, rationale and button texts of one permission
 * request, with equality and hashing based on the contents of the perms array.
 */
package permissions

import androidx.annotation.StyleRes

/**
 * Every field is a var, so changing one after the object is used as a hash key changes its
 * hashCode.
 */
data class PermissionRequest(
    @StyleRes var theme: Int, var code: Int, var perms: Array<String>, var rationale: String?, var positiveButtonText: String?, var negativeButtonText: String?
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PermissionRequest
        if (theme != other.theme) return false
        if (code != other.code) return false
        if (!perms.contentEquals(other.perms)) return false
        if (rationale != other.rationale) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (negativeButtonText != other.negativeButtonText) return false
        return true
    }

    /**
     * Must stay in step with equals, so a field added to one belongs in the other; null strings
     * hash as 0.
     */
    override fun hashCode(): Int {
        var result = theme
        result = 31 * result + code
        result = 31 * result + perms.contentHashCode()
        result = 31 * result + (rationale?.hashCode() ?: 0)
        result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
        result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
        return result
    }
}
