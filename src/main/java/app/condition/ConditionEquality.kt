/*
 * Provides paired checks over the query model: structural equality between two values of the same
 * type, and whether a single value counts as trivial. The equality helpers for sealed types
 * (Expression, Item, Grouping, Filter, Comparison, Value) match a missing left value only to a
 * missing right value. Otherwise they branch on the left value's subtype, require the same subtype
 * on the right, and compare fields with sameAs or sameValue. Nested structures are handed to
 * sibling helpers, so groupings use limitsEqual and intervalsEqual, and filters use itemsEqual and
 * valuesEqual. The trivial checks treat null as trivial and test fields with isDefault, handing
 * nested parts to isTrivialLimit, isTrivialInterval and isTrivialValue. All functions are
 * stateless and can be called in any order.
 */
package app.condition

import query.Bounds
import query.Comparison
import query.Expression
import query.Filter
import query.Grouping
import query.GroupingKind
import query.Interval
import query.Item
import query.Limit
import query.Options
import query.Span
import query.Value
import state.BoundSource
import stateutil.isDefault
import stateutil.isNotDefault
import stateutil.sameAs
import stateutil.sameValue

/**
 * For Conditional, the optional then and otherwise branches are read through safe calls, so a
 * missing branch contributes null weight and value on that side.
 */
internal fun expressionsEqual(left: Expression?, right: Expression?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is Expression.Conditional -> right is Expression.Conditional &&
            left.data.test.sameAs(right.data.test) &&
            left.data.then?.weight.sameAs(right.data.then?.weight) &&
            left.data.then?.value.sameAs(right.data.then?.value) &&
            left.data.otherwise?.weight.sameAs(right.data.otherwise?.weight) &&
            left.data.otherwise?.value.sameAs(right.data.otherwise?.value)

        is Expression.Name -> right is Expression.Name && left.data.name.sameAs(right.data.name)
        is Expression.Interval -> right is Expression.Interval &&
            left.data.end.sameAs(right.data.end) &&
            left.data.start.sameAs(right.data.start)
    }
}

/**
 * Skip carries no fields, so any two Skip items match, while Value items match by name alone.
 */
internal fun itemsEqual(left: Item?, right: Item?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is Item.Value -> right is Item.Value && left.data.name.sameAs(right.data.name)
        is Item.Skip -> right is Item.Skip
    }
}

internal fun groupingsEqual(left: Grouping?, right: Grouping?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is Grouping.Sized -> {
            // The count is compared before the kind, so a count mismatch returns false without
            // walking the nested limits and intervals.
            if (right !is Grouping.Sized) return false
            val a = left.data
            val b = right.data
            if (!a.count.sameAs(b.count)) return false
            val ak = a.kind
            val bk = b.kind
            // A null kind matches only a null kind. Bucketed compares value, limit and the upper,
            // middle and lower intervals, and Ordered compares rank, limit and interval. Different
            // kind subtypes never match.
            val kindsEqual = when (ak) {
                null -> bk == null
                is GroupingKind.Bucketed -> bk is GroupingKind.Bucketed &&
                    ak.data.value.sameAs(bk.data.value) &&
                    limitsEqual(ak.data.limit, bk.data.limit) &&
                    intervalsEqual(ak.data.upper, bk.data.upper) &&
                    intervalsEqual(ak.data.middle, bk.data.middle) &&
                    intervalsEqual(ak.data.lower, bk.data.lower)

                is GroupingKind.Ordered -> bk is GroupingKind.Ordered &&
                    ak.data.rank.sameAs(bk.data.rank) &&
                    limitsEqual(ak.data.limit, bk.data.limit) &&
                    intervalsEqual(ak.data.interval, bk.data.interval)
            }
            // The grouping's bounds are checked with limitsEqual, so from, to and step must all
            // agree.
            kindsEqual && limitsEqual(a.bounds, b.bounds)
        }
    }
}

/**
 * Only two nulls short-circuit to true. Otherwise every field is read through a safe call, and
 * filter and grouping are compared as whole values with sameAs.
 */
internal fun optionsEqual(left: Options?, right: Options?): Boolean {
    if (left == null && right == null) return true
    return left?.sortKey.sameAs(right?.sortKey) &&
        left?.direction.sameAs(right?.direction) &&
        left?.window.sameAs(right?.window) &&
        left?.filter.sameAs(right?.filter) &&
        left?.grouping.sameAs(right?.grouping) &&
        left?.offset.sameAs(right?.offset)
}

