/*
 * Stand-in for the host framework: the base of a bank's receipt task handlers.
 */
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}
