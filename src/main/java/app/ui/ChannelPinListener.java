/*
 * Reacts to the three outcomes of the PIN dialog for one channel of a MainFragment. A missing or
 * wrong PIN shows a short toast using the fragment's word models. An accepted PIN passes the
 * channel to the fragment's channelListener.
 */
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
        Toast.makeText(this.fragment.context, this.fragment.wordModels.getPut_pin_code(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPinIncorrect() {
        Toast.makeText(this.fragment.context, this.fragment.wordModels.getPin_incorrect(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPinAccepted() {
        // The channel is handed on before the fragment is dismissed, so the listener runs while
        // the fragment is still showing.
        this.fragment.channelListener.onChannelSelected(this.channel);
        this.fragment.dismiss();
    }
}
