// Small working replacement: a shared settings value that TaskRunner reads.
package app.worker;

public final class Settings {
    public static int value;
}
