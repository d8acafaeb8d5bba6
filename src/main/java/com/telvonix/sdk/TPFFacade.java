package com.telvonix.sdk;

import android.app.Activity;
import android.util.Log;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IFacade;

/**
 * Creates the channel facades that the config's "facades" names, by type, through their
 * (Activity) constructor.
 */
public class TPFFacade {
    private static final String TAG = "TPFFacade";
    private static TPFFacade instance;

    public static TPFFacade getInstance() {
        if (instance == null) {
            synchronized (TPFFacade.class) {
                if (instance == null) {
                    instance = new TPFFacade();
                }
            }
        }
        return instance;
    }

    private TPFFacade() {

    }

    /**
     * Returns null, logged, when the config names no class for the type or it cannot be created.
     */
    public IFacade initFacade(int type) {
        TPFSdkInfo facades = new TPFSdkInfo(TPFSdk.getInstance().getTpfSdkConfigParam("facades"));
        String className = facades.getString(String.valueOf(type));
        if (className == null) {
            Log.d(TAG, "no facade for type " + type);
            return null;
        }
        try {
            return (IFacade) Class.forName(className).getConstructor(Activity.class)
                    .newInstance(TPFSdk.getInstance().getContext());
        } catch (Exception e) {
            Log.e(TAG, "facade " + className + " not created", e);
            return null;
        }
    }
}
