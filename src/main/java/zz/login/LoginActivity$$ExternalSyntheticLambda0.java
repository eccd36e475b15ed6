/*
 * Runnable that the login screen posts to its UI thread after a successful login, to close the
 * progress dialog and open the splash screen.
 */
package zz.login;

import com.fenridex.tvx.pro;

public final class LoginActivity$$ExternalSyntheticLambda0 implements Runnable {

    static {
        pro.classesInit0(10);
    }

    public final LoginActivity activity;

    public LoginActivity$$ExternalSyntheticLambda0(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity.goToSplash$lambda$8(activity);
    }

}
