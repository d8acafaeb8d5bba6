package com.telvonix.sdk.unity;

/**
 * Receives every SDK result as a Unity callback name and its JSON text.
 */
public interface ITPFUnityCallback {
    void sendCallback(String name, String param);
}
