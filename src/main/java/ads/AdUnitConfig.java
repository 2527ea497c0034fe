/*
 * Immutable pair of ad network code and unit id.
 */
package ads;

public class AdUnitConfig {
	public final int network;
	public final String unitId;

	public AdUnitConfig(int network, String unitId) {
		this.network = network;
		this.unitId = unitId;
	}
}
