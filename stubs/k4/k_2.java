// Stand-in for a one-argument function type.
package k4;

public interface k_2 {
    Object a(Object arg);
}
