/*
 * Runnable that shows an error message as a long toast on the UI thread, after closing the
 * progress dialog if one exists.
 */
package zz.login;

import com.fenridex.tvx.pro;

public final class LoginActivity$$ExternalSyntheticLambda2 implements Runnable {

    static {
        pro.classesInit0(6);
    }

    public final LoginActivity activity;
    public final String message;

    public LoginActivity$$ExternalSyntheticLambda2(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        LoginActivity.showError$lambda$9(activity, message);
    }

}
