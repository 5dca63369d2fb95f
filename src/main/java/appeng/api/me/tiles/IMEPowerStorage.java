package appeng.api.me.tiles;

import appeng.api.config.ItemFlow;

/**
 * Overflow from a full powered tile goes to these, unless their flow is READ.
 */
public interface IMEPowerStorage {

	double getMEMaxPower();

	double getMECurrentPower();

	ItemFlow getPowerFlow();

	/** @return the part of amt that was not taken. */
	double addMEPower(double amt);
}
