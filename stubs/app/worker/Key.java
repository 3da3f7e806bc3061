// Small working replacement: a key naming an existing request.
package app.worker;

public final class Key {
}
