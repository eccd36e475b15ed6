/*
 * Shows a dialog with the device's account details: username, connection counts, playlist expiry,
 * MAC address, app state, expiry date and device key. It reads app info and the login record from
 * LocalStore and all field labels from the word models that AppPrefs returns. The public context
 * field has to be set by the caller before the view is created, because LocalStore and AppPrefs
 * both receive it. The app state shown depends on the trial flag and on how far away the parsed
 * expiry date is.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.AppPrefs;
import app.data.LocalStore;
import app.listener.OptionClickListener;
import app.listener.RowClickListener;
import app.util.TimeUtils;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.LoginModel;
import com.fenridex.tvx.models.WordModels;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountFragment extends DialogFragment {

    public TextView txtUsername;
    public TextView txtMac;
    public TextView txtState;
    public TextView txtExpire;
    public TextView txtDeviceKey;
    public TextView txtConnections;
    public TextView txtMaxConnections;
    public Button payButton;
    public WordModels wordModels = new WordModels();
    public LoginModel loginInfo;
    public AppInfoModel appInfo;
    public LocalStore dataHelper;
    public TextView accountText;
    public TextView usernameText;
    public TextView macText;
    public TextView stateText;
    public TextView expireText;
    public TextView deviceKeyText;
    public TextView playlistExpireText;
    /**
     * Parse pattern for the stored expiry date, with year, month and day only.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Epoch milliseconds of the app expiry date, or 0 when that date cannot be parsed.
     */
    public long expiredMillis = 0L;
    public AccountListener listener;
    public Context context;
    public TextView txtPlaylistExpire;
    public static final int defaultValue = 0;
    public View viewClick;

    public interface AccountListener {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        this.accountText = (TextView) rootView.findViewById(R.id.str_account);
        this.usernameText = (TextView) rootView.findViewById(R.id.str_username);
        this.macText = (TextView) rootView.findViewById(R.id.str_mac);
        this.stateText = (TextView) rootView.findViewById(R.id.str_state);
        this.expireText = (TextView) rootView.findViewById(R.id.str_expire);
        this.deviceKeyText = (TextView) rootView.findViewById(R.id.str_device_key);
        TextView connectionsText = (TextView) rootView.findViewById(R.id.str_connections);
        TextView maxConnectionsText = (TextView) rootView.findViewById(R.id.str_max_connections);
        this.playlistExpireText = (TextView) rootView.findViewById(R.id.str_playlist_expire);
        this.viewClick = rootView.findViewById(R.id.view_click);
        this.txtUsername = (TextView) rootView.findViewById(R.id.txt_username);
        this.txtMac = (TextView) rootView.findViewById(R.id.txt_mac);
        this.txtState = (TextView) rootView.findViewById(R.id.txt_state);
        this.txtExpire = (TextView) rootView.findViewById(R.id.txt_expire);
        this.txtDeviceKey = (TextView) rootView.findViewById(R.id.txt_device_key);
        this.txtConnections = (TextView) rootView.findViewById(R.id.txt_connections);
        this.txtMaxConnections = (TextView) rootView.findViewById(R.id.txt_max_connections);
        this.txtPlaylistExpire = (TextView) rootView.findViewById(R.id.txt_playlist_expire);
        this.viewClick.setOnClickListener(new OptionClickListener(this, 6));
        this.payButton = (Button) rootView.findViewById(R.id.btn_pay);
        this.payButton.setOnClickListener(new RowClickListener(this, 4));
        // Depends on this.context, which is passed to LocalStore as it stands.
        this.dataHelper = new LocalStore(this.context);
        this.appInfo = this.dataHelper.getAppInfo();
        this.loginInfo = this.dataHelper.getLoginModel();
        // When login info is to be hidden, the four login fields are blanked. When the login
        // record is null, they keep the text from the layout.
        if (this.dataHelper.shouldHideLoginInfo()) {
            this.txtUsername.setText("");
            this.txtConnections.setText("");
            this.txtMaxConnections.setText("");
            this.txtPlaylistExpire.setText("");
        } else if (this.loginInfo != null) {
            this.txtUsername.setText(this.loginInfo.getUsername());
            this.txtConnections.setText(this.loginInfo.getActive_cons());
            this.txtMaxConnections.setText(this.loginInfo.getMax_connections());
            this.txtPlaylistExpire.setText(TimeUtils.formatExpDate(this.loginInfo.getExp_date()));
        }
        // A null or malformed expiry string throws and is caught, leaving 0. The remaining time is
        // then negative, so only the trial flag can produce "Activate".
        try {
            Date expiredDate = this.dateFormat.parse(this.appInfo.getExpiredDate());
            this.expiredMillis = expiredDate.getTime();
        } catch (Exception e) {
            this.expiredMillis = 0L;
        }
        this.txtMac.setText(this.dataHelper.getMacAddress());
        // Shown as a trial unless the trial flag is 2 or more than seven days remain
        if (this.appInfo.getIs_trial() == 2 || this.expiredMillis - new Date().getTime() > 604800000L) {
            this.txtState.setText("Activate");
            this.payButton.setVisibility(View.GONE);
        } else {
            this.txtState.setText("Free Trial");
            this.payButton.setVisibility(View.GONE);
        }
        // Hides the pay button whenever TimeUtils reports that payment is hidden, regardless of
        // the branch above.
        if (TimeUtils.isPaymentHidden()) {
            this.payButton.setVisibility(View.GONE);
        }
        // If reading the expiry date throws, the field shows "Ilimitado" instead.
        try {
            this.txtExpire.setText(this.appInfo.getExpiredDate());
        } catch (Exception e) {
            this.txtExpire.setText("Ilimitado");
        }
        this.txtDeviceKey.setText(this.appInfo.getDevice_key());
        // Replaces the placeholder WordModels created with the field, so every label below comes
        // from the stored word set.
        this.wordModels = AppPrefs.getWordModels(this.context);
        this.accountText.setText(this.wordModels.getAccount());
        this.usernameText.setText(this.wordModels.getUsername());
        this.macText.setText(this.wordModels.getMac_address());
        this.expireText.setText(this.wordModels.getExpire_date());
        this.stateText.setText(this.wordModels.getApp_status());
        this.deviceKeyText.setText(this.wordModels.getDevice_key());
        this.playlistExpireText.setText(this.wordModels.getPlaylist_expire_date());
        // Joins the pay label, the price and a closing parenthesis with nothing between the label
        // and the price. For example, a label "Pay (" and price "5" give "Pay (5)".
        this.payButton.setText(this.wordModels.getPay_with_google_pay() + "" + this.appInfo.getPrice() + ")");
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
