// Stand-in for the device that hosts the app: Robolectric starts the manifest's launcher, and this
// drives the main looper while the app's background work (network, remote config) completes.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    static Backend backend;

    /**
     * The backend stand-in, started once per JVM, with the JVM's proxy settings pointing at it.
     */
    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            backend.pointJvmHere();
        }
        return backend;
    }

    /**
     * Runs the main looper until the condition holds (10 s at most); false if it never did.
     */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Starts the launcher activity the manifest declares, as the device's home screen would.
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Starts the activity that the given one asked for last, as the system would.
     */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
