// Stand-in for Firebase components' ComponentContainer (shrunk name c_2): what a component factory builds from.
package qb;

public interface c_2 {
}
