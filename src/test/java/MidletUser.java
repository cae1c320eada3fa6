/*
 * Gives tests user actions that first poll, through await, until the screen they need is current
 * and then act on it by labels. This way no test sleeps, and a miss fails with a description of
 * the screen that was showing. System.out is replaced once per JVM, and every printed line that
 * starts with "SMS to " goes into SENT, which sms() drains in order. Before each test, startMidlet
 * empties SENT and starts the MIDlet. restartWith rebuilds the dbTSB04 store and restarts on it,
 * which is how tests set the bank and the trial or activated state.
 */
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts SmsBanking in MicroEmulator's headless device and acts as its user:
 * picks list items, fills fields and presses the commands of the current
 * screen by their labels. The SMS stand-in's reports on standard output are
 * collected as they come.
 */
public abstract class MidletUser {

    /**
     * Printing may happen on a thread other than the test's, so every read and write synchronizes
     * on this list.
     */
    static final java.util.List<String> SENT = new ArrayList<>();

    static {
        // Every byte still reaches the real console. Only a copy is parsed.
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            public synchronized void write(int b) {
                console.write(b);
                if (b != '\n') {
                    line.append((char) b);
                } else if (line.toString().startsWith("SMS to ")) {
                    synchronized (SENT) {
                        SENT.add(line.substring(7));
                    }
                    // The line is reset in both branches so that the next line starts empty.
                    line.setLength(0);
                } else {
                    line.setLength(0);
                }
            }
        }, true));
    }

    @Before
    public void startMidlet() {
        synchronized (SENT) {
            // Clears anything left from the previous test, which sms() would otherwise return
            // first.
            SENT.clear();
        }
        // Using the system class loader makes SmsBanking and LogoCanvas the same classes the tests
        // see, which the instanceof checks and the getLogo casts need.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SmsBanking"});
        await("the intro screen", () -> current() instanceof LogoCanvas);
    }

    /** Starts the MIDlet anew on the same record store, as after a restart of the phone. */
    static void restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // Waits for the intro again, so callers can press Lanjut right away.
        await("the intro screen", () -> current() instanceof LogoCanvas);
    }

    /** Writes records 1 to 5 of dbTSB04 (password, phone, activation level, service number, bank), then restarts. */
    static void restartWith(String... records) throws Exception {
        // Opening with create first makes sure the store exists, since deleteRecordStore throws
        // for a missing store. Deleting it then leaves a new store whose record ids run from 1 in
        // argument order.
        RecordStore.openRecordStore("dbTSB04", true).closeRecordStore();
        RecordStore.deleteRecordStore("dbTSB04");
        RecordStore store = RecordStore.openRecordStore("dbTSB04", true);
        for (String record : records) {
            // The byte count is taken as the char count. The two match only for single-byte text,
            // which is all that callers pass.
            store.addRecord(record.getBytes(), 0, record.length());
        }
        restart();
    }

    /** Starts behind the licence check: the activated state of the full menus for this bank, then Lanjut. */
    static void activated(String serviceNumber, String bank) throws Exception {
        // Record 3 is 2 here, and record 2 is the number that the confirmation and reseller SMS go
        // to in JobsTest.
        restartWith("TESTCODE", "080000005555", "2", serviceNumber, bank);
        // With a bank already stored, Lanjut leads to that bank's menu without the bank list.
        press("Lanjut");
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        // Gives null before the MIDlet has a display. await treats that as not found yet.
        return display() == null ? null : display().getCurrent();
    }

    /**
     * Polls every 10 ms for up to 10 seconds. Null and Boolean.FALSE mean not yet, and any other
     * value is returned, so a Boolean supplier works as a condition while an object supplier hands
     * back what it found. fail throws, so the final return only satisfies the method's type.
     */
    static <T> T await(String what, Supplier<T> found) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T value = found.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("Not found: " + what + "; the screen is " + describe(current()));
        return null;
    }

    static String describe(Displayable screen) {
        // Gives, for example, Form "Info Customer", for the failure message.
        return screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"";
    }

    /** The labels of the current screen's commands. */
    static java.util.List<String> commands() {
        java.util.List<String> labels = new ArrayList<>();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            labels.add(((CommandUI) ui).getCommand().getLabel());
        }
        return labels;
    }

    /** Presses the command with this label on the current screen. */
    static void press(String label) {
        Object[] found = await("command " + label, () -> {
            Displayable screen = current();
            // The UI can lag behind the screen while screens change. That case counts as not found
            // and is polled again.
            if (screen == null || display().getCurrentUI() == null) {
                return null;
            }
            for (Object ui : display().getCurrentUI().getCommandsUI()) {
                Command command = ((CommandUI) ui).getCommand();
                if (command.getLabel().equals(label)) {
                    return new Object[] {command, screen};
                }
            }
            return null;
        });
        // The command listener is reached through the display on the test thread. Whatever it
        // shows next is awaited by the following action.
        display().commandAction((Command) found[0], (Displayable) found[1]);
    }

    /** Waits for a list that holds this item and picks the item. */
    static void pick(String item) {
        List list = await("list item " + item, () -> {
            Displayable screen = current();
            // Also serves to wait until a menu with this item is back, for example after an alert
            // times out.
            return screen instanceof List && indexOf((List) screen, item) >= 0 ? (List) screen : null;
        });
        // This only selects the item. select() adds the Pilih press that acts on it.
        list.setSelectedIndex(indexOf(list, item), true);
    }

    /** Picks the item of a menu and presses Pilih. */
    static void select(String item) {
        pick(item);
        press("Pilih");
    }

    static int indexOf(Choice choice, String item) {
        for (int i = 0; i < choice.size(); i++) {
            // Labels are trimmed before comparing, so padded item texts still match.
            if (choice.getString(i).trim().equals(item)) {
                return i;
            }
        }
        // Callers pass -1 to setSelectedIndex, so an unknown label throws there.
        return -1;
    }

    /** Waits for a form with this title. */
    static Form form(String title) {
        return await("form " + title, () -> {
            Displayable screen = current();
            // The title must match exactly.
            return screen instanceof Form && title.equals(screen.getTitle()) ? (Form) screen : null;
        });
    }

    /** Fills the form's choice groups and text fields, in their order, with these values; null leaves one as it is. */
    static void enter(String title, String... values) {
        Form form = form(title);
        int next = 0;
        // Only ChoiceGroups and TextFields use up a value, and other items are passed over.
        // Filling stops when the values run out. So (null, "1234567890", "250000", "arisan")
        // leaves the first input alone and fills the next three. An empty string is not null, so
        // it blanks a field.
        for (int i = 0; i < form.size() && next < values.length; i++) {
            Item item = form.get(i);
            String value = item instanceof ChoiceGroup || item instanceof TextField ? values[next++] : null;
            // A choice value must equal an item label after trimming.
            if (value != null && item instanceof ChoiceGroup) {
                ((ChoiceGroup) item).setSelectedIndex(indexOf((ChoiceGroup) item, value), true);
            } else if (value != null) {
                ((TextField) item).setString(value);
            }
        }
    }

    /** The texts that the form shows, one after the other. */
    static String text(Form form) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            // Only StringItems count, joined with no separator, so images and input fields add
            // nothing.
            if (form.get(i) instanceof StringItem) {
                text.append(((StringItem) form.get(i)).getText());
            }
        }
        return text.toString();
    }

    /** Reads a record of dbTSB04. */
    static String record(int id) throws Exception {
        // Opens without creating, so a missing store throws. Ids count from 1 in the order
        // restartWith added the records.
        return new String(RecordStore.openRecordStore("dbTSB04", false).getRecord(id));
    }

    /** The confirmation SMS that confirmPayment() sends, up to the code that it carries. */
    static final String CONFIRMATION = "sms://080000005555: Konf. SmsBanking V4.1, Trims atas pembayaran Sdr. "
            + "Budi Santoso di Bank Mandiri Rp. 30250,- Tgl. 15122026 Pk. 1430 Password Anda : ";

    /** Sends the payment confirmation from the trial menu. */
    static void confirmPayment() {
        select("Konfirmasi Aplikasi");
        // Six values fill six inputs in order. The last, R01, comes back after the code as
        // "Res.R01".
        enter("Konfirmasi Pembayaran", "Budi Santoso", "Mandiri", "30250", "15122026", "1430", "R01");
        press("Kirim");
    }

    /** Lanjut on the first start, then the bank's choice: its trial menu follows. */
    static void chooseBank(String bank) {
        press("Lanjut");
        pick(bank);
        press("Simpan");
    }

    /** Waits for an alert and gives its text; it goes by itself after its timeout. */
    static String alert() {
        // Callers compare the text whole, including its "\n" line breaks.
        return await("an alert", () -> current() instanceof Alert ? ((Alert) current()).getString() : null);
    }

    /** Waits for the next SMS that the stand-in reports, as "sms://number: text". */
    static String sms() {
        return await("an SMS", () -> {
            synchronized (SENT) {
                // Removes the oldest entry, so each SMS is returned once and in sending order.
                return SENT.isEmpty() ? null : SENT.remove(0);
            }
        });
    }

    /**
     * Checks at once without polling, so it only sees what was printed before the call.
     */
    static void noSms() {
        synchronized (SENT) {
            assertTrue("sent " + SENT, SENT.isEmpty());
        }
    }
}
