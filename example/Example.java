/*
 * Builds a small host around the base tiles: a multi-block with three names, and a world holding a
 * terminal, a drive and a chest at x 0 to 2. It also sets up a fixed grid with index 7 and a Forge
 * listener that prints every event. It joins the tiles to the grid and pushes power into the drive
 * through the BuildCraft, IC2, UE and RotaryCraft entry points. It then splits a stack in the
 * chest and round-trips both tiles through NBT. All of this runs server side until the last step
 * switches FML to client to read the drive's name and draw its busy screen.
 */
import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngContainer;
import appeng.me.basetiles.TileME;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.basetiles.TilePoweredBase;
import appeng.me.tile.TileTerminal;

import buildcraft.api.power.PowerHandler;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.Arrays;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import static net.minecraftforge.common.ForgeDirection.*;

import universalelectricity.core.electricity.ElectricityPack;

/** The start: plays the host's part (the game, the grid and the energy mods) around the base tiles. */
public class Example {

	static class Drive extends TilePoweredBase implements ICellContainer, IGridTileEntity {
		@Override
		protected int getMaxStoredPower() {
			return 2000;
		}

		void render(RenderBlocks rb) {
			renderBusyScreen( func_70311_o(), rb, new Icon( "appeng:MEScreen" ), NORTH );
		}
	}

	public static void main(String[] args) {
		// Names are looked up by metadata, and each tile below is placed with meta equal to its x,
		// so the drive at meta 1 is ME Drive.
		AppEngMultiBlock block = new AppEngMultiBlock( 900, "ME Terminal", "ME Drive", "ME Chest" );
		block.func_94332_a( new IconRegister() );

		World world = new World();
		TileTerminal terminal = new TileTerminal();
		Drive drive = new Drive();
		TileMEWInventory chest = new TileMEWInventory( 9 ) {
		}, chest2 = new TileMEWInventory( 9 ) {
		};
		TileME[] tiles = { terminal, drive, chest };
		for (int i = 0; i < tiles.length; i++) {
			world.func_72832_d( i, 64, 0, block.field_71990_ca, i, 3 );
			world.func_72837_a( i, 64, 0, tiles[i] );
		}

		// Registered before any grid work so the events from the steps below are printed; a grid
		// storage event also shows its grid's index.
		MinecraftForge.EVENT_BUS.register( e -> {
			IGridInterface g = e instanceof GridStorageUpdateEvent ? ((GridStorageUpdateEvent) e).grid : null;
			System.out.println( "event: " + e.getClass().getSimpleName() + (g == null ? "" : " for grid " + g.getGridIndex()) );
		} );

		IGridInterface grid = new IGridInterface() {
			public int getGridIndex() {
				return 7;
			}

			public boolean isValid() {
				return true;
			}

			public void triggerPowerUpdate() {
				System.out.println( "grid: power update asked" );
			}
		};
		for (TileME t : tiles) {
			t.setGrid( grid );
			t.setPowerStatus( true );
			t.setNetworkReady( true );
		}
		drive.triggerPowerUpdate();
		System.out.println( "terminal active " + terminal.isMachineActive() + " on grid " + terminal.gIdx + "; client refreshes " + world.refreshed.size() );

		for (int tick = 1; tick <= 3; tick++) {
			float pushed = drive.getPowerReceiver( UP ).receiveEnergy( PowerHandler.Type.ENGINE, 40, UP );
			// The tests show server ticks turning buffered MJ into five stored units each, capped
			// by the drive's 2000 maximum.
			drive.func_70316_g();
			System.out.println( "tick " + tick + ": engine pushed " + pushed + " MJ, stored " + drive.storedPower + " of " + drive.getMEMaxPower() );
		}
		// At two units per EU the demand is (2000 − stored) / 2.
		System.out.println( "IC2: demands " + drive.demandedEnergyUnits() + " EU, 100 EU injected leaves " + drive.injectEnergyUnits( UP, 100 ) + ", stored " + drive.storedPower );
		// 2 A × 120 V = 240 W, worth 1200 units at five per watt if the buffer has room.
		System.out.println( "UE: requests " + drive.getRequest( UP ) + " W, 2 A at 120 V gives " + drive.receiveElectricity( UP, new ElectricityPack( 2, 120 ), true ) + " W, stored " + drive.storedPower );
		drive.setOmega( 256 );
		drive.setTorque( 440 );
		// 112560 / 11256 = 10 units; on the server getName gives AppEng.
		drive.setPower( 112560 );
		System.out.println( "RotaryCraft: 112560 shaft power, stored " + drive.storedPower + ", receiving " + drive.isReceiving() + ", name " + drive.getName() );
		// Per the tests, 1024 and 4096 bytes match tiers 1 and 2 at 0.5 and 1.0 each, while a size
		// off the exact tier values, as 4097 there, gave 0; 1000 is off them too.
		System.out.println( "cells of 1024, 4096, 4096, 1000 bytes use " + drive.getStoragePowerUsage( Arrays.<IMEInventoryHandler> asList( () -> 1024, () -> 4096, () -> 4096, () -> 1000 ) ) );

		chest.func_70299_a( 0, new ItemStack( 4, 64, 0 ) );
		// 64 of item 4: taking 16 splits the stack, printing 16x4@0 and leaving 48x4@0.
		ItemStack part = chest.func_70298_a( 0, 16 );
		// Squared distance from the chest's centre (2.5, 64.5, 0.5) is 1 + 0.25 + 1 = 2.25, close
		// enough for its open container to count as a viewer.
		EntityPlayer player = new EntityPlayer( 3.5, 64, 1.5 );
		player.field_71070_bA = new AppEngContainer( chest );
		world.field_73010_i.add( player );
		chest.func_70296_d();
		System.out.println( "took " + part + ", left " + chest.func_70301_a( 0 ) + "; viewer refreshed " + player.field_71070_bA.changesSent + " time(s)" );

		NBTTagCompound driveData = new NBTTagCompound(), chestData = new NBTTagCompound();
		drive.func_70310_b( driveData );
		chest.func_70310_b( chestData );
		Drive drive2 = new Drive();
		drive2.func_70307_a( driveData );
		chest2.func_70307_a( chestData );
		System.out.println( "saved drive " + driveData + ", loaded stored " + drive2.storedPower );
		System.out.println( "saved chest " + chestData + ", loaded " + chest2.func_70301_a( 0 ) + ", " + chest2.func_70301_a( 1 ) + " facing " + chest2.orientation );

		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		RenderBlocks rb = new RenderBlocks();
		drive.render( rb );
		System.out.println( "client name " + drive.getName() + ", drew " + String.join( "\n  ", rb.faces ) );
		// The tests find a GridTileUnloadEvent naming the tile after invalidate and unload, so the
		// listener should print one here.
		drive.func_70313_j();
	}
}
