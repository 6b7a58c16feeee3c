// Stand-in for DivKit's throwable formatting: the message of an error and of each of its causes.
package logging

object Throwables {
    @JvmStatic
    fun fullMessage(error: Throwable): String =
        generateSequence(error) { it.cause }.joinToString(" caused by: ") { it.message ?: it.javaClass.name }
}
