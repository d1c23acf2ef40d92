// Stand-in for the game and its loader: starts the client entrypoint that fabric.mod.json names on a game
// directory, puts a player in the world, then reads standard input, one line a client tick:
// "right" presses the Right arrow (262), "left" the Left arrow (263), any other line nothing.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(new File(args[0]));

        String modJson = new String(Launcher.class.getResourceAsStream("/fabric.mod.json").readAllBytes(),
                StandardCharsets.UTF_8);
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!entrypoint.find()) {
            throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        }
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance())
                .onInitializeClient();
        client.field_1724 = new class_746();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            int keyCode = line.equals("right") ? 262 : line.equals("left") ? 263 : -1;
            for (class_304 binding : KeyBindingHelper.BINDINGS) {
                binding.press(keyCode);
            }
            ClientTickEvents.END_CLIENT_TICK.invoke(client);
        }
    }
}
