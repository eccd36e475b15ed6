/*
 * Runnable that carries the typed user name, password and device id to a background thread, where
 * it runs the activity's login attempt against each listed server.
 */
package zz.login;

import com.fenridex.tvx.pro;

public final class LoginActivity$$ExternalSyntheticLambda1 implements Runnable {

    static {
        pro.classesInit0(9);
    }

    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final String deviceId;

    public LoginActivity$$ExternalSyntheticLambda1(LoginActivity activity,
                                                   String username,
                                                   String password,
                                                   String deviceId) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        // Runs on the thread that the click handler starts, so the network calls stay off the UI
        // thread.
        LoginActivity.attemptLogin$lambda$3(activity, username, password, deviceId);
    }

}
