import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

/** One test a job of ../shared/JOBS.md, driven as a user drives the MIDlet. */
public class JobsTest extends MidletUser {

    /**
     * Loads a resource from the class path root as text in the platform's default charset. A
     * missing resource gives a null stream, so readAllBytes throws and the test fails there.
     */
    static String resource(String name) throws Exception {
        try (InputStream in = JobsTest.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void startShowsTheIntroWithTheAppLogo() throws Exception {
        // The MIDlet opens on LogoCanvas with exactly these two commands, in the order the current
        // UI holds them.
        assertTrue(current() instanceof LogoCanvas);
        assertEquals(Arrays.asList("Keluar", "Lanjut"), commands());
        // The logo is read from the running MIDlet and compared by pixel count, 96*64 = 6144.
        Image logo = SmsBanking.getLogo((SmsBanking) MIDletBridge.getCurrentMIDlet());
        assertEquals("LogoSmsBanking.png is 96x64", 96 * 64, logo.getWidth() * logo.getHeight());
        // A store with BNI in record 5 and a restart make getLogo return a different, 80x48 image,
        // so the logo follows the stored bank.
        restartWith("M354DFG9876LK1", "0", "2", "3346", "BNI");
        logo = SmsBanking.getLogo((SmsBanking) MIDletBridge.getCurrentMIDlet());
        assertEquals("LogoBNI.png is 80x48", 80 * 48, logo.getWidth() * logo.getHeight());
    }

    @Test
    public void chooseBankShowsItsTrialMenu() {
        chooseBank("Mandiri");
        // The alert names the chosen bank. The pick that follows waits for the alert to go and a
        // list with this item to show.
        assertEquals("Sms Banking Bank MANDIRI", alert());
        pick("Ganti PIN");
        // Pil. Bank goes back to the bank list from the trial menu, so the bank can be changed
        // without a restart.
        press("Pil. Bank");
        pick("BRI");
        press("Simpan");
        assertEquals("Sms Banking Bank BRI", alert());
        pick("Bayar Zakat/Infaq");
    }

    @Test
    public void mandiriTrialBalanceIsSentAndCounted() throws Exception {
        chooseBank("Mandiri");
        select("Informasi");
        select("Saldo");
        // The first input of the form takes 2, and the SMS carries it as the argument of SAL.
        enter("Info Saldo", "2");
        press("Kirim");
        assertEquals("sms://3355: SAL 2", sms());
        assertEquals("Sukses! Terkirim ke nomor 3355", alert());
        // The trial menu comes back after the success alert.
        pick("Konfirmasi Aplikasi");
        // Record 3 holds 2 after this one trial send. RulesTest shows sends stopping once this
        // record reaches its limit.
        assertEquals("2", record(3));
    }

    @Test
    public void ownAccountTransferInTrialAndFullMenus() throws Exception {
        chooseBank("Mandiri");
        select("Transfer");
        select("Ke Rekening Sendiri");
        // The values go in form order: source, destination, amount.
        enter("Transf ke Rek. Sendiri", "1", "3", "150000");
        press("Kirim");
        assertEquals("sms://3355: TRS 1 3 150000", sms());
        // Restarting into the full menu and sending the same form again gives the same command
        // format, so this transfer exists in both menus.
        activated("3355", "MANDIRI");
        select("Transfer");
        select("Ke Rekening Sendiri");
        enter("Transf ke Rek. Sendiri", "2", "5", "75000");
        press("Kirim");
        assertEquals("sms://3355: TRS 2 5 75000", sms());
    }

    @Test
    public void mandiriChangePin() {
        chooseBank("Mandiri");
        select("Ganti PIN");
        enter("Perubahan PIN", "123456", "654321", "654321");
        press("Kirim");
        assertEquals("sms://3355: PIN 123456 654321 654321", sms());
    }

    @Test
    public void infoCustomerOfEachBankAndOfALockedItem() throws Exception {
        chooseBank("Mandiri");
        select("Info Customer");
        // The joined StringItem texts must equal the resource exactly, so a change to the shown
        // text needs the resource changed as well.
        assertEquals(resource("InfoCustomer.txt"), text(form("Info Customer")));
        press("Kembali");
        select("Transfer");
        // In the trial menu this item opens no transfer form. It opens an Info Customer form whose
        // text starts with InfoCustomer2.txt and also shows a phone number.
        select("Ke Rekening lain");
        Form locked = form("Info Customer");
        String text = text(locked);
        assertTrue(text, text.startsWith(resource("InfoCustomer2.txt")) && text.contains("HP. 080000005555"));
        // Item 1 of that form must be an ImageItem with an image. Any other item there makes the
        // cast throw.
        assertNotNull(((ImageItem) locked.get(1)).getImage());
        press("Kembali");
        press("Pil. Bank");
        pick("BRI");
        press("Simpan");
        // The BRI menu shows its own customer text, from InfoCustomer1.txt.
        select("Info Customer");
        assertEquals(resource("InfoCustomer1.txt"), text(form("Info Customer")));
    }

    @Test
    public void paymentConfirmationSendsTheCodeToTheAuthor() {
        chooseBank("Mandiri");
        confirmPayment();
        // The test pins the exact code and the Res. suffix that these form values produce.
        assertEquals(CONFIRMATION + "MADI5754BUAN4340 Res.R01", sms());
        // After the confirmation SMS has been taken, the balance still goes to Mandiri's number,
        // so the confirmation does not change the service number.
        select("Informasi");
        select("Saldo");
        // With no enter, the first input keeps its default, sent as 1.
        press("Kirim");
        assertEquals("sms://3355: SAL 1", sms());
    }

    @Test
    public void activationPasswordFromTheConfirmationOpensTheFullMenus() {
        chooseBank("Mandiri");
        confirmPayment();
        // Strips the CONFIRMATION prefix and everything from " Res." on, leaving only the code to
        // type into the password form.
        String code = sms().substring(CONFIRMATION.length()).replaceAll(" Res\\..*", "");
        select("Isi Password");
        enter("Isi Password", code);
        press("OK");
        assertEquals("Kode Anda Benar\nBacalah BASMALLAH", alert());
        // A Perhatian form follows the alert. Its OK leads to the full menu, which is known by the
        // Info Reseller item.
        form("Perhatian");
        press("OK");
        pick("Info Reseller");
        // restart keeps the in-memory store, so the activation survives and Lanjut goes straight
        // to the full menu.
        restart();
        press("Lanjut");
        pick("Info Reseller");
    }

    @Test
    public void mandiriTransfers() throws Exception {
        activated("3355", "MANDIRI");
        select("Transfer");
        select("Ke Rekening lain");
        // The first value picks a choice whose label is "2". It is sent as the first argument of
        // TRT.
        enter("Transfer ke Acc Mandiri", "2", "1234567890", "500000");
        press("Kirim");
        assertEquals("sms://3355: TRT 2 1234567890 500000", sms());
        select("Transfer");
        select("Ke Rek.lain Dengan Berita");
        // null skips the first choice group, which keeps its default and is sent as 1. The last
        // value is sent after a #.
        enter("Transfer dengan Berita", null, "1234567890", "250000", "arisan");
        press("Kirim");
        assertEquals("sms://3355: TRT 1 1234567890 250000 #arisan", sms());
    }

    @Test
    public void mandiriPayments() throws Exception {
        activated("3355", "MANDIRI");
        select("Pembayaran");
        select("Tagihan PLN");
        enter("Pembayaran PLN", "3", "123456789");
        press("Bayar");
        assertEquals("sms://3355: BYR PLN 3 123456789", sms());
        select("Pembayaran");
        select("Tagihan PAM");
        // The choice label Aetra is sent as AET. The skipped second choice goes as 1.
        enter("Pembayaran PAM", "Aetra", null, "5551234");
        press("Bayar");
        assertEquals("sms://3355: BYR AET 1 5551234", sms());
        select("Pembayaran");
        select("Cicilan Kredit");
        // A finance company's label is sent as a three-letter code, here ADR.
        enter("Pembayaran Cicilan", "Adira Finance", null, "778899", "1500000");
        press("Bayar");
        assertEquals("sms://3355: BYR ADR 1 778899 1500000", sms());
    }

    @Test
    public void mandiriPurchases() throws Exception {
        activated("3355", "MANDIRI");
        select("Pembelian");
        select("Isi Ulang Pulsa");
        // Operator labels map to codes the same way: Esia is sent as ESI.
        enter("Isi Ulang Pulsa", "Esia", null, "0215551234", "50000");
        press("Bayar");
        assertEquals("sms://3355: ISI ESI 1 0215551234 50000", sms());
        select("Pembelian");
        select("Tiket Airlines");
        enter("Pembelian Tiket", "Garuda", null, "998877");
        press("Bayar");
        // Airline tickets go out as BYR, not ISI, although they sit in the purchase menu.
        assertEquals("sms://3355: BYR GIA 1 998877", sms());
        select("Pembelian");
        select("IsiUlang Kartu Mandiri");
        enter("IsiUlang Kartu Mandiri", null, "603298001", "100000");
        press("Bayar");
        assertEquals("sms://3355: ISI PRE 1 603298001 100000", sms());
    }

    @Test
    public void mandiriInquiries() throws Exception {
        activated("3355", "MANDIRI");
        select("Informasi");
        select("Suku Bunga Deposito");
        // This item sends DEP on selection alone, with no form in between.
        assertEquals("sms://3355: DEP", sms());
        select("Informasi");
        select("Kurs Valuta Asing");
        enter("Kurs Valuta Asing", "USD");
        press("Kirim");
        assertEquals("sms://3355: FX USD", sms());
        select("Informasi");
        select("Tagihan KK Mandiri");
        enter("Tagihan KK Mandiri", "123456789", "010190");
        press("Kirim");
        assertEquals("sms://3355: TGH KK 123456789 010190", sms());
    }

    @Test
    public void resellerRegistrationGoesToTheAuthor() throws Exception {
        activated("3355", "MANDIRI");
        select("Info Reseller");
        enter("Informasi Reseller", "Andi", "081234567890", "andi@mail.example");
        press("Kirim");
        // The registration goes to the number from record 2, not to the bank's number. The field
        // values are joined by $. A line break in the text is printed as backslash-n, hence the
        // doubled backslash in the literal.
        assertEquals("sms://080000005555: Pendaftaran Reseller Sdr. Andi SUKSES!\\nUntuk mendapatkan ID Reseller, "
                + "silahkan Cek Email Anda\\nTrims.$081234567890$andi@mail.example", sms());
        // A proxy that throws IOException from every ConnectorDelegate method, registered for the
        // sms scheme, makes sending an SMS fail.
        Object noNetwork = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ConnectorDelegate.class},
                (proxy, method, args) -> {
                    throw new IOException("no network");
                });
        ImplFactory.registerGCF("sms", noNetwork);
        try {
            select("Info Reseller");
            enter("Informasi Reseller", "Andi", "081234567890", "andi@mail.example");
            press("Kirim");
            // Only the appearance of an alert is checked, not its text.
            alert();
        } finally {
            // Runs in finally so that later steps and tests get the normal sms connection back
            // even if a step above fails.
            ImplFactory.unregistedGCF("sms", noNetwork);
        }
        // After the failed send, the balance still goes to Mandiri's number, so the failure left
        // record 4 untouched.
        press("Kembali");
        select("Informasi");
        select("Saldo");
        press("Kirim");
        assertEquals("a failed registration leaves the bank's number", "sms://3355: SAL 1", sms());
    }

