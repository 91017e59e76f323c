/* Stand-in for the sharing SDK's share listener: told when a share completed, failed or was cancelled. */
package cn.sharesdk.framework;

public interface PlatformActionListener {
	/**
	 * Unlike ShareSDK's, this stub's callbacks get no platform or action.
	 */
	void onComplete();

	void onError(Throwable t);

	void onCancel();
}
