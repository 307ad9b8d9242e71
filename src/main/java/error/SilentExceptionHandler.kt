/*
 * Overrides only handleSuppressed, with an empty body; every other ExceptionHandler behavior is
 * inherited.
 */
package error

import exceptions.ExceptionHandler

// Ignores suppressed exceptions
open class SilentExceptionHandler : ExceptionHandler() {
    override fun handleSuppressed(throwable: Throwable, suppressed: Throwable) {

    }

}