    @Test
    public void briTrialBalanceIsSentAndCounted() throws Exception {
        chooseBank("BRI");
        select("Info Saldo");
        enter("Info Saldo", "123456");
        press("Kirim");
        // BRI uses its own service number and the SALDO command, and its single field is the PIN.
        assertEquals("sms://3300: SALDO 123456", sms());
        assertEquals("Sukses! Terkirim ke nomor 3300", alert());
        pick("Bayar Zakat/Infaq");
        // BRI trial sends are counted in the same record 3 as Mandiri's.
        assertEquals("2", record(3));
    }

    @Test
    public void briHelpInTrialAndFullMenus() throws Exception {
        chooseBank("BRI");
        select("Bantuan");
        // Bantuan sends HELP on selection, in both the trial and the full menu.
        assertEquals("sms://3300: HELP", sms());
        activated("3300", "BRI");
        select("Bantuan");
        assertEquals("sms://3300: HELP", sms());
    }

    @Test
    public void briZakatAndInfaqInTrialAndFullMenus() throws Exception {
        chooseBank("BRI");
        select("Bayar Zakat/Infaq");
        select("Zakat YBM BRI");
        // The values are amount, then PIN.
        enter("Zakat YBM BRI", "250000", "123456");
        press("Bayar");
        assertEquals("sms://3300: BAYAR ZAKAT YBM 250000 123456", sms());
        activated("3300", "BRI");
        select("Bayar Zakat/Infaq");
        select("Infaq Dompet Dhuafa");
        // The Infaq item opens a form titled Zakat Dompet Dhuafa, yet the SMS says INFAQ DD.
        enter("Zakat Dompet Dhuafa", "50000", "123456");
        press("Bayar");
        assertEquals("sms://3300: BAYAR INFAQ DD 50000 123456", sms());
    }

