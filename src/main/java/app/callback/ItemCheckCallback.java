package app.callback;

/**
 * Hears a checked row of a list: the row's item, an extra value, and whether it was checked
 * before the click.
 */
public interface ItemCheckCallback {
    /**
     * ChannelSelectFragment passes the channel, null, and the row's checked state as a Boolean.
     */
    void onChannelToggled(Object channelObj, Object unused, Object positionObj);
}
