package reflect;

import function.FunctionBase;

/**
 * Flags mirror a callable's modifiers; isSuspend is redeclared here from a supertype.
 */
public interface CallableDescriptor<R> extends CallableMember<R>, FunctionBase<R> {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
