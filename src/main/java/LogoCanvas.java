/*
 * Picks a logo image from the midlet's bank name when constructed, stores it in the midlet's
 * shared logo slot, and paints that logo centred on a white full-screen background. Paint reads
 * the stored logo, so it shows whatever the constructor left there.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class LogoCanvas extends Canvas {
    
    private final SmsBanking midlet;

    public LogoCanvas(SmsBanking smsBanking) {
	midlet = smsBanking;

	// Any other bank name leaves the logo as it was. Names match case-sensitively.
	if (SmsBanking.getBankName(smsBanking).equals("MANDIRI")) {
	    // Clearing first means a failed load leaves the logo null rather than the previous image.
	    SmsBanking.setLogo(smsBanking, null);

	    try {
		SmsBanking.setLogo(smsBanking, Image.createImage(
			"/LogoMandiri.png"));
	    } catch (IOException exception) {
		// A load failure is only printed, and construction still completes.
		exception.printStackTrace();
	    }
	} else if (SmsBanking.getBankName(smsBanking).equals("BRI")) {
	    SmsBanking.setLogo(smsBanking, null);

	    try {
		SmsBanking.setLogo(smsBanking, Image.createImage(
			"/LogoBRI.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	} else if (SmsBanking.getBankName(smsBanking).equals("BNI")) {
	    SmsBanking.setLogo(smsBanking, null);

	    try {
		SmsBanking.setLogo(smsBanking, Image.createImage(
			"/LogoBNI.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	} else if (SmsBanking.getBankName(smsBanking).equals("UMUM")) {
	    SmsBanking.setLogo(smsBanking, null);

	    try {
		SmsBanking.setLogo(smsBanking, Image.createImage(
			"/LogoSmsBanking.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	}

    }

    @Override
    public final void paint(Graphics graphics) {
	int width, height;

	width = getWidth();
	height = getHeight();
	// The white fill covers the whole canvas before the logo is drawn.
	graphics.setColor(0xffffff);
	graphics.fillRect(0, 0, width, height);
	// The anchor puts the image's centre at the canvas centre, so a 240x320 screen centres it at
	// (120, 160).
	graphics.drawImage(SmsBanking.getLogo(midlet), width/2, height/2,
		Graphics.HCENTER | Graphics.VCENTER);
    }

}
