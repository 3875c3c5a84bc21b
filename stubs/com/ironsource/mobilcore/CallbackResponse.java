// Stand-in for MobileCore's callback, which no registry serves: told when the offer wall closes.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE { CLOSED }

	void onConfirmation(TYPE type);
}
