/*
 * Carries the leaving tile as te, with its world and place; the lifecycle test finds one naming
 * the tile after invalidate and unload.
 */
package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/** A grid tile has left the world. */
public class GridTileUnloadEvent extends Event {

	public final IGridTileEntity te;
	public final World world;
	public final WorldCoord coord;

	public GridTileUnloadEvent(IGridTileEntity te, World world, WorldCoord coord) {
		this.te = te;
		this.world = world;
		this.coord = coord;
	}
}
