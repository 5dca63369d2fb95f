/*
 * Tests expect getGrid to give null once isValid turns false.
 */
package appeng.api.me.util;

public interface IGridInterface {

	int getGridIndex();

	boolean isValid();

	void triggerPowerUpdate();
}
