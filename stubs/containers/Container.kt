// Stand-in for an unidentified library container of one value (nothing here sets or reads the value).
package containers

class Container<T>
