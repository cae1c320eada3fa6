/*
 * Stand-in for javax.wireless.messaging.Message of the Wireless Messaging API
 * (JSR 120), which no registry reachable here serves. Only the members that
 * SmsBanking calls.
 */
package javax.wireless.messaging;

public interface Message {

    void setAddress(String address);
}
