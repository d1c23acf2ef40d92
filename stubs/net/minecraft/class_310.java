// Stand-in for Minecraft's client (intermediary name): the one instance, its game directory and its player.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;
    public final File field_1697;
    public class_746 field_1724;

    public class_310(File gameDirectory) {
        field_1697 = gameDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}
