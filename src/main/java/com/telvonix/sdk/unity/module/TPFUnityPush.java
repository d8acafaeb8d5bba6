/*
 * Passes push alias and tag requests from Unity to TPFPush. Each public method asks TPFPush
 * whether its method is supported, parses the JSON string into TPFSdkInfo on the calling thread,
 * then posts the real call to the main thread through TPFSdk. The class is a lazily created
 * singleton behind a double-checked lock, and it keeps no state besides that instance.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPush;

/**
 * Singleton that turns a JSON string into TPFSdkInfo and hands push alias and tag calls to
 * TPFPush on the main thread.
 */
public class TPFUnityPush {
    private static final String TAG = TPFUnityPush.class.getSimpleName();
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static TPFUnityPush instance = null;

    public static TPFUnityPush getInstance() {
        if (instance == null) {
            // The second null check inside the lock means two threads that both pass the first
            // check still create only one instance.
            synchronized (TPFUnityPush.class) {
                if (instance == null) {
                    instance = new TPFUnityPush();
                }
            }
        }
        return instance;
    }

    private TPFUnityPush() {

    }

    /**
     * Returns false only when the method is unsupported, and true once the call is queued on the
     * main thread. The same holds for removeAlias, addTags and removeTags.
     */
    public boolean addAlias(String param) {
        if (!TPFPush.getInstance().isSupportMethod(TPFPush.METHOD_NAME_ADD_ALIAS)) {
            return false;
        } else {
            // The JSON string is parsed here, before posting, so a parse happens on the caller's
            // thread. The runnable only captures the finished final object.
            final TPFSdkInfo info = new TPFSdkInfo(param);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPush.getInstance().addAlias(info);
                }
            });
            // The method returns at once, before TPFPush.addAlias has run. Any result of that call
            // is not reported through this return value.
            return true;
        }
    }

    public boolean removeAlias(String param) {
        if (!TPFPush.getInstance().isSupportMethod(TPFPush.METHOD_NAME_REMOVE_ALIAS)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(param);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPush.getInstance().removeAlias(info);
                }
            });
            return true;
        }
    }

    public boolean addTags(String param) {
        if (!TPFPush.getInstance().isSupportMethod(TPFPush.METHOD_NAME_ADD_TAGS)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(param);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPush.getInstance().addTags(info);
                }
            });
            return true;
        }
    }

    public boolean removeTags(String param) {
        if (!TPFPush.getInstance().isSupportMethod(TPFPush.METHOD_NAME_REMOVE_TAGS)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(param);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPush.getInstance().removeTags(info);
                }
            });
            return true;
        }
    }
}
