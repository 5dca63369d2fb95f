package appeng.common;

public class AppEngConfiguration {

	/**
	 * When false, powered tiles take in no power from any source.
	 */
	public static boolean requirePower = true;

	// Power a storage cell draws, by tier.
	public static float tier1Power = 0.5f, tier2Power = 1.0f, tier3Power = 2.0f, tier4Power = 4.0f;
}
