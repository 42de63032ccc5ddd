/*
 * Checks at run time that an object is a Kotlin function taking a given number of parameters,
 * returning it unchanged or throwing a ClassCastException whose message names the expected
 * FunctionN interface.
 */
package app.util2;

public class FunctionTypeChecks {

    public static Object checkFunctionArity(Object instance, int arity) {
        // Null always passes, and any non-null object that is not a kotlin.Function fails;
        // otherwise the arity comes from getArity() for a FunctionWithArity (tested first, so it
        // wins over any FunctionN it also implements), else from the FunctionN interface it
        // implements, else -1. E.g. a Function2 checked against arity 1 gives 2 != 1 and throws,
        // while an object of unknown arity passes only when -1 is asked for.
        if (instance != null && (!(instance instanceof kotlin.Function) || (instance instanceof FunctionWithArity ? ((FunctionWithArity) instance).getArity()
                : instance instanceof kotlin.jvm.functions.Function0 ? 0
                : instance instanceof kotlin.jvm.functions.Function1 ? 1
                : instance instanceof kotlin.jvm.functions.Function2 ? 2
                : instance instanceof kotlin.jvm.functions.Function3 ? 3
                : instance instanceof kotlin.jvm.functions.Function4 ? 4
                : instance instanceof kotlin.jvm.functions.Function5 ? 5
                : instance instanceof kotlin.jvm.functions.Function6 ? 6
                : instance instanceof kotlin.jvm.functions.Function7 ? 7
                : instance instanceof kotlin.jvm.functions.Function8 ? 8
                : instance instanceof kotlin.jvm.functions.Function9 ? 9
                : instance instanceof kotlin.jvm.functions.Function10 ? 10
                : instance instanceof kotlin.jvm.functions.Function11 ? 11
                : instance instanceof kotlin.jvm.functions.Function12 ? 12
                : instance instanceof kotlin.jvm.functions.Function13 ? 13
                : instance instanceof kotlin.jvm.functions.Function14 ? 14
                : instance instanceof kotlin.jvm.functions.Function15 ? 15
                : instance instanceof kotlin.jvm.functions.Function16 ? 16
                : instance instanceof kotlin.jvm.functions.Function17 ? 17
                : instance instanceof kotlin.jvm.functions.Function18 ? 18
                : instance instanceof kotlin.jvm.functions.Function19 ? 19
                : instance instanceof kotlin.jvm.functions.Function20 ? 20
                : instance instanceof kotlin.jvm.functions.Function21 ? 21
                : instance instanceof kotlin.jvm.functions.Function22 ? 22 : -1) != arity)) {
            throwClassCastException(instance, "kotlin.jvm.functions.Function" + arity);
            // not reached: throwClassCastException always throws
            throw null;
        }
        return instance;
    }

    public static void throwClassCastException(Object instance, String expectedType) {
        // A null instance is reported by the literal name null instead of being dereferenced.
        String className = instance == null ? "null" : instance.getClass().getName();
        ClassCastException classCastException = new ClassCastException(className + " cannot be cast to " + expectedType);
        // The exception goes with this class's name through AppUtils.sanitizeStackTrace before
        // being thrown, so this method never returns normally.
        AppUtils.sanitizeStackTrace(classCastException, FunctionTypeChecks.class.getName());
        throw classCastException;
    }
}
