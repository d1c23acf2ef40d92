// Stand-in for Minecraft's client player (intermediary name): prints its messages to standard output,
// without the colour codes that the game would draw.
package net.minecraft;

public class class_746 {
    public void method_7353(class_2561 text, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + text.toString().replaceAll("§.", ""));
    }
}
