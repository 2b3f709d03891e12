// Stand-in for the UC game SDK's hook that checks the game's own accounts.
package cn.uc.gamesdk.callback;

public interface IGameUserLogin {
	GameUserLoginResult process(String userName, String passWord);
}
