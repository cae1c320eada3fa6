/*
 * Builds a menu-driven SMS banking client. Each transaction screen collects fields, commandAction
 * turns them into a command string in smsPayload, and a new Thread running run() sends that string
 * as a text message to serviceNumber and then returns to a menu. Five values live in the record
 * store as records 1 to 5 (password, phone, trial counter, service number, bank name). Every
 * change wipes the store and rewrites all five in that order, so the load methods can read by
 * fixed record id. menuState names the list on screen, and the stored phone and bank name choose
 * between full and trial menus after each send or back step.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * One object is the MIDlet, the CommandListener of every screen it builds and the Runnable of the
 * send thread. So all UI state, the outgoing payload and the destination number are plain fields
 * shared between commandAction on the UI thread and run() on the send thread.
 */
public class SmsBanking extends MIDlet implements Runnable, CommandListener {

    /**
     * Single handle to the store named in openRecordStore. It must be closed before
     * deleteRecordStore, because MIDP refuses to delete a store that is still open. Reopening a
     * deleted store gives an empty one whose record ids start again at 1, and the load methods
     * rely on that.
     */
    private RecordStore recordStore = null;
    private String appDescription;
    /**
     * Trial counter kept as a string in record 3. It starts at "1" from the constructor, each
     * counted trial balance send adds one, and the value "10" blocks further trial sends. All
     * other rewrites copy it forward unchanged.
     */
    private String activationLevel;
    private String authorText;
    /**
     * Destination of every SMS, read from record 4. Choosing the first bank writes "3355" and
     * choosing the second writes "3300". The reseller and confirmation branches replace it for a
     * single send, and run() puts the saved value back afterwards.
     */
    private String serviceNumber;
    /**
     * Record 5. Every routing chain compares it with three fixed bank literals. The constructor
     * default "UMUM" matches none of them, so until a bank has been chosen those chains leave the
     * current screen unchanged.
     */
    private String bankName;
    private String bankCode;
    private String bankSuffix;
    /**
     * Names the list on screen. Every IMPLICIT list fires the same List.SELECT_COMMAND, so the
     * commandAction branches test this string to know whose selection to read. Each branch that
     * shows a list sets the matching value first; a list shown without setting it will not react
     * to a plain select.
     */
    private String menuState;
    /**
     * Scratch pieces of the activation code cut from the payment confirmation fields; the
     * confirmation branch shows which characters each piece takes.
     */
    private String nameSuffix;
    private String namePrefix;
    private String dateCode;
    private String dayPart;
    private String destinationCode;
    /**
     * Amount placed in the second bank's top-up message: the chosen voucher label without its
     * ".000" part, e.g. "100.000" becomes "100".
     */
    private String voucherValue;
    private String timeHour;
    private String timeMinute;
    /**
     * Record 1. The constructor default is a built-in literal; while record 1 still equals it, the
     * password menu entries show passwordAlert instead of the password form. After a payment
     * confirmation it holds the derived activation code.
     */
    private String password;
    /**
     * Copy of the PIN just typed, taken so its length can be checked against 6 before a message
     * with the PIN is built.
     */
    private String pin;
    private String purchaseText;
    /**
     * Value written as record 1 by the confirmation and secret-code branches. The counted trial
     * sends also pick it from a fixed table keyed by the counter.
     */
    private String referenceCode;
    private String resellerTermsText;
    /**
     * Holds the bank's serviceNumber while one message goes to a different number. Empty means
     * nothing is waiting to be restored, and run() empties it after each send.
     */
    private String savedNumber;
    /**
     * Alternate code that the password form accepts. Once it matches, it is replaced by another
     * literal, so typing the same code again during this run goes to checkPassword instead.
     */
    private String secretCode;
    /**
     * Own-account code "1" to "5" read from accountChoice by selectAccount() just before a payload
     * is built.
     */
    private String selectedAccount;
    /**
     * Counter value about to be written as record 3: a copy of activationLevel, raised by one in
     * the counted trial sends.
     */
    private String sequenceNumber;
    /**
     * Message text handed from commandAction to run(). run() copies it when it starts, so
     * assigning a new value affects only the next thread started.
     */
    private String smsPayload;
    /**
     * Scratch string for the digit arithmetic in the reseller and confirmation branches.
     */
    private String tempText;
    private String customerText;
    private String tickerText = "Silahkan Pilih menu untuk bertransaksi";
    private String trialText;
    /**
     * Record 2. It equals the hard-coded unlock value only after checkPassword succeeds. Every
     * routing branch uses that equality to choose full menus over trial menus, and the trial
     * rewrites store "0" here.
     */
    private String userPhone;
    /**
     * Included in the payment confirmation message text.
     */
    private String version = "V4.1";
    /**
     * First screen, set as current at the end of startApp with exit and next commands; next then
     * routes to the bank list or a menu.
     */
    private LogoCanvas intro;
    /**
     * Own-account popup, rebuilt by createAccountChoice for each form. The second bank's top-up
     * forms reuse this same field for the voucher popup, so what its selected index means depends
     * on which form was opened last.
     */
    private ChoiceGroup accountChoice;
    /**
     * Biller or operator popup of the form opened last. The send branch for that form maps its
     * selected index to a code by position, so the entry order here and that branch's switch must
     * change together.
     */
    private ChoiceGroup optionChoice;
    private Display display;
    private Form customerForm;
    private Form noticeForm;
    private Form passwordForm;
    /**
     * Rebuilt each time a counted trial send finds the counter at "10". It carries only the exit
     * command, so the user cannot go back to a menu from it.
     */
    private Form trialForm;
    private Ticker ticker;
    private Alert checkAlert;
    private Alert correctAlert;
    /**
     * Shared three-second alerts. They are shown through setCurrent(Alert) alone, which in MIDP
     * returns to the screen that was current before, so the form and its typed values stay.
     */
    private Alert pinMismatchAlert;
    private Alert pinShortAlert;
    private Alert passwordAlert;
    private Alert successAlert;
    private Alert wrongAlert;
    /**
     * EXCLUSIVE list; its save command rewrites the store with the chosen bank's service number
     * and name while keeping password, phone and counter.
     */
    private List bankMenu;
    private List inquiryMenu;
    /**
     * Each *Trial list shadows a full list and has its own select command and menuState value;
     * most of its entries lead to the info page instead of a transaction form.
     */
    private List inquiryMenuTrial;
    private List paymentMenu;
    private List paymentMenuTrial;
    private List purchaseMenu;
    private List purchaseMenuTrial;
    private List mainMenu;
    private List mainMenuTrial;
    private List transferMenu;
    private List transferMenuTrial;
    private List briMenu;
    private List briMenuTrial;
    private List briPulsaMenu;
    private List briCardMenu;
    private List briCardMenuTrial;
    private List briZakatMenu;
    private List isiPulsaMenu;
    /**
     * Text fields are created fresh by each form and kept here so the later send branch can read
     * them. The same field serves unrelated forms, e.g. amountField holds a birth date on the card
     * bill inquiry form and a money amount elsewhere.
     */
    private TextField accountField;
    private TextField amountField;
    private TextField bankField;
    private TextField cardField;
    private TextField dateField;
    private TextField nameField;
    private TextField noteField;
    private TextField numberField;
    private TextField oldPinField;
    private TextField passwordField;
    private TextField pinField;
    private TextField emailField;
    private TextField newPinConfirmField;
    private TextField phoneField;
    private TextField timeField;
    /**
     * A new thread over this MIDlet is started for every send. run() is synchronized, so two quick
     * sends run one after the other rather than together.
     */
    private Thread sendThread;
    private Image emailIcon;
    private Image logo;
    private Image photo;
    private ImageItem photoItem = null;
    private StringItem customerItem = null;
    /**
     * Scratch integer for the digit arithmetic and for raising the trial counter.
     */
    private int numericValue;
    /**
     * commandAction matches commands by object identity, so commands with the same label and type
     * still reach different branches. Each form adds exactly the command whose branch knows how to
     * read its fields.
     */
    private final Command nextCommand = new Command("Lanjut", Command.OK, 1);
    private final Command exitCommand = new Command("Keluar", Command.EXIT, 1);
    private final Command selectMainCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectBankCommand = new Command("Simpan", Command.OK, 1);
    private final Command bankCommand = new Command("Pil. Bank", Command.OK, 2);
    private final Command selectMainTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectInquiryCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectInquiryTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectTransferCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectTransferTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectPaymentCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectPaymentTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectPurchaseCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectPurchaseTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectPulsaTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command sendPaymentConfirmCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendResellerCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendBalanceCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendSaldoCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendPinChangeCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendTransactionCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendCardBillCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendPhoneBillCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendPlnBillCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendPamBillCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendForexCommand = new Command("Kirim", Command.OK, 1);
    private final Command payPlnCommand = new Command("Bayar", Command.OK, 1);
    private final Command payPbbCommand = new Command("Bayar", Command.OK, 1);
    private final Command sendTransferAccountCommand = new Command("Kirim", Command.OK, 1);
    private final Command payUniversityCommand = new Command("Bayar", Command.OK, 1);
    private final Command payInsuranceCommand = new Command("Bayar", Command.OK, 1);
    private final Command payInstallmentCommand = new Command("Bayar", Command.OK, 1);
    private final Command payInternetCommand = new Command("Bayar", Command.OK, 1);
    private final Command payTvCommand = new Command("Bayar", Command.OK, 1);
    private final Command sendTransferOwnCommand = new Command("Kirim", Command.OK, 1);
    private final Command buyAirlineCommand = new Command("Bayar", Command.OK, 1);
    private final Command sendTicketCommand = new Command("Kirim", Command.OK, 1);
    private final Command payKaiCommand = new Command("Bayar", Command.OK, 1);
    private final Command payTravelCommand = new Command("Bayar", Command.OK, 1);
    private final Command buyMandiriCardCommand = new Command("Bayar", Command.OK, 1);
    private final Command sendTransferNoteCommand = new Command("Kirim", Command.OK, 1);
    private final Command payCardCommand = new Command("Bayar", Command.OK, 1);
    private final Command payKompasCommand = new Command("Bayar", Command.OK, 1);
    private final Command payXlCommand = new Command("Bayar", Command.OK, 1);
    private final Command payPundiCommand = new Command("Bayar", Command.OK, 1);
    private final Command payMobileCommand = new Command("Bayar", Command.OK, 1);
    private final Command payPamCommand = new Command("Bayar", Command.OK, 1);
    private final Command buyPulsaCommand = new Command("Bayar", Command.OK, 1);
    /**
     * BACK commands. Each one returns to a fixed list, or re-reads phone and bank from the store
     * to decide which main menu to show.
     */
    private final Command closeCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToInquiryCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToPaymentCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToPurchaseCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToTransferCommand = new Command("Kembali", Command.BACK, 1);
    private final Command closeDisplayCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToMainCommand = new Command("Kembali", Command.BACK, 1);
    private final Command passwordEntryCommand = new Command("Isi Pass", Command.OK, 1);
    private final Command okPasswordCommand = new Command("OK", Command.OK, 1);
    private final Command selectBriMenuCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectBriTrialMenuCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectBriCardCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectBriCardTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectBriZakatCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectBriPulsaCommand = new Command("Pilih", Command.OK, 1);
    private final Command buyPulsaSimCommand = new Command("Pilih", Command.OK, 1);
    private final Command buyPulsaMentariCommand = new Command("Pilih", Command.OK, 1);
    private final Command buyPulsaXlCommand = new Command("Pilih", Command.OK, 1);
    private final Command buyPulsaIm3Command = new Command("Pilih", Command.OK, 1);
    private final Command selectBriPulsaTrialCommand = new Command("Pilih", Command.OK, 1);
    private final Command sendBriBalanceCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendSaldoPinCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendBriPinChangeCommand = new Command("Kirim", Command.OK, 1);
    private final Command sendBriTransferCommand = new Command("Kirim", Command.OK, 1);
    private final Command payCitibankCommand = new Command("Bayar", Command.OK, 1);
    private final Command payScbCommand = new Command("Bayar", Command.OK, 1);
    private final Command payHsbcCommand = new Command("Bayar", Command.OK, 1);
    private final Command payAmroCommand = new Command("Bayar", Command.OK, 1);
    private final Command payAnzCommand = new Command("Bayar", Command.OK, 1);
    private final Command payBriCardCommand = new Command("Bayar", Command.OK, 1);
    private final Command payZakatYbmCommand = new Command("Bayar", Command.OK, 1);
    private final Command payZakatDdCommand = new Command("Bayar", Command.OK, 1);
    private final Command payInfaqYbmCommand = new Command("Bayar", Command.OK, 1);
    private final Command payInfaqDdCommand = new Command("Bayar", Command.OK, 1);
    private final Command backToBriMenuCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToBriInquiryCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToBriPaymentCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToBriTransferCommand = new Command("Kembali", Command.BACK, 1);
    private final Command backToBriListCommand = new Command("Kembali", Command.BACK, 1);
    /**
     * Leaves the notice shown after a correct password and opens the full menu of the stored bank.
     */
    private final Command okNoticeCommand = new Command("OK", Command.OK, 1);

