/*
 * Function that reports its own arity, read first by FunctionTypeChecks.
 */
package app.util2;

public interface FunctionWithArity<R> extends kotlin.Function<R> {
    int getArity();
}
