// Stand-in for BuildCraft's IPowerReceptor.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerReceptor {
	PowerHandler.PowerReceiver getPowerReceiver(ForgeDirection side);

	void doWork(PowerHandler workProvider);
}
