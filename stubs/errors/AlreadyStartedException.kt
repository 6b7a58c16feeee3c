// Stand-in for the DI container's second-start error (Koin 2 generation, not served).
package errors

class AlreadyStartedException(message: String) : IllegalStateException(message)
