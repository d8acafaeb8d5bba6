// Stand-in for the Unity engine that hosts the SDK: it launches the SDK under Robolectric as Unity
// does (TPFUnityContext as the activity, or a game's own activity forwarding its lifecycle to
// TPFUnitySdk) and plays the game's C# calls from a script, one call a line.
package com.telvonix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.telvonix.sdk.unity.module.TPFUnityPluginMgr;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Started by `mvn -q test -Dtest=UnityHost -Dunity.script=examples/login_pay.txt` (add
 * -Dunity.mode=bridge for a game activity that forwards to TPFUnitySdk).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private boolean bridge;
    /** Put after the script's last line; compared by identity, so no line can equal it. */
    private static final String END = new String("end");

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkServer server = SdkServer.startForConfig(app);
        try {
            bridge = "bridge".equals(System.getProperty("unity.mode"));
            if (bridge) {
                controller = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
                activity = controller.get();
                TPFUnitySdk.getInstance().addCallback((name, param) -> System.out.println("listener " + name + " " + param));
                TPFUnitySdk.getInstance().onCreate(app);
                TPFUnitySdk.getInstance().onCreate(activity);
                TPFUnitySdk.getInstance().onStart();
                TPFUnitySdk.getInstance().onResume();
            } else {
                controller = Robolectric.buildActivity(TPFUnityContext.class).create().start().resume();
                activity = controller.get();
            }
            idle();
            String script = System.getProperty("unity.script");
            if (script != null) {
                BlockingQueue<String> lines = read(script);
                for (String line; (line = lines.poll(20, TimeUnit.MILLISECONDS)) != END; ) {
                    if (line == null) {
                        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    } else {
                        play(line.trim());
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Reads the script a line at a time on its own thread, so a named pipe can be the script: the
     * main looper keeps running while the user types the next call.
     */
    private static BlockingQueue<String> read(String script) {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = Files.newBufferedReader(Paths.get(script), StandardCharsets.UTF_8)) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("can't read " + script + ": " + e);
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        return lines;
    }

    private void play(String line) throws Exception {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        System.out.println("> " + line);
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        switch (parts[0]) {
            case "wait":
                waitFor(Long.parseLong(rest));
                return;
            case "back":
                back(Integer.parseInt(rest));
                return;
            case "pause":
                controller.pause();
                if (bridge) {
                    TPFUnitySdk.getInstance().onPause();
                }
                return;
            case "resume":
                controller.resume();
                if (bridge) {
                    TPFUnitySdk.getInstance().onResume();
                }
                return;
            default:
                call(parts[0], rest.isEmpty() ? new JSONArray() : new JSONArray(rest));
        }
    }

    /**
     * Finds the public method by name and argument count and converts each argument as Unity's
     * AndroidJavaObject.Call does.
     */
    private void call(String targetAndMethod, JSONArray args) throws Exception {
        int dot = targetAndMethod.indexOf('.');
        String targetName = dot < 0 ? targetAndMethod : targetAndMethod.substring(0, dot);
        String methodName = targetAndMethod.substring(dot + 1);
        Object target;
        if ("context".equals(targetName) && !bridge) {
            target = activity;
        } else if ("sdk".equals(targetName)) {
            target = TPFUnitySdk.getInstance();
        } else if ("mgr".equals(targetName)) {
            target = TPFUnityPluginMgr.getInstance();
        } else {
            System.out.println("unknown target: " + targetName);
            return;
        }
        // Takes the first public method with this name and argument count in the order getMethods
        // gives, which is unspecified, unlike Unity's AndroidJavaObject.Call, which picks the
        // overload from the types of the C# arguments.
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(methodName) || types.length != args.length()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = convert(args.get(i), types[i]);
            }
            // The call runs on the test's thread, which Robolectric treats as the main looper
            // thread, unlike Unity, where C# calls into Java come from the engine's own thread and
            // not the Android UI thread.
            Object result = method.invoke(target, values);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            idle();
            return;
        }
        System.out.println("no method " + methodName + " with " + args.length() + " arguments");
    }

    private static Object convert(Object value, Class<?> type) {
        if (type.isArray() && value instanceof JSONArray) {
            JSONArray items = (JSONArray) value;
            Object array = Array.newInstance(type.getComponentType(), items.length());
            for (int i = 0; i < items.length(); i++) {
                Array.set(array, i, convert(items.opt(i), type.getComponentType()));
            }
            return array;
        }
        if (type == int.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        return value == JSONObject.NULL ? null : value.toString();
    }

    /**
     * The screen that the SDK started for a result returns with this result code.
     */
    private void back(int resultCode) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) {
            System.out.println("no screen to return from");
            return;
        }
        if (bridge) {
            TPFUnitySdk.getInstance().onActivityResult(started.requestCode, resultCode, new Intent());
        } else {
            shadow.receiveResult(started.intent, resultCode, new Intent());
        }
        idle();
    }

    /**
     * Runs the main looper for the given time, its clock advancing with real time, so server
     * replies, posted work and timers arrive.
     */
    private void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
