/*
 * Base for ME network tiles: it holds the tile's grid link, power flag and network-ready flag, and
 * turns changes to them into update requests and event-bus posts. setGrid and setPowerStatus act
 * only on a real change, and a null grid also switches power off. isMachineActive needs both power
 * and readiness, and renderBusyScreen draws a three-layer screen face on the client.
 */
package appeng.me.basetiles;

import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileStorageMonitor;
import appeng.me.tile.TileTerminal;
import appeng.render.AppEngBlockRenderer;
import appeng.util.ItemList;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public abstract class TileME extends AppEngTile {

	protected TileME() {
	}

	@SideOnly( Side.CLIENT )
	protected void renderBusyScreen(final Block blk, final RenderBlocks renderblocks, Icon normalScreen, final ForgeDirection forward) {
		// Shifting 15 by 20 and by 4 gives 15728640 | 240, the same level placed in both fields of
		// the packed light value; it is set again before each layer.
		final int brightness = 15;

		Tessellator.field_78398_a.func_78386_a( 1.0f, 1.0f, 1.0f );
		Tessellator.field_78398_a.func_78380_c( brightness << 20 | brightness << 4 );

		AppEngBlockRenderer.instance.overrideTexture = normalScreen;
		renderCutoutFace( blk, renderblocks, forward, 7f / 56f ); // 1 -> 8 = thin border

		/**
		 * Render Data Indicator over AE.
		 */
		Tessellator.field_78398_a.func_78380_c( brightness << 20 | brightness << 4 );

		// Colored tiles take their tint from the bright color table indexed by getColor, checked
		// with the UNKNOWN direction; others use a fixed tint.
		if ( this instanceof IColoredMETile && ((IColoredMETile)this).isColored( ForgeDirection.UNKNOWN ) )
			Tessellator.field_78398_a.func_78378_d( IColoredMETile.ColorValuesBright[((IColoredMETile)this).getColor()] );
		else
			Tessellator.field_78398_a.func_78378_d( 0xBFADD8 );

		AppEngBlockRenderer.instance.overrideTexture = AppEngTextureRegistry.Blocks.MEWhitePane.get();
		renderFace( blk, renderblocks, forward );

		/**
		 * Render AE Transparent Overlay.
		 */
		Tessellator.field_78398_a.func_78380_c( brightness << 20 | brightness << 4 );

		if ( this instanceof IColoredMETile && ((IColoredMETile)this).isColored( ForgeDirection.UNKNOWN ) )
			Tessellator.field_78398_a.func_78378_d( IColoredMETile.ColorValues[((IColoredMETile)this).getColor()] );
		else
			Tessellator.field_78398_a.func_78378_d( 0x895CA8 );

		AppEngBlockRenderer.instance.overrideTexture = AppEngTextureRegistry.Blocks.MEWaiting.get();
		renderFace( blk, renderblocks, forward );

		// Clearing the override lets blocks drawn afterwards use their own textures.
		AppEngBlockRenderer.instance.overrideTexture = null;
	}

	/**
	 * When false, power or grid changes are still recorded but no update is requested.
	 */
	public boolean updatesOnPower = true, updatesOnGrid = true;

	private IGridInterface myGrid = null;
	protected boolean networkReady = false;

	public boolean hasPower = false;
	public int gIdx = 0;

	public boolean isPowered() {
		return hasPower;
	}

	public void setNetworkReady(boolean isReady) {
		// Setting the same value again does nothing; only the terminal, storage monitor and
		// crafting monitor request an update on a change.
		if ( networkReady != isReady ) {
			networkReady = isReady;
			if ( this instanceof TileTerminal || this instanceof TileStorageMonitor || this instanceof TileCraftingMonitor )
				markForUpdate();
		}
	}

	public boolean isMachineActive() {
		return isPowered() && networkReady;
	}

	@Override
	public void func_70312_q() { // Validate
		super.func_70312_q();
		// Resets the link directly instead of through setGrid, so no power change, events or
		// update request follow.
		myGrid = null;
		gIdx = 0;
	}

	@Override
	protected void terminate() {
		super.terminate();
		// Only tiles that are grid tile entities announce their unload on the event bus.
		if ( this instanceof IGridTileEntity )
			MinecraftForge.EVENT_BUS.post( new GridTileUnloadEvent((IGridTileEntity)this, field_70331_k, getLocation()) );
	}

	/**
	 * Network Contents Update Event
	 *
	 * @param items current network items.
	 */
	public void onNetworkInventoryChange(ItemList items) {
		// for override
	}

	/**
	 * Common Code for computing power usage.
	 *
	 * @param cellArray required information for power calc.
	 * @return the amount of power required for the cells.
	 */
	public float getStoragePowerUsage(List<IMEInventoryHandler> cellArray) {
		float current = 0.0f;

		// Each cell's byte capacity picks a configured tier cost, and a cell of any other size
		// adds nothing: cells of 1024 and 65536 bytes together cost tier1Power plus tier4Power.
		for (IMEInventoryHandler cell : cellArray)
			switch ((int) cell.totalBytes()) {
				case 1024:
					current += AppEngConfiguration.tier1Power;
					break;
				case 4096:
					current += AppEngConfiguration.tier2Power;
					break;
				case 16384:
					current += AppEngConfiguration.tier3Power;
					break;
				case 65536:
					current += AppEngConfiguration.tier4Power;
					break;
			}

		return current;
	}

	/**
	 * This is critical in determining if the node is part of a network at this time, to allow validation of connected
	 * blocks.
	 *
	 * @return the ME grid this block is part of.
	 */
	public IGridInterface getGrid() {
		// Null when no grid is set or when the stored grid reports itself invalid.
		return myGrid instanceof IGridInterface ? myGrid.isValid() ? myGrid : null : null;
	}

	public void triggerPowerUpdate() {
		// Uses the stored grid even when getGrid would reject it as invalid.
		if ( myGrid != null )
			myGrid.triggerPowerUpdate();
	}

	/**
	 * Assign a block the ME node it is part of, if it is being reported as a valid part of the network.
	 *
	 * @param grid, ME grid pointer.
	 */
	public void setGrid(IGridInterface grid) {
		if ( grid != myGrid ) {
			// The old grid is kept so storage-holding tiles can post an event for the network they
			// leave as well as the one they join.
			IGridInterface oldGrid = myGrid;
			myGrid = grid;

			if ( grid != null )
				gIdx = grid.getGridIndex();
			else
				gIdx = 0;

			// Losing the grid drops power, which may request an update of its own before the one
			// below.
			if ( myGrid == null )
				setPowerStatus( false );

			if ( this instanceof ICellContainer ) {
				MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent(field_70331_k, getLocation(), oldGrid) );
				MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent(field_70331_k, getLocation(), myGrid) );
			}

			if ( updatesOnGrid )
				markForUpdate();
		}
	}

	public void setPowerStatus(boolean power) {
		if ( hasPower != power ) {
			hasPower = power;
			if ( updatesOnPower )
				markForUpdate();
		}
	}

}
