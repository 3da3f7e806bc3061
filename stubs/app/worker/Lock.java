// Small working replacement: a plain monitor object handed to TaskRunner and its completions.
package app.worker;

public final class Lock {
}
