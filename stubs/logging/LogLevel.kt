// Stand-in for the DI container's log level (Koin 2 generation, not served): levels in rising order.
package logging

enum class LogLevel { DEBUG, INFO, ERROR, NONE }
