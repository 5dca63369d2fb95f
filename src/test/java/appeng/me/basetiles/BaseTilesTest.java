/*
 * Runs each base tile through a test world, a counting grid and the energy entry points, checking
 * counts and stored values. Events, the effective side and requirePower are static, so reset
 * clears or restores them before every test; tests read events by index. JUnit makes a new
 * instance per test, giving each one a fresh world with a 1000-unit Powered tile at x 0, which
 * requester links to further Powered tiles.
 */
package appeng.me.basetiles;

import static net.minecraftforge.common.ForgeDirection.*;
import static org.junit.Assert.*;

import appeng.api.TileRef;
import appeng.api.config.ItemFlow;
import appeng.api.events.*;
import appeng.api.me.tiles.*;
import appeng.api.me.util.*;
import appeng.common.*;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngContainer;
import appeng.me.tile.*;
import appeng.render.AppEngBlockRenderer;

import buildcraft.api.power.PowerHandler;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.*;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Before;
import org.junit.Test;

import universalelectricity.core.electricity.ElectricityPack;

/** One test for each job in ../shared/jobs.md, then the rules they rest on. */
public class BaseTilesTest {
	static final List<Object> events = new ArrayList<Object>();
	static {
		MinecraftForge.EVENT_BUS.register( events::add );
	}

	/**
	 * calls records the callback order; colored switches renderBusyScreen between its plain and
	 * tinted drawing.
	 */
	static class Cell extends TileME implements ICellContainer, IGridTileEntity, IColoredMETile {
		final List<String> calls = new ArrayList<String>();
		boolean colored;

		public void init() {
			calls.add( "init" );
		}

		public void postInit() {
			calls.add( "postInit" );
		}

		public void updateTileEntity() {
			calls.add( "update" );
		}

		public boolean isColored(ForgeDirection side) {
			return colored;
		}

		public int getColor() {
			return 4;
		}
	}

	static class Grid implements IGridInterface {
		boolean valid = true;
		int powerUpdates;

		public int getGridIndex() {
			return 3;
		}

		public boolean isValid() {
			return valid;
		}

		public void triggerPowerUpdate() {
			powerUpdates++;
		}
	}

	static class Chest extends TileMEWInventory {
		Chest() {
			super( 9 );
		}
	}

	static class Powered extends TilePoweredBase {
		final List<TileRef<IMEPowerStorage>> requesters = new LinkedList<TileRef<IMEPowerStorage>>();
		ItemFlow flow = ItemFlow.READ;

		protected int getMaxStoredPower() {
			return 1000;
		}

		protected List<TileRef<IMEPowerStorage>> getPowerRequesters() {
			return requesters;
		}

		public ItemFlow getPowerFlow() {
			return flow;
		}
	}

	final World world = new World();
	final Powered tile = place( 0, new Powered() );

	<T extends TileEntity> T place(int x, T tile) {
		// All tiles share y 0 and z 0; placing at an x already in use replaces the tile there,
		// which several tests rely on.
		world.func_72837_a( x, 0, 0, tile );
		return tile;
	}

	Powered requester(int x, ItemFlow flow) {
		Powered p = place( x, new Powered() );
		p.flow = flow;
		tile.requesters.add( new TileRef<IMEPowerStorage>( p ) );
		return p;
	}

	void stored(float expected) {
		assertEquals( expected, tile.storedPower, 0 );
	}

	static void side(Side side) {
		FMLCommonHandler.instance().setEffectiveSide( side );
	}

	@Before
	public void reset() {
		events.clear();
		AppEngConfiguration.requirePower = true;
		side( Side.SERVER );
	}

	// TileME

	@Test
	public void joinAndLeaveGrid() {
		Cell cell = place( 1, new Cell() );
		Grid grid = new Grid();
		cell.setGrid( grid );
		cell.setPowerStatus( true );
		cell.setGrid( grid );
		cell.triggerPowerUpdate();
		assertSame( grid, cell.getGrid() );
		// 3 from gIdx holding the grid's index, plus 1 from the single triggerPowerUpdate reaching
		// the grid.
		assertEquals( 3 + 1, cell.gIdx + grid.powerUpdates );
		cell.setGrid( null );
		assertFalse( cell.isPowered() );
		assertEquals( 0, cell.gIdx );
		assertEquals( 4, world.refreshed.size() );
		// Expects the third posted event to name the grid and the fourth to carry null.
		assertSame( grid, ((GridStorageUpdateEvent) events.get( 2 )).grid );
		assertNull( ((GridStorageUpdateEvent) events.get( 3 )).grid );
		cell.setGrid( grid );
		// An invalid grid makes getGrid return null even though setGrid just stored it.
		grid.valid = false;
		assertNull( cell.getGrid() );
	}

