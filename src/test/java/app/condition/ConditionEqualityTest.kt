/*
 * Tests the equality and triviality helpers for query conditions. Two conditions are equal only
 * when they are the same variant and their constants are equal. A condition is trivial only when
 * each field is a bound constant and not a raw "@{...}" variable reference.
 */
package app.condition

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import query.Comparison
import query.Expression
import query.Filter
import query.Grouping
import query.Interval
import query.Item
import query.Limit
import query.Named
import state.BoundSource

class ConditionEqualityTest {
    /**
     * Wraps a value as a bound constant. Raw strings such as "@{a}" are passed without this
     * wrapper and act as variable references in these checks.
     */
    private fun c(v: Any?) = BoundSource(v)
    private fun name(v: Any?) = Expression.Name(Named(v))

    @Test
    fun equalityNeedsSameVariantAndEqualConstants() {
        assertTrue(expressionsEqual(name(c("a")), name(c("a"))))
        assertFalse(expressionsEqual(name(c("a")), name(c("b"))))
        // A field bound to a variable is never equal, even to itself.
        assertFalse(expressionsEqual(name("@{a}"), name("@{a}")))
        // A Name and an Interval over the same constant still differ, by variant alone.
        assertFalse(expressionsEqual(name(c(1)), Expression.Interval(Interval(c(1), c(1)))))
        // Two nulls are equal, but null compared with a value is not.
        assertTrue(expressionsEqual(null, null))
        assertFalse(expressionsEqual(null, name(c("a"))))
        // Item lists of other sizes differ even when the shared items match.
        val one = Filter.Block(Filter.Block.Data(items = listOf(Item.Skip)))
        val two = Filter.Block(Filter.Block.Data(items = listOf(Item.Skip, Item.Skip)))
        assertFalse(filtersEqual(one, two))
        assertTrue(filtersEqual(two, Filter.Block(Filter.Block.Data(items = listOf(Item.Skip, Item.Skip)))))
        // Groupings that differ only in bounds are not equal.
        val g1 = Grouping.Sized(Grouping.Sized.Data(c(2), null, Limit(c(0), c(5))))
        val g2 = Grouping.Sized(Grouping.Sized.Data(c(2), null, Limit(c(0), c(6))))
        assertFalse(groupingsEqual(g1, g2))
        assertTrue(groupingsEqual(g1, Grouping.Sized(Grouping.Sized.Data(c(2), null, Limit(c(0), c(5))))))
    }

    @Test
    fun trivialityNeedsConstantFields() {
        // Both range fields are constant, so the filter is trivial; the next line puts a variable
        // in the second field and the filter stops being trivial.
        assertTrue(isTrivialFilter(Filter.Range(Filter.Range.Data(c(3), c(listOf(true))))))
        assertFalse(isTrivialFilter(Filter.Range(Filter.Range.Data(c(3), "@{inclusive}"))))
        // A null entry and Item.Skip in the item list do not stop a block from being trivial. An
        // item that holds a variable does.
        assertTrue(isTrivialFilter(Filter.Block(Filter.Block.Data(c(0), c(9), c(1), listOf(null, Item.Skip), c(1), c(2), c(3)))))
        assertFalse(isTrivialFilter(Filter.Block(Filter.Block.Data(c(0), c(9), c(1), listOf(Item.Value(Named("@{x}"))), c(1), c(2), c(3)))))
        // A null second field still counts as trivial.
        assertTrue(isTrivialComparison(Comparison.Range(Comparison.Range.Data(c(1), null))))
        assertFalse(isTrivialComparison(Comparison.Range(Comparison.Range.Data(c(1), "@{lower}"))))
        assertTrue(isTrivialGrouping(Grouping.Sized(Grouping.Sized.Data(c(2)))))
        assertFalse(isTrivialGrouping(Grouping.Sized(Grouping.Sized.Data("@{count}"))))
        assertTrue(isTrivialExpression(Expression.Interval(Interval(c(0), c(1)))))
        assertFalse(isTrivialExpression(Expression.Interval(Interval(c(0), "@{start}"))))
    }
}
