/*
 * Power buffer for ME tiles that takes energy from BuildCraft, IC2, Universal Electricity and
 * RotaryCraft, converts it to internal units and routes it through addPowerToNetwork.
 * getRequiredPower gives the demand, the tile's own free space plus that of non-read-only
 * requesters, and each mod's request method scales it. Overflow beyond a slack of pushQty is
 * offered to requesters and the rest kept. When configuration does not require power, IC2 input
 * and addMEPower are returned untouched, shaft power is recorded but not added, and
 * updateTileEntity pulls no BuildCraft energy.
 */
package appeng.me.basetiles;

import Reika.RotaryCraft.API.ShaftPowerReceiver;

import appeng.api.TileRef;
import appeng.api.config.ItemFlow;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IMEPowerStorage;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngMultiBlock;
import appeng.util.Platform;

import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerHandler;

import ic2.api.Direction;
import ic2.api.energy.tile.IEnergySink;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

import universalelectricity.core.block.IElectrical;
import universalelectricity.core.electricity.ElectricityPack;

public abstract class TilePoweredBase extends TileME implements ShaftPowerReceiver, IElectrical, IPowerReceptor, IEnergySink, IMEPowerStorage {
	/**
	 * Filled by the subclass's getMaxStoredPower during construction, before the subclass's own
	 * field initializers run, so that method must not rely on them.
	 */
	public float maxStoredPower = getMaxStoredPower();
	public float storedPower;

	public boolean isOnUE = false;

	@Override
	public double getMEMaxPower() {
		return maxStoredPower;
	}

	@Override
	public double getMECurrentPower() {
		return storedPower;
	}

	protected List<TileRef<IMEPowerStorage>> getPowerRequesters() {
		return new LinkedList<TileRef<IMEPowerStorage>>();
	}

	protected List<TileRef<IMEPowerStorage>> getPowerProviders() {
		return new LinkedList<TileRef<IMEPowerStorage>>();
	}

	@Override
	public ItemFlow getPowerFlow() {
		return ItemFlow.READ;
	}

	public float getRequiredPower() {
		// Negative when stored power sits in the slack above the maximum: max 1000 and stored 1100
		// give -100, clamped to 0 below unless requesters add more.
		float req = maxStoredPower - storedPower;

		for (TileRef<IMEPowerStorage> requester : getPowerRequesters()) {
			try {
				IMEPowerStorage storage = requester.getTile();
				if ( storage.getPowerFlow() != ItemFlow.READ )
					req += storage.getMEMaxPower() - storage.getMECurrentPower();
			} catch (AppEngTileMissingException e) {
				e.printStackTrace();
			}
			// Past 200000 the demand is returned at once and the remaining requesters are not
			// asked.
			if (req > 200000) {
				return req;
			}
		}

		if ( req < 0 )
			req = 0;

		return req;
	}

	protected float pushQty = 256.0f;

	public double addPowerToNetwork(double power) {
		// Amounts under 0.01 are refused and returned whole; every larger amount returns 0.
		if ( power < 1.0 / 100.0 )
			return power;

		storedPower += power;

		// Storage may exceed the maximum by up to pushQty before redistribution: max 1000, stored
		// 900, adding 400 gives 1300, above 1256, so 300 is offered onward and storage drops to
		// 1000.
		if ( storedPower > this.maxStoredPower + pushQty ) {
			double extra = storedPower - maxStoredPower;
			storedPower = maxStoredPower;

			int iterations = 8;

			// At most 8 offers are made, one to each requester in turn.
			Iterator<TileRef<IMEPowerStorage>> requesters = getPowerRequesters().iterator();
			// Skipped read-only and missing tiles also use up one of the 8 passes.
			for (int x = 0; x < iterations; x++) {
				if ( !requesters.hasNext() )
					break;

				TileRef<IMEPowerStorage> requester = requesters.next();

				try {
					IMEPowerStorage storage = requester.getTile();
					if ( storage.getPowerFlow() == ItemFlow.READ )
						continue;

					double adding = extra;
					extra = storage.addMEPower( extra );
					// A requester that took less than 0.01 of the offer is removed from the
					// iterated list.
					if(Math.abs(adding-extra)<1/100.0)
						requesters.remove();
					
					if ( extra < 1.0 / 1000.0 )
						return 0;

				} catch (AppEngTileMissingException e) {
					e.printStackTrace();
				}
			}

			storedPower += extra;

			return 0.0;
		}

		return 0.0;
	}

