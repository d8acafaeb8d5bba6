package com.telvonix.sdk.unity;

/**
 * Extra receiver that a host gives to TPFUnitySdk.addCallback; it gets every callback Unity gets.
 */
public interface ITPFListener {
    void sendCallback(String name, String param);
}