internal fun filtersEqual(left: Filter?, right: Filter?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is Filter.Named -> right is Filter.Named && left.data.name.sameAs(right.data.name)
        is Filter.Block -> {
            // A null items list is treated as empty, so null and an empty list match. Sizes are
            // compared before zipping because zip stops at the shorter list: [A] against [A, B]
            // would give one pair and pass without the size check.
            right is Filter.Block &&
                left.data.min.sameAs(right.data.min) &&
                left.data.max.sameAs(right.data.max) &&
                left.data.step.sameAs(right.data.step) &&
                (left.data.items ?: emptyList()).size == (right.data.items ?: emptyList()).size &&
                (left.data.items ?: emptyList()).zip(right.data.items ?: emptyList()).all { (a, b) -> itemsEqual(a, b) } &&
                left.data.first.sameAs(right.data.first) &&
                left.data.second.sameAs(right.data.second) &&
                left.data.third.sameAs(right.data.third)
        }

        is Filter.Range -> right is Filter.Range &&
            left.data.value.sameAs(right.data.value) &&
            left.data.inclusive.sameValue(right.data.inclusive)

        is Filter.Compare -> {
            // Operands go through valuesEqual and the operator through sameValue. Any mismatch
            // returns false from the whole function before the span is looked at.
            if (right !is Filter.Compare ||
                !valuesEqual(left.data.left, right.data.left) ||
                !valuesEqual(left.data.right, right.data.right) ||
                !left.data.op.sameValue(right.data.op)
            ) {
                return false
            }
            val a = left.data.span
            val b = right.data.span
            // A null span matches only a null span. Interval spans compare end and start, and
            // Bounded spans compare only start.
            when (a) {
                null -> b == null
                is Span.Interval -> b is Span.Interval && a.data.end.sameAs(b.data.end) && a.data.start.sameAs(b.data.start)
                is Span.Bounded -> b is Span.Bounded && a.data.start.sameAs(b.data.start)
            }
        }

        is Filter.Expression -> {
            // The outer bound is compared before the optional part.
            if (right !is Filter.Expression || !left.data.bound.sameAs(right.data.bound)) {
                return false
            }
            // Two missing parts match. Otherwise key, label, text and bound are read through safe
            // calls on both sides.
            val a = left.data.part
            val b = right.data.part
            (a == null && b == null) ||
                (a?.key.sameAs(b?.key) && a?.label.sameAs(b?.label) && a?.text.sameAs(b?.text) && a?.bound.sameAs(b?.bound))
        }
    }
}

/**
 * Flag comparisons match on value, and Range comparisons match on both upper and lower.
 */
internal fun comparisonsEqual(left: Comparison?, right: Comparison?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is Comparison.Flag -> right is Comparison.Flag && left.data.value.sameAs(right.data.value)
        is Comparison.Range -> right is Comparison.Range &&
            left.data.upper.sameAs(right.data.upper) &&
            left.data.lower.sameAs(right.data.lower)
    }
}

/**
 * Literals match on the literal, and paths need both root and field to agree.
 */
internal fun valuesEqual(left: Value?, right: Value?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is Value.Literal -> right is Value.Literal && left.data.literal.sameAs(right.data.literal)
        is Value.Path -> right is Value.Path &&
            left.data.root.sameAs(right.data.root) &&
            left.data.field.sameAs(right.data.field)
    }
}

/**
 * Two nulls match. Otherwise end and start are compared through safe calls.
 */
internal fun intervalsEqual(left: Interval?, right: Interval?): Boolean {
    if (left == null && right == null) return true
    return left?.end.sameAs(right?.end) && left?.start.sameAs(right?.start)
}

/**
 * Same pattern as intervalsEqual, with a third field, step.
 */
internal fun limitsEqual(left: Limit?, right: Limit?): Boolean {
    if (left == null && right == null) return true
    return left?.from.sameAs(right?.from) && left?.to.sameAs(right?.to) && left?.step.sameAs(right?.step)
}

/**
 * Same as limitsEqual but without a step.
 */
internal fun boundsEqual(left: Bounds?, right: Bounds?): Boolean {
    if (left == null && right == null) return true
    return left?.from.sameAs(right?.from) && left?.to.sameAs(right?.to)
}

/**
 * Null is trivial. An Interval expression is trivial only when both end and start are default.
 */
internal fun isTrivialExpression(value: Expression?): Boolean {
    if (value == null) return true
    return when (value) {
        is Expression.Conditional -> value.data.test.isNotDefault() &&
            value.data.then?.weight.isNotDefault() &&
            value.data.then?.value.isNotDefault() &&
            value.data.otherwise?.weight.isNotDefault() &&
            value.data.otherwise?.value.isNotDefault()

        is Expression.Name -> value.data.name.isNotDefault()
        is Expression.Interval -> value.data.end.isDefault() && value.data.start.isDefault()
    }
}

/**
 * Null is trivial. Otherwise the count must be default, any kind must pass its own checks, and the
 * bounds must satisfy isTrivialLimit.
 */
