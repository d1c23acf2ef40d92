// Stand-in for Minecraft's key binding (intermediary name): queues the presses of its key.
package net.minecraft;

public class class_304 {
    private final int keyCode;
    private int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** Queues one press when the key pressed is this binding's. */
    public void press(int pressedKeyCode) {
        if (pressedKeyCode == keyCode) {
            queuedPresses++;
        }
    }

    /** Whether it was pressed: uses up one queued press per call. */
    public boolean method_1436() {
        if (queuedPresses == 0) {
            return false;
        }
        queuedPresses--;
        return true;
    }

    public enum class_11900 { field_62556 }
}
