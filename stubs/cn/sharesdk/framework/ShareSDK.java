// Stand-in for ShareSDK (not served): hands out the Platform of a name (Wechat.NAME, QQ.NAME, ...).
package cn.sharesdk.framework;

public class ShareSDK {

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
