package com.obdatra.game.mobile.tank.war;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
