// Stand-in for Fabric API's client tick events: END_CLIENT_TICK runs its handlers at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    public static final class Event {
        private final List<Consumer<class_310>> handlers = new ArrayList<>();

        public void register(Consumer<class_310> handler) {
            handlers.add(handler);
        }

        public void invoke(class_310 client) {
            for (Consumer<class_310> handler : handlers) {
                handler.accept(client);
            }
        }
    }
}
