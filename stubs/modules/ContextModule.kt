// Stand-in for Play Core app-update's context module (package-private in the served library).
package modules

import futures.ContextHolder

class ContextModule(val holder: ContextHolder)
