// Stand-in for the OUni channel SDK (outside code, not available here): the channel's Application base class.
package com.oding.gamesdk.api;

import android.app.Application;

public class OUniApplication extends Application {
    public OUniApplication() {
    }

    public OUniApplication(int flag) {
    }
}
