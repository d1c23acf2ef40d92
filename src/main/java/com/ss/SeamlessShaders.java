package com.ss;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Seamless Shaders - A client-side mod for Minecraft
 * Press Right arrow to cycle forward through shader packs
 * Press Left arrow to cycle backward through shader packs
 */
public class SeamlessShaders implements ClientModInitializer {
    private static class_304 nextShaderKey;
    private static class_304 previousShaderKey;
    private static List<String> shaderPacks = new ArrayList<>();
    private static int currentShaderIndex = -1;
    private static boolean initialized = false;

    @Override
    public void onInitializeClient() {
        // Register key bindings
        nextShaderKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.shaderswitcher.next", // Translation key
                class_3675.class_307.field_1668, // Keyboard event
                262, // Default: Right arrow
                class_304.class_11900.field_62556
        ));

        previousShaderKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.shaderswitcher.previous", // Translation key
                class_3675.class_307.field_1668, // Keyboard event
                263, // Left arrow key
                class_304.class_11900.field_62556
        ));

        // Register client tick event to handle key presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skip if no player in world
            if (client.field_1724 == null) {
                return;
            }

            // Initialize shader packs list if not done yet
            if (!initialized) {
                loadShaderPacks();
                // The list is set only once, on the first tick with a player present. Packs added
                // to the folder later are not picked up.
                initialized = true;
            }

            // Handle key presses
            while (nextShaderKey.method_1436()) {
                cycleShader(true);
            }

            while (previousShaderKey.method_1436()) {
                cycleShader(false);
            }

        });
    }

    /**
     * Load all shader packs from the shaderpacks folder
     */
    private void loadShaderPacks() {
        shaderPacks.clear();
        // Add "(internal)" as the first option for no shader
        shaderPacks.add("(internal)");

        try {
            File shaderpacksDir = new File(class_310.method_1551().field_1697, "shaderpacks");
            if (shaderpacksDir.exists() && shaderpacksDir.isDirectory()) {
                File[] files = shaderpacksDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Folders are listed as packs too. Among plain files, only .zip names
                        // count.
                        if (file.isFile() && file.getName().endsWith(".zip")) {
                            shaderPacks.add(file.getName());
                        } else if (file.isDirectory()) {
                            shaderPacks.add(file.getName());
                        }
                    }
                }
            }

            // Sort shader packs alphabetically (excluding "(internal)")
            Collections.sort(shaderPacks.subList(1, shaderPacks.size()));

            // Try to find current shader pack in the list
            String currentShader = getCurrentShaderPack();
            // indexOf gives -1 when the active pack name is not in the list, so this falls back to
            // 0 ("(internal)"). The next forward press then selects the first sorted pack.
            currentShaderIndex = Math.max(0, shaderPacks.indexOf(currentShader));

        } catch (Exception e) {
            System.err.println("Error loading shader packs: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Cycle to the next or previous shader
     *
     * @param forward true for next shader, false for previous shader
     */
    private void cycleShader(boolean forward) {
        // Skip if no shader packs available
        if (shaderPacks.isEmpty()) {
            loadShaderPacks();
            if (shaderPacks.isEmpty()) {
                return;
            }
        }

        // Update shader index (with overflow handling)
        if (forward) {
            // This wraps past the end. With index 3 and size 4, the result is 0.
            currentShaderIndex = (currentShaderIndex + 1) % shaderPacks.size();
        } else {
            // Adding size first keeps the value non-negative, because Java's % keeps the sign of
            // the left operand. With index 0 and size 4, (0 - 1 + 4) % 4 = 3, the last pack.
            currentShaderIndex = (currentShaderIndex - 1 + shaderPacks.size()) % shaderPacks.size();
        }

        // Apply the new shader
        String newShader = shaderPacks.get(currentShaderIndex);
        setShaderPack(newShader);

        // Show message to player
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            String displayName = newShader.equals("(internal)") ? "None" : newShader;
            client.field_1724.method_7353(class_2561.method_43470("§6Shader: §f" + displayName), true);
        }
    }

    /**
     * Get the currently active shader pack name
     *
     * @return Name of the current shader pack
     */
    private String getCurrentShaderPack() {
        try {
            // Iris is reached by reflection, so this mod loads without it. Any failure here
            // reports "(internal)".
            Class<?> irisClass = Class.forName("net.irisshaders.iris.Iris");
            Method getIrisConfigMethod = irisClass.getMethod("getIrisConfig");
            Object irisConfig = getIrisConfigMethod.invoke(null);

            Method getShaderPackNameMethod = irisConfig.getClass().getMethod("getShaderPackName");
            Object result = getShaderPackNameMethod.invoke(irisConfig);

            if (result == null) {
                return "(internal)"; // No shader pack
            } else {
                return result.toString();
            }
        } catch (Exception e) {
            return "(internal)";
        }
    }

    /**
     * Set the shader pack to use
     *
     * @param packName Name of the shader pack to use ("(internal)" for none)
     */
    private void setShaderPack(String packName) {
        try {
            // Get the Iris configuration
            Class<?> irisClass = Class.forName("net.irisshaders.iris.Iris");
            Method getIrisConfigMethod = irisClass.getMethod("getIrisConfig");
            Object irisConfig = getIrisConfigMethod.invoke(null);

            // Set the shader pack name
            Method setShaderPackNameMethod = irisConfig.getClass().getMethod("setShaderPackName", String.class);
            setShaderPackNameMethod.invoke(irisConfig, packName);

            // Set whether shaders are enabled
            Method setShadersEnabledMethod = irisConfig.getClass().getMethod("setShadersEnabled", boolean.class);
            // Picking "(internal)" turns shaders off rather than selecting a pack by that name.
            setShadersEnabledMethod.invoke(irisConfig, !packName.equals("(internal)"));

            // Save the configuration
            try {
                Method saveMethod = irisConfig.getClass().getMethod("save");
                saveMethod.invoke(irisConfig);
            } catch (Exception e) {
                System.err.println("Warning: Could not save Iris config: " + e.getMessage());
            }

            // Reload shaders
            Method reloadMethod = irisClass.getMethod("reload");
            reloadMethod.invoke(null);
        } catch (Exception e) {
            System.err.println("Error setting shader pack: " + e.getMessage());
            e.printStackTrace();

            // Show error message to player
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43470("§cFailed to switch shader. Check logs for details."), false);
            }
        }
    }

}
