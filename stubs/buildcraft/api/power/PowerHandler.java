// Stand-in for BuildCraft's PowerHandler: stores the MJ pushed in, up to its maximum, for useEnergy.
package buildcraft.api.power;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

public class PowerHandler {
	public enum Type {
		ENGINE, MACHINE
	}

	public class PowerReceiver {
		public float receiveEnergy(Type source, float quantity, ForgeDirection from) {
			if ( quantity < minReceived )
				return 0;
			float used = Math.min( Math.min( quantity, maxReceived ), maxStored - stored );
			stored += used;
			return used;
		}
	}

	private final PowerReceiver receiver = new PowerReceiver();
	private float minReceived, maxReceived, maxStored, stored;

	public PowerHandler(IPowerReceptor receptor, Type type) {
	}

	public PowerReceiver getPowerReceiver() {
		return receiver;
	}

	/**
	 * Activation is dropped in this stub; BuildCraft's PowerHandler keeps it as the stored energy
	 * needed before it calls the receptor's doWork.
	 */
	public void configure(float minReceived, float maxReceived, float activation, float maxStored) {
		this.minReceived = minReceived;
		this.maxReceived = maxReceived;
		this.maxStored = maxStored;
	}

	public float useEnergy(float min, float max, boolean doUse) {
		if ( stored < min )
			return 0;
		float used = Math.min( max, stored );
		if ( doUse )
			stored -= used;
		return used;
	}

	public float getMaxEnergyStored() {
		return maxStored;
	}

	public void readFromNBT(NBTTagCompound data) {
		stored = data.func_74760_g( "mjStored" );
	}

	public void writeToNBT(NBTTagCompound data) {
		data.func_74776_a( "mjStored", stored );
	}
}
