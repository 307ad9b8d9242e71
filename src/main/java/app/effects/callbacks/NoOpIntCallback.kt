package app.effects.callbacks

import colorpicker.OnColorSelectedListener

/**
 * Listener that ignores the reported value.
 */
class NoOpIntCallback : OnColorSelectedListener {
    /**
     * The value is dropped, so calling this has no effect.
     */
    override fun onColorSelected(value: Int) {
        // no-op
    }
}