internal fun isTrivialGrouping(value: Grouping?): Boolean {
    if (value == null) return true
    // The when is an expression over the single Sized subtype, so it must stay exhaustive if
    // Grouping gains subtypes.
    val data = when (value) {
        is Grouping.Sized -> value.data
    }
    if (!data.count.isDefault()) return false
    val kind = data.kind
    when (kind) {
        is GroupingKind.Bucketed ->
            if (!kind.data.value.isNotDefault() || !isTrivialLimit(kind.data.limit) ||
                !isTrivialInterval(kind.data.upper) || !isTrivialInterval(kind.data.middle) ||
                !isTrivialInterval(kind.data.lower)
            ) {
                return false
            }

        is GroupingKind.Ordered ->
            if (!kind.data.rank.isNotDefault() || (kind.data.limit != null && !isTrivialLimit(kind.data.limit)) ||
                !isTrivialInterval(kind.data.interval)
            ) {
                return false
            }

        // A missing kind adds no condition, leaving the result to the count and the bounds.
        null -> Unit
    }
    return isTrivialLimit(data.bounds)
}

/**
 * Null is trivial, and sortKey, direction, window and filter must each be default.
 */
internal fun isTrivialOptions(value: Options?): Boolean {
    if (value == null) return true
    return value.sortKey.isDefault() &&
        value.direction.isDefault() &&
        value.window.isDefault() &&
        value.filter.isDefault() &&
        value.grouping.isNotDefault() &&
        value.offset.isNotDefault()
}

/**
 * Each Filter subtype is trivial when its own fields are default. A Range filter also needs its
 * inclusive flag to be a BoundSource instance.
 */
internal fun isTrivialFilter(value: Filter?): Boolean {
    if (value == null) return true
    return when (value) {
        is Filter.Named -> value.data.name.isDefault()
        is Filter.Block -> {
            // The scalar block fields are checked before the item list so a non-default value
            // returns early.
            if (!value.data.min.isDefault() || !value.data.max.isDefault() || !value.data.step.isDefault()) {
                return false
            }
            // A null list skips this check, because the safe call yields null and null == false is
            // false. Each item must be null, Skip, or a Value with a default name. For example,
            // [Skip, Value(default name)] passes, but any Value with a non-default name returns
            // false.
            if (value.data.items?.all { item ->
                    item == null || item is Item.Skip || (item is Item.Value && item.data.name.isDefault())
                } == false
            ) {
                return false
            }
            value.data.first.isDefault() && value.data.second.isDefault() && value.data.third.isDefault()
        }

        is Filter.Range -> value.data.value.isDefault() && value.data.inclusive is BoundSource
        is Filter.Compare -> {
            // Both operands must be trivial under isTrivialValue, and the operator must be a
            // BoundSource instance.
            if (!isTrivialValue(value.data.left) || !isTrivialValue(value.data.right) || value.data.op !is BoundSource) {
                return false
            }
            // A missing span is trivial. Interval spans need default end and start, and Bounded
            // spans need only a default start.
            when (val span = value.data.span) {
                null -> true
                is Span.Interval -> span.data.end.isDefault() && span.data.start.isDefault()
                is Span.Bounded -> span.data.start.isDefault()
            }
        }

        is Filter.Expression -> {
            // The outer bound is checked first.
            if (!value.data.bound.isDefault()) {
                return false
            }
            // A filter without a part is trivial once its bound is default.
            val part = value.data.part ?: return true
            return part.key.isDefault() && part.label.isDefault() && part.text.isDefault() && part.bound.isDefault()
        }
    }
}

/**
 * Null is trivial, and a Flag comparison is trivial when its value is default.
 */
internal fun isTrivialComparison(value: Comparison?): Boolean {
    if (value == null) return true
    return when (value) {
        is Comparison.Flag -> value.data.value.isDefault()
        is Comparison.Range -> value.data.upper.isNotDefault() && value.data.lower.isNotDefault()
    }
}

/**
 * Used by the Compare case of isTrivialFilter. A literal must be default, and a path needs both
 * root and field default.
 */
internal fun isTrivialValue(value: Value?): Boolean {
    if (value == null) return true
    return when (value) {
        is Value.Literal -> value.data.literal.isDefault()
        is Value.Path -> value.data.root.isDefault() && value.data.field.isDefault()
    }
}

/**
 * Used for the kind limits and the bounds of groupings, and all three fields must be default.
 */
internal fun isTrivialLimit(value: Limit?): Boolean {
    if (value == null) return true
    return value.from.isDefault() && value.to.isDefault() && value.step.isDefault()
}

/**
 * Both end and start must be default for a present interval.
 */
internal fun isTrivialInterval(value: Interval?): Boolean {
    if (value == null) return true
    return value.end.isDefault() && value.start.isDefault()
}
