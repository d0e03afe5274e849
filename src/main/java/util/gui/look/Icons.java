/*
 * Loads the program's images from the classpath folder /resource/ and hands them out as ImageIcon
 * objects. The constructor first opens one stream per image, then decodes them one after another
 * with ImageIO inside a single try block. The getters only return what that pass stored. Each new
 * instance repeats the whole load, and the status bar, side column and credits screen each create
 * their own. getOther loads any further image by file name on demand and does not keep it.
 */
package util.gui.look;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Icons {
	/**
	 * The leading slash makes Class.getResourceAsStream resolve from the classpath root rather
	 * than from this class's package.
	 */
	private static final String path = "/resource/";
	private ImageIcon logo;
	private ImageIcon hour32;
	private ImageIcon date32;
	private ImageIcon hour22;
	private ImageIcon date22;
	private ImageIcon archive;
	private ImageIcon exit;
	private ImageIcon credits;
	private ImageIcon save;
	private ImageIcon find;
	private ImageIcon find2;
	
	private ImageIcon buttonFind;
	private ImageIcon buttonEdit;
	private ImageIcon buttonReport;
	private ImageIcon buttonView;
	private ImageIcon buttonErace;
	private ImageIcon buttonClean;
	private ImageIcon exitBig;
	private ImageIcon error;
	private ImageIcon create;
	private ImageIcon update;
	private ImageIcon warn;
	private ImageIcon erace;
	
	private ImageIcon inputFirst;
	private ImageIcon inputLast;
	private ImageIcon removeFirst;
	private ImageIcon removeLast;
	private ImageIcon removeAll;
	
	private ImageIcon addElement;
	private ImageIcon removeElement;
	
	private ImageIcon logoCredits;
	
	public Icons() {
		// getResourceAsStream returns null for a missing file. ImageIO.read then throws
		// IllegalArgumentException, which the catch below does not handle, so one missing image
		// makes the constructor throw.
		InputStream streamLogo = getClass().getResourceAsStream(path + "logo.jpg");
		InputStream streamClock32 = getClass().getResourceAsStream(path + "clock32.png");
		InputStream streamCalendar32 = getClass().getResourceAsStream(path + "calendar32.png");
		InputStream streamClock22 = getClass().getResourceAsStream(path + "clock22.png");
		InputStream streamCalendar22 = getClass().getResourceAsStream(path + "calendar22.png");
		InputStream streamArchive = getClass().getResourceAsStream(path + "folder.png");
		InputStream streamCredits = getClass().getResourceAsStream(path + "credits.png");
		InputStream streamExit = getClass().getResourceAsStream(path + "exit.png");
		InputStream streamSave = getClass().getResourceAsStream(path + "save.png");
		InputStream streamFind = getClass().getResourceAsStream(path + "find.png");
		InputStream streamFind2 = getClass().getResourceAsStream(path + "find2.png");
		
		InputStream streamExitBig = getClass().getResourceAsStream(path + "exitBig.png");
		InputStream streamError = getClass().getResourceAsStream(path + "error.png");
		InputStream streamCreate = getClass().getResourceAsStream(path + "create.png");
		InputStream streamUpdate = getClass().getResourceAsStream(path + "update.png");
		InputStream streamWarn = getClass().getResourceAsStream(path + "warn.png");
		InputStream streamErace = getClass().getResourceAsStream(path + "erace.png");
		// Decoded below into logoCredits, the image CreditsGUI shows.
		InputStream streamLogoRM = getClass().getResourceAsStream(path + "logoRM.png");
		
		InputStream streamInputFirst = getClass().getResourceAsStream(path + "down1.png");
		InputStream streamInputLast = getClass().getResourceAsStream(path + "down2.png");
		InputStream streamRemoveFirst = getClass().getResourceAsStream(path + "up2.png");
		InputStream streamRemoveLast = getClass().getResourceAsStream(path + "up1.png");
		InputStream streamRemoveAll = getClass().getResourceAsStream(path + "eraceAll.png");
		
		InputStream streamAdd = getClass().getResourceAsStream(path + "add.png");
		InputStream streamRemove = getClass().getResourceAsStream(path + "remove.png");
		
		
		// Decoding runs in this order, not the order in which the streams were opened above. If a
		// read throws IOException, the stack trace is printed and the constructor still completes,
		// and every icon assigned after the failing one stays null.
		try {
			logo = new ImageIcon(ImageIO.read(streamLogo));
			hour32 = new ImageIcon(ImageIO.read(streamClock32));
			date32 = new ImageIcon(ImageIO.read(streamCalendar32));
			hour22 = new ImageIcon(ImageIO.read(streamClock22));
			date22 = new ImageIcon(ImageIO.read(streamCalendar22));
			archive = new ImageIcon(ImageIO.read(streamArchive));
			credits = new ImageIcon(ImageIO.read(streamCredits));
			exit = new ImageIcon(ImageIO.read(streamExit));
			save = new ImageIcon(ImageIO.read(streamSave));
			
			find = new ImageIcon(ImageIO.read(streamFind));
			find2 = new ImageIcon(ImageIO.read(streamFind2));
			
			exitBig = new ImageIcon(ImageIO.read(streamExitBig));
			error = new ImageIcon(ImageIO.read(streamError));
			create = new ImageIcon(ImageIO.read(streamCreate));
			update = new ImageIcon(ImageIO.read(streamUpdate));
			warn = new ImageIcon(ImageIO.read(streamWarn));
			erace = new ImageIcon(ImageIO.read(streamErace));
			
			removeAll = new ImageIcon(ImageIO.read(streamRemoveAll));
			
			// The arrow images are paired crosswise: inputFirst and inputLast take down1 and
			// down2, while removeFirst takes up2.png and removeLast takes up1.png.
			inputFirst = new ImageIcon(ImageIO.read(streamInputFirst));
			inputLast = new ImageIcon(ImageIO.read(streamInputLast));
			removeFirst = new ImageIcon(ImageIO.read(streamRemoveFirst));
			removeLast = new ImageIcon(ImageIO.read(streamRemoveLast));
			
			logoCredits = new ImageIcon(ImageIO.read(streamLogoRM));
			
			addElement = new ImageIcon(ImageIO.read(streamAdd));
			removeElement = new ImageIcon(ImageIO.read(streamRemove));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads one image by its file name under /resource/; for example, "x.png" reads
	 * /resource/x.png, and try-with-resources closes the stream afterwards. It returns null after
	 * an IOException, while a missing file still throws IllegalArgumentException from
	 * ImageIO.read.
	 */
	public ImageIcon getOther(String imageNameWithExtension) {
		ImageIcon other = null;
		try (InputStream stream = getClass().getResourceAsStream(path + imageNameWithExtension)) {
			other = new ImageIcon(ImageIO.read(stream));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return other;
	}
	
	/**
	 * Each getter returns the icon stored by the constructor, the same instance on every call, or
	 * null if decoding stopped before reaching it.
	 */
	public ImageIcon getLogoIcon() {
		return this.logo;
	}
	
	public ImageIcon getHour32() {
		return this.hour32;
	}
	
	public ImageIcon getDate32() {
		return this.date32;
	}
	
	public ImageIcon getHour22() {
		return this.hour22;
	}
	
	public ImageIcon getDate22() {
		return this.date22;
	}
	
	public ImageIcon getArchive() {
		return this.archive;
	}
	
	public ImageIcon getCredits() {
		return this.credits;
	}

	public ImageIcon getExit() {
		return exit;
	}

	public ImageIcon getSave() {
		return save;
	}
		
	public ImageIcon getFind() {
		return find;
	}
	
	public ImageIcon getFind2() {
		return this.find2;
	}
	
	public ImageIcon getExitBig() {
		return this.exitBig;
	}
	
	public ImageIcon getError() {
		return this.error;
	}
	
	public ImageIcon getCreate() {
		return this.create;
	}
	
	public ImageIcon getUpdate() {
		return this.update;
	}
	
	public ImageIcon getWarn() {
		return this.warn;
	}
	
	public ImageIcon getErace() {
		return this.erace;
	}
	
	public ImageIcon getLogoCredits() {
		return this.logoCredits;
	}
	
	public ImageIcon getInputFirst() {
		return this.inputFirst;
	}
	
	public ImageIcon getInputLast() {
		return this.inputLast;
	}
	
	public ImageIcon getRemoveFirst() {
		return this.removeFirst;
	}
	
	public ImageIcon getRemoveLast() {
		return this.removeLast;
	}
	
	public ImageIcon getAddElement() {
		return this.addElement;
	}
	
	public ImageIcon getRemoveElement() {
		return this.removeElement;
	}
	
	public ImageIcon getRemoveAll() {
		return this.removeAll;
	}
}
