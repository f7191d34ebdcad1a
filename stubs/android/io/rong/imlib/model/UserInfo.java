// Stand-in for the RongCloud IM SDK (not served by any registry): a chat user's profile, handed
// out by the app's UserInfoProvider.
package io.rong.imlib.model;

public class UserInfo {
}
