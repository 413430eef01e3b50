/*
 * Builds a new download notification channel config on each call, with a fixed id and name, the
 * platform's built-in down-arrow icon, enabled, and no prebuilt notification.
 */
package unnamed;

public class ChannelConfigProvider {

    /**
     * Builds the notification channel settings used by the downloader.
     */
    public final ChannelConfig createChannel() {
        ChannelConfig channel = new ChannelConfig(null);
        channel.channelId = "filedownloader_channel";
        channel.channelName = "Filedownloader";
        channel.iconRes = android.R.drawable.arrow_down_float;
        channel.enabled = true;
        channel.notification = null;

        return channel;
    }
}
