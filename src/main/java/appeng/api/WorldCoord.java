/*
 * A fixed block position, as getLocation returns and grid events carry.
 */
package appeng.api;

public class WorldCoord {

	public final int x, y, z;

	public WorldCoord(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
