// Stand-in for Firebase components' Provider (shrunk name b_2): hands out a component.
package mc;

public interface b_2<T> {
    T get();
}