    /**
     * Sets the defaults each field keeps until a record overrides it, then opens the record store,
     * creating it if needed, so startApp can read from it.
     */
    public SmsBanking() {
        // Text of the Info Customer form built in startApp.
        appDescription = "Aplikasi ini hanya diperuntukan bagi Anda Nasabah Bank Mandiri, Silahkan Anda mencoba  menu Informasi Saldo dan Transfer antar rekening sendiri. " +
                "Untuk Mengaktifkan semua Menu (69 menu sesuai dengan dengan Syntax Perintah transaksi Mandiri SMS Banking). \n" +
                "Anda membutuhkan kode langsung dari pembuatnya .\nDapatkan segera !\nHanya (Rp. 30.000,- plus Kode Unik).\n" +
                "Gunakan Kode Unik (tiga digit akhir no Hp Anda) Contoh No HP 081200000250 Jadi Pembayarannya Rp. 30.250,- ini untuk mempercepat aktifasi, Transfer Biaya diatas ke Rekening dibawah ini\n\n" +
                "Bank Mandiri\nNo. : 000.000.0000.000\nA.n : Budi Santoso\nCab : Buah Batu\n\n" +
                "BCA\nNo. : 000.000.0000\nA.n : Budi Santoso\nCab : Burangarang\n\n" +
                "Bank Permata\nNo. : 000.000.0001\nA.n : Budi Santoso\nCab : Ahmad Yani\n\n" +
                "Bank BRI\nNo. : 0000.00.000000.00.0\nA.n : Budi Santoso\nCab : Buah Batu\n\n" +
                "Setelah Biaya Tersebut Anda Transfer Silahkan Konfirmasi pada Menu Konfirmasi di aplikasi ini.\n" +
                "Dan Anda Berhak untuk menjual kembali Software ini dengan keuntungan 50% dari harga jual.\n\n" +
                "Terima kasih atas kerja samanya.\n\n" +
                "Budi Santoso\nJl. Contoh No.1\nKota Contoh 00000\nJawa Barat\nHP. 080000005555\nTlp. (0000)0000000\n" +
                "Email. admin@mobileapps.example\nhttp://www.mobileapps.example\nhttp://wap.mobileapps.example\n\n";
        // Contact block appended to the info page built by showCustomerInfo.
        authorText = "Budi Santoso\nJl. Contoh No.1\nKota Contoh 00000\nJawa Barat\nHP. 080000005555\nTlp. (0000)0000000\n" +
                "Email. admin@mobileapps.example\nhttp://www.mobileapps.example\nhttp://wap.mobileapps.example\n\n";
        // Shown on the form that ends the trial when the counter reaches "10".
        trialText = "Masa Percobaan SmsBanking Anda Telah habis silahkan Transfer dana sebesar Rp. 50.000,- plus Kode Unik ke Rekening dibawah ini\n\n" +
                "Bank BRI\nNo. : 0000.00.000000.00.0\nA.n : Budi Santoso\nCab : Buah Batu\n\n" +
                "Bank Mandiri\nNo. : 000.000.0000.000\nA.n : Budi Santoso\nCab : Buah Batu\n\n" +
                "BCA\nNo. : 000.000.0000\nA.n : Budi Santoso\nCab : Burangarang\n\n" +
                "Bank Permata\nNo. : 000.000.0001\nA.n : Budi Santoso\nCab : Ahmad Yani\n\n" +
                "Setelah Biaya Tersebut Anda Transfer Silahkan Konfirmasi pada Menu Konfirmasi di aplikasi ini.\n\n" +
                "Terima kasih atas kerja samanya.\n\n" +
                "Budi Santoso\nJl. Contoh No.1\nKota Contoh 00000\nJawa Barat\nHP. 080000005555\nTlp. (0000)0000000\n" +
                "Email. admin@mobileapps.example\nhttp://www.mobileapps.example\nhttp://wap.mobileapps.example\n\n";
        // Introductory text at the top of the payment confirmation form.
        purchaseText = "Dengan mengisi Form dibawah ini saya telah benar-benar membayar aplikasi SmsBanking sebesar Rp. 50.000,- plus Kode Unik dan saya berhak untuk mendapatkan Password aplikasi SmsBanking agar bisa mengaktifkan ke lebih dari 70 transaksi SMS Bank Mandiri dan BRI\n";
        // Terms shown above the reseller name, phone and email fields.
        resellerTermsText = "Syarat dan ketentuan Program Reseller\n\n1. Kejujuran dan Kepercayaan diutamakan\n2. Anda Telah Membeli Software ini\n" +
                "3. Hasil Penjualan Software sebesar 50% yaitu Rp. 25.000,- menjadi milik Anda, dan Anda hanya tinggal Transfer Rp. 25.000,- ke Pemilik Software\n\n" +
                "Cara Penjualan Software\n\n" +
                "1. Informasikan URL File SmsBanking.jar yang ada di Internet (wap.mobileapps.example atau m.getjar.com) cari 2in1 Sms Banking, download melalui HP Pembeli.\n" +
                "2. Download File SmsBanking.jar yang ada di Internet (www.mobileapps.example) cari 2in1 Sms Banking, download melalui Komputer Anda\n" +
                " 3. Simpan File SmsBanking.jar pada HP Anda, Transfer kepada Pembeli melalui Infra red atau Bluetoot dll.\n" +
                "4. Instal file SmsBanking.jar\n 5. Pada waktu konfirmasi Masukan ID Reseller Anda\n" +
                "6. ID Reseller didapat setelah melakukan Konfirmasi Reseller\n\nSemoga Sukses\n\n" +
                " Apabila Anda Setuju dengan Syarat dan ketentuan Program reseller Silahkan Anda Masukan data sbb:\n ";
        // Defaults for the persisted values. On a first run the loads find no records and leave
        // these in place, so they are what the first bank choice writes into the new store.
        savedNumber = "";
        pin = "";
        userPhone = "0";
        // Default SMS destination, replaced by the bank choice and by record 4 once it exists.
        serviceNumber = "3355";
        bankName = "UMUM";
        activationLevel = "1";
        // Built-in default password. While record 1 still equals this literal, the password
        // entries tell the user to pay first.
        password = "M354DFG9876LK1";
        // Code accepted by the password form before record 1 is checked.
        secretCode = "3575GHJU2976BHGD";
        // Matches none of the menuState values the branches test, so list selections do nothing
        // until a menu sets its own state.
        menuState = "listoke";

        // All screen changes go through this Display, fetched once for this MIDlet instance.
        display = Display.getDisplay(this);
        openRecordStore();
    }

