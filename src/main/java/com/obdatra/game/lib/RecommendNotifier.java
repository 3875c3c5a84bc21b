package com.obdatra.game.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Posts at most one store notice per check, for a configured app that is not yet recorded and not
 * installed.
 */
public final class RecommendNotifier
{
    private static String firstOpenKey = "puad_FirstOpenTime";
    private static int notificationId = 666;
    private static String lastOpenKey = "puad_LastOpenTime";
    private static ArrayList pendingApps = new ArrayList();

    private Context appContext;
    private int iconResId;
    private NotificationManager notificationManager;
    private String clickedRaw;
    private HashMap clickedMap = new HashMap();

    public RecommendNotifier(Context context)
    {
        super();
        // Uses the application context so the notifier holds no activity.
        this.appContext = context.getApplicationContext();
        NotificationManager manager = (NotificationManager)this.appContext.getSystemService("notification");
        this.notificationManager = manager;
        int iconId = context.getResources().getIdentifier("gstar", "drawable", context.getPackageName());
        this.iconResId = iconId;
    }

    public final void checkAndNotify()
    {
        long storedFirstOpen = AppHelper.getLongPref(this.appContext, firstOpenKey, 0L);
        // On the very first check this stores now, so the 20-hour test below fails until a later
        // check.
        if (storedFirstOpen == 0L)
        {
            long firstOpenNow = Calendar.getInstance().getTime().getTime();
            AppHelper.setLongPref(this.appContext, firstOpenKey, firstOpenNow);
        }
        if (AppHelper.isNetworkConnected(this.appContext))
        {
            String clicked = AppHelper.getStringPref(this.appContext, "pu_ad_hasclickedmap", "");
            this.clickedRaw = clicked;
            this.clickedMap.clear();
            // Leading or doubled semicolons give empty names, which are skipped.
            String[] clickedNames = this.clickedRaw.split(";");
            for (String name : clickedNames)
            {
                if (!name.equals(""))
                    this.clickedMap.put(name, Boolean.valueOf(true));
            }
            ArrayList candidates = new ArrayList();
            // Reads config keys pu0 to pu9. An entry needs at least three semicolon fields:
            // package, title and summary. Recorded or installed packages are skipped.
            for (int index = 0; index < 10; index++)
            {
                String[] parts = MobclickAgent.getConfigParams(this.appContext, "pu" + index).split(";");
                if (parts != null && parts.length >= 3 && !parts[0].equals("")
                        && !this.clickedMap.containsKey(parts[0])
                        && !AppHelper.isPackageInstalled(this.appContext, parts[0]))
                {
                    PromoApp candidate = new PromoApp(this);
                    candidate.packageName = parts[0];
                    candidate.title = parts[1];
                    candidate.summary = parts[2];
                    candidates.add(candidate);
                }
            }
            // pendingApps is static, so every instance sees the list from the latest check.
            pendingApps.clear();
            pendingApps.addAll(candidates);
            long lastOpen = AppHelper.getLongPref(this.appContext, lastOpenKey, 0L);
            long firstOpen = AppHelper.getLongPref(this.appContext, firstOpenKey, 0L);
            long now = Calendar.getInstance().getTime().getTime();
            // Times are ms divided by 3,600,000, so 72,000,000 ms is exactly 20 hours and still
            // too soon. hour > 20 allows only 21:00 to 23:59.
            int hour = Calendar.getInstance().getTime().getHours();
            // Notify only 20 hours after the first open, 6 hours after the last notice, and after 20 o'clock.
            if ((now - firstOpen) / 3600000.0F > 20.0F && (now - lastOpen) / 3600000.0F > 6.0F
                    && hour > 20 && pendingApps.size() > 0)
            {
                PromoApp app = (PromoApp)pendingApps.get(0);
                long shownAt = Calendar.getInstance().getTime().getTime();
                // The time is stored before the notice is built, so the 6-hour gap counts from
                // this attempt.
                AppHelper.setLongPref(this.appContext, lastOpenKey, shownAt);
                String packageName = app.packageName;
                // The package is recorded when shown, not when clicked, so later checks skip it.
                if (!this.clickedMap.containsKey(packageName))
                {
                    String previous = this.clickedRaw;
                    // For example, "a" becomes "a;b".
                    String updated = String.valueOf(previous) + ";" + packageName;
                    this.clickedRaw = updated;
                    AppHelper.setStringPref(this.appContext, "pu_ad_hasclickedmap", this.clickedRaw);
                }
                String ticker = app.summary;
                String title = app.title;
                String text = app.summary;
                String marketPackage = app.packageName;
                Notification notification = new Notification(this.iconResId, title, System.currentTimeMillis());
                Intent intent = new Intent("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK, required to start an activity from a non-activity
                // context.
                intent.addFlags(268435456);
                Uri uri = Uri.parse("market://details?id=" + marketPackage);
                intent.setData(uri);
                PendingIntent pendingIntent = PendingIntent.getActivity(this.appContext, 0, intent, 0);
                // 0x18 adds FLAG_ONLY_ALERT_ONCE and FLAG_AUTO_CANCEL, so tapping the notice
                // removes it.
                notification.flags = (0x18 | notification.flags);
                notification.tickerText = ticker;
                notification.setLatestEventInfo(this.appContext, title, text, pendingIntent);
                // The fixed id makes each new notice replace the previous one.
                this.notificationManager.notify(notificationId, notification);
            }
        }
    }
}
