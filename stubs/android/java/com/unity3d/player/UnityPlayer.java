// Stand-in for Unity's UnityPlayer: UnitySendMessage prints the message and keeps it, in order,
// in a list that the Unity host and tests read (and may clear) instead of a running scene.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    /**
     * Every message sent, oldest first; each entry is {gameObject, method, message}.
     */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Printing and recording happen together so the output and the list keep the same order.
        synchronized (messages) {
            System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
            messages.add(new String[]{gameObject, method, message});
        }
    }
}