	@Test
	public void powerAndNetworkStateOnlyTerminalsAndMonitorsResend() {
		TileTerminal terminal = place( 1, new TileTerminal() );
		terminal.setPowerStatus( true );
		// Power alone does not make a terminal active; network readiness is also needed.
		assertFalse( terminal.isMachineActive() );
		terminal.setNetworkReady( true );
		terminal.setNetworkReady( true );
		assertTrue( terminal.isMachineActive() );
		for (TileME t : new TileME[] { new TileStorageMonitor(), new TileCraftingMonitor(), new Cell() })
			place( 2, t ).setNetworkReady( true );
		assertEquals( 4, world.refreshed.size() );
	}

	@Test
	public void lifeCycle() {
		Cell cell = place( 1, new Cell() );
		cell.setGrid( new Grid() );
		place( 1, cell );
		assertNull( cell.getGrid() );
		for (int i = 0; i < 3; i++)
			cell.func_70316_g();
		// Three ticks: the first runs init, the second postInit, and each runs update after.
		assertEquals( Arrays.asList( "init", "update", "postInit", "update", "update" ), cell.calls );
		events.clear();
		cell.func_70313_j();
		cell.onChunkUnload();
		// After invalidate and unload, the second event collected is the unload event naming this
		// tile.
		assertSame( cell, ((GridTileUnloadEvent) events.get( 1 )).te );
	}

	@Test
	public void storagePowerUsageByExactSize() {
		float[] power = { AppEngConfiguration.tier1Power, AppEngConfiguration.tier2Power, AppEngConfiguration.tier3Power, AppEngConfiguration.tier4Power, 0 };
		int i = 0;
		// Only exact sizes match a tier: 1024, 4096, 16384 and 65536 bytes give tiers 1 to 4,
		// while 4097, one byte past tier 2, gives 0.
		for (long bytes : new long[] { 1024, 4096, 16384, 65536, 4097 })
			assertEquals( power[i++], tile.getStoragePowerUsage( Arrays.<IMEInventoryHandler> asList( () -> bytes ) ), 0 );
	}

	@Test
	public void busyScreenTintedOrDefault() {
		// Needed first, or the pane and waiting icons would still be null.
		AppEngTextureRegistry.registerIcons( new IconRegister() );
		String[] tints = { "bfadd8", "895ca8", "ffff66", "e5e533" };
		for (int i = 0; i < 4; i += 2) {
			Cell cell = place( 1, new Cell() );
			cell.colored = i > 0;
			RenderBlocks rb = new RenderBlocks();
			cell.renderBusyScreen( null, rb, new Icon( "screen" ), UP );
			// The fifth face recorded is the white pane on Y+ over the full block with its tint;
			// the sixth is the waiting icon.
			assertEquals( "Y+ appeng:MEWhitePane [0.0, 0.0, 0.0, 1.0, 1.0, 1.0] " + tints[i], rb.faces.get( 4 ) );
			assertTrue( rb.faces.get( 5 ).endsWith( "MEWaiting [0.0, 0.0, 0.0, 1.0, 1.0, 1.0] " + tints[i + 1] ) );
			assertNull( AppEngBlockRenderer.instance.overrideTexture );
		}
	}

	// TileMEWInventory

