// Stand-in for a shrinker-merged holder class (Play Core app-update provider / DI scope part): provides the values of its parts.
package com.google.android.play.core.appupdate

import providers.ValueProvider

class g_2(vararg val parts: Any?) : ValueProvider<List<Any?>> {
    override fun get() = parts.map { (it as? ValueProvider<*>)?.get() ?: it }
}
