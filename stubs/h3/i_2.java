// Small working replacement for the tasks library's task type: i() tells whether it succeeded.
package h3;

public abstract class i_2 {
    public abstract boolean i();
}
