/*
 * Stand-in for the host framework: one item of a bank version's property config.
 */
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
