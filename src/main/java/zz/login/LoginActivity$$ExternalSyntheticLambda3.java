package zz.login;

import android.view.View;

import com.fenridex.tvx.pro;

/**
 * Click listener that holds the activity, so the activity's click handler can be used as a
 * View.OnClickListener.
 */
public final class LoginActivity$$ExternalSyntheticLambda3 implements View.OnClickListener {

    static {
        pro.classesInit0(4);
    }

    public final LoginActivity activity;

    public LoginActivity$$ExternalSyntheticLambda3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.onCreate$lambda$2$lambda$1(activity, v);
    }

}
