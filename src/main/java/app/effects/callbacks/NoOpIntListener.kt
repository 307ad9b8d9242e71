package app.effects.callbacks

import x1.d_2

/**
 * Listener that ignores the reported value.
 */
class NoOpIntListener : d_2 {
    /**
     * The value is dropped, so calling this has no effect.
     */
    override fun a(value: Int) {
    }
}
