/*
 * AdUnitConfig subtype with no additions; the caller still supplies the network.
 */
package ads;

public class FacebookAdUnitConfig extends AdUnitConfig {
	public FacebookAdUnitConfig(int network, String unitId) {
		super(network, unitId);
	}
}
