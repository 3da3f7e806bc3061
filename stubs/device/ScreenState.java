// Small working replacement: remembers whether the user is present (unlocked screen).
package device;

public final class ScreenState {
    public boolean userPresent;
}
