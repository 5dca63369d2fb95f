// Stand-in for Universal Electricity's IElectrical.
package universalelectricity.core.block;

import net.minecraftforge.common.ForgeDirection;
import universalelectricity.core.electricity.ElectricityPack;

public interface IElectrical {
	boolean canConnect(ForgeDirection direction);

	float receiveElectricity(ForgeDirection from, ElectricityPack receive, boolean doReceive);

	ElectricityPack provideElectricity(ForgeDirection from, ElectricityPack request, boolean doProvide);

	float getRequest(ForgeDirection direction);

	float getProvide(ForgeDirection direction);

	float getVoltage();
}
