// Stand-in for the RongCloud IM SDK (not served by any registry): a picture-and-text message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }
}