    /**
     * Reads the persisted state, loads the images, builds every list, form and alert, and ends on
     * the intro screen. In MIDP startApp also runs again after a pause, so each call rebuilds all
     * screens and shows the intro again.
     */
    public void startApp() {

        // The counter is read first and then every record is loaded. A load whose record is
        // missing keeps the field's constructor default, because the load methods only log their
        // failures.
        loadActivationLevel();
        if (activationLevel != "1") {
            loadPhone();
            loadActivationLevel();
            loadServiceNumber();
            loadBankName();
            loadPassword();
        }
        // A missing icon leaves emailIcon null. List.append accepts a null image, so the menus are
        // then built as text only.
        try {
            emailIcon = Image.createImage("/email.gif");
        } catch (Exception ex) {
            emailIcon = null;
        }
        // If the photo cannot be read, the stack trace is printed and photo stays null; the info
        // page is built with that value.
        try {
            photo = Image.createImage("/photo.jpg");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Its indices are the cases of the selectBankCommand branch, so entry order and case
        // numbers must stay in step.
        bankMenu = new List("Pilih Bank", Choice.EXCLUSIVE);
        bankMenu.append("Mandiri", null);
        bankMenu.append("BRI", null);
        bankMenu.addCommand(selectBankCommand);
        bankMenu.setCommandListener(this);
        // Full menu of the first bank. Its seven positions are the cases of the branch for
        // menuState "list".
        mainMenu = new List("Pilih Menu", Choice.IMPLICIT);
        mainMenu.append(" Transfer", emailIcon);
        mainMenu.append(" Pembayaran", emailIcon);
        mainMenu.append(" Pembelian", emailIcon);
        mainMenu.append(" Informasi", emailIcon);
        mainMenu.append(" Ganti PIN", emailIcon);
        mainMenu.append(" Info Customer", emailIcon);
        mainMenu.append(" Info Reseller", emailIcon);
        // Each main menu gets its own Ticker built from the same text.
        ticker = new Ticker(tickerText);
        mainMenu.setTicker(ticker);
        mainMenu.addCommand(selectMainCommand);
        mainMenu.addCommand(bankCommand);
        mainMenu.addCommand(exitCommand);
        mainMenu.setCommandListener(this);

        // Trial version of the first bank's menu: the last two entries are payment confirmation
        // and password entry instead of reseller info. The cases of the "listT" branch follow this
        // order.
        mainMenuTrial = new List("Pilih Menu", Choice.IMPLICIT);
        mainMenuTrial.append(" Transfer", emailIcon);
        mainMenuTrial.append(" Pembayaran", emailIcon);
        mainMenuTrial.append(" Pembelian", emailIcon);
        mainMenuTrial.append(" Informasi", emailIcon);
        mainMenuTrial.append(" Ganti PIN", emailIcon);
        mainMenuTrial.append(" Info Customer", emailIcon);
        mainMenuTrial.append(" Konfirmasi Aplikasi", emailIcon);
        mainMenuTrial.append(" Isi Password", emailIcon);
        ticker = new Ticker(tickerText);
        mainMenuTrial.setTicker(ticker);
        mainMenuTrial.addCommand(selectMainTrialCommand);
        mainMenuTrial.addCommand(bankCommand);
        mainMenuTrial.addCommand(exitCommand);
        mainMenuTrial.setCommandListener(this);

        // Seven entries, matched by position in the "listInquiry" branch.
        inquiryMenu = new List("INFORMASI", Choice.IMPLICIT);
        inquiryMenu.append(" Saldo", emailIcon);
        inquiryMenu.append(" 5 Transaksi Terakhir", emailIcon);
        inquiryMenu.append(" Tagihan KK Mandiri ", emailIcon);
        inquiryMenu.append(" Suku Bunga Deposito", emailIcon);
        inquiryMenu.append(" Suku Bunga Tabungan", emailIcon);
        inquiryMenu.append(" Kurs Valuta Asing", emailIcon);
        inquiryMenu.append(" Daftar Rek. Tujuan Transfer", emailIcon);
        inquiryMenu.addCommand(selectInquiryCommand);
        inquiryMenu.addCommand(backCommand);
        inquiryMenu.setCommandListener(this);

        // In the "listInquiryT" branch only index 0 builds a real form; every other entry opens
        // the info page.
        inquiryMenuTrial = new List("INFORMASI", Choice.IMPLICIT);
        inquiryMenuTrial.append(" Saldo", emailIcon);
        inquiryMenuTrial.append(" 5 Transaksi Terakhir", emailIcon);
        inquiryMenuTrial.append(" Tagihan KK Mandiri ", emailIcon);
        inquiryMenuTrial.append(" Suku Bunga Deposito", emailIcon);
        inquiryMenuTrial.append(" Suku Bunga Tabungan", emailIcon);
        inquiryMenuTrial.append(" Daftar Rek Tujuan Transfer", emailIcon);
        inquiryMenuTrial.addCommand(selectInquiryTrialCommand);
        inquiryMenuTrial.addCommand(backToMainCommand);
        inquiryMenuTrial.setCommandListener(this);

        // Three transfer kinds, matched by the "listTransfer" branch; each opens a form with the
        // own-account popup.
        transferMenu = new List("Transfer antar Mandiri", Choice.IMPLICIT);
        transferMenu.append(" Ke Rekening Sendiri", emailIcon);
        transferMenu.append(" Ke Rekening lain", emailIcon);
        transferMenu.append(" Ke Rek.lain Dengan Berita", emailIcon);
        transferMenu.addCommand(selectTransferCommand);
        transferMenu.addCommand(backToMainCommand);
        transferMenu.setCommandListener(this);

        transferMenuTrial = new List("TRANSFER", Choice.IMPLICIT);
        transferMenuTrial.append(" Ke Rekening Sendiri", emailIcon);
        transferMenuTrial.append(" Ke Rekening lain", emailIcon);
        transferMenuTrial.append(" Ke Rek.lain Dengan Berita ", emailIcon);
        transferMenuTrial.addCommand(selectTransferTrialCommand);
        transferMenuTrial.addCommand(backToMainCommand);
        transferMenuTrial.setCommandListener(this);

        // Thirteen billers in the order of the "listPembayaran" branch cases.
        paymentMenu = new List("PEMBAYARAN", Choice.IMPLICIT);
        paymentMenu.append(" Tagihan TELKOM/HP", emailIcon);
        paymentMenu.append(" Tagihan PLN", emailIcon);
        paymentMenu.append(" Tagihan PAM ", emailIcon);
        paymentMenu.append(" Tagihan PBB", emailIcon);
        paymentMenu.append(" Tagihan KK", emailIcon);
        paymentMenu.append(" Kuliah", emailIcon);
        paymentMenu.append(" Asuransi", emailIcon);
        paymentMenu.append(" TV Kabel", emailIcon);
        paymentMenu.append(" Internet", emailIcon);
        paymentMenu.append(" Cicilan Kredit", emailIcon);
        paymentMenu.append(" Iklan Kompas", emailIcon);
        paymentMenu.append(" Tagihan XL Kita", emailIcon);
        paymentMenu.append(" Pundi Amal SCTV", emailIcon);
        paymentMenu.addCommand(selectPaymentCommand);
        paymentMenu.addCommand(backCommand);
        paymentMenu.setCommandListener(this);

        // Same entries as paymentMenu; the trial branch sends every one of them to the info page.
        paymentMenuTrial = new List("PEMBAYARAN", Choice.IMPLICIT);
        paymentMenuTrial.append(" Tagihan TELKOM/HP", emailIcon);
        paymentMenuTrial.append(" Tagihan PLN", emailIcon);
        paymentMenuTrial.append(" Tagihan PAM ", emailIcon);
        paymentMenuTrial.append(" Tagihan PBB", emailIcon);
        paymentMenuTrial.append(" Tagihan KK", emailIcon);
        paymentMenuTrial.append(" Kuliah", emailIcon);
        paymentMenuTrial.append(" Asuransi", emailIcon);
        paymentMenuTrial.append(" TV Kabel", emailIcon);
        paymentMenuTrial.append(" Internet", emailIcon);
        paymentMenuTrial.append(" Cicilan Kredit", emailIcon);
        paymentMenuTrial.append(" Iklan Kompas", emailIcon);
        paymentMenuTrial.append(" Tagihan XL Kita", emailIcon);
        paymentMenuTrial.append(" Pundi Amal SCTV", emailIcon);
        paymentMenuTrial.addCommand(selectPaymentTrialCommand);
        paymentMenuTrial.addCommand(backCommand);
        paymentMenuTrial.setCommandListener(this);

        // Five purchase kinds, matched by the "listPembelian" branch cases.
        purchaseMenu = new List("PEMBELIAN", Choice.IMPLICIT);
        purchaseMenu.append(" Isi Ulang Pulsa", emailIcon);
        purchaseMenu.append(" Tiket Airlines", emailIcon);
        purchaseMenu.append(" Tiket KAI ", emailIcon);
        purchaseMenu.append(" Travel & Hotel", emailIcon);
        purchaseMenu.append(" IsiUlang Kartu Mandiri", emailIcon);
        purchaseMenu.addCommand(selectPurchaseCommand);
        purchaseMenu.addCommand(backCommand);
        purchaseMenu.setCommandListener(this);

        // Trial purchase list; every entry opens the info page.
        purchaseMenuTrial = new List("PEMBELIAN", Choice.IMPLICIT);
        purchaseMenuTrial.append(" Isi Ulang Pulsa", emailIcon);
        purchaseMenuTrial.append(" Tiket Airlines", emailIcon);
        purchaseMenuTrial.append(" Tiket KAI ", emailIcon);
        purchaseMenuTrial.append(" Travel & Hotel", emailIcon);
        purchaseMenuTrial.append(" IsiUlang Kartu Mandiri", emailIcon);
        purchaseMenuTrial.addCommand(selectPurchaseTrialCommand);
        purchaseMenuTrial.addCommand(backCommand);
        purchaseMenuTrial.setCommandListener(this);

        // Full menu of the second bank. The "listBri" branch switches on these nine positions, and
        // its forms put the PIN into the message.
        briMenu = new List("Pilih Menu", Choice.IMPLICIT);
        briMenu.append(" Info Saldo", emailIcon);
        briMenu.append(" Transf antar Rek.BRI", emailIcon);
        briMenu.append(" Isi Ulang Pulsa", emailIcon);
        briMenu.append(" Bayar Kartu Kredit", emailIcon);
        briMenu.append(" Bayar Zakat/Infaq", emailIcon);
        briMenu.append(" Bantuan", emailIcon);
        briMenu.append(" Perubahan PIN", emailIcon);
        briMenu.append(" Info Customer", emailIcon);
        briMenu.append(" Info Reseller", emailIcon);
        ticker = new Ticker(tickerText);
        briMenu.setTicker(ticker);
        briMenu.addCommand(selectBriMenuCommand);
        briMenu.addCommand(bankCommand);
        briMenu.addCommand(exitCommand);
        briMenu.setCommandListener(this);

        // Trial menu of the second bank with a different order from briMenu; the "listBriT" cases
        // follow this list's own order, so the two switches cannot be swapped.
        briMenuTrial = new List("Pilih Menu", Choice.IMPLICIT);
        briMenuTrial.append(" Info Saldo", emailIcon);
        briMenuTrial.append(" Perubahan PIN", emailIcon);
        briMenuTrial.append(" Bantuan", emailIcon);
        briMenuTrial.append(" Transfer antar Rek.BRI", emailIcon);
        briMenuTrial.append(" Isi Ulang Pulsa", emailIcon);
        briMenuTrial.append(" Bayar Kartu Kredit", emailIcon);
        briMenuTrial.append(" Bayar Zakat/Infaq", emailIcon);
        briMenuTrial.append(" Info Customer", emailIcon);
        briMenuTrial.append(" Konfirmasi Aplikasi", emailIcon);
        briMenuTrial.append(" Isi Password", emailIcon);
        ticker = new Ticker(tickerText);
        briMenuTrial.setTicker(ticker);
        briMenuTrial.addCommand(selectBriTrialMenuCommand);
        briMenuTrial.addCommand(bankCommand);
        briMenuTrial.addCommand(exitCommand);
        briMenuTrial.setCommandListener(this);

        // Four operators; each opens a voucher form with its own buy command and its own voucher
        // table.
        briPulsaMenu = new List("Pilih Menu", Choice.IMPLICIT);
        briPulsaMenu.append(" Simpati/As", emailIcon);
        briPulsaMenu.append(" Mentari", emailIcon);
        briPulsaMenu.append(" XL", emailIcon);
        briPulsaMenu.append(" IM3", emailIcon);
        briPulsaMenu.addCommand(selectBriPulsaCommand);
        briPulsaMenu.addCommand(exitCommand);
        briPulsaMenu.setCommandListener(this);

        // Six card issuers in the order of the "listBriPembayaran" branch; each opens a card,
        // amount and PIN form.
        briCardMenu = new List("Bayar Kartu Kredit", Choice.IMPLICIT);
        briCardMenu.append(" KK BRI", emailIcon);
        briCardMenu.append(" KK CitiBank", emailIcon);
        briCardMenu.append(" KK SCB ", emailIcon);
        briCardMenu.append(" KK HSBC", emailIcon);
        briCardMenu.append(" KK AMRO Bank", emailIcon);
        briCardMenu.append(" KK ANZ", emailIcon);
        briCardMenu.addCommand(selectBriCardCommand);
        briCardMenu.addCommand(backCommand);
        briCardMenu.setCommandListener(this);

        // Same issuers as briCardMenu; the trial branch sends all of them to the info page.
        briCardMenuTrial = new List("Bayar Kartu Kredit", Choice.IMPLICIT);
        briCardMenuTrial.append(" KK BRI", emailIcon);
        briCardMenuTrial.append(" KK CitiBank", emailIcon);
        briCardMenuTrial.append(" KK SCB ", emailIcon);
        briCardMenuTrial.append(" KK HSBC", emailIcon);
        briCardMenuTrial.append(" KK AMRO Bank", emailIcon);
        briCardMenuTrial.append(" KK ANZ", emailIcon);
        briCardMenuTrial.addCommand(selectBriCardTrialCommand);
        briCardMenuTrial.addCommand(backCommand);
        briCardMenuTrial.setCommandListener(this);

        // Four recipients; each opens an amount and PIN form whose pay command fixes the recipient
        // keyword.
        briZakatMenu = new List("Bayar Zakat/Infaq", Choice.IMPLICIT);
        briZakatMenu.append(" Zakat YBM BRI", emailIcon);
        briZakatMenu.append(" Zakat Dompet Dhuafa", emailIcon);
        briZakatMenu.append(" Infaq YBM BRI", emailIcon);
        briZakatMenu.append(" Infaq Dompet Dhuafa", emailIcon);
        briZakatMenu.addCommand(selectBriZakatCommand);
        briZakatMenu.addCommand(backCommand);
        briZakatMenu.setCommandListener(this);

        // Built once here; it shows appDescription and returns to the main menu.
        customerForm = new Form("Info Customer");
        StringItem infoItem = new StringItem(null, null);
        infoItem.setText(appDescription);
        customerForm.append(infoItem);
        customerForm.addCommand(backToMainCommand);
        customerForm.setCommandListener(this);

        // Alerts are built once and reused each time they are shown.
        checkAlert = new Alert(null);
        checkAlert.setString("Sebelum Melakukan konfirmasi Pembayaran sebaiknya Anda mencoba menu Informasi Saldo " +
                " Untuk memastikan HP Anda berfungsi dengan baik.\n" +
                " \nTerima kasih ");
        checkAlert.setType(AlertType.INFO);
        // Alert.FOREVER keeps the alert until the user dismisses it.
        checkAlert.setTimeout(Alert.FOREVER);

        // Shown instead of passwordForm while record 1 still holds the built-in default password.
        passwordAlert = new Alert(null);
        passwordAlert.setString("Sebelum mengisi Password Sebaiknya Anda Melakukan Pembayaran Terlebih dahulu.\n" +
                " \nTerima kasih ");
        passwordAlert.setType(AlertType.INFO);
        passwordAlert.setTimeout(Alert.FOREVER);

        // Used both for a PIN shorter than six digits and for an empty old PIN on the first bank's
        // PIN change.
        pinShortAlert = new Alert(null);
        pinShortAlert.setString("PIN Anda < 6 angka\nSilahkan Ulangi.");
        pinShortAlert.setType(AlertType.INFO);
        pinShortAlert.setTimeout(3000);

        pinMismatchAlert = new Alert(null);
        pinMismatchAlert.setString("PIN Baru Tidak Cocok\nSilahkan Ulangi.");
        pinMismatchAlert.setType(AlertType.INFO);
        pinMismatchAlert.setTimeout(3000);

        // Its OK command compares the entry with secretCode first and then with record 1.
        passwordForm = new Form("Isi Password");
        passwordField = new TextField("Password: ", null, 25, TextField.ANY);
        passwordForm.append(passwordField);
        passwordForm.addCommand(backCommand);
        passwordForm.addCommand(okPasswordCommand);
        passwordForm.setCommandListener(this);

        // Reached only after a correct password; its OK command goes straight to the full menu.
        noticeForm = new Form("Perhatian");
        noticeForm.append("Terima kasih Atas kepercayaan Anda terhadap Produk kami.\n\nPASSWORD yang diberikan tidak berlaku lagi apabila:\n1. ReInstal Aplikasi.\n2. Ganti HP.\n\n Kecuali Anda terdaftar menjadi reseller kami\n\nTerima Kasih");
        noticeForm.addCommand(okNoticeCommand);
        noticeForm.setCommandListener(this);

        // The intro canvas gets exit and next; next decides the first real screen from the stored
        // phone, counter and bank.
        intro = new LogoCanvas(this);
        intro.addCommand(exitCommand);
        intro.addCommand(nextCommand);
        intro.setCommandListener(this);
        display.setCurrent(intro);

    }

    public void pauseApp() {
    }

    /**
     * Exit goes through this method and then notifyDestroyed; it releases nothing, and the record
     * store stays open.
     */
    public void destroyApp(boolean success) {
    }

    /**
     * Single dispatcher for every screen. Branches are tried from top to bottom: commands are
     * matched by identity, and a list selection is claimed by the first branch whose menuState
     * matches. Send branches only prepare smsPayload, and sometimes serviceNumber, and start a
     * thread, so this method returns quickly to the UI thread.
     */
    public void commandAction(final Command command, final Displayable screen) {

        // notifyDestroyed tells the application manager the MIDlet is finished but does not call
        // destroyApp, which is why destroyApp is called first.
        if (command == exitCommand) {
            this.destroyApp(false);
            this.notifyDestroyed();
        } else if (command == selectBankCommand) {
            switch (bankMenu.getSelectedIndex()) {
                case 0:
                    // The loads must come before the delete; otherwise the rewrite would store the
                    // field defaults instead of the saved values.
                    loadPhone();
                    loadActivationLevel();
                    loadPassword();
                    closeRecordStore();
                    deleteRecordStore();
                    openRecordStore();
                    // In a fresh store the five adds receive ids 1 to 5 in call order, which is
                    // exactly what the load methods assume.
                    addRecord(password);
                    addRecord(userPhone);
                    addRecord(activationLevel);
                    addRecord("3355");
                    addRecord("MANDIRI");
                    // Reading the new records back keeps serviceNumber and bankName equal to what
                    // was just stored.
                    loadServiceNumber();
                    loadBankName();
                    successAlert = new Alert(null);
                    successAlert.setString("Sms Banking Bank " + bankName);
                    successAlert.setType(AlertType.INFO);
                    successAlert.setTimeout(3000);
                    // Only a phone record holding the unlock value reaches the full menu. The
                    // alert shows for three seconds and then gives way to the menu passed as the
                    // second argument, with menuState set to match.
                    if (userPhone.equals("080000005555")) {
                        menuState = "list";
                        display.setCurrent(successAlert, mainMenu);
                    }
                    else {
                        menuState = "listT";
                        display.setCurrent(successAlert, mainMenuTrial);
                    }

                    break;

                // Same rewrite as case 0 with the second bank's number and name, leading to
                // briMenu or briMenuTrial with their own menuState values.
                case 1:
                    loadPhone();
                    loadActivationLevel();
                    loadPassword();
                    closeRecordStore();
                    deleteRecordStore();
                    openRecordStore();
                    addRecord(password);
                    addRecord(userPhone);
                    addRecord(activationLevel);
                    addRecord("3300");
                    addRecord("BRI");
                    loadServiceNumber();
                    loadBankName();
                    successAlert = new Alert(null);
                    successAlert.setString("Sms Banking Bank " + bankName);
                    successAlert.setType(AlertType.INFO);
                    successAlert.setTimeout(3000);
                    if (userPhone.equals("080000005555")) {
                        menuState = "listBri";
                        display.setCurrent(successAlert, briMenu);
                    }
                    else {
                        menuState = "listBriT";
                        display.setCurrent(successAlert, briMenuTrial);
                    }
                    break;

                case 2:
                    loadPhone();
                    loadActivationLevel();
                    loadPassword();
                    closeRecordStore();
                    deleteRecordStore();
                    openRecordStore();
                    addRecord(password);
                    addRecord(userPhone);
                    addRecord(activationLevel);
                    addRecord("3346");
                    addRecord("BNI");
                    loadServiceNumber();
                    loadBankName();
                    successAlert = new Alert(null);
                    successAlert.setString("Sms Banking Bank " + bankName);
                    successAlert.setType(AlertType.INFO);
                    successAlert.setTimeout(3000);
                    if (userPhone.equals("080000005555")) {
                        menuState = "list";
                        display.setCurrent(successAlert, mainMenu);
                    }
                    else {
                        menuState = "listT";
                        display.setCurrent(successAlert, mainMenuTrial);
                    }
                    break;
            }
        } else if ((command == selectMainCommand || command == List.SELECT_COMMAND) && menuState.equals("list")) {
            switch (mainMenu.getSelectedIndex()) {
                case 0:
                    menuState = "listTransfer";
                    display.setCurrent(transferMenu);
                    break;

                case 1:
                    menuState = "listPembayaran";
                    display.setCurrent(paymentMenu);
                    break;

                case 2:
                    menuState = "listPembelian";
                    display.setCurrent(purchaseMenu);
                    break;

                case 3:
                    menuState = "listInquiry";
                    display.setCurrent(inquiryMenu);
                    break;

                // The fields are created again each time. The send branch requires a non-empty old
                // PIN and two equal new entries before it sends all three.
                case 4:
                    Form changePinForm = new Form("Perubahan PIN");
                    oldPinField = new TextField("Pin Lama: ", null, 6, TextField.NUMERIC);
                    pinField = new TextField("Pin Baru: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    newPinConfirmField = new TextField("Pin Baru: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    changePinForm.append(oldPinField);
                    changePinForm.append(pinField);
                    changePinForm.append(newPinConfirmField);
                    changePinForm.addCommand(backToMainCommand);
                    changePinForm.addCommand(sendPinChangeCommand);
                    changePinForm.setCommandListener(this);
                    display.setCurrent(changePinForm);
                    break;

                // A missing resource makes readInfoCustomerFile return null, and an error line is
                // shown in its place.
                case 5:
                    if ((customerText = readInfoCustomerFile()) != null) {
                        customerItem = new StringItem("", customerText);
                    } else {
                        customerItem = new StringItem("Error", "File InfoCustomer.txt Tidak Ditemukan");
                    }
                    Form infoCustomerForm = new Form("Info Customer");
                    infoCustomerForm.append(customerItem);
                    infoCustomerForm.addCommand(backToMainCommand);
                    infoCustomerForm.setCommandListener(this);
                    display.setCurrent(infoCustomerForm);
                    break;

                // The name, phone and email fields created here are read by the
                // sendResellerCommand branch.
                case 6:
                    Form informationResellerForm = new Form("Informasi Reseller");
                    StringItem resellerItem = new StringItem(null, null);
                    resellerItem.setText(resellerTermsText);
                    nameField = new TextField("Nama : ", null, 20, TextField.ANY);
                    phoneField = new TextField("No Hp : ", null, 20, TextField.PHONENUMBER);
                    emailField = new TextField("Email: ", null, 50, TextField.EMAILADDR);
                    informationResellerForm.append(resellerItem);
                    informationResellerForm.append(nameField);
                    informationResellerForm.append(phoneField);
                    informationResellerForm.append(emailField);
                    informationResellerForm.append("\nTerima kasih Anda Telah memasukan data yang benar");
                    informationResellerForm.addCommand(sendResellerCommand);
                    informationResellerForm.addCommand(backToMainCommand);
                    informationResellerForm.setCommandListener(this);
                    display.setCurrent(informationResellerForm);
                    break;
            }

        } else if (command == sendResellerCommand) {
            if (nameField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Nama Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (phoneField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("No Handphone Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (emailField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Alamat Email Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);

            } else {
                // The normal service number is restored after sending
                savedNumber = serviceNumber;
                // Builds the number the registration is sent to
                tempText = "080000001810";
                // Adds a fixed offset to the last four digits of a literal and puts a fixed prefix
                // in front. The result stays in serviceNumber until run() restores savedNumber.
                tempText = tempText.substring(8, 12);
                numericValue = Integer.parseInt(tempText);
                numericValue = numericValue + 3745;
                tempText = String.valueOf(numericValue);
                serviceNumber = "08000000" + tempText;

                // The payload is a message sentence followed by the phone and the email, each
                // preceded by '$'.
                smsPayload = "Pendaftaran Reseller Sdr. " +
                        nameField.getString() + " SUKSES!\nUntuk mendapatkan ID Reseller, silahkan Cek Email Anda\nTrims." +
                        "$" + phoneField.getString() + "$" + emailField.getString();
                // run() reads serviceNumber when it starts, so this send goes to the number built
                // above.
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if ((command == selectMainTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listT")) {
            switch (mainMenuTrial.getSelectedIndex()) {
                case 0:
                    menuState = "listTransferT";
                    display.setCurrent(transferMenuTrial);
                    break;
                case 1:
                    menuState = "listPembayaranT";
                    display.setCurrent(paymentMenuTrial);
                    break;
                case 2:
                    menuState = "listPembelianT";
                    display.setCurrent(purchaseMenuTrial);
                    break;
                case 3:
                    menuState = "listInquiryT";
                    display.setCurrent(inquiryMenuTrial);
                    break;

                case 4:
                    Form changePinForm = new Form("Perubahan PIN");
                    oldPinField = new TextField("Pin Lama: ", null, 6, TextField.NUMERIC);
                    pinField = new TextField("Pin Baru: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    newPinConfirmField = new TextField("Pin Baru: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    changePinForm.append(oldPinField);
                    changePinForm.append(pinField);
                    changePinForm.append(newPinConfirmField);
                    changePinForm.addCommand(backToMainCommand);
                    changePinForm.addCommand(sendPinChangeCommand);
                    changePinForm.setCommandListener(this);
                    display.setCurrent(changePinForm);
                    break;

                case 5:
                    if ((customerText = readInfoCustomerFile()) != null) {
                        customerItem = new StringItem("", customerText);
                    } else {
                        customerItem = new StringItem("Error", "File InfoCustomer.txt Tidak Ditemukan");
                    }
                    Form infoCustomerForm = new Form("Info Customer");
                    infoCustomerForm.append(customerItem);
                    infoCustomerForm.addCommand(backToMainCommand);
                    infoCustomerForm.setCommandListener(this);
                    display.setCurrent(infoCustomerForm);

                    break;

                // The amount field holds at most five digits; the confirmation branch later cuts
                // digits from the amount plus 325.
                case 6:
                    Form paymentConfirmForm = new Form("Konfirmasi Pembayaran");
                    StringItem confirmInfoItem = new StringItem(null, null);
                    confirmInfoItem.setText(purchaseText);
                    nameField = new TextField("Nama Pentransfer:", null, 20, TextField.ANY);
                    bankField = new TextField("Bank Tujuan: ", null, 8, TextField.ANY);
                    amountField = new TextField("Jumlah: Rp. ", null, 5, TextField.NUMERIC);
                    dateField = new TextField("Tanggal(hhbbtttt): ", null, 8, TextField.NUMERIC);
                    timeField = new TextField("Waktu(hhmm):", null, 4, TextField.NUMERIC);
                    numberField = new TextField("ID Reseller:", null, 10, TextField.ANY);

                    paymentConfirmForm.append(confirmInfoItem);
                    paymentConfirmForm.append(nameField);
                    paymentConfirmForm.append(bankField);
                    paymentConfirmForm.append(amountField);
                    paymentConfirmForm.append(dateField);
                    paymentConfirmForm.append(timeField);
                    paymentConfirmForm.append("ID Reseller (Diisi oleh Reseller)");
                    paymentConfirmForm.append(numberField);
                    paymentConfirmForm.append("\nTerima kasih Anda Telah memasukan data yang benar");
                    paymentConfirmForm.addCommand(sendPaymentConfirmCommand);
                    paymentConfirmForm.addCommand(backCommand);
                    paymentConfirmForm.setCommandListener(this);
                    display.setCurrent(paymentConfirmForm);

                    break;

                // While record 1 still holds the default password, no confirmation has been stored
                // yet, so the user is told to pay first; otherwise the password form opens.
                case 7:
                    loadPassword();
                    if (password.equals("M354DFG9876LK1")) {
                        display.setCurrent(passwordAlert);
                    } else {
                        display.setCurrent(passwordForm);
                    }
                    break;
            }

        } else if (command == sendPaymentConfirmCommand) {
            if (nameField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Nama Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (bankField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Bank Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (amountField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Jumlah Uang Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (dateField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Tanggal Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (timeField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("Waktu Belum diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else {
                // Password, counter and phone are read while the old store still exists, so the
                // counter can be carried into the new one.
                loadPassword();
                loadActivationLevel();
                loadPhone();
                closeRecordStore();
                // Derives the activation code from the transfer details
                namePrefix = nameField.getString();
                namePrefix = namePrefix.toUpperCase();
                // Characters 0-1 here and 2-3 below come from the upper-cased name, so the name
                // needs at least four characters or substring throws.
                namePrefix = namePrefix.substring(0, 2);

                nameSuffix = nameField.getString();
                nameSuffix = nameSuffix.toUpperCase();
                nameSuffix = nameSuffix.substring(2, 4);

                bankSuffix = bankField.getString();
                bankSuffix = bankSuffix.toUpperCase();
                // Characters 1-2 and 0-1 of the upper-cased bank entry; the entry needs at least
                // three characters.
                bankSuffix = bankSuffix.substring(1, 3);

                bankCode = bankField.getString();
                bankCode = bankCode.toUpperCase();
                bankCode = bankCode.substring(0, 2);

                timeHour = timeField.getString();
                // timeHour takes characters 2-3 of the four-digit time and timeMinute takes
                // character 1, e.g. "0930" gives "30" and "9".
                timeHour = timeHour.substring((2), 4);

                timeMinute = timeField.getString();
                timeMinute = timeMinute.substring((1), 2);

                // Adds 325 to the amount and keeps digits 2 to 4: "50250" becomes 50575 and then
                // "575". The sum needs at least five digits or substring throws.
                tempText = amountField.getString();
                numericValue = Integer.parseInt(tempText);
                numericValue = numericValue + 325;
                tempText = String.valueOf(numericValue);
                tempText = tempText.substring((2), 5);

                // The first two date digits are placed after timeHour and 1325 is added: "30" with
                // a date starting "12" gives "3012", then 4337.
                dayPart = dateField.getString();
                dayPart = dayPart.substring(0, 2);
                dateCode = timeHour + dayPart;
                numericValue = Integer.parseInt(dateCode);
                numericValue = numericValue + 1325;
                dateCode = String.valueOf(numericValue);

                // Traced end to end: name "abcd", bank "xyz", amount "50250", a date starting "12"
                // and time "0930" give "XY"+"CD"+"575"+"9"+"AB"+"YZ"+"4337", that is
                // "XYCD5759ABYZ4337".
                referenceCode = bankCode + nameSuffix + tempText +
                        timeMinute + namePrefix + bankSuffix + dateCode;

                // Spaces and dots copied from the name or bank become 'Z' and 'Q', so the stored
                // code contains neither.
                referenceCode = referenceCode.replace(' ', 'Z');
                referenceCode = referenceCode.replace('.', 'Q');

                // The new store keeps the counter but records "0" as the phone, so the app stays
                // on trial menus until a matching password is entered.
                sequenceNumber = activationLevel;
                closeRecordStore();
                deleteRecordStore();
                openRecordStore();
                // Record 1 becomes the derived code. loadPassword below reads it back, so
                // password, and with it the message text, carries that code.
                addRecord(referenceCode);
                addRecord("0");
                addRecord(sequenceNumber);
                addRecord(serviceNumber);
                addRecord(bankName);
                loadPassword();
                // The normal service number is restored after sending
                savedNumber = serviceNumber;
                // Builds the number the confirmation is sent to
                tempText = "080000001810";
                // Same number construction as the reseller branch; savedNumber lets run() restore
                // the bank number after this send.
                tempText = tempText.substring(8, 12);
                numericValue = Integer.parseInt(tempText);
                numericValue = numericValue + 3745;
                tempText = String.valueOf(numericValue);
                serviceNumber = "08000000" + tempText;

                // The confirmation repeats every form value, adds the derived password and appends
                // the reseller ID, which may be empty.
                smsPayload = "Konf. SmsBanking " + version + ", Trims atas pembayaran Sdr. " +
                        nameField.getString() + " di Bank " + bankField.getString() + " Rp. " +
                        amountField.getString() + ",- Tgl. " + dateField.getString() +
                        " Pk. " + timeField.getString() + " Password Anda : " +
                        password + " Res." + numberField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if ((command == selectInquiryTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listInquiryT")) {
            switch (inquiryMenuTrial.getSelectedIndex()) {
                case 0:
                    createAccountChoice();
                    Form balanceForm = new Form("Info Saldo");
                    balanceForm.append(accountChoice);
                    balanceForm.addCommand(backToInquiryCommand);
                    balanceForm.addCommand(sendSaldoCommand);
                    balanceForm.setCommandListener(this);
                    display.setCurrent(balanceForm);
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    showCustomerInfo();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;

                case 5:
                    showCustomerInfo();
                    break;

                case 6:
                    showCustomerInfo();
                    break;

                case 7:
                    showCustomerInfo();
                    break;

                case 8:
                    showCustomerInfo();
                    break;

                case 9:
                    showCustomerInfo();
                    break;

                case 10:
                    showCustomerInfo();
                    break;

                case 11:
                    showCustomerInfo();
                    break;

                case 12:
                    showCustomerInfo();
                    break; }

        } else if ((command == selectTransferTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listTransferT")) {
            switch (transferMenuTrial.getSelectedIndex()) {
                case 0:
                    createAccountChoice();
                    optionChoice = new ChoiceGroup("Kode Rek. sendiri", Choice.POPUP);
                    optionChoice.append("1", null);
                    optionChoice.append("2", null);
                    optionChoice.append("3", null);
                    optionChoice.append("4", null);
                    optionChoice.append("5", null);
                    Form ownAccountForm = new Form("Transf ke Rek. Sendiri");
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    ownAccountForm.append(accountChoice);
                    ownAccountForm.append(optionChoice);
                    ownAccountForm.append(amountField);
                    ownAccountForm.addCommand(backCommand);
                    ownAccountForm.addCommand(sendTransferOwnCommand);
                    ownAccountForm.setCommandListener(this);
                    display.setCurrent(ownAccountForm);
                    break;

                case 1:
                    showCustomerInfo();
                    break;
                case 2:
                    showCustomerInfo();
                    break;
            }
        } else if ((command == selectPaymentTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listPembayaranT")) {
            switch (paymentMenuTrial.getSelectedIndex()) {
                case 0:
                    showCustomerInfo();
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    showCustomerInfo();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;

                case 5:
                    showCustomerInfo();
                    break;

                case 6:
                    showCustomerInfo();
                    break;

                case 7:
                    showCustomerInfo();
                    break;

                case 8:
                    showCustomerInfo();
                    break;

                case 9:
                    showCustomerInfo();
                    break;

                case 10:
                    showCustomerInfo();
                    break;

                case 11:
                    showCustomerInfo();
                    break;

                case 12:
                    showCustomerInfo();
                    break;

                case 13:
                    showCustomerInfo();
                    break;

                case 14:
                    showCustomerInfo();
                    break;

                case 15:
                    showCustomerInfo();
                    break;

                case 16:
                    showCustomerInfo();
                    break;

                case 17:
                    showCustomerInfo();
                    break;

                case 18:
                    showCustomerInfo();
                    break;

                case 19:
                    showCustomerInfo();
                    break;}

        } else if ((command == selectPulsaTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listIsiPulsaT")) {
            switch (isiPulsaMenu.getSelectedIndex()) {
                case 0:
                    showCustomerInfo();
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    showCustomerInfo();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;

                case 5:
                    showCustomerInfo();
                    break;

                case 6:
                    showCustomerInfo();
                    break;

                case 7:
                    showCustomerInfo();
                    break;

                case 8:
                    showCustomerInfo();
                    break;

                case 9:
                    showCustomerInfo();
                    break;

                case 10:
                    showCustomerInfo();
                    break;
            }}
            else if (command == backToBriMenuCommand) {
                if (userPhone.equals("080000005555")) {
                    menuState = "listBri";
                    display.setCurrent(briMenu);
                }
                else {
                    menuState = "listBriT";
                    display.setCurrent(briMenuTrial);
                }
            } else if (command == backToBriListCommand) {
                if (userPhone.equals("080000005555")) {
                    menuState = "listBri";
                    display.setCurrent(briMenu);
                }
                else {
                    menuState = "listBriT";
                    display.setCurrent(briMenuTrial);
                }
            } else if (command == backToBriTransferCommand) {
                menuState = "listBriTransfer";
                display.setCurrent(null);
            } else if (command == backToBriPaymentCommand) {
                menuState = "listBriPembayaran";
                display.setCurrent(briCardMenu);
            } else if (command == backToBriInquiryCommand) {
                if (userPhone.equals("080000005555")) {
                    menuState = "listBriInquiry";
                    display.setCurrent(null);
                }
                else {
                    menuState = "listBriInquiryT";
                    display.setCurrent(null);
                }
            } else if ((command == selectInquiryCommand || command == List.SELECT_COMMAND) && menuState.equals("listInquiry")) {
            switch (inquiryMenu.getSelectedIndex()) {
                case 0:
                    createAccountChoice();
                    Form balanceForm = new Form("Info Saldo");
                    balanceForm.append(accountChoice);
                    balanceForm.addCommand(backToInquiryCommand);
                    balanceForm.addCommand(sendBalanceCommand);
                    balanceForm.setCommandListener(this);
                    display.setCurrent(balanceForm);
                    break;

                case 1:
                    createAccountChoice();
                    Form transactionForm = new Form("5 Transaksi Terakhir");
                    transactionForm.append(accountChoice);
                    transactionForm.addCommand(backToInquiryCommand);
                    transactionForm.addCommand(sendTransactionCommand);
                    transactionForm.setCommandListener(this);
                    display.setCurrent(transactionForm);
                    break;

                case 2:
                    Form cardBillForm = new Form("Tagihan KK Mandiri");
                    cardField = new TextField("No Kartu (16 Digit):", null, 16, TextField.NUMERIC);
                    amountField = new TextField("Tgl Lahir(hhbbtt):", null, 6, TextField.NUMERIC);
                    cardBillForm.append(cardField);
                    cardBillForm.append(amountField);
                    cardBillForm.addCommand(backToInquiryCommand);
                    cardBillForm.addCommand(sendCardBillCommand);
                    cardBillForm.setCommandListener(this);
                    display.setCurrent(cardBillForm);
                    break;

                // No input is needed, so the thread starts straight from the list.
                case 3:
                    smsPayload = "DEP";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                case 4:
                    smsPayload = "TAB";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                case 5:
                    Form forexForm = new Form("Kurs Valuta Asing");
                    numberField = new TextField("Kode Mata Uamg:", null, 3, TextField.ANY);
                    forexForm.append(numberField);
                    forexForm.addCommand(backToInquiryCommand);
                    forexForm.addCommand(sendForexCommand);
                    forexForm.setCommandListener(this);
                    display.setCurrent(forexForm);
                    break;

                case 6:
                    smsPayload = "DRT";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                case 7:
                    Form plnInquiryForm = new Form("Tagihan PLN");
                    numberField = new TextField("Nomor Pelanggan:", null, 12, TextField.NUMERIC);
                    plnInquiryForm.append(numberField);
                    plnInquiryForm.addCommand(backToInquiryCommand);
                    plnInquiryForm.addCommand(sendPlnBillCommand);
                    plnInquiryForm.setCommandListener(this);
                    display.setCurrent(plnInquiryForm);
                    break;

                case 8:
                    smsPayload = "DRS";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                case 9:
                    smsPayload = "DRT";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                case 10:
                    optionChoice = new ChoiceGroup("Pilih Tagihan :", Choice.POPUP);
                    optionChoice.append("TELKOM", null);
                    optionChoice.append("Explor", null);
                    optionChoice.append("Kartu HALO", null);
                    optionChoice.append("Matrix", null);
                    optionChoice.append("IM3 Bright", null);
                    optionChoice.append("Flexi", null);
                    optionChoice.append("Fren", null);
                    optionChoice.append("3(three)", null);
                    optionChoice.append("Smart", null);
                    optionChoice.append("Esia", null);
                    optionChoice.append("StarOne", null);
                    Form hpInquiryForm = new Form("Tagihan TELKOM/HP");
                    numberField = new TextField("No TLP/HP:", null, 17, TextField.PHONENUMBER);
                    hpInquiryForm.append(optionChoice);
                    hpInquiryForm.append(numberField);
                    hpInquiryForm.addCommand(backToInquiryCommand);
                    hpInquiryForm.addCommand(sendPhoneBillCommand);
                    hpInquiryForm.setCommandListener(this);
                    display.setCurrent(hpInquiryForm);
                    break;

                case 11:
                    optionChoice = new ChoiceGroup("Pilih PAM :", Choice.POPUP);
                    optionChoice.append("Palyja", null);
                    optionChoice.append("TPJ", null);
                    optionChoice.append("PDAM Bandung", null);
                    Form pamInquiryForm = new Form("Pembayaran PAM");
                    numberField = new TextField("No Pelanggan:", null, 17, TextField.NUMERIC);
                    pamInquiryForm.append(optionChoice);
                    pamInquiryForm.append(numberField);
                    pamInquiryForm.addCommand(backToInquiryCommand);
                    pamInquiryForm.addCommand(sendPamBillCommand);
                    pamInquiryForm.setCommandListener(this);
                    display.setCurrent(pamInquiryForm);
                    break;

                case 12:
                    optionChoice = new ChoiceGroup("Pilih Tiket :", Choice.POPUP);
                    optionChoice.append("Garuda", null);
                    optionChoice.append("Adam Air", null);
                    optionChoice.append("Riau Air", null);
                    optionChoice.append("Lion Air", null);
                    optionChoice.append("Travel Agent", null);
                    optionChoice.append("Kereta Api", null);
                    Form ticketForm = new Form("Tagihan Tiket");
                    numberField = new TextField("No. Referensi:", null, 17, TextField.PHONENUMBER);
                    ticketForm.append(optionChoice);
                    ticketForm.append(numberField);
                    ticketForm.addCommand(backToInquiryCommand);
                    ticketForm.addCommand(sendTicketCommand);
                    ticketForm.setCommandListener(this);
                    display.setCurrent(ticketForm);
                    break;

            }
        } else if ((command == selectTransferCommand || command == List.SELECT_COMMAND) && menuState.equals("listTransfer")) {
            switch (transferMenu.getSelectedIndex()) {
                case 0:
                    // Two popups: accountChoice is the source and optionChoice the destination
                    // own-account code, which sendTransferOwnCommand maps one to one onto "1" to
                    // "5".
                    createAccountChoice();
                    optionChoice = new ChoiceGroup("Kode Rek. sendiri", Choice.POPUP);
                    optionChoice.append("1", null);
                    optionChoice.append("2", null);
                    optionChoice.append("3", null);
                    optionChoice.append("4", null);
                    optionChoice.append("5", null);
                    Form ownAccountForm = new Form("Transf ke Rek. Sendiri");
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    ownAccountForm.append(accountChoice);
                    ownAccountForm.append(optionChoice);
                    ownAccountForm.append(amountField);
                    ownAccountForm.addCommand(backToTransferCommand);
                    ownAccountForm.addCommand(sendTransferOwnCommand);
                    ownAccountForm.setCommandListener(this);
                    display.setCurrent(ownAccountForm);
                    break;

                // Destination account and amount are read by sendTransferAccountCommand.
                case 1:
                    createAccountChoice();
                    Form acAmountForm = new Form("Transfer ke Acc Mandiri");
                    accountField = new TextField("No Acc Tujuan:", null, 13, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    acAmountForm.append(accountChoice);
                    acAmountForm.append(accountField);
                    acAmountForm.append(amountField);
                    acAmountForm.addCommand(backToTransferCommand);
                    acAmountForm.addCommand(sendTransferAccountCommand);
                    acAmountForm.setCommandListener(this);
                    display.setCurrent(acAmountForm);
                    break;

                // The note field is read by sendTransferNoteCommand, which prefixes it with '#'.
                case 2:
                    createAccountChoice();
                    Form acAmountNoteForm = new Form("Transfer dengan Berita");
                    accountField = new TextField("No Acc Tujuan:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    noteField = new TextField("Berita: ", null, 20, TextField.ANY);
                    acAmountNoteForm.append(accountChoice);
                    acAmountNoteForm.append(accountField);
                    acAmountNoteForm.append(amountField);
                    acAmountNoteForm.append(noteField);
                    acAmountNoteForm.addCommand(backToTransferCommand);
                    acAmountNoteForm.addCommand(sendTransferNoteCommand);
                    acAmountNoteForm.setCommandListener(this);
                    display.setCurrent(acAmountNoteForm);
                    break;
        }
    } else if ((command == selectPaymentCommand || command == List.SELECT_COMMAND) && menuState.equals("listPembayaran")) {
                switch (paymentMenu.getSelectedIndex()) {
                    case 0:
                    // Eleven entries. payMobileCommand sends the first nine without a code and the
                    // last two each with a code of their own.
                    optionChoice = new ChoiceGroup("Pilih Tagihan :", Choice.POPUP);
                    optionChoice.append("TELKOM", null);
                    optionChoice.append("Explor", null);
                    optionChoice.append("Kartu HALO", null);
                    optionChoice.append("Matrix", null);
                    optionChoice.append("IM3 Bright", null);
                    optionChoice.append("Flexi", null);
                    optionChoice.append("Fren", null);
                    optionChoice.append("3(three)", null);
                    optionChoice.append("Smart", null);
                    optionChoice.append("Esia", null);
                    optionChoice.append("StarOne", null);
                    createAccountChoice();
                    Form hpBillForm = new Form("Pembayaran TELKOM/HP");
                    numberField = new TextField("No TLP/HP:", null, 17, TextField.PHONENUMBER);
                    hpBillForm.append(optionChoice);
                    hpBillForm.append(accountChoice);
                    hpBillForm.append(numberField);
                    hpBillForm.addCommand(backToPaymentCommand);
                    hpBillForm.addCommand(payMobileCommand);
                    hpBillForm.setCommandListener(this);
                    display.setCurrent(hpBillForm);
                    break;

                    case 1:
                    createAccountChoice();
                    Form plnBillForm = new Form("Pembayaran PLN");
                    numberField = new TextField("ID Pelanggan:", null, 12, TextField.NUMERIC);
                    plnBillForm.append(accountChoice);
                    plnBillForm.append(numberField);
                    plnBillForm.addCommand(backToPaymentCommand);
                    plnBillForm.addCommand(payPlnCommand);
                    plnBillForm.setCommandListener(this);
                    display.setCurrent(plnBillForm);
                    break;

                    case 2:
                    // Nine entries whose positions match payPamCommand's nine codes.
                    optionChoice = new ChoiceGroup("Pilih PAM :", Choice.POPUP);
                    optionChoice.append("Palyja", null);
                    optionChoice.append("Aetra", null);
                    optionChoice.append("Bandung", null);
                    optionChoice.append("Kota Malang", null);
                    optionChoice.append("Kota Batu", null);
                    optionChoice.append("Kota Cirebon", null);
                    optionChoice.append("Kab. Tangerang", null);
                    optionChoice.append("Kota Bogor", null);
                    optionChoice.append("Kab. Bogor", null);
                    createAccountChoice();
                    Form pamBillForm = new Form("Pembayaran PAM");
                    numberField = new TextField("ID Pelanggan:", null, 17, TextField.NUMERIC);
                    pamBillForm.append(optionChoice);
                    pamBillForm.append(accountChoice);
                    pamBillForm.append(numberField);
                    pamBillForm.addCommand(backToPaymentCommand);
                    pamBillForm.addCommand(payPamCommand);
                    pamBillForm.setCommandListener(this);
                    display.setCurrent(pamBillForm);
                    break;

                    case 3:
                    createAccountChoice();
                    Form pbbBillForm = new Form("Pembayaran PBB");
                    numberField = new TextField("Nomor Objek Pajak:", null, 18, TextField.NUMERIC);
                    pbbBillForm.append(accountChoice);
                    pbbBillForm.append(numberField);
                    pbbBillForm.addCommand(backToPaymentCommand);
                    pbbBillForm.addCommand(payPbbCommand);
                    pbbBillForm.setCommandListener(this);
                    display.setCurrent(pbbBillForm);
                    break;

                    case 4:
                    createAccountChoice();
                    Form cardBillForm = new Form("Pembayaran KK");
                    numberField = new TextField("No Kartu Kredit:", null, 16, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    cardBillForm.append(accountChoice);
                    cardBillForm.append(numberField);
                    cardBillForm.append(amountField);
                    cardBillForm.addCommand(backToPaymentCommand);
                    cardBillForm.addCommand(payCardCommand);
                    cardBillForm.setCommandListener(this);
                    display.setCurrent(cardBillForm);
                    break;

                    case 5:
                    // Eight entries, one for each code in payUniversityCommand, in the same order.
                    optionChoice = new ChoiceGroup("Pilih PT :", Choice.POPUP);
                    optionChoice.append("Bina Sarana Informatika", null);
                    optionChoice.append("STIE Trisakti", null);
                    optionChoice.append("Univ. Udayana", null);
                    optionChoice.append("Univ. Brawijaya", null);
                    optionChoice.append("Univ. Airlangga", null);
                    optionChoice.append("Univ. Surabaya", null);
                    optionChoice.append("Univ. Gajah Mada", null);
                    optionChoice.append("Univ. Indonesia", null);
                    createAccountChoice();
                    Form universityForm = new Form("Pembayaran Kuliah");
                    numberField = new TextField("No Mahasiswa:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah/Item: ", null, 8, TextField.NUMERIC);
                    universityForm.append(optionChoice);
                    universityForm.append(accountChoice);
                    universityForm.append(numberField);
                    universityForm.append(amountField);
                    universityForm.addCommand(backToPaymentCommand);
                    universityForm.addCommand(payUniversityCommand);
                    universityForm.setCommandListener(this);
                    display.setCurrent(universityForm);
                    break;

                    case 6:
                    // Seven entries matched by position to payInsuranceCommand's codes.
                    optionChoice = new ChoiceGroup("Pilih Asuransi :", Choice.POPUP);
                    optionChoice.append("AXA Mandiri", null);
                    optionChoice.append("Sinar Mas", null);
                    optionChoice.append("Sinar Mas Life", null);
                    optionChoice.append("Commonwealth Life", null);
                    optionChoice.append("Bumi Asih Jaya", null);
                    optionChoice.append("A.J Sequis Life", null);
                    optionChoice.append("AXA Financial", null);
                    createAccountChoice();
                    Form insuranceForm = new Form("Pembayaran Asuransi");
                    numberField = new TextField("No Polis:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    insuranceForm.append(optionChoice);
                    insuranceForm.append(accountChoice);
                    insuranceForm.append(numberField);
                    insuranceForm.append(amountField);
                    insuranceForm.addCommand(backToPaymentCommand);
                    insuranceForm.addCommand(payInsuranceCommand);
                    insuranceForm.setCommandListener(this);
                    display.setCurrent(insuranceForm);
                    break;

                    case 7:
                    // Three entries matched by position to payTvCommand's codes.
                    optionChoice = new ChoiceGroup("Pilih TV Kabel :", Choice.POPUP);
                    optionChoice.append("Indovision", null);
                    optionChoice.append("First media ", null);
                    optionChoice.append("Astro", null);
                    createAccountChoice();
                    Form tvForm = new Form("Pembayaran TV Kabel");
                    numberField = new TextField("No Pelanggan:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    tvForm.append(optionChoice);
                    tvForm.append(accountChoice);
                    tvForm.append(numberField);
                    tvForm.append(amountField);
                    tvForm.addCommand(backToPaymentCommand);
                    tvForm.addCommand(payTvCommand);
                    tvForm.setCommandListener(this);
                    display.setCurrent(tvForm);
                    break;

                    case 8:
                    // Two entries matched to payInternetCommand's two codes.
                    optionChoice = new ChoiceGroup("Pilih ISP :", Choice.POPUP);
                    optionChoice.append("Indosatnet", null);
                    optionChoice.append("CBN", null);
                    createAccountChoice();
                    Form ispForm = new Form("Pembayaran Internet");
                    numberField = new TextField("No Pelanggan:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    ispForm.append(optionChoice);
                    ispForm.append(accountChoice);
                    ispForm.append(numberField);
                    ispForm.append(amountField);
                    ispForm.addCommand(backToPaymentCommand);
                    ispForm.addCommand(payInternetCommand);
                    ispForm.setCommandListener(this);
                    display.setCurrent(ispForm);
                    break;

                    case 9:
                    // Ten entries matched by position to payInstallmentCommand's codes.
                    optionChoice = new ChoiceGroup("Pilih Cicilan: ", Choice.POPUP);
                    optionChoice.append("OTO Multiartha ", null);
                    optionChoice.append("Sun Prima ", null);
                    optionChoice.append("OTO Kredit Motor ", null);
                    optionChoice.append("Columbia", null);
                    optionChoice.append("ACC ", null);
                    optionChoice.append("Tunas Financindo Sarana ", null);
                    optionChoice.append("Adira Finance ", null);
                    optionChoice.append("Citibank PersonalLoan ", null);
                    optionChoice.append("Citi Financial ", null);
                    optionChoice.append("ABNAMRO PersonalLoan ", null);

                    createAccountChoice();
                    Form installmentForm = new Form("Pembayaran Cicilan");
                    numberField = new TextField("No Kontrak:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    installmentForm.append(optionChoice);
                    installmentForm.append(accountChoice);
                    installmentForm.append(numberField);
                    installmentForm.append(amountField);
                    installmentForm.addCommand(backToPaymentCommand);
                    installmentForm.addCommand(payInstallmentCommand);
                    installmentForm.setCommandListener(this);
                    display.setCurrent(installmentForm);
                    break;

                    case 10:
                    createAccountChoice();
                    Form adKompasForm = new Form("Bayar Iklan Kompas");
                    numberField = new TextField("No Referensi:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    adKompasForm.append(accountChoice);
                    adKompasForm.append(numberField);
                    adKompasForm.append(amountField);
                    adKompasForm.addCommand(backToPaymentCommand);
                    adKompasForm.addCommand(payKompasCommand);
                    adKompasForm.setCommandListener(this);
                    display.setCurrent(adKompasForm);

                    break;

                    case 11:
                    createAccountChoice();
                    Form xlKitaForm = new Form("Bayar XL Kita");
                    numberField = new TextField("No Agent:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    xlKitaForm.append(accountChoice);
                    xlKitaForm.append(numberField);
                    xlKitaForm.append(amountField);
                    xlKitaForm.addCommand(backToPaymentCommand);
                    xlKitaForm.addCommand(payXlCommand);
                    xlKitaForm.setCommandListener(this);
                    display.setCurrent(xlKitaForm);
                    break;

                    case 12:
                    createAccountChoice();
                    Form pundiForm = new Form("Pundi Amal SCTV");
                    numberField = new TextField("No Referensi:", null, 10, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pundiForm.append(accountChoice);
                    pundiForm.append(numberField);
                    pundiForm.append(amountField);
                    pundiForm.addCommand(backToPaymentCommand);
                    pundiForm.addCommand(payPundiCommand);
                    pundiForm.setCommandListener(this);
                    display.setCurrent(pundiForm);

                    break;
                }

        } else if ((command == selectPurchaseCommand || command == List.SELECT_COMMAND) && menuState.equals("listPembelian")) {
            switch (purchaseMenu.getSelectedIndex()) {
                case 0:
                    // Nine entries. buyPulsaCommand sends the first seven in the plain form and
                    // the last two each with a code of their own.
                    optionChoice = new ChoiceGroup("Pilih Kartu :", Choice.POPUP);
                    optionChoice.append("SimPATI", null);
                    optionChoice.append("Mentari", null);
                    optionChoice.append("IM3 Smart", null);
                    optionChoice.append("XL Bebas", null);
                    optionChoice.append("Flexi Trendy", null);
                    optionChoice.append("Fren", null);
                    optionChoice.append("3(three)", null);
                    optionChoice.append("Esia", null);
                    optionChoice.append("StarOne", null);
                    createAccountChoice();
                    Form pulsaForm = new Form("Isi Ulang Pulsa");
                    numberField = new TextField("No HP:", null, 17, TextField.PHONENUMBER);
                    amountField = new TextField("Nominal: Rp. ", null, 8, TextField.NUMERIC);
                    pulsaForm.append(optionChoice);
                    pulsaForm.append(accountChoice);
                    pulsaForm.append(numberField);
                    pulsaForm.append(amountField);
                    pulsaForm.addCommand(backToPurchaseCommand);
                    pulsaForm.addCommand(buyPulsaCommand);
                    pulsaForm.setCommandListener(this);
                    display.setCurrent(pulsaForm);
                    break;

                case 1:
                    // Five entries matched by position to buyAirlineCommand's codes.
                    optionChoice = new ChoiceGroup("Pilih Airlines :", Choice.POPUP);
                    optionChoice.append("Garuda", null);
                    optionChoice.append("Adam Air ", null);
                    optionChoice.append("Riau Air ", null);
                    optionChoice.append("Air Asia ", null);
                    optionChoice.append("Lion Air ", null);
                    createAccountChoice();
                    Form ticketForm = new Form("Pembelian Tiket");
                    numberField = new TextField("Kode Bayar:", null, 17, TextField.PHONENUMBER);
                    ticketForm.append(optionChoice);
                    ticketForm.append(accountChoice);
                    ticketForm.append(numberField);
                    ticketForm.addCommand(backToPurchaseCommand);
                    ticketForm.addCommand(buyAirlineCommand);
                    ticketForm.setCommandListener(this);
                    display.setCurrent(ticketForm);
                    break;

                // One payment code field; payKaiCommand sends it after the account code.
                case 2:
                    createAccountChoice();
                    Form kaiForm = new Form("Pembelian Tiket KAI");
                    numberField = new TextField("Kode Bayar:", null, 12, TextField.NUMERIC);
                    kaiForm.append(accountChoice);
                    kaiForm.append(numberField);
                    kaiForm.addCommand(backToPurchaseCommand);
                    kaiForm.addCommand(payKaiCommand);
                    kaiForm.setCommandListener(this);
                    display.setCurrent(kaiForm);
                    break;

                case 3:
                    createAccountChoice();
                    Form travelForm = new Form("Pembelian Travel & Hotel");
                    numberField = new TextField("Kode Bayar:", null, 12, TextField.NUMERIC);
                    travelForm.append(accountChoice);
                    travelForm.append(numberField);
                    travelForm.addCommand(backToPurchaseCommand);
                    travelForm.addCommand(payTravelCommand);
                    travelForm.setCommandListener(this);
                    display.setCurrent(travelForm);

                    break;

                // Card number and amount are read by buyMandiriCardCommand.
                case 4:
                    createAccountChoice();
                    Form mandiriCardForm = new Form("IsiUlang Kartu Mandiri");
                    numberField = new TextField("No Kartu:", null, 16, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    mandiriCardForm.append(accountChoice);
                    mandiriCardForm.append(numberField);
                    mandiriCardForm.append(amountField);
                    mandiriCardForm.addCommand(backToPurchaseCommand);
                    mandiriCardForm.addCommand(buyMandiriCardCommand);
                    mandiriCardForm.setCommandListener(this);
                    display.setCurrent(mandiriCardForm);
                    break;
            }
        } else if ((command == selectPurchaseTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listPembelianT")) {
            switch (purchaseMenuTrial.getSelectedIndex()) {
                case 0:
                    showCustomerInfo();
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    showCustomerInfo();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;
            }
        } else if ((command == selectBriMenuCommand || command == List.SELECT_COMMAND) && menuState.equals("listBri")) {
            switch (briMenu.getSelectedIndex()) {
                case 0:
                    Form balanceForm = new Form("Info Saldo");
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    balanceForm.append(pinField);
                    balanceForm.addCommand(backCommand);
                    balanceForm.addCommand(sendBriBalanceCommand);
                    balanceForm.setCommandListener(this);
                    display.setCurrent(balanceForm);
                    break;

                case 1:
                    Form transferForm = new Form("Transf ke Rek.BRI");
                    accountField = new TextField("No Rekening Tujuan:", null, 16, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 12, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    transferForm.append(accountField);
                    transferForm.append(amountField);
                    transferForm.append(pinField);
                    transferForm.addCommand(backCommand);
                    transferForm.addCommand(sendBriTransferCommand);
                    transferForm.setCommandListener(this);
                    display.setCurrent(transferForm);
                    break;

                // Opens the operator list; its branch is reached through menuState "listBriP".
                case 2:
                    menuState = "listBriP";
                    display.setCurrent(briPulsaMenu);
                    break;

                case 3:
                    menuState = "listBriPembayaran";
                    display.setCurrent(briCardMenu);
                    break;

                case 4:
                    menuState = "listBriZakat";
                    display.setCurrent(briZakatMenu);
                    break;

                // Help needs no input, so the fixed keyword is sent at once.
                case 5:
                    smsPayload = "HELP";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                // The new-PIN field is appended before the old one; sendBriPinChangeCommand sends
                // "PIN", then the new PIN, then the old.
                case 6:
                    Form changePinForm = new Form("Perubahan PIN");
                    oldPinField = new TextField("Pin Lama: ", null, 6, TextField.NUMERIC);
                    pinField = new TextField("Pin Baru: ", null, 6, TextField.NUMERIC);
                    changePinForm.append(pinField);
                    changePinForm.append(oldPinField);
                    changePinForm.addCommand(backCommand);
                    changePinForm.addCommand(sendBriPinChangeCommand);
                    changePinForm.setCommandListener(this);
                    display.setCurrent(changePinForm);
                    break;

                // Reads InfoCustomer1.txt; if it is missing, an error line is shown.
                case 7:
                    if ((customerText = readInfoCustomerFile1()) != null) {
                        customerItem = new StringItem("", customerText);
                    } else {
                        customerItem = new StringItem("Error", "File InfoCustomer1.txt Tidak Ditemukan");
                    }
                    Form infoCustomerForm = new Form("Info Customer");
                    infoCustomerForm.append(customerItem);
                    infoCustomerForm.addCommand(backCommand);
                    infoCustomerForm.setCommandListener(this);
                    display.setCurrent(infoCustomerForm);
                    break;

                // Same reseller form as the first bank's menu; its back command returns through
                // the stored phone and bank.
                case 8:
                    Form informationResellerForm = new Form("Informasi Reseller");
                    StringItem resellerItem = new StringItem(null, null);
                    resellerItem.setText(resellerTermsText);
                    nameField = new TextField("Nama : ", null, 20, TextField.ANY);
                    phoneField = new TextField("No Hp : ", null, 20, TextField.PHONENUMBER);
                    emailField = new TextField("Email: ", null, 50, TextField.EMAILADDR);
                    informationResellerForm.append(resellerItem);
                    informationResellerForm.append(nameField);
                    informationResellerForm.append(phoneField);
                    informationResellerForm.append(emailField);
                    informationResellerForm.append("\nTerima kasih Anda Telah memasukan data yang benar");
                    informationResellerForm.addCommand(sendResellerCommand);
                    informationResellerForm.addCommand(backToMainCommand);
                    informationResellerForm.setCommandListener(this);
                    display.setCurrent(informationResellerForm);
                    break;
            }

        } else if ((command == selectBriTrialMenuCommand || command == List.SELECT_COMMAND) && menuState.equals("listBriT")) {
            switch (briMenuTrial.getSelectedIndex()) {
                case 0:
                    Form balanceForm = new Form("Info Saldo");
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    balanceForm.append(pinField);
                    balanceForm.addCommand(backCommand);
                    balanceForm.addCommand(sendSaldoPinCommand);
                    balanceForm.setCommandListener(this);
                    display.setCurrent(balanceForm);
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    smsPayload = "HELP";
                    sendThread = new Thread(this);
                    sendThread.start();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;

                // Card payments open the trial card list, whose entries all lead to the info page.
                case 5:
                    menuState = "listBriPembayaranT";
                    display.setCurrent(briCardMenuTrial);
                    break;

                // Opens the same recipient list and state as the full menu.
                case 6:
                    menuState = "listBriZakat";
                    display.setCurrent(briZakatMenu);
                    break;

                case 7:
                    if ((customerText = readInfoCustomerFile1()) != null) {
                        customerItem = new StringItem("", customerText);
                    } else {
                        customerItem = new StringItem("Error", "File InfoCustomer.txt Tidak Ditemukan");
                    }
                    Form infoCustomerForm = new Form("Info Customer");
                    infoCustomerForm.append(customerItem);
                    infoCustomerForm.addCommand(backCommand);
                    infoCustomerForm.setCommandListener(this);
                    display.setCurrent(infoCustomerForm);
                    break;

                // Same confirmation form as the first bank's trial menu, sent through the same
                // command.
                case 8:
                    Form paymentConfirmForm = new Form("Konfirmasi Pembayaran");
                    StringItem confirmInfoItem = new StringItem(null, null);
                    confirmInfoItem.setText(purchaseText);
                    nameField = new TextField("Nama Pentransfer:", null, 20, TextField.ANY);
                    bankField = new TextField("Bank Tujuan: ", null, 8, TextField.ANY);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    dateField = new TextField("Tanggal(hhbbtttt): ", null, 8, TextField.NUMERIC);
                    timeField = new TextField("Waktu(hhmm):", null, 4, TextField.NUMERIC);
                    numberField = new TextField("ID Reseller:", null, 10, TextField.ANY);
                    paymentConfirmForm.append(confirmInfoItem);
                    paymentConfirmForm.append(nameField);
                    paymentConfirmForm.append(bankField);
                    paymentConfirmForm.append(amountField);
                    paymentConfirmForm.append(dateField);
                    paymentConfirmForm.append(timeField);
                    paymentConfirmForm.append("ID Reseller (Diisi oleh Reseller)");
                    paymentConfirmForm.append(numberField);
                    paymentConfirmForm.append("\nTerima kasih Anda Telah memasukan data yang benar");
                    paymentConfirmForm.addCommand(sendPaymentConfirmCommand);
                    paymentConfirmForm.addCommand(backCommand);
                    paymentConfirmForm.setCommandListener(this);
                    display.setCurrent(paymentConfirmForm);
                    break;

                case 9:
                    loadPassword();
                    if (password.equals("M354DFG9876LK1")) {
                        display.setCurrent(passwordAlert);
                    } else {
                        display.setCurrent(passwordForm);
                    }
                    break;
            }

        } else if ((command == selectBriPulsaCommand || command == List.SELECT_COMMAND) && menuState.equals("listBriP")) {
            switch (briPulsaMenu.getSelectedIndex()) {
                case 0:
                    accountChoice = new ChoiceGroup("Pilih Voucher:", Choice.POPUP);
                    accountChoice.append("50.000", null);
                    accountChoice.append("100.000", null);
                    accountChoice.append("150.000", null);
                    accountChoice.append("200.000", null);
                    accountChoice.append("300.000", null);
                    accountChoice.append("500.000", null);
                    accountChoice.append("1.000.000", null);
                    Form buyPulsaForm = new Form("IsiPulsa Sim/As");
                    numberField = new TextField("Nomor Hp:", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    buyPulsaForm.append(accountChoice);
                    buyPulsaForm.append(numberField);
                    buyPulsaForm.append(pinField);
                    buyPulsaForm.addCommand(backToBriMenuCommand);
                    buyPulsaForm.addCommand(buyPulsaSimCommand);
                    buyPulsaForm.setCommandListener(this);
                    display.setCurrent(buyPulsaForm);
                    break;

                case 1:
                    accountChoice = new ChoiceGroup("Pilih Voucher:", Choice.POPUP);
                    accountChoice.append("25.000", null);
                    accountChoice.append("50.000", null);
                    accountChoice.append("100.000", null);
                    accountChoice.append("250.000", null);
                    accountChoice.append("500.000", null);
                    accountChoice.append("1.000.000", null);
                    Form buyPulsaMentariForm = new Form("IsiPulsa Mentari");
                    numberField = new TextField("Nomor Hp:", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    buyPulsaMentariForm.append(accountChoice);
                    buyPulsaMentariForm.append(numberField);
                    buyPulsaMentariForm.append(pinField);
                    buyPulsaMentariForm.addCommand(backToBriMenuCommand);
                    buyPulsaMentariForm.addCommand(buyPulsaMentariCommand);
                    buyPulsaMentariForm.setCommandListener(this);
                    display.setCurrent(buyPulsaMentariForm);
                    break;

                case 2:
                    accountChoice = new ChoiceGroup("Pilih Voucher:", Choice.POPUP);
                    accountChoice.append("25.000", null);
                    accountChoice.append("50.000", null);
                    accountChoice.append("75.000", null);
                    accountChoice.append("100.000", null);
                    accountChoice.append("150.000", null);
                    accountChoice.append("200.000", null);
                    accountChoice.append("300.000", null);
                    Form buyPulsaXlForm = new Form("IsiPulsa XL");
                    numberField = new TextField("Nomor Hp:", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    buyPulsaXlForm.append(accountChoice);
                    buyPulsaXlForm.append(numberField);
                    buyPulsaXlForm.append(pinField);
                    buyPulsaXlForm.addCommand(backToBriMenuCommand);
                    buyPulsaXlForm.addCommand(buyPulsaXlCommand);
                    buyPulsaXlForm.setCommandListener(this);
                    display.setCurrent(buyPulsaXlForm);
                    break;

                case 3:
                    accountChoice = new ChoiceGroup("Pilih Voucher:", Choice.POPUP);
                    accountChoice.append("25.000", null);
                    accountChoice.append("50.000", null);
                    accountChoice.append("75.000", null);
                    accountChoice.append("100.000", null);
                    accountChoice.append("150.000", null);
                    accountChoice.append("200.000", null);
                    accountChoice.append("500.000", null);
                    accountChoice.append("1.000.000", null);
                    Form buyPulsaIm3Form = new Form("IsiPulsa IM3");
                    numberField = new TextField("Nomor Hp:", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    buyPulsaIm3Form.append(accountChoice);
                    buyPulsaIm3Form.append(numberField);
                    buyPulsaIm3Form.append(pinField);
                    buyPulsaIm3Form.addCommand(backToBriMenuCommand);
                    buyPulsaIm3Form.addCommand(buyPulsaIm3Command);
                    buyPulsaIm3Form.setCommandListener(this);
                    display.setCurrent(buyPulsaIm3Form);
                    break;
            }
        } else if (command == buyPulsaSimCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                switch (accountChoice.getSelectedIndex()) {
                    case 0:
                        voucherValue = "50";
                        break;

                    case 1:
                        voucherValue = "100";
                        break;

                    case 2:
                        voucherValue = "150";
                        break;

                    case 3:
                        voucherValue = "200";
                        break;

                    case 4:
                        voucherValue = "300";
                        break;

                    case 5:
                        voucherValue = "500";
                        break;

                    case 6:
                        voucherValue = "1000";
                        break;

                }
                smsPayload = "PULSA " + numberField.getString() + " " + voucherValue + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }

        } else if (command == buyPulsaMentariCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {
                switch (accountChoice.getSelectedIndex()) {
                    case 0:
                        voucherValue = "25";
                        break;

                    case 1:
                        voucherValue = "50";
                        break;

                    case 2:
                        voucherValue = "100";
                        break;

                    case 3:
                        voucherValue = "250";
                        break;

                    case 4:
                        voucherValue = "500";
                        break;

                    case 5:
                        voucherValue = "1000";
                        break;
                }
                smsPayload = "PULSA " + numberField.getString() + " " + voucherValue + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }

        } else if (command == buyPulsaXlCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                switch (accountChoice.getSelectedIndex()) {
                    case 0:
                        voucherValue = "25";
                        break;

                    case 1:
                        voucherValue = "50";
                        break;

                    case 2:
                        voucherValue = "75";
                        break;

                    case 3:
                        voucherValue = "100";
                        break;

                    case 4:
                        voucherValue = "150";
                        break;

                    case 5:
                        voucherValue = "200";
                        break;

                    case 6:
                        voucherValue = "300";
                        break;

                }
                smsPayload = "PULSA " + numberField.getString() + " " + voucherValue + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }

        } else if (command == buyPulsaIm3Command) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                switch (accountChoice.getSelectedIndex()) {
                    case 0:
                        voucherValue = "25";
                        break;

                    case 1:
                        voucherValue = "50";
                        break;

                    case 2:
                        voucherValue = "75";
                        break;

                    case 3:
                        voucherValue = "100";
                        break;

                    case 4:
                        voucherValue = "150";
                        break;

                    case 5:
                        voucherValue = "200";
                        break;

                    case 6:
                        voucherValue = "500";
                        break;

                    case 7:
                        voucherValue = "1000";
                        break;

                }
                smsPayload = "PULSA " + numberField.getString() + " " + voucherValue + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }

        } else if ((command == selectBriPulsaTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listBriIsiPulsaT")) {
            switch (isiPulsaMenu.getSelectedIndex()) {
                case 0:
                    showCustomerInfo();
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    showCustomerInfo();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;

                case 5:
                    showCustomerInfo();
                    break;
            }

        } else if ((command == selectBriCardTrialCommand || command == List.SELECT_COMMAND) && menuState.equals("listBriPembayaranT")) {
            switch (briCardMenuTrial.getSelectedIndex()) {
                case 0:
                    showCustomerInfo();
                    break;

                case 1:
                    showCustomerInfo();
                    break;

                case 2:
                    showCustomerInfo();
                    break;

                case 3:
                    showCustomerInfo();
                    break;

                case 4:
                    showCustomerInfo();
                    break;

                case 5:
                    showCustomerInfo();
                    break;
            }

        } else if ((command == selectBriCardCommand || command == List.SELECT_COMMAND) && menuState.equals("listBriPembayaran")) {
            switch (briCardMenu.getSelectedIndex()) {
                case 0:
                    Form briCardForm = new Form("Pembayaran KK BRI");
                    numberField = new TextField("No Kartu Kredit:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    briCardForm.append(numberField);
                    briCardForm.append(amountField);
                    briCardForm.append(pinField);
                    briCardForm.addCommand(backToBriPaymentCommand);
                    briCardForm.addCommand(payBriCardCommand);
                    briCardForm.setCommandListener(this);
                    display.setCurrent(briCardForm);
                    break;

                case 1:
                    Form citiCardForm = new Form("Pembayaran KK Citibank");
                    numberField = new TextField("No Kartu Kredit:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    citiCardForm.append(numberField);
                    citiCardForm.append(amountField);
                    citiCardForm.append(pinField);
                    citiCardForm.addCommand(backToBriPaymentCommand);
                    citiCardForm.addCommand(payCitibankCommand);
                    citiCardForm.setCommandListener(this);
                    display.setCurrent(citiCardForm);
                    break;

                case 2:
                    Form scbCardForm = new Form("Pembayaran KK SCB");
                    numberField = new TextField("No Kartu Kredit:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    scbCardForm.append(numberField);
                    scbCardForm.append(amountField);
                    scbCardForm.append(pinField);
                    scbCardForm.addCommand(backToBriPaymentCommand);
                    scbCardForm.addCommand(payScbCommand);
                    scbCardForm.setCommandListener(this);
                    display.setCurrent(scbCardForm);
                    break;

                case 3:
                    Form hsbcCardForm = new Form("Pembayaran KK HSBC");
                    numberField = new TextField("No Kartu Kredit:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    hsbcCardForm.append(numberField);
                    hsbcCardForm.append(amountField);
                    hsbcCardForm.append(pinField);
                    hsbcCardForm.addCommand(backToBriPaymentCommand);
                    hsbcCardForm.addCommand(payHsbcCommand);
                    hsbcCardForm.setCommandListener(this);
                    display.setCurrent(hsbcCardForm);
                    break;

                case 4:
                    Form amroCardForm = new Form("Pembayaran KK AMRO Bank");
                    numberField = new TextField("No Kartu Kredit:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    amroCardForm.append(numberField);
                    amroCardForm.append(amountField);
                    amroCardForm.append(pinField);
                    amroCardForm.addCommand(backToBriPaymentCommand);
                    amroCardForm.addCommand(payAmroCommand);
                    amroCardForm.setCommandListener(this);
                    display.setCurrent(amroCardForm);
                    break;

                case 5:
                    Form anzCardForm = new Form("Pembayaran KK ANZ");
                    numberField = new TextField("No Kartu Kredit:", null, 17, TextField.NUMERIC);
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    anzCardForm.append(numberField);
                    anzCardForm.append(amountField);
                    anzCardForm.append(pinField);
                    anzCardForm.addCommand(backToBriPaymentCommand);
                    anzCardForm.addCommand(payAnzCommand);
                    anzCardForm.setCommandListener(this);
                    display.setCurrent(anzCardForm);
                    break;
            }
        } else if ((command == selectBriZakatCommand || command == List.SELECT_COMMAND) && menuState.equals("listBriZakat")) {
            switch (briZakatMenu.getSelectedIndex()) {
                case 0:
                    Form zakatYbmForm = new Form("Zakat YBM BRI");
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    zakatYbmForm.append(amountField);
                    zakatYbmForm.append(pinField);
                    zakatYbmForm.addCommand(backCommand);
                    zakatYbmForm.addCommand(payZakatYbmCommand);
                    zakatYbmForm.setCommandListener(this);
                    display.setCurrent(zakatYbmForm);
                    break;

                case 1:
                    Form zakatDdForm = new Form("Zakat Dompet Dhuafa");
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    zakatDdForm.append(amountField);
                    zakatDdForm.append(pinField);
                    zakatDdForm.addCommand(backCommand);
                    zakatDdForm.addCommand(payZakatDdCommand);
                    zakatDdForm.setCommandListener(this);
                    display.setCurrent(zakatDdForm);
                    break;

                case 2:
                    Form infaqYbmForm = new Form("Infaq YBM BRI");
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    infaqYbmForm.append(amountField);
                    infaqYbmForm.append(pinField);
                    infaqYbmForm.addCommand(backCommand);
                    infaqYbmForm.addCommand(payInfaqYbmCommand);
                    infaqYbmForm.setCommandListener(this);
                    display.setCurrent(infaqYbmForm);
                    break;

                case 3:
                    Form infaqDdForm = new Form("Zakat Dompet Dhuafa");
                    amountField = new TextField("Jumlah: Rp. ", null, 8, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 6, TextField.NUMERIC | TextField.PASSWORD);
                    infaqDdForm.append(amountField);
                    infaqDdForm.append(pinField);
                    infaqDdForm.addCommand(backCommand);
                    infaqDdForm.addCommand(payInfaqDdCommand);
                    infaqDdForm.setCommandListener(this);
                    display.setCurrent(infaqDdForm);
                    break;
            }
        } else if (command == sendSaldoPinCommand) {

            // The counter is re-read so the check uses the stored value, not one left over from an
            // earlier screen.
            loadActivationLevel();

            if (pinField.getString().equals("")) {
                Alert emptyFieldAlert = new Alert(null);
                emptyFieldAlert.setString("No PIN Belum Diisi\nSilahkan Ulangi.");
                emptyFieldAlert.setType(AlertType.INFO);
                emptyFieldAlert.setTimeout(3000);
                display.setCurrent(emptyFieldAlert);
            } else if (activationLevel.equals("10")) {
                trialForm = new Form("Info Customer");
                StringItem infoItem = new StringItem(null, null);
                infoItem.setText(trialText);
                trialForm.append(infoItem);
                trialForm.addCommand(exitCommand);
                trialForm.setCommandListener(this);
                display.setCurrent(trialForm);
            } else {
                // The store is closed here so the delete below can succeed.
                closeRecordStore();

                smsPayload = "SALDO " + pinField.getString();
                pin = pinField.getString();
                if (activationLevel.equals("1")) {
                    referenceCode = "B795GFX497TR541";
                } else if (activationLevel.equals("2")) {
                    referenceCode = "MGFD7459KJGH6452";
                } else if (activationLevel.equals("3")) {
                    referenceCode = "B349CVB8965WQT3";
                } else if (activationLevel.equals("4")) {
                    referenceCode = "B798ZXC9675MNB4";
                } else if (activationLevel.equals("5")) {
                    referenceCode = "B428YUT987FGH65";
                } else if (activationLevel.equals("6")) {
                    referenceCode = "B397GHJ8762BNM6";
                } else if (activationLevel.equals("7")) {
                    referenceCode = "B589ASD6543VBN7";
                } else if (activationLevel.equals("8")) {
                    referenceCode = "B243HJK8976JKL8";
                } else if (activationLevel.equals("9")) {
                    referenceCode = "MGFD7459KJGH6452";
                }

                // Counts the trial uses
                sequenceNumber = activationLevel;
                // Counter "3" becomes "4". Starting from "1", sends at 1 through 9 are allowed and
                // the tenth press finds "10" and is blocked.
                numericValue = Integer.parseInt(sequenceNumber);
                numericValue = numericValue + 1;
                sequenceNumber = String.valueOf(numericValue);
                // The rewrite keeps password, service number and bank name, stores "0" as the
                // phone and the raised counter as record 3.
                deleteRecordStore();
                openRecordStore();
                addRecord(password);
                addRecord("0");
                addRecord(sequenceNumber);
                addRecord(serviceNumber);
                addRecord(bankName);
                sendThread = new Thread(this);
                sendThread.start();
            }

        } else if (command == sendBriBalanceCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "SALDO " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();

            }
        } else if (command == sendBriPinChangeCommand) {

            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "PIN " + pinField.getString() + " " + oldPinField.getString();
                sendThread = new Thread(this);
                sendThread.start();

            }
        } else if (command == sendBriTransferCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "TRANSFER BRI" + accountField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();

            }
        } else if (command == payBriCardCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR BRI " + numberField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payCitibankCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR CITI " + numberField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();

            }
        } else if (command == payScbCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR SCB " + numberField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payHsbcCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR HSBC " + numberField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payAmroCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR AMRO " + numberField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();

            }
        } else if (command == payAnzCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR ANZ " + numberField.getString() + " " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payZakatDdCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR ZAKAT DD " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payZakatYbmCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR ZAKAT YBM " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payInfaqDdCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR INFAQ DD " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == payInfaqYbmCommand) {
            pin = pinField.getString();
            if (pin.length() < 6) {
                display.setCurrent(pinShortAlert);
            } else {

                smsPayload = "BAYAR INFAQ YBM " + amountField.getString() + " " + pinField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == bankCommand) {
            display.setCurrent(bankMenu);
        } else if (command == nextCommand) {
            if (userPhone.equals("080000005555")) {
                if (bankName.equals("MANDIRI")) {
                    menuState = "list";
                    display.setCurrent(mainMenu);
                } else if (bankName.equals("BRI")) {
                    menuState = "listBri";
                    display.setCurrent(briMenu);
                } else if (bankName.equals("BNI")) {
                    display.setCurrent(mainMenu);
                }
            } else if (activationLevel.equals("1")) {
                display.setCurrent(bankMenu);
            } else if (bankName.equals("MANDIRI")) {
                menuState = "listT";
                display.setCurrent(mainMenuTrial);
            } else if (bankName.equals("BRI")) {
                menuState = "listBriT";
                display.setCurrent(briMenuTrial);
            } else if (bankName.equals("BNI")) {
                display.setCurrent(mainMenuTrial);
            }
        } else if (command == okNoticeCommand) {
            if (bankName.equals("MANDIRI")) {
                menuState = "list";
                display.setCurrent(mainMenu);
            } else if (bankName.equals("BRI")) {
                menuState = "listBri";
                display.setCurrent(briMenu);
            } else if (bankName.equals("BNI")) {
                display.setCurrent(mainMenu);
            }
        } else if (command == backCommand) {
            loadPhone();
            loadBankName();
            if (userPhone.equals("080000005555")) {
                if (bankName.equals("MANDIRI")) {
                    menuState = "list";
                    display.setCurrent(mainMenu);
                } else if (bankName.equals("BRI")) {
                    menuState = "listBri";
                    display.setCurrent(briMenu);
                } else if (bankName.equals("BNI")) {
                    display.setCurrent(mainMenu);
                }
            } else if (bankName.equals("MANDIRI")) {
                menuState = "listT";
                display.setCurrent(mainMenuTrial);
            } else if (bankName.equals("BRI")) {
                menuState = "listBriT";
                display.setCurrent(briMenuTrial);
            } else if (bankName.equals("BNI")) {
                display.setCurrent(mainMenuTrial);
            }
        } else if (command == backToMainCommand) {
            loadPhone();
            loadBankName();
            if (userPhone.equals("080000005555")) {
                if (bankName.equals("MANDIRI")) {
                    menuState = "list";
                    display.setCurrent(mainMenu);
                } else if (bankName.equals("BRI")) {
                    menuState = "listBri";
                    display.setCurrent(briMenu);
                } else if (bankName.equals("BNI")) {
                    display.setCurrent(mainMenu);
                }
            } else if (bankName.equals("MANDIRI")) {
                menuState = "listT";
                display.setCurrent(mainMenuTrial);
            } else if (bankName.equals("BRI")) {
                menuState = "listBriT";
                display.setCurrent(briMenuTrial);
            } else if (bankName.equals("BNI")) {
                display.setCurrent(mainMenuTrial);
            }
        } else if (command == closeDisplayCommand) {
            display.setCurrent(null);
        } else if (command == closeCommand) {
            display.setCurrent(null);
        } else if (command == backToInquiryCommand) {
            if (userPhone.equals("080000005555")) {
                menuState = "listInquiry";
                display.setCurrent(inquiryMenu);
            } else {
                menuState = "listInquiryT";
                display.setCurrent(inquiryMenuTrial);
            }
        } else if (command == backToPaymentCommand) {
            if (userPhone.equals("080000005555")) {
                menuState = "listPembayaran";
                display.setCurrent(paymentMenu);
            } else {
                menuState = "listPembayaranT";
                display.setCurrent(paymentMenuTrial);
            }
        } else if (command == backToPurchaseCommand) {
            if (userPhone.equals("080000005555")) {
                menuState = "listPembelian";
                display.setCurrent(purchaseMenu);
            } else {
                menuState = "listPembelianT";
                display.setCurrent(purchaseMenuTrial);
            }
        } else if (command == backToTransferCommand) {
            if (userPhone.equals("080000005555")) {
                menuState = "listTransfer";
                display.setCurrent(transferMenu);
            } else {
                menuState = "listTransferT";
                display.setCurrent(transferMenuTrial);
            }
        } else if (command == backToPaymentCommand) {
            menuState = "listPembayaran";
            display.setCurrent(paymentMenu);
        } else if (command == passwordEntryCommand) {
            display.setCurrent(passwordForm);
        } else if (command == okPasswordCommand) {
            String password = passwordField.getString();
            if (!password.equals(secretCode)) {
                checkPassword(password);
            } else {
                // After the change, entering the same code again in this run goes to
                // checkPassword.
                secretCode = "221204";
                referenceCode = "7B8GZYT689R1T3YT";
                // The counter is read before the delete so it survives the rewrite.
                loadActivationLevel();
                sequenceNumber = activationLevel;
                closeRecordStore();
                deleteRecordStore();
                openRecordStore();
                addRecord(referenceCode);
                addRecord("0");
                addRecord(sequenceNumber);
                addRecord(serviceNumber);
                addRecord(bankName);
                correctAlert = new Alert(null);
                correctAlert.setString("Kode Anda Benar\nBacalah BASMALLAH");
                correctAlert.setType(AlertType.INFO);
                correctAlert.setTimeout(3000);
                display.setCurrent(correctAlert, mainMenu);
            }
        } else if (command == sendSaldoCommand) {

            loadActivationLevel();
            loadBankName();
            loadServiceNumber();
            // Counter "10" ends the trial with an exit-only form.
            if (activationLevel.equals("10")) {
                trialForm = new Form("Info Customer");
                StringItem infoItem = new StringItem(null, null);
                infoItem.setText(trialText);
                trialForm.append(infoItem);
                trialForm.addCommand(exitCommand);
                trialForm.setCommandListener(this);
                display.setCurrent(trialForm);
            } else {

                // The selected own-account code becomes the message "SAL <code>".
                selectAccount();
                smsPayload = "SAL " + selectedAccount;
                if (activationLevel.equals("1")) {
                    referenceCode = "M354DFG9876LK1";
                } else if (activationLevel.equals("2")) {
                    referenceCode = "MGFD7459KJGH6452";
                } else if (activationLevel.equals("3")) {
                    referenceCode = "MTYW4754KJGH6453";
                } else if (activationLevel.equals("4")) {
                    referenceCode = "MMBG7894KJGH6454";
                } else if (activationLevel.equals("5")) {
                    referenceCode = "MQWR9426KJGH6455";
                } else if (activationLevel.equals("6")) {
                    referenceCode = "MMJH7234KJGH6456";
                } else if (activationLevel.equals("7")) {
                    referenceCode = "MVXZ9264KJGH6457";
                } else if (activationLevel.equals("8")) {
                    referenceCode = "MWQS7253KJGH6458";
                } else if (activationLevel.equals("9")) {
                    referenceCode = "MGFD7459KJGH6452";
                }

                // Counts the trial uses
                sequenceNumber = activationLevel;
                // Same counting as the second bank's trial: "5" becomes "6", and nine sends are
                // allowed from "1".
                numericValue = Integer.parseInt(sequenceNumber);
                numericValue = numericValue + 1;
                sequenceNumber = String.valueOf(numericValue);
                // Close, delete and reopen give an empty store, so the five adds land on ids 1 to
                // 5.
                closeRecordStore();
                deleteRecordStore();
                openRecordStore();
                addRecord(password);
                addRecord("0");
                addRecord(sequenceNumber);
                addRecord(serviceNumber);
                addRecord(bankName);
                sendThread = new Thread(this);
                sendThread.start();
            }
        } else if (command == sendBalanceCommand) {
            selectAccount();
            smsPayload = "SAL " + selectedAccount;
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendTransactionCommand) {
            selectAccount();
            smsPayload = "TRN " + selectedAccount;
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendCardBillCommand) {
            smsPayload = "TGH KK " + cardField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendForexCommand) {
            smsPayload = "FX " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendPlnBillCommand) {
            smsPayload = "TGH PLN " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendPinChangeCommand) {
            if (oldPinField.getString().equals("")) {
                display.setCurrent(pinShortAlert);
            } else if (pinField.getString().equals(newPinConfirmField.getString())) {
                smsPayload = "PIN " + oldPinField.getString() + " " + pinField.getString() + " " + newPinConfirmField.getString();
                sendThread = new Thread(this);
                sendThread.start();
            } else {
                display.setCurrent(pinMismatchAlert);
            }
        } else if (command == payPlnCommand) {
            selectAccount();
            smsPayload = "BYR PLN " + selectedAccount + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payKaiCommand) {
            selectAccount();
            smsPayload = "BYR KAI " + selectedAccount + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payTravelCommand) {
            selectAccount();
            smsPayload = "BYR QPY " + selectedAccount + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == buyMandiriCardCommand) {
            selectAccount();
            smsPayload = "ISI PRE " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payPbbCommand) {
            selectAccount();
            smsPayload = "BYR PBB " + selectedAccount + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payCardCommand) {
            selectAccount();
            smsPayload = "BYR KK " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payKompasCommand) {
            selectAccount();
            smsPayload = "BYR KMP " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payXlCommand) {
            selectAccount();
            smsPayload = "BYR AXL " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payPundiCommand) {
            selectAccount();
            smsPayload = "BYR PUNDI " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendTransferOwnCommand) {
            selectAccount();

            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "1";
                    break;

                case 1:
                    destinationCode = "2";
                    break;

                case 2:
                    destinationCode = "3";
                    break;

                case 3:
                    destinationCode = "4";
                    break;

                case 4:
                    destinationCode = "5";
                    break;
            }
            smsPayload = "TRS " + selectedAccount + " " + destinationCode + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendTransferAccountCommand) {
            selectAccount();
            smsPayload = "TRT " + selectedAccount + " " + accountField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendTransferNoteCommand) {
            selectAccount();
            smsPayload = "TRT " + selectedAccount + " " + accountField.getString() + " " + amountField.getString() + " #" + noteField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payMobileCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "0";
                    break;

                case 1:
                    destinationCode = "0";
                    break;

                case 2:
                    destinationCode = "0";
                    break;

                case 3:
                    destinationCode = "0";
                    break;

                case 4:
                    destinationCode = "0";
                    break;

                case 5:
                    destinationCode = "0";
                    break;

                case 6:
                    destinationCode = "0";
                    break;

                case 7:
                    destinationCode = "0";
                    break;

                case 8:
                    destinationCode = "0";
                    break;

                case 9:
                    destinationCode = "1";
                    break;

                case 10:
                    destinationCode = "2";
                    break;
            }
            // The code picks the keyword after "BYR"; "0" sends no operator keyword.
            if (destinationCode.equals("0")) {
                smsPayload = "BYR " + selectedAccount + " " + numberField.getString();
            } else if (destinationCode.equals("1")) {
                smsPayload = "BYR ESI " + selectedAccount + " " + numberField.getString();
            } else if (destinationCode.equals("2")) {
                smsPayload = "BYR STO " + selectedAccount + " " + numberField.getString();
            }
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendPhoneBillCommand) {
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "0";
                    break;

                case 1:
                    destinationCode = "0";
                    break;

                case 2:
                    destinationCode = "0";
                    break;

                case 3:
                    destinationCode = "0";
                    break;

                case 4:
                    destinationCode = "0";
                    break;

                case 5:
                    destinationCode = "0";
                    break;

                case 6:
                    destinationCode = "0";
                    break;

                case 7:
                    destinationCode = "0";
                    break;

                case 8:
                    destinationCode = "0";
                    break;

                case 9:
                    destinationCode = "1";
                    break;

                case 10:
                    destinationCode = "2";
                    break;
            }
            if (destinationCode.equals("0")) {
                smsPayload = "TGH " + numberField.getString();
            } else if (destinationCode.equals("1")) {
                smsPayload = "TGH ESI " + numberField.getString();
            } else if (destinationCode.equals("2")) {
                smsPayload = "TGH STO " + numberField.getString();
            }
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == buyPulsaCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "0";
                    break;

                case 1:
                    destinationCode = "0";
                    break;

                case 2:
                    destinationCode = "0";
                    break;

                case 3:
                    destinationCode = "0";
                    break;

                case 4:
                    destinationCode = "0";
                    break;

                case 5:
                    destinationCode = "0";
                    break;

                case 6:
                    destinationCode = "0";
                    break;

                case 7:
                    destinationCode = "1";
                    break;

                case 8:
                    destinationCode = "2";
                    break;
            }
            if (destinationCode.equals("0")) {
                smsPayload = "ISI " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            } else if (destinationCode.equals("1")) {
                smsPayload = "ISI ESI " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            } else if (destinationCode.equals("2")) {
                smsPayload = "ISI STO " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            }
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == buyAirlineCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "GIA";
                    break;

                case 1:
                    destinationCode = "ADM";
                    break;

                case 2:
                    destinationCode = "RIA";
                    break;

                case 3:
                    destinationCode = "ASA";
                    break;

                case 4:
                    destinationCode = "LIO";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendTicketCommand) {
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "GIA";
                    break;

                case 1:
                    destinationCode = "ADM";
                    break;

                case 2:
                    destinationCode = "RIA";
                    break;

                case 3:
                    destinationCode = "LIO";
                    break;

                case 4:
                    destinationCode = "QPY";
                    break;

                case 5:
                    destinationCode = "KAI";
                    break;
            }
            smsPayload = "TGH " + destinationCode + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payPamCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "PAL";
                    break;

                case 1:
                    destinationCode = "AET";
                    break;

                case 2:
                    destinationCode = "BDG";
                    break;

                case 3:
                    destinationCode = "MLGKT";
                    break;

                case 4:
                    destinationCode = "BATUKT";
                    break;

                case 5:
                    destinationCode = "CRBKT";
                    break;

                case 6:
                    destinationCode = "TGRKB";
                    break;

                case 7:
                    destinationCode = "BGRKT";
                    break;

                case 8:
                    destinationCode = "BGRKB";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == sendPamBillCommand) {
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "PAL";
                    break;

                case 1:
                    destinationCode = "TPJ";
                    break;

                case 2:
                    destinationCode = "BDG";
                    break;
            }
            smsPayload = "TGH " + destinationCode + " " + numberField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payUniversityCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "BSI";
                    break;

                case 1:
                    destinationCode = "TRI";
                    break;

                case 2:
                    destinationCode = "UNUD";
                    break;

                case 3:
                    destinationCode = "UB";
                    break;

                case 4:
                    destinationCode = "UNAIR";
                    break;

                case 5:
                    destinationCode = "UBAYA";
                    break;

                case 6:
                    destinationCode = "UUGM";
                    break;

                case 7:
                    destinationCode = "UI";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payTvCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "IDV";
                    break;

                case 1:
                    destinationCode = "KBV";
                    break;

                case 2:
                    destinationCode = "AST";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payInternetCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "SAT";
                    break;

                case 1:
                    destinationCode = "CBN";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payInsuranceCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "AXA";
                    break;

                case 1:
                    destinationCode = "MAS";
                    break;

                case 2:
                    destinationCode = "SML";
                    break;

                case 3:
                    destinationCode = "CMG";
                    break;

                case 4:
                    destinationCode = "BAJ";
                    break;

                case 5:
                    destinationCode = "SEQ";
                    break;

                case 6:
                    destinationCode = "AXF";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();
        } else if (command == payInstallmentCommand) {
            selectAccount();
            switch (optionChoice.getSelectedIndex()) {
                case 0:
                    destinationCode = "OTO";
                    break;

                case 1:
                    destinationCode = "SUN";
                    break;

                case 2:
                    destinationCode = "SOF";
                    break;

                case 3:
                    destinationCode = "COL";
                    break;

                case 4:
                    destinationCode = "21001";
                    break;

                case 5:
                    destinationCode = "21002";
                    break;

                case 6:
                    destinationCode = "ADR";
                    break;

                case 7:
                    destinationCode = "CITIPL";
                    break;

                case 8:
                    destinationCode = "CITIFIN";
                    break;

                case 9:
                    destinationCode = "ABNPL";
                    break;
            }
            smsPayload = "BYR " + destinationCode + " " + selectedAccount + " " + numberField.getString() + " " + amountField.getString();
            sendThread = new Thread(this);
            sendThread.start();

        }
    }

    /**
     * Builds a new popup on each call because in MIDP an Item belongs to only one Form at a time,
     * so forms cannot share one ChoiceGroup.
     */
    private void createAccountChoice() {
        accountChoice = new ChoiceGroup("Kode Rek. sendiri", Choice.POPUP);
        accountChoice.append("1", null);
        accountChoice.append("2", null);
        accountChoice.append("3", null);
        accountChoice.append("4", null);
        accountChoice.append("5", null);
    }

    /**
     * Shared page for trial entries that have no form: the InfoCustomer2.txt text or an error
     * line, the photo and authorText; back returns to the stored bank's menu.
     */
    private void showCustomerInfo() {
        if ((customerText = readInfoCustomerFile2()) != null) {
            customerItem = new StringItem("", customerText);
        } else {
            customerItem = new StringItem("Error", "File InfoCustomer2.txt Tidak Ditemukan");
        }
        // Each call builds a new ImageItem, since an item cannot sit in two forms.
        photoItem = new ImageItem(null, photo, ImageItem.LAYOUT_NEWLINE_BEFORE, null);
        StringItem authorItem = new StringItem(null, null);
        authorItem.setText(authorText);
        Form infoCustomerForm = new Form("Info Customer");
        infoCustomerForm.append(customerItem);
        infoCustomerForm.append(photoItem);
        infoCustomerForm.append(authorItem);
        infoCustomerForm.addCommand(backCommand);
        infoCustomerForm.setCommandListener(this);
        display.setCurrent(infoCustomerForm);
    }

    /**
     * Maps popup index 0 to 4 onto "1" to "5"; any other index leaves selectedAccount with its
     * previous value.
     */
    private void selectAccount() {
        switch (accountChoice.getSelectedIndex()) {
            case 0:
                selectedAccount = "1";
                break;

            case 1:
                selectedAccount = "2";
                break;

            case 2:
                selectedAccount = "3";
                break;

            case 3:
                selectedAccount = "4";
                break;

            case 4:
                selectedAccount = "5";
                break;

        }
    }

    /**
     * Reads the resource into a StringBuffer one byte at a time, casting each byte to a char, so
     * every byte becomes one character with no charset decoding.
     */
    private String readInfoCustomerFile() {

        // Relative names resolve against the class's package; this class is in the default
        // package, so the resource is looked up at the jar root.
        InputStream infoStream = this.getClass().getResourceAsStream("InfoCustomer.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chr;
            // If the resource is missing the stream is null, the first read throws, and the catch
            // returns null.
            while ((chr = infoStream.read()) != -1) {
                sb.append((char) chr);
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                infoStream.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same reading as readInfoCustomerFile, for InfoCustomer1.txt, which the second bank's info
     * entries show.
     */
    private String readInfoCustomerFile1() {

        InputStream infoStream = this.getClass().getResourceAsStream("InfoCustomer1.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chr;
            while ((chr = infoStream.read()) != -1) {
                sb.append((char) chr);
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                infoStream.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same reading for InfoCustomer2.txt, which showCustomerInfo shows.
     */
    private String readInfoCustomerFile2() {

        InputStream infoStream = this.getClass().getResourceAsStream("InfoCustomer2.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chr;
            while ((chr = infoStream.read()) != -1) {
                sb.append((char) chr);
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                infoStream.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Opens the store, creating it if absent; after a delete this gives an empty store whose next
     * record id is 1. A failure is only logged, and recordStore keeps its old reference.
     */
    private void openRecordStore() {
        try {
            recordStore = RecordStore.openRecordStore("dbTSB04", true);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * MIDP counts opens per store and refuses to delete while any are open, so every rewrite
     * closes first.
     */
    private void closeRecordStore() {
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * listRecordStores returns null when this suite owns no store, which skips the delete on a
     * first run.
     */
    private void deleteRecordStore() {
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore("dbTSB04");
            } catch (Exception e) {
                logError(e.toString());
            }
        }
    }

    /**
     * Stores the bytes of the platform default encoding. The record gets the next id in sequence,
     * so call order decides which load method sees the value.
     */
    private void addRecord(String text) {
        byte[] rec = text.getBytes();
        try {
            recordStore.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * All store errors end here, so a failed read or write never stops the calling branch.
     */
    private static void logError(String text) {
        System.err.println("Msg: " + text);
    }

    /**
     * Sizes the buffer from record 1 and decodes it. If the record or the store is missing, the
     * error is logged and password keeps its value.
     */
    private void loadPassword() {
        try {
            byte[] recData = new byte[recordStore.getRecordSize(1)];
            int len = recordStore.getRecord(1, recData, 0);
            password = new String(recData, 0, len);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Same pattern for record 2; on failure userPhone keeps its value.
     */
    private void loadPhone() {
        try {
            byte[] recData = new byte[recordStore.getRecordSize(2)];
            int len = recordStore.getRecord(2, recData, 0);
            userPhone = new String(recData, 0, len);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Same pattern for record 3; on failure activationLevel keeps its value.
     */
    private void loadActivationLevel() {
        try {
            byte[] recData = new byte[recordStore.getRecordSize(3)];
            int len = recordStore.getRecord(3, recData, 0);
            activationLevel = new String(recData, 0, len);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Same pattern for record 4; on failure serviceNumber keeps its value.
     */
    private void loadServiceNumber() {
        try {
            byte[] recData = new byte[recordStore.getRecordSize(4)];
            int len = recordStore.getRecord(4, recData, 0);
            serviceNumber = new String(recData, 0, len);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Same pattern for record 5; the loaded name is also printed.
     */
    private void loadBankName() {
        try {
            byte[] recData = new byte[recordStore.getRecordSize(5)];
            int len = recordStore.getRecord(5, recData, 0);
            bankName = new String(recData, 0, len);
            System.out.println("BANK : " + bankName);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * On a match with record 1 it shows the notice, rewrites the store with record 1 unchanged,
     * the unlock value as phone and the counter, service number and bank name carried over.
     * loadPhone then reads the unlock value, so routing switches to full menus at once. On a
     * mismatch the alert returns to the password form.
     */
    private void checkPassword(String newPassword) {
        loadPassword();
        if (newPassword.equals(password)) {
            correctAlert = new Alert(null);
            correctAlert.setString("Kode Anda Benar\nBacalah BASMALLAH");
            correctAlert.setType(AlertType.INFO);
            correctAlert.setTimeout(3000);
            // The screen change is requested first; the store rewrite follows in the same call.
            display.setCurrent(correctAlert, noticeForm);
            loadPassword();
            referenceCode = password;
            loadActivationLevel();
            sequenceNumber = activationLevel;
            closeRecordStore();
            deleteRecordStore();
            openRecordStore();
            addRecord(referenceCode);
            // Record 2 gets the unlock value; from then on every userPhone comparison picks the
            // full menus.
            addRecord("080000005555");
            addRecord(sequenceNumber);
            addRecord(serviceNumber);
            addRecord(bankName);
            // The field is refreshed from the new record, so routing in this session matches the
            // store.
            loadPhone();
        } else {
            // The alert leads back to the password form for another try.
            wrongAlert = new Alert(null);
            wrongAlert.setString("Kode Anda Salah \nSilahkan Ulangi lagi ");
            wrongAlert.setType(AlertType.INFO);
            wrongAlert.setTimeout(3000);
            display.setCurrent(wrongAlert, passwordForm);
        }
    }

    /**
     * Sends smsPayload to serviceNumber as one text message through the Wireless Messaging API,
     * then shows a three-second alert that leads to the menu for the stored phone and bank. On
     * failure an alert is shown over the current screen. Synchronized on the MIDlet, so
     * overlapping sends queue.
     */
    public synchronized void run() {
        MessageConnection messageConnection = null;

        // The number is read from the field at this moment, and the payload is copied into a
        // local, so later assignments in commandAction do not change this send.
        String url = "sms://" + serviceNumber;
        String payload = smsPayload;
        try {
            messageConnection = (MessageConnection) Connector.open(url);
            // newMessage with TEXT_MESSAGE returns a TextMessage, which is why the cast holds.
            TextMessage textMessage = (TextMessage) messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);
            textMessage.setAddress(url);
            textMessage.setPayloadText(payload);
            messageConnection.send(textMessage);
            successAlert = new Alert(null);
            successAlert.setString("Sukses! Terkirim ke nomor " + url.substring(6));
            successAlert.setType(AlertType.INFO);
            successAlert.setTimeout(3000);
            // Routing mirrors backCommand, but uses the fields as they are instead of reading the
            // store again.
            if (userPhone.equals("080000005555")) {
                if (bankName.equals("MANDIRI")) {
                    menuState = "list";
                    display.setCurrent(successAlert, mainMenu);
                }
                else if (bankName.equals("BRI")) {
                    menuState = "listBri";
                    display.setCurrent(successAlert, briMenu);
                }
                else if (bankName.equals("BNI")) {
                    display.setCurrent(successAlert, mainMenu);
                }
            }
            else {
                if (bankName.equals("MANDIRI")) {
                    menuState = "listT";
                    display.setCurrent(successAlert, mainMenuTrial);
                }
                else if (bankName.equals("BRI")) {
                    menuState = "listBriT";
                    display.setCurrent(successAlert, briMenuTrial);
                }
                else if (bankName.equals("BNI")) {
                    display.setCurrent(successAlert, mainMenuTrial);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Alert failAlert = new Alert(null);
            failAlert.setString("Gagal! Tidak terkirim ke nomor " + url.substring(6));
            failAlert.setType(AlertType.INFO);
            failAlert.setTimeout(3000);
            display.setCurrent(failAlert);
        }
        // Restores the service number after a message to the app's own number, sent or not
        if (savedNumber == "") {
            savedNumber = "";
        }
        else {
            // The bank number comes back and savedNumber is emptied for the next send.
            serviceNumber = savedNumber;
            savedNumber = "";
        }
        // If Connector.open failed, messageConnection is still null; errors from close are only
        // printed.
        if (messageConnection != null) {
            try {
                messageConnection.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    // Accessors used by LogoCanvas
    static String getBankName(SmsBanking banking) {
        // Returns the bank name as last loaded from record 5, or the constructor default when none
        // was loaded.
        return banking.bankName;
    }

    static void setLogo(SmsBanking banking, Image image) {
        banking.logo = image;
    }

    /**
     * Returns whatever image setLogo stored last, or null before any call.
     */
    static Image getLogo(SmsBanking banking) {
        return banking.logo;
    }
}
