/*
 * Checks the limits that JobsTest's jobs rely on, through the same MidletUser actions. It covers
 * the trial counter in record 3 ending sends, the alert for each empty or wrong field, the
 * password needing a prior confirmation and the right code, and the stored bank surviving a
 * restart. Tests that expect nothing to go out end with noSms, after every expected SMS has been
 * taken with sms().
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends MidletUser {

    @Test
    public void trialBalanceSendsUnderTenUsesAndEndsAtTen() throws Exception {
        // With 9 in record 3, exactly one more trial send goes out. The next one opens the expiry
        // form instead of sending.
        restartWith("M354DFG9876LK1", "0", "9", "3355", "MANDIRI");
        press("Lanjut");
        select("Informasi");
        select("Saldo");
        press("Kirim");
        assertEquals("sms://3355: SAL 1", sms());
        select("Informasi");
        select("Saldo");
        press("Kirim");
        assertTrue(text(form("Info Customer")).startsWith("Masa Percobaan SmsBanking Anda Telah habis"));
        // Rebuilding the store resets record 3, so BRI gets the same single last send.
        restartWith("M354DFG9876LK1", "0", "9", "3300", "BRI");
        press("Lanjut");
        select("Info Saldo");
        enter("Info Saldo", "123456");
        press("Kirim");
        assertEquals("sms://3300: SALDO 123456", sms());
        select("Info Saldo");
        enter("Info Saldo", "123456");
        press("Kirim");
        assertTrue(text(form("Info Customer")).startsWith("Masa Percobaan SmsBanking Anda Telah habis"));
        // Both expected SMS were already taken, so an empty SENT shows that the blocked attempts
        // sent nothing.
        noSms();
    }

    /** Sends the form with each field in turn left empty: each gives the alert that names it, and no SMS goes. */
    static void emptyFieldsGiveTheirAlerts(String title, String[] full, String... names) {
        for (int i = 0; i < full.length; i++) {
            // Each round refills every field from a fresh copy and blanks only field i. For fields
            // (a, b, c), the rounds send ("", b, c), (a, "", c), then (a, b, "").
            String[] values = full.clone();
            values[i] = "";
            enter(title, values);
            press("Kirim");
            // names must line up with full, since names[i] is the field that round i leaves empty.
            assertEquals(names[i] + " Belum diisi\nSilahkan Ulangi.", alert());
        }
        noSms();
    }

    @Test
    public void confirmationNamesEachEmptyField() {
        chooseBank("Mandiri");
        select("Konfirmasi Aplikasi");
        // Only five values are given, so the sixth input keeps whatever it holds and its emptiness
        // is not tested.
        emptyFieldsGiveTheirAlerts("Konfirmasi Pembayaran", new String[] {"Budi Santoso", "Mandiri", "30250", "15122026", "1430"},
                "Nama", "Bank", "Jumlah Uang", "Tanggal", "Waktu");
    }

    @Test
    public void resellerFormNamesEachEmptyField() throws Exception {
        activated("3300", "BRI");
        select("Info Reseller");
        emptyFieldsGiveTheirAlerts("Informasi Reseller", new String[] {"Andi", "081234567890", "andi@mail.example"},
                "Nama", "No Handphone", "Alamat Email");
    }

    @Test
    public void pinRulesStopTheSms() {
        chooseBank("Mandiri");
        select("Ganti PIN");
        // An empty old PIN gets the under-six-digits alert, not an empty-field alert.
        enter("Perubahan PIN", "", "654321", "654321");
        press("Kirim");
        assertEquals("PIN Anda < 6 angka\nSilahkan Ulangi.", alert());
        enter("Perubahan PIN", "123456", "654321", "654322");
        press("Kirim");
        assertEquals("PIN Baru Tidak Cocok\nSilahkan Ulangi.", alert());
        press("Kembali");
        press("Pil. Bank");
        pick("BRI");
        press("Simpan");
        select("Info Saldo");
        // BRI's balance form with its PIN untouched gives a different alert from Mandiri's PIN
        // rule.
        press("Kirim");
        assertEquals("No PIN Belum Diisi\nSilahkan Ulangi.", alert());
        press("Kembali");
        select("Bayar Zakat/Infaq");
        select("Zakat Dompet Dhuafa");
        // A five-digit PIN is rejected like an empty one.
        enter("Zakat Dompet Dhuafa", "50000", "12345");
        press("Bayar");
        assertEquals("PIN Anda < 6 angka\nSilahkan Ulangi.", alert());
        noSms();
    }

    @Test
    public void passwordNeedsTheConfirmationAndTheRightCode() {
        chooseBank("BRI");
        select("Isi Password");
        // Before any confirmation, Isi Password shows this alert instead of its form.
        assertTrue(alert().startsWith("Sebelum mengisi Password Sebaiknya Anda Melakukan Pembayaran"));
        press("OK");
        confirmPayment();
        // Takes the confirmation SMS off SENT.
        sms();
        select("Isi Password");
        enter("Isi Password", "SALAH123");
        press("OK");
        assertEquals("Kode Anda Salah \nSilahkan Ulangi lagi ", alert());
        // After a wrong code, the password form comes back so the code can be tried again.
        form("Isi Password");
        press("Kembali");
        // The trial menu remains, so a wrong code did not activate anything.
        pick("Konfirmasi Aplikasi");
    }

    @Test
    public void bankChoiceSurvivesARestart() {
        chooseBank("BRI");
        select("Info Saldo");
        enter("Info Saldo", "123456");
        press("Kirim");
        // A full send before the restart. After the restart, the logo and the service number both
        // come from the stored BRI.
        sms();
        restart();
        Image logo = SmsBanking.getLogo((SmsBanking) MIDletBridge.getCurrentMIDlet());
        // 64*48 = 3072 pixels, different from the default logo's 96*64 checked in JobsTest.
        assertEquals("LogoBRI.png is 64x48", 64 * 48, logo.getWidth() * logo.getHeight());
        press("Lanjut");
        select("Info Saldo");
        enter("Info Saldo", "654321");
        press("Kirim");
        assertEquals("sms://3300: SALDO 654321", sms());
    }
}
