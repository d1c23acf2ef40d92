// Stand-in for Minecraft's input utilities (intermediary name): the input type, the keyboard among them.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668 }
}
