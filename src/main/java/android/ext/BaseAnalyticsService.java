/*
 * A Service with no work of its own; onBind returns null, so binding yields no interface.
 */
package android.ext;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseAnalyticsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