	@Test
	public void inventoryTakesWholeOrSplitResizesAndIsUsableNearby() {
		Chest chest = place( 0, new Chest() );
		chest.func_70299_a( 0, new ItemStack( 1, 10, 0 ) );
		// 10 items: taking 4 splits the stack, and taking the other 6 empties the slot to null.
		assertEquals( "4x1@0", chest.func_70298_a( 0, 4 ).toString() );
		assertEquals( "6x1@0", chest.func_70298_a( 0, 6 ).toString() );
		assertNull( chest.func_70301_a( 0 ) );
		chest.setInventorySize( 4 );
		assertEquals( 4, chest.func_70302_i_() );
		chest.setInventorySize( 9 );
		// Asking for more than 9 slots leaves the size at 9.
		chest.setInventorySize( 10 );
		assertEquals( 9, chest.func_70302_i_() );
		// Tile at the origin with centre 0.5: a player at 8.5 gives squared distance exactly 64
		// and passes, one at 8.6 gives 65.61 and fails.
		assertTrue( chest.func_70300_a( new EntityPlayer( 8.5, 0.5, 0.5 ) ) );
		assertFalse( chest.func_70300_a( new EntityPlayer( 8.6, 0.5, 0.5 ) ) );
		place( 0, new Chest() );
		// Another tile now stands at x 0, so the old chest is unusable even at distance 0.
		assertFalse( chest.func_70300_a( new EntityPlayer( 0, 0, 0 ) ) );
	}

	@Test
	public void inventoryChangeRefreshesNearbyViewersOnServer() {
		Chest chest = place( 0, new Chest() );
		EntityPlayer near = new EntityPlayer( 5.5, 0, 0 ), far = new EntityPlayer( 6.5, 0, 0 ), other = new EntityPlayer( 1, 0, 0 );
		near.field_71070_bA = far.field_71070_bA = new AppEngContainer( chest );
		other.field_71070_bA = new AppEngContainer( new Chest() );
		world.field_73010_i.addAll( Arrays.asList( near, far, other ) );
		chest.func_70296_d();
		side( Side.CLIENT );
		chest.func_70296_d();
		// near (squared distance 25.5) and far (36.5) share one container, so a single send is
		// expected in all, across a server call and a client call.
		assertEquals( 1, near.field_71070_bA.changesSent );
		assertEquals( 0, other.field_71070_bA.changesSent );
	}

	@Test
	public void saveAndLoadInventory() {
		Chest chest = new Chest(), loaded = new Chest();
		chest.func_70299_a( 2, new ItemStack( 5, 3, 1 ) );
		chest.orientation = EAST;
		NBTTagCompound data = new NBTTagCompound();
		chest.func_70310_b( data );
		loaded.func_70307_a( new NBTTagCompound() );
		assertEquals( NORTH, loaded.orientation );
		loaded.func_70299_a( 0, new ItemStack( 9, 9, 9 ) );
		loaded.func_70307_a( data );
		assertEquals( "3x5@1", loaded.func_70301_a( 2 ).toString() );
		// Loading replaces the contents: slot 0, filled before, comes back empty.
		assertNull( loaded.func_70301_a( 0 ) );
		assertEquals( EAST, loaded.orientation );
	}

	// TilePoweredBase

	@Test
	public void saveAndLoadPower() {
		tile.storedPower = 12.7f;
		tile.getPowerReceiver( UP ).receiveEnergy( PowerHandler.Type.ENGINE, 30, UP );
		NBTTagCompound data = new NBTTagCompound();
		tile.func_70310_b( data );
		Powered loaded = new Powered();
		loaded.func_70307_a( data );
		// 12.7 comes back as 12: only the whole part of stored power survives.
		assertEquals( 12, loaded.storedPower, 0 );
		assertEquals( 30, loaded.getPowerProvider().useEnergy( 1, 100, true ), 0 );
	}

	@Test
	public void requiredPowerSkipsReadAndMissingStopsPast200000() {
		tile.storedPower = 400;
		requester( 1, ItemFlow.WRITE ).storedPower = 900;
		requester( 2, ItemFlow.READ );
		Powered gone = new Powered();
		gone.field_70331_k = world;
		gone.field_70329_l = 9;
		tile.requesters.add( new TileRef<IMEPowerStorage>( gone ) );
		// The tile's own need is 1000 − 400 = 600, plus 1000 − 900 = 100 for the WRITE requester.
		// The READ one is skipped, and so is gone, which was never placed, so its TileRef finds
		// nothing. Total: 700.
		assertEquals( 700, tile.getRequiredPower(), 0 );
		tile.storedPower = 2000;
		tile.requesters.clear();
		assertEquals( 0, tile.getRequiredPower(), 0 );
		requester( 1, ItemFlow.WRITE ).storedPower = -300000;
		requester( 2, ItemFlow.WRITE );
		// A requester at −300000 takes the sum past 200000; exactly 300000 is expected.
		assertEquals( 300000, tile.getRequiredPower(), 0 );
	}