	@Override
	public void updateTileEntity() {
		if(Platform.isClient()) return;
		
		// BuildCraft MJ support.
		if ( getPowerProvider() != null && AppEngConfiguration.requirePower ) {
			float requiredPower = this.getRequiredPower();

			if ( requiredPower > 0 ) {
				// For example 500 required units ask for 100 MJ, capped by the handler's maximum
				// store, and each MJ received adds 5 units.
				float want = requiredPower / 5.0f; // MJ Conversion ( 5 units -> 1 MJ )
				if ( want < 0 )
					want = 0.0f;

				float used = getPowerProvider().useEnergy( 1.0f, Math.min( want, getPowerProvider().getMaxEnergyStored() ), true );
				addPowerToNetwork( used * 5.0f ); // MJ Conversion ( 1 MJ -> 5 units )
				onUpdatePower();
			}
		}
	}

	abstract protected int getMaxStoredPower();

	@Override
	public void func_70313_j() // On Inval
	{
		super.func_70313_j();
	}

	@Override
	public void init() {
		super.init();
		field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) );
	}

	@Override
	public void postInit() {
		super.postInit();
		field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) );
	}

	//
	// IC2
	//

	public boolean acceptsEnergyFrom(TileEntity emitter, Direction direction) {
		return AppEngConfiguration.requirePower;
	}

	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
		return AppEngConfiguration.requirePower;
	}

	public double demandedEnergyUnits() {
		if ( !AppEngConfiguration.requirePower )
			return 0;

		double diff = this.getRequiredPower() / 2.0f; // MJ Conversion (2 MJ -> 1 EU)
		return diff > 0 ? diff : 0;
	}

	@Override
	public double addMEPower(double amt) {
		if ( !AppEngConfiguration.requirePower )
			return amt;

		storedPower += amt;

		if ( storedPower > maxStoredPower ) {
			// Overflow is rounded up before returning: max 1000, stored 990 and 15.5 added gives
			// 1005.5, returned as 6.
			int val = (int) Math.ceil( storedPower - maxStoredPower );
			storedPower = maxStoredPower;
			onUpdatePower();
			return val;
		}

		onUpdatePower();
		return 0;
	}

	public void onUpdatePower() {
		// for extension
	}

	public double injectEnergyUnits(ForgeDirection directionFrom, double amount) {
		if ( !AppEngConfiguration.requirePower )
			return amount;

		// Below 0.005 EU the doubled amount falls under addPowerToNetwork's floor and the whole
		// amount comes back; otherwise 0.
		double remainder = (addPowerToNetwork( amount * 2.0f )) / 2.0f; // MJ Conversion (2 MJ -> 1 EU)
		onUpdatePower();
		return remainder;
	}

	public int getMaxSafeInput() {
		return Integer.MAX_VALUE;
	}

	// -----------------------------
	// BuildCraft
	// --------------------------------

	public void doWork(PowerHandler workProvider) { // Event
	}

	@Override
	public PowerHandler.PowerReceiver getPowerReceiver(ForgeDirection side) {
		return this.getPowerProvider().getPowerReceiver();
	}

	private PowerHandler bcPowerhandler;

	public PowerHandler getPowerProvider() {
		if ( bcPowerhandler == null ) {
			this.bcPowerhandler = new PowerHandler( this, PowerHandler.Type.MACHINE );

			if ( bcPowerhandler != null )
				bcPowerhandler.configure( 1, 320, 800, 640 );
		}

		return bcPowerhandler;
	}

	@Override
	public void func_70307_a( NBTTagCompound tagCompound ) {
		// Fire and forget.
		try {
			super.func_70307_a( tagCompound );
			storedPower = tagCompound.func_74762_e( "storedPower" );
			try {
				// Read separately, so a failure in the BuildCraft handler keeps the storedPower
				// read just above.
				this.getPowerProvider().readFromNBT( tagCompound );
			} catch (Throwable t) {
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void func_70310_b( NBTTagCompound tagCompound ) {
		// Fire and Forget.
		try {
			super.func_70310_b( tagCompound );
			// Saved as an int, so the fraction is lost: 12.7 is stored as 12.
			tagCompound.func_74768_a( "storedPower", (int) storedPower );
			try {
				this.getPowerProvider().writeToNBT( tagCompound );
			} catch (Throwable t) {
			}
		} catch (Exception ex) {
		}
	}

	// ----------------------------------
	// UE Interface
	// ----------------------------------

	final float UERatio = 0.2f;

	public boolean canConnect(ForgeDirection direction) {
		return AppEngConfiguration.requirePower;
	}

	public float receiveElectricity(ForgeDirection from, ElectricityPack receive, boolean doReceive) {
		if ( receive == null )
			return 0;

		float unused = 0.0f;

		if ( doReceive ) {
			// Each watt becomes 5 internal units since UERatio is 0.2; with doReceive false
			// nothing is stored and the full wattage is reported as taken.
			float energy = receive.getWatts() / UERatio;
			unused = (float) addPowerToNetwork( energy );
			onUpdatePower();
		}

		return receive.getWatts() - unused;
	}

	public ElectricityPack provideElectricity(ForgeDirection from, ElectricityPack request, boolean doProvide) {
		return null;
	}

	public float getRequest(ForgeDirection direction) {
		if ( !AppEngConfiguration.requirePower )
			return 0;

		// The inverse conversion, floored: 503 required units request 100 watts.
		int diff = (int) Math.floor( this.getRequiredPower() * UERatio );
		return diff > 0 ? diff : 0;
	}

	public float getProvide(ForgeDirection direction) {
		return 0.0f;
	}

	public float getVoltage() {
		return 120.0f;
	}

	// -----------------
	// RotaryCraft Shaft Interface
	// -----------------

	int rcOmega;
	int rcTorque;
	long rcPower;

	public int getOmega() {
		return rcOmega;
	}

	public int getTorque() {
		return rcTorque;
	}

	public long getPower() {
		return rcPower;
	}

	public int getIORenderAlpha() {
		return 0;
	}

	public void setIORenderAlpha(int newalpha) {
	}

	public int getMachineX() {
		return field_70329_l;
	}

	public int getMachineY() {
		return field_70330_m;
	}

	public int getMachineZ() {
		return field_70327_n;
	}

	public void setOmega(int omega) {
		rcOmega = omega;
	}

	public void setTorque(int torque) {
		rcTorque = torque;
	}

	public void setPower(long power) {
		rcPower = power;

		if ( !AppEngConfiguration.requirePower )
			return;

		// Shaft power is scaled down by a fixed divisor before entering the buffer, while the raw
		// omega, torque and power stay readable through the getters.
		this.addPowerToNetwork( power / 11256.0f );
		onUpdatePower();
	}

	public boolean canReadFromBlock(int x, int y, int z) {
		return true;
	}

	public boolean isReceiving() {
		return getRequiredPower() > 0;
	}

	public void noInputMachine() {
		rcTorque = 0;
		rcPower = 0;
		rcOmega = 0;
	}

	public String getName() {
		// The block's name for this metadata is looked up only on the client; on the server, or if
		// the lookup fails, the fixed name is returned.
		if ( Platform.isClient() )
			try {
				int meta = func_70322_n();
				AppEngMultiBlock mb = (AppEngMultiBlock) func_70311_o();
				return mb.getName( meta );
			} catch (Throwable t) {
			}

		return "AppEng";
	}

}
