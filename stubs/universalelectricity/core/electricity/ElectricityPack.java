// Stand-in for Universal Electricity's ElectricityPack: watts are amperes times voltage.
package universalelectricity.core.electricity;

public class ElectricityPack {
	public float amperes, voltage;

	public ElectricityPack(float amperes, float voltage) {
		this.amperes = amperes;
		this.voltage = voltage;
	}

	public float getWatts() {
		return amperes * voltage;
	}
}
