/*
 * Stand-in for javax.wireless.messaging.MessageConnection of the Wireless
 * Messaging API (JSR 120), which no registry reachable here serves. Only the
 * members that SmsBanking calls; close() comes from
 * javax.microedition.io.Connection.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
