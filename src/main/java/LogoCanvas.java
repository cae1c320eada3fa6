import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class LogoCanvas extends Canvas {
    
    private final SmsBanking bank;

    public LogoCanvas(SmsBanking smsBanking) {
	bank = smsBanking;

	// Any other bank name leaves the secondary image as it was. Names match case-sensitively.
	if (SmsBanking.getBankName(smsBanking).equals("MANDIRI")) {
	    // Cleared first so a failed load leaves null, not the previous bank's logo.
	    SmsBanking.setSecondaryImage(smsBanking, null);

	    try {
		SmsBanking.setSecondaryImage(smsBanking, Image.createImage(
			"/LogoMandiri.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	} else if (SmsBanking.getBankName(smsBanking).equals("BRI")) {
	    SmsBanking.setSecondaryImage(smsBanking, null);

	    try {
		SmsBanking.setSecondaryImage(smsBanking, Image.createImage(
			"/LogoBRI.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	} else if (SmsBanking.getBankName(smsBanking).equals("BNI")) {
	    SmsBanking.setSecondaryImage(smsBanking, null);

	    try {
		SmsBanking.setSecondaryImage(smsBanking, Image.createImage(
			"/LogoBNI.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	} else if (SmsBanking.getBankName(smsBanking).equals("UMUM")) {
	    SmsBanking.setSecondaryImage(smsBanking, null);

	    try {
		SmsBanking.setSecondaryImage(smsBanking, Image.createImage(
			"/LogoSmsBanking.png"));
	    } catch (IOException exception) {
		exception.printStackTrace();
	    }
	}

    }

    @Override
    public final void paint(Graphics graphics) {
	int i, j;

	i = getWidth();
	j = getHeight();
	// Painting the whole canvas white first hides anything left from an earlier screen.
	graphics.setColor(0xffffff);
	graphics.fillRect(0, 0, i, j);
	// These anchors put the image's centre at the screen centre, e.g. 120,160 on a 240x320 canvas.
	graphics.drawImage(SmsBanking.getSecondaryImage(bank), i/2, j/2,
		Graphics.HCENTER | Graphics.VCENTER);
    }

}
