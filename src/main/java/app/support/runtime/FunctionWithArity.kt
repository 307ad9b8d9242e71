package app.support.runtime

/**
 * Represents a function that has arity (explicit value parameters).
 */
public interface FunctionWithArity<out R> {
    /**
     * Returns the arity of this function.
     */
    public val arity: Int
}
