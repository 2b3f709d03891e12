// Stand-in for the UC game SDK's result callback.
package cn.uc.gamesdk.open;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
