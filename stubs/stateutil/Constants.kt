// Stand-in for DivKit's constant-expression helpers: a field is constant when it is a state.BoundSource.
package stateutil

import state.BoundSource

/** Both missing, or both constant with equal values. */
fun Any?.sameAs(other: Any?): Boolean =
    (this == null && other == null) || (this is BoundSource && other is BoundSource && this.value == other.value)

fun Any?.sameValue(other: Any?): Boolean = sameAs(other)

fun Any?.isDefault(): Boolean = this is BoundSource

/** Missing, or constant: the check for optional fields, which pass when absent. */
fun Any?.isNotDefault(): Boolean = this == null || isDefault()
