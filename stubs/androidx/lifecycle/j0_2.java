// Stand-in for the model type (lifecycle is not on the class path): a plain class.
package androidx.lifecycle;

public class j0_2 {
}
