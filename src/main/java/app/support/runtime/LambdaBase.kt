/*
 * Serializable lambda base that stores the arity and renders its text through ReflectionFactory.
 */
package app.support.runtime

import java.io.Serializable

abstract class LambdaBase<out R>(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = ReflectionFactory.factory.renderLambdaToString(this)
}
