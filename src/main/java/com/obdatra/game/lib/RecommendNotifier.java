/*
 * Posts a notification recommending one app, taken from up to ten online config params named "pu0"
 * to "pu9". Each param is split on ";" into a package, a title and a summary. Packages already in
 * the stored clicked list, or already installed, are skipped. Nothing runs without a network. A
 * posted package is appended to the stored clicked list, so later checks do not offer it again.
 */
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

public final class RecommendNotifier
{
    /**
     * Preference key for the time, in milliseconds, of the first checkAndNotify call.
     */
    private static String firstOpenKey = "puad_FirstOpenTime";
    /**
     * Fixed id, so each new notice replaces the previous one from this class.
     */
    private static int notificationId = 666;
    /**
     * Preference key for the time the last notice was posted.
     */
    private static String lastOpenKey = "puad_LastOpenTime";
    /**
     * Static, so all instances share the candidate list, and each check replaces its contents.
     */
    private static ArrayList<PromoApp> pendingApps = new ArrayList<PromoApp>();

    private Context appContext;
    private int iconResId;
    private NotificationManager notificationManager;
    /**
     * ";"-joined package names already notified, as read from "pu_ad_hasclickedmap".
     */
    private String clickedRaw;
    /**
     * Set form of clickedRaw for lookup, rebuilt on each check.
     */
    private HashMap<String, Boolean> clickedMap = new HashMap<String, Boolean>();

    public RecommendNotifier(Context context)
    {
        super();
        this.appContext = context.getApplicationContext();
        this.notificationManager = (NotificationManager)this.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Finds the "gstar" drawable by name; getIdentifier returns 0 if it does not exist.
        this.iconResId = context.getResources().getIdentifier("gstar", "drawable", context.getPackageName());
    }

    public final void checkAndNotify()
    {
        long storedFirstOpen = AppHelper.getLongPref(this.appContext, firstOpenKey, 0L);
        // Stored only once, so later calls keep the original first-open time.
        if (storedFirstOpen == 0L)
        {
            AppHelper.setLongPref(this.appContext, firstOpenKey, Calendar.getInstance().getTime().getTime());
        }
        if (AppHelper.isNetworkConnected(this.appContext))
        {
            this.clickedRaw = AppHelper.getStringPref(this.appContext, "pu_ad_hasclickedmap", "");
            this.clickedMap.clear();
            // Empty pieces are skipped: ";a;b" gives "", "a" and "b", and only "a" and "b" are
            // added; an empty stored string yields a single "" and adds nothing.
            String[] clickedNames = this.clickedRaw.split(";");
            for (String name : clickedNames)
            {
                if (!name.equals(""))
                    this.clickedMap.put(name, true);
            }
            ArrayList<PromoApp> candidates = new ArrayList<PromoApp>();
            for (int index = 0; index < 10; index++)
            {
                // "pkg;Title;Text" gives package pkg, title Title and summary Text; fields after
                // the third are ignored, and split drops trailing empty fields, so "pkg;Title;"
                // has only two and fails the length check.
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
            // Leaves the shared list holding only this check's candidates.
            pendingApps.clear();
            pendingApps.addAll(candidates);
            long lastOpen = AppHelper.getLongPref(this.appContext, lastOpenKey, 0L);
            // Read again so the value stored above is used on the very first run.
            long firstOpen = AppHelper.getLongPref(this.appContext, firstOpenKey, 0L);
            long now = Calendar.getInstance().getTime().getTime();
            // getHours is the local hour from 0 to 23, so hour > 20 means 21:00 to 23:59; exactly
            // 20 hours since first open gives 72000000 / 3600000 = 20.0, which is not above 20 and
            // fails.
            int hour = Calendar.getInstance().getTime().getHours();
            // Notify only 20 hours after the first open, 6 hours after the last notice, and after 20 o'clock.
            if ((now - firstOpen) / 3600000.0F > 20.0F && (now - lastOpen) / 3600000.0F > 6.0F
                    && hour > 20 && pendingApps.size() > 0)
            {
                // Only the first candidate is posted, in "pu0" to "pu9" order.
                PromoApp app = pendingApps.get(0);
                // Stamped before posting, which starts the six-hour wait for the next notice.
                AppHelper.setLongPref(this.appContext, lastOpenKey, Calendar.getInstance().getTime().getTime());
                if (!this.clickedMap.containsKey(app.packageName))
                {
                    // From "" this gives ";pkg", whose empty first piece the parse above skips.
                    this.clickedRaw = this.clickedRaw + ";" + app.packageName;
                    AppHelper.setStringPref(this.appContext, "pu_ad_hasclickedmap", this.clickedRaw);
                }
                Notification notification = new Notification(this.iconResId, app.title, System.currentTimeMillis());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Required to start an activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + app.packageName));
                // Tapping opens the market details page for the package; request code 0 and flags
                // 0.
                PendingIntent pendingIntent = PendingIntent.getActivity(this.appContext, 0, intent, 0);
                // Tapping the notice removes it.
                notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
                notification.tickerText = app.summary;
                notification.setLatestEventInfo(this.appContext, app.title, app.summary, pendingIntent);
                // Same id each time, so this replaces any earlier notice from this class.
                this.notificationManager.notify(notificationId, notification);
            }
        }
    }
}
