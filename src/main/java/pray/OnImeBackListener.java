package pray;

/**
 * Listener type that EditTextBackEvent.setOnEditTextImeBackListener takes.
 */
public interface OnImeBackListener {
}
