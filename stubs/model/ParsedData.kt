// Stand-in for DivKit's parsed layout data: only the errors met while parsing it.
package model

class ParsedData(val parsingErrors: List<Throwable>?)
