package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.util.IGridInterface;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/** The cells a grid sees at this place have changed. */
public class GridStorageUpdateEvent extends Event {

	public final World world;
	public final WorldCoord coord;
	/**
	 * Null when the tile has just left its grid, as after setGrid(null).
	 */
	public final IGridInterface grid;

	public GridStorageUpdateEvent(World world, WorldCoord coord, IGridInterface grid) {
		this.world = world;
		this.coord = coord;
		this.grid = grid;
	}
}
