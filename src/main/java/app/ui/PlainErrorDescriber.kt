/*
 * Formats a throwable as a dash-prefixed full-message line.
 */
package app.ui

import logging.Throwables

object PlainErrorDescriber : (Throwable) -> String {
    override fun invoke(error: Throwable) =
        " - ${Throwables.fullMessage(error)}"
}
