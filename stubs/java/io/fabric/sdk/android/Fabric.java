// Stand-in for Fabric (io.fabric.sdk.android): records and logs the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    public static final List<Object> KITS = new ArrayList<>();

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            KITS.add(kit);
            Log.d("Fabric", "with " + kit.getClass().getSimpleName());
        }
    }
}
