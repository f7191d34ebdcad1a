// Stand-in for the RongCloud IM SDK (not served by any registry): what a message carries.
package io.rong.imlib.model;

public abstract class MessageContent {
}
