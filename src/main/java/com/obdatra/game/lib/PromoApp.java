/*
 * Holds one promoted app's package name, title and summary.
 */
package com.obdatra.game.lib;

public final class PromoApp
{
    public String packageName;
    public String title;
    public String summary;

    public PromoApp(RecommendNotifier notifier)
    {
    }
}
