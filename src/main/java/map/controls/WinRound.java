/*
 * Holds four integer edge insets, all zero by default, with a readable toString.
 */
package map.controls;

public class WinRound {

	public int left = 0;
	public int right = 0;
	public int top = 0;
	public int bottom = 0;

	@Override
	public String toString() {
		return "WinRound{left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + '}';
	}
}
