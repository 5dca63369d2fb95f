// Stand-in for RotaryCraft's ShaftPowerReceiver.
package Reika.RotaryCraft.API;

public interface ShaftPowerReceiver {
	void setOmega(int omega);

	void setTorque(int torque);

	void setPower(long power);

	int getOmega();

	int getTorque();

	long getPower();

	int getIORenderAlpha();

	void setIORenderAlpha(int newalpha);

	int getMachineX();

	int getMachineY();

	int getMachineZ();

	boolean canReadFromBlock(int x, int y, int z);

	boolean isReceiving();

	void noInputMachine();

	String getName();
}
