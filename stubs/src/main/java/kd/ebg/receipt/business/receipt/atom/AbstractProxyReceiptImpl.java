/*
 * Stand-in for the host framework: sends one receipt request through the bank's front machine.
 * doBiz packs the request, configures a connection to the front, posts the text, and hands the
 * reply to recv and what recv returns to parse.
 */
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractProxyReceiptImpl implements IBankReceipt {

    public abstract String pack(BankReceiptRequest request);

    public abstract String recv(InputStream inputStream);

    public abstract BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr);

    public void configFactory(ConnectionFactory factory) {
    }

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String text = pack(request);
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        try {
            return parse(request, recv(factory.send(text)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
