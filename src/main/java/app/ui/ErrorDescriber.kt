/*
 * Formats a throwable as a dash-prefixed line, putting the reason before the full message for a
 * ParsingException.
 */
package app.ui

import errors.ParsingException
import logging.Throwables

object ErrorDescriber : (Throwable) -> String {
    override fun invoke(error: Throwable) =
        if (error is ParsingException) {
            " - ${error.reason}: ${Throwables.fullMessage(error)}"
        } else {
            " - ${Throwables.fullMessage(error)}"
        }
}
