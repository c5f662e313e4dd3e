package app;

import com.umeng.socialize.media.UMediaObject;

/**
 * What is shared: a subject, a text and an optional media object (an image).
 */
public class SharePayload {
    public UMediaObject media;
    public String subject;
    public String text;
}
