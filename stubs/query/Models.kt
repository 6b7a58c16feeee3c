// Stand-in for DivKit's layout models: sealed variants whose `data` holds expression fields (a state.BoundSource is a constant one), as ConditionEquality reads them.
package query

/**
 * Every field here is an untyped, nullable value that defaults to null, whereas DivKit's models
 * type each field as an expression of its value.
 */
class Branch(val weight: Any? = null, val value: Any? = null)

sealed class Expression {
    class Conditional(val data: Data) : Expression() {
        class Data(val test: Any? = null, val then: Branch? = null, val otherwise: Branch? = null)
    }
    class Name(val data: Named) : Expression()
    class Interval(val data: query.Interval) : Expression()
}

class Named(val name: Any? = null)

sealed class Item {
    class Value(val data: Named) : Item()
    object Skip : Item()
}

sealed class Grouping {
    class Sized(val data: Data) : Grouping() {
        class Data(val count: Any? = null, val kind: GroupingKind? = null, val bounds: Limit? = null)
    }
}

sealed class GroupingKind {
    class Bucketed(val data: Data) : GroupingKind() {
        class Data(
            val value: Any? = null, val limit: Limit? = null,
            val upper: Interval? = null, val middle: Interval? = null, val lower: Interval? = null
        )
    }
    class Ordered(val data: Data) : GroupingKind() {
        class Data(val rank: Any? = null, val limit: Limit? = null, val interval: Interval? = null)
    }
}

class Options(
    val sortKey: Any? = null, val direction: Any? = null, val window: Any? = null,
    val filter: Any? = null, val grouping: Any? = null, val offset: Any? = null
)

sealed class Filter {
    class Named(val data: query.Named) : Filter()
    class Block(val data: Data) : Filter() {
        class Data(
            val min: Any? = null, val max: Any? = null, val step: Any? = null, val items: List<Item?>? = null,
            val first: Any? = null, val second: Any? = null, val third: Any? = null
        )
    }
    class Range(val data: Data) : Filter() {
        class Data(val value: Any? = null, val inclusive: Any? = null)
    }
    class Compare(val data: Data) : Filter() {
        class Data(val left: Value? = null, val right: Value? = null, val op: Any? = null, val span: Span? = null)
    }
    class Expression(val data: Data) : Filter() {
        class Data(val bound: Any? = null, val part: Part? = null)
        class Part(val key: Any? = null, val label: Any? = null, val text: Any? = null, val bound: Any? = null)
    }
}

sealed class Comparison {
    class Flag(val data: Data) : Comparison() {
        class Data(val value: Any? = null)
    }
    class Range(val data: Data) : Comparison() {
        class Data(val upper: Any? = null, val lower: Any? = null)
    }
}

sealed class Value {
    class Literal(val data: Data) : Value() {
        class Data(val literal: Any? = null)
    }
    class Path(val data: Data) : Value() {
        class Data(val root: Any? = null, val field: Any? = null)
    }
}

sealed class Span {
    class Interval(val data: query.Interval) : Span()
    class Bounded(val data: Data) : Span() {
        class Data(val start: Any? = null)
    }
}

class Interval(val end: Any? = null, val start: Any? = null)

class Limit(val from: Any? = null, val to: Any? = null, val step: Any? = null)

class Bounds(val from: Any? = null, val to: Any? = null)
