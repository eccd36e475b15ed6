package zz;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.fenridex.tvx.pro;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Plain class whose checks run through an Activity passed in: the app's signing certificate must
 * have the SHA-1 that XplayConfig names, or the activity ends.
 */
public class XplayStart {
    static {
        pro.classes2Init0(0);
    }

    /**
     * Set when the object is built, so XplayConfig must already be loaded by then.
     */
    private String SHA = XplayConfig.sha();

    

    public void check(Activity activity) {
        String sha = getSha(activity);
        if (SHA == null || sha == null || !SHA.equalsIgnoreCase(sha)) {
            end(activity);
        }
    }

    public String getSHA1_(byte[] sig) {
        try {
            return bytes_To_Hex_(MessageDigest.getInstance("SHA-1").digest(sig));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public String bytes_To_Hex_(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    public void end(Activity activity) {
        activity.finishAffinity();
    }

    /** The SHA-1 of the app's first signing certificate, or null when it cannot be read. */
    public String getSha(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null || signatures.length == 0 ? null : getSHA1_(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
