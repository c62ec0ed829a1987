/*
 * onCreate registers one receiver for the screen-off broadcast, and onDestroy unregisters that
 * same receiver, so the receiver lives as long as the service does. The setting is read again on
 * each broadcast, so a change takes effect without restarting the service.
 */
package naveen.loveclock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * While it runs, turning the screen off shows the lock screen, ShutterActivity, as long as the
 * "set_back" setting in cube2settings is "on".
 */
public class MyService extends Service {

    public BroadcastReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing setting counts as "on".
                if (getSharedPreferences("cube2settings", MODE_PRIVATE).getString("set_back", "on").equals("on")) {
                    Intent lock = new Intent(MyService.this, ShutterActivity.class);
                    // The start comes from a service, not an activity, so it needs a new task.
                    lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(lock);
                }
            }
        };
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: the system recreates the service after killing it, possibly with a null intent,
        // which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
