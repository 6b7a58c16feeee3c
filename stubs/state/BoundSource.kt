// Stand-in for DivKit's constant expression: a value bound at parse time, never re-evaluated.
package state

data class BoundSource(val value: Any?)