    @Test
    public void briFullMenu() throws Exception {
        activated("3300", "BRI");
        select("Info Saldo");
        enter("Info Saldo", "654321");
        press("Kirim");
        assertEquals("sms://3300: SALDO 654321", sms());
        select("Transf antar Rek.BRI");
        enter("Transf ke Rek.BRI", "0123456789", "100000", "654321");
        press("Kirim");
        // The account number is sent with BRI prefixed and no space.
        assertEquals("sms://3300: TRANSFER BRI0123456789 100000 654321", sms());
        select("Isi Ulang Pulsa");
        select("XL");
        // "75.000" is a choice label and is sent as 75. This form is sent with Pilih, not Kirim.
        enter("IsiPulsa XL", "75.000", "081712345678", "654321");
        press("Pilih");
        assertEquals("sms://3300: PULSA 081712345678 75 654321", sms());
        select("Bayar Kartu Kredit");
        select("KK HSBC");
        enter("Pembayaran KK HSBC", "411111111", "500000", "654321");
        press("Bayar");
        assertEquals("sms://3300: BAYAR HSBC 411111111 500000 654321", sms());
        select("Perubahan PIN");
        // BRI's PIN change has two fields, where Mandiri's has three.
        enter("Perubahan PIN", "111222", "654321");
        press("Kirim");
        assertEquals("sms://3300: PIN 111222 654321", sms());
    }

    @Test
    public void exitDestroysTheMidlet() {
        press("Keluar");
        // Polls until the current MIDlet is no longer SmsBanking, which is the sign that Keluar
        // destroyed it.
        await("the MIDlet destroyed", () -> !(MIDletBridge.getCurrentMIDlet() instanceof SmsBanking));
    }
}
