// Stand-in for an unidentified library registry entry and its items.
package registry

class Entry(val items: Iterable<*>)