	@Test
	public void bufferOverflowGoesBackRoundedUpOrPastPushQtyToRequesters() {
		tile.storedPower = 990;
		// 990 + 15.5: 10 fits, and the 5.5 left over comes back rounded up to 6.
		assertEquals( 6, tile.addMEPower( 15.5 ), 0 );
		stored( 1000 );
		assertEquals( 0.005, tile.addPowerToNetwork( 0.005 ), 0 );
		requester( 2, ItemFlow.READ );
		Powered other = requester( 1, ItemFlow.WRITE );
		tile.storedPower = 1000;
		tile.addPowerToNetwork( 300 );
		// The tile is full, so the WRITE requester receives all 300.
		assertEquals( 300, other.storedPower, 0 );
		other.storedPower = 900;
		tile.addPowerToNetwork( 200 );
		// After this push of 200 the tile is expected to hold 1200.
		stored( 1200 );
		tile.addPowerToNetwork( 300 );
		assertEquals( 1000 + 1400, other.storedPower + tile.storedPower, 0 );
		tile.addPowerToNetwork( 300 );
		assertEquals( 1, tile.requesters.size() );
	}

	@Test
	public void buildCraftMjGiveFiveUnitsOnServerTicks() {
		tile.getPowerReceiver( UP ).receiveEnergy( PowerHandler.Type.ENGINE, 300, UP );
		tile.func_70316_g();
		// Of the 300 MJ, 200 fill the 1000-unit buffer at five units each, leaving 100 MJ.
		stored( 1000 );
		tile.func_70316_g();
		assertEquals( 2, world.notified.size() );
		tile.storedPower = 0;
		side( Side.CLIENT );
		tile.func_70316_g();
		reset();
		AppEngConfiguration.requirePower = false;
		tile.func_70316_g();
		stored( 0 );
		reset();
		// The client tick and the tick with requirePower off stored nothing and left the MJ alone,
		// so the 100 MJ remaining now give 500.
		tile.func_70316_g();
		stored( 500 );
	}

	@Test
	public void ic2EuGiveTwoUnits() {
		tile.storedPower = 800;
		// IC2 pays two units per EU: (1000 − 800) / 2 = 100 EU is demanded, and 50 EU fit whole,
		// adding 100.
		assertEquals( 100, tile.demandedEnergyUnits(), 0 );
		assertEquals( 0, tile.injectEnergyUnits( UP, 50 ), 0 );
		stored( 900 );
	}

	@Test
	public void ueWattsGiveFiveUnits() {
		tile.storedPower = 1.5f;
		// (1000 − 1.5) / 5 = 199.7, reported rounded down to 199 W.
		assertEquals( 199, tile.getRequest( UP ), 0 );
		ElectricityPack pack = new ElectricityPack( 0.5f, 120 );
		// 0.5 A × 120 V = 60 W; with doReceive false nothing is stored yet.
		assertEquals( 60, tile.receiveElectricity( UP, pack, false ), 0 );
		tile.receiveElectricity( UP, pack, true );
		stored( 301.5f );
	}

	@Test
	public void shaftPowerGivesOneUnitPer11256AndNameOnClient() {
		tile.setPower( 112560 );
		// 112560 / 11256 = 10 units.
		stored( 10 );
		assertTrue( tile.isReceiving() );
		new AppEngMultiBlock( 901, "Drive" );
		world.func_72832_d( 0, 0, 0, 901, 0, 3 );
		// On the server the name is fixed as AppEng; on the client it is the block's name for
		// metadata 0.
		assertEquals( "AppEng", tile.getName() );
		side( Side.CLIENT );
		assertEquals( "Drive", tile.getName() );
	}

	@Test
	public void nothingIsTakenWhenPowerIsNotRequired() {
		AppEngConfiguration.requirePower = false;
		assertEquals( 0, tile.demandedEnergyUnits() + tile.getRequest( UP ), 0 );
		// With power not required, all 50 EU and 25 units come back, 75 in all.
		assertEquals( 75, tile.injectEnergyUnits( UP, 50 ) + tile.addMEPower( 25 ), 0 );
		tile.setPower( 112560 );
		assertEquals( 112560, tile.getPower() );
		stored( 0 );
	}
}
