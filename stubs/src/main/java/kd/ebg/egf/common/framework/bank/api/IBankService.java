/*
 * Stand-in for the host framework: a service class that a bank plug-in names to the host.
 */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
