// Stand-in for an unidentified library container holding one value.
package containers

class Container<T> {
    var value: T? = null
}
