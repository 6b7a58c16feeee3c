// Stand-in for an unidentified library action run by perform().
package actions

fun interface Action {
    fun perform()
}
