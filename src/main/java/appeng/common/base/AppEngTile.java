/*
 * Splits the game's per-tick update into init on the first tick, postInit on the second and
 * updateTileEntity on every tick. Both invalidation and chunk unload lead to one terminate hook.
 * Subclasses also get helpers to ask the world to resend the block, map directions to ordinals,
 * check a player's reach, and draw a face whole or as a frame with the renderer's current override
 * texture.
 */
package appeng.common.base;

import appeng.api.WorldCoord;
import appeng.render.AppEngBlockRenderer;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public abstract class AppEngTile extends TileEntity {

	private int ticks = 0;

	@Override
	public void func_70316_g() {
		// The postfix ++ tests the old value: 0 runs init, 1 runs postInit, then the count rests
		// at 2; updateTileEntity still follows on those first two ticks.
		if ( ticks < 2 ) {
			if ( ticks++ == 0 )
				init();
			else
				postInit();
		}
		updateTileEntity();
	}

	public void init() {
	}

	public void postInit() {
	}

	public void updateTileEntity() {
	}

	/**
	 * This and onChunkUnload both reach terminate, so a tile that is invalidated and then unloaded
	 * runs it twice.
	 */
	@Override
	public void func_70313_j() {
		super.func_70313_j();
		terminate();
	}

	@Override
	public void onChunkUnload() {
		super.onChunkUnload();
		terminate();
	}

	protected void terminate() {
	}

	public void markForUpdate() {
		field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
	}

	public WorldCoord getLocation() {
		return new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
	}

	public int getAERotationFromDirection(ForgeDirection dir) {
		return dir.ordinal();
	}

	/**
	 * rot indexes the enum: 0 to 5 are DOWN to EAST, 6 is UNKNOWN, and any other value, negative
	 * included, throws.
	 */
	public ForgeDirection getDirectionFromAERotation(byte rot) {
		return ForgeDirection.values()[rot];
	}

	/** The tile is still in its place and the player within 8 blocks of its centre. */
	public boolean isCommonUseableByPlayer(EntityPlayer player) {
		// Compares squared distance with 8 squared, inclusive: with the tile at the origin, a
		// player at 8.5, 0.5, 0.5 gives exactly 64 and passes.
		return field_70331_k.func_72796_p( field_70329_l, field_70330_m, field_70327_n ) == this
				&& player.func_70092_e( field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5 ) <= 64.0;
	}

	protected void renderFace(Block blk, RenderBlocks renderblocks, ForgeDirection side) {
		renderblocks.func_83020_a( 0, 0, 0, 1, 1, 1 );
		drawFace( blk, renderblocks, side );
	}

	/** Draws the face as a frame of the given width: four strips along its edges. */
	protected void renderCutoutFace(Block blk, RenderBlocks renderblocks, ForgeDirection side, float width) {
		// The two axes of the face: x and z for DOWN/UP, x and y for NORTH/SOUTH, y and z for WEST/EAST.
		int a = side.ordinal() / 2 == 2 ? 1 : 0, b = side.ordinal() / 2 == 1 ? 1 : 2;
		// Rows give min and max on axis a, then on b: the first two span all of b at each end of
		// a, the last two fill between them at each end of b, so corners are drawn once.
		float[][] strips = { { 0, width, 0, 1 }, { 1 - width, 1, 0, 1 }, { width, 1 - width, 0, width }, { width, 1 - width, 1 - width, 1 } };

		for (float[] s : strips) {
			double[] min = { 0, 0, 0 }, max = { 1, 1, 1 };
			min[a] = s[0];
			max[a] = s[1];
			min[b] = s[2];
			max[b] = s[3];
			renderblocks.func_83020_a( min[0], min[1], min[2], max[0], max[1], max[2] );
			drawFace( blk, renderblocks, side );
		}
	}

	private void drawFace(Block blk, RenderBlocks rb, ForgeDirection side) {
		Icon icon = AppEngBlockRenderer.instance.overrideTexture;
		int x = field_70329_l, y = field_70330_m, z = field_70327_n;

		switch ( side ) {
			case DOWN:
				rb.func_78613_a( blk, x, y, z, icon );
				break;
			case UP:
				rb.func_78617_b( blk, x, y, z, icon );
				break;
			case NORTH:
				rb.func_78611_c( blk, x, y, z, icon );
				break;
			case SOUTH:
				rb.func_78622_d( blk, x, y, z, icon );
				break;
			case WEST:
				rb.func_78573_e( blk, x, y, z, icon );
				break;
			case EAST:
				rb.func_78605_f( blk, x, y, z, icon );
				break;
			default:
		}
	}
}
