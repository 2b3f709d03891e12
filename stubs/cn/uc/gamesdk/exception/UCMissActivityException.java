// Stand-in for the UC game SDK's checked exception of that name.
package cn.uc.gamesdk.exception;

public class UCMissActivityException extends Exception {
}
