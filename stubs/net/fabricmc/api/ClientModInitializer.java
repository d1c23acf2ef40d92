// Stand-in for Fabric Loader's client entrypoint: the interface the mod implements.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
