package net.fabricmc.loader.api.entrypoint;

/** Stand-in for Fabric Loader's EntrypointContainer: an entrypoint and the id of the mod that provides it. */
public record EntrypointContainer<T>(String modId, T entrypoint) {
}
