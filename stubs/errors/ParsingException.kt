// Stand-in for DivKit's parsing exception, with the reason it failed.
package errors

class ParsingException(val reason: String, message: String, cause: Throwable? = null) : Exception(message, cause)
