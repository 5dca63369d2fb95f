/*
 * Thrown by TileRef.getTile when no tile stands at the saved position.
 */
package appeng.api.exceptions;

public class AppEngTileMissingException extends Exception {

	public AppEngTileMissingException(int x, int y, int z) {
		super( "No tile at " + x + ", " + y + ", " + z );
	}
}
