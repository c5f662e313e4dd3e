package app.net.base;

import android.content.Context;

import com.umeng.socialize.media.UMediaObject;

/**
 * One share to send through the server: the platform, the text, the media and the share's name.
 */
public class ShareRequest {
    public Context context;
    public String platform;
    public String text;
    /**
     * Only a UMImage is uploaded by RestApi; other media are not sent.
     */
    public UMediaObject media;
    public String shareName;
    /**
     * 0 unless setMode is called; it is sent as its decimal text.
     */
    public int mode;

    public ShareRequest(Context context, String platform, String text) {
        this.context = context;
        this.platform = platform;
        this.text = text;
    }

    public void setMedia(UMediaObject media) {
        this.media = media;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
