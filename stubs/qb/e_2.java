// Stand-in for Firebase components' ComponentFactory (shrunk name e_2): builds a component from its container.
package qb;

public interface e_2 {
    Object a(c_2 container);
}
