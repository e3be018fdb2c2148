/*
 * Builds nested operator expressions as plain lists.
 */
package expressions

// value is a literal, or for a built expression the list of its operator and argument values.
class Expression(val value: Any?)

class ExpressionBuilder(private val operator: String) {
    private val arguments = ArrayList<Expression>()

    fun addArgument(expression: Expression) {
        arguments.add(expression)
    }

    /**
     * Operator "get" with argument values "a" and 1 gives ["get", "a", 1]; a built argument stays
     * nested as its own list.
     */
    fun build(): Expression = Expression(listOf(operator) + arguments.map { it.value })
}
