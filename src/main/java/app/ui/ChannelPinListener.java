package app.ui;

import android.widget.Toast;

import com.fenridex.tvx.models.EPGChannel;

public final class ChannelPinListener implements PinFragment.PinDialogListener {

    public final MainFragment fragment;
    public final EPGChannel channel;

    public ChannelPinListener(MainFragment fragment, EPGChannel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final void onPinRequired() {
        MainFragment _this = this.fragment;
        Toast.makeText(_this.context, _this.wordModels.getPut_pin_code(), 0).show();
    }

    @Override
    public final void onPinIncorrect() {
        MainFragment _this = this.fragment;
        Toast.makeText(_this.context, _this.wordModels.getPin_incorrect(), 0).show();
    }

    @Override
    public final void onPinAccepted() {
        this.fragment.channelListener.onChannelSelected(this.channel);
        this.fragment.dismiss();
    }
}
