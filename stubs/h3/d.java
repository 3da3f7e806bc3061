// Small working replacement for the tasks library's completion listener.
package h3;

public interface d {
    void e(i_2 task);
}
