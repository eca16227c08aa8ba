// Stands in for Fabric Loader's EnvType: the client or the dedicated server.
package net.fabricmc.api;

/**
 * The side that code is for.
 */
public enum EnvType {
    CLIENT,
    SERVER
}
