package app.util2;

public class FunctionTypeChecks {

    /**
     * Returns instance unchanged when it is null, or when it is a function whose arity equals
     * arity. Otherwise it throws. Arity comes from getArity if available, else from which ze
     * interface matches (0 to 22). If none matches the result is -1, which no real arity equals.
     * Example: a two-argument function checked against 3 throws "X cannot be cast to
     * kotlin.jvm.functions.Function3". Non-function objects always throw.
     */
    public static Object checkFunctionArity(Object instance, int arity) {
        if (instance != null && (!(instance instanceof re.a_2) || (instance instanceof FunctionWithArity ? ((FunctionWithArity) instance).getArity()
                : instance instanceof ze.a_2 ? 0
                : instance instanceof ze.l_2 ? 1
                : instance instanceof ze.p_2 ? 2
                : instance instanceof ze.q_2 ? 3
                : instance instanceof ze.r_2 ? 4
                : instance instanceof ze.s_2 ? 5
                : instance instanceof ze.t_2 ? 6
                : instance instanceof ze.u_2 ? 7
                : instance instanceof ze.v_2 ? 8
                : instance instanceof ze.w_2 ? 9
                : instance instanceof ze.b_2 ? 10
                : instance instanceof ze.c_2 ? 11
                : instance instanceof ze.d_2 ? 12
                : instance instanceof ze.e_2 ? 13
                : instance instanceof ze.f_2 ? 14
                : instance instanceof ze.g_2 ? 15
                : instance instanceof ze.h_2 ? 16
                : instance instanceof ze.i_2 ? 17
                : instance instanceof ze.j_2 ? 18
                : instance instanceof ze.k_2 ? 19
                : instance instanceof ze.m ? 20
                : instance instanceof ze.n_2 ? 21
                : instance instanceof ze.o_2 ? 22 : -1) != arity)) {
            throwClassCastException(instance, "kotlin.jvm.functions.Function" + arity);
            // not reached: throwClassCastException always throws
            throw null;
        }
        return instance;
    }

    /**
     * Always throws. A null instance is reported by the text "null".
     */
    public static void throwClassCastException(Object instance, String expectedType) {
        String className = instance == null ? "null" : instance.getClass().getName();
        ClassCastException classCastException = new ClassCastException(className + " cannot be cast to " + expectedType);
        AppUtils.sanitizeStackTrace(classCastException, FunctionTypeChecks.class.getName());
        throw classCastException;
    }
}
