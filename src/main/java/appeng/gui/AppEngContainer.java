/*
 * Remembers which tile a container shows, so inventory code can find that tile's viewers;
 * updateClient triggers one send of changes.
 */
package appeng.gui;

import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntity;

/**
 * A container opened for a tile.
 */
public class AppEngContainer extends Container {

	private final TileEntity tile;

	public AppEngContainer(TileEntity tile) {
		this.tile = tile;
	}

	public TileEntity getTile() {
		return tile;
	}

	public void updateClient() {
		func_75142_b();
	}
}
