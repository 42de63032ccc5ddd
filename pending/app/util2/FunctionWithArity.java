package app.util2;

public interface FunctionWithArity<R> extends re.a_2<R> {
    /**
     * Parameter count; checkFunctionArity prefers this over the interface checks.
     */
    int getArity();
}
