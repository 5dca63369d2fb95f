package appeng.api;

import appeng.api.exceptions.AppEngTileMissingException;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Remembers where a tile stands, and looks it up again on each use.
 */
public class TileRef<T> {

	/**
	 * Only the world and position are kept, so each getTile sees whatever tile stands there now.
	 */
	private final World world;
	private final int x, y, z;

	public TileRef(TileEntity tile) {
		world = tile.field_70331_k;
		x = tile.field_70329_l;
		y = tile.field_70330_m;
		z = tile.field_70327_n;
	}

	@SuppressWarnings("unchecked")
	public T getTile() throws AppEngTileMissingException {
		TileEntity tile = world.func_72796_p( x, y, z );
		if ( tile == null )
			throw new AppEngTileMissingException( x, y, z );
		return (T) tile;
	}
}
