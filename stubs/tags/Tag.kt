// Stand-in for DivKit's data tag: names the namespace that errors are collected under.
package tags

class Tag(val id: String)
