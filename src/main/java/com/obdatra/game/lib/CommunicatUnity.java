/*
 * Callbacks an implementer supplies for ad, rating, sharing and more-apps requests; each takes one
 * message string whose meaning the interface leaves open.
 */
package com.obdatra.game.lib;

public interface CommunicatUnity {
	public void hideAdmob(String message);
	public void share(String message);
	public void showAdmob(String message);
	public void showRate(String message);
	public void showMoreMyApp(String message);
	public void showOtherFun(String message);
	public void showAdDone(String message);
	public void showAdTop(String message);
	public void showOnMainBackClick(String message);
	public void showAdBackToMain(String message);
}
