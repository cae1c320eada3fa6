/*
 * Stand-in for the phone's SMS radio, a device that the emulator does not
 * have. MicroEmulator's Connector.open("sms://...") loads this class by the
 * scheme's name. It sends nothing anywhere and answers nothing: send() only
 * reports the text message on standard output, as one line that holds its
 * address and its text (a line break in the text shown as \n).
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    private String url;

    public javax.microedition.io.Connection open(String name) throws IOException {
        url = name;
        return this;
    }

    /**
     * Here the type argument is ignored and a text message is always returned, addressed with the
     * whole URL given to open. JSR 120 newMessage throws IllegalArgumentException for a type it
     * does not define.
     */
    public Message newMessage(String type) {
        SmsTextMessage message = new SmsTextMessage();
        message.address = url;
        return message;
    }

    public void send(Message message) throws IOException {
        SmsTextMessage text = (SmsTextMessage) message;
        System.out.println("SMS to " + text.address + ": " + text.payload.replace("\n", "\\n"));
    }

    public void close() {
        url = null;
    }

    private static class SmsTextMessage implements TextMessage {

        private String address;
        private String payload;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.payload = text;
        }
    }
}
