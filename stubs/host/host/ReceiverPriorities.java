/*
 * Part of the device stand-in: Robolectric registers the receivers the manifest declares without
 * the priority of their intent filters, while a device hands an ordered broadcast to receivers by
 * that priority (e.g. a screen's receiver at 0 before a manifest receiver at -1, which it may
 * then abort). This gives each registered manifest receiver its declared priority. Runs inside the
 * sandbox, once the application is set up.
 */
package host;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

public final class ReceiverPriorities {

    private ReceiverPriorities() {
    }

    public static void apply() {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            for (Iterator<String> actions = w.intentFilter.actionsIterator(); actions != null && actions.hasNext(); ) {
                Intent intent = new Intent(actions.next()).setPackage(app.getPackageName());
                for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                    if (r.activityInfo.name.equals(w.broadcastReceiver.getClass().getName())) {
                        w.intentFilter.setPriority(r.priority);
                    }
                }
            }
        }
    }
}
