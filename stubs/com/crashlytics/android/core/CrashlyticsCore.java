// Stand-in for Crashlytics 2.x (com.crashlytics.android.core): CrashlyticsCore. Crash reporting
// can't run here: the user it is told of and the exceptions logged are kept for a test to read.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {

    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public String userIdentifier;
    public String userEmail;
    public String userName;
    /** Every exception logged, in order. */
    public final List<Throwable> loggedExceptions = new ArrayList<>();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public synchronized void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }
}
